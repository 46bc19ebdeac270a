package util;

/**
 * StringBuilder helpers.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    /** A builder that starts with first followed by second, for further appends. */
    public static StringBuilder startWith(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
