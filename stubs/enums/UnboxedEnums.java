/*
 * Stand-in for the helper of an enum shrunk to int values: values are 1..n and 0 means
 * none. Only the members that code paths nobody constructs name; present so the file compiles.
 */
package enums;

public final class UnboxedEnums {
    private UnboxedEnums() {
    }

    /** The values of an enum with count entries, in order: 1, 2, ..., count. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The ordinal of a value (its index in e(count)). */
    public static int ordinal(int value) {
        return value - 1;
    }
}
