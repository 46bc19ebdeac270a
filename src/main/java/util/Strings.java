package util;

/**
 * String helpers.
 */
public final class Strings {

    private Strings() {
    }

    /** Joins the parts in order; a null part reads "null", as with +. */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
