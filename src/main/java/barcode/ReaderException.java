package barcode;

public abstract class ReaderException extends Exception {

  /**
   * True only when the surefire test class path property is set.
   */
  public static final boolean IS_TEST_RUN =
      System.getProperty("surefire.test.class.path") != null;
  public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

  // stack traces are never captured for these exceptions
  @Override
  public final synchronized Throwable fillInStackTrace() {
    return null;
  }
}
