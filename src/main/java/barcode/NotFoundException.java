/*
 * Single shared instance whose stack trace is set to empty once, in a static block.
 */
package barcode;

public final class NotFoundException extends ReaderException {

  public static final NotFoundException INSTANCE = new NotFoundException();

  static {
    INSTANCE.setStackTrace(ReaderException.EMPTY_STACK_TRACE);
  }

}
