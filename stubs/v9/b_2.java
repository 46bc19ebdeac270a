/*
 * Stand-in for a polynomial over a Galois field (zxing's GenericGFPoly shape, v9.b_2): only the
 * members that code paths nobody constructs name; present so the file compiles.
 */
package v9;

import java.util.Arrays;

public final class b_2 {
    public final a_2 a;
    /** Coefficients, highest degree first, without leading zeros ({0} for the zero polynomial). */
    public final int[] b;

    public b_2(a_2 field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.a = field;
        int first = 0;
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        this.b = Arrays.copyOfRange(coefficients, first, coefficients.length);
    }

    /** The degree. */
    public int b() {
        return b.length - 1;
    }

    /** Sum (equal to the difference in this field) of this and other. */
    public b_2 a(b_2 other) {
        if (b[0] == 0) {
            return other;
        }
        if (other.b[0] == 0) {
            return this;
        }
        int[] smaller = b;
        int[] larger = other.b;
        if (smaller.length > larger.length) {
            smaller = other.b;
            larger = b;
        }
        int[] sum = new int[larger.length];
        int shift = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, shift);
        for (int i = shift; i < larger.length; i++) {
            sum[i] = smaller[i - shift] ^ larger[i];
        }
        return new b_2(a, sum);
    }
}
