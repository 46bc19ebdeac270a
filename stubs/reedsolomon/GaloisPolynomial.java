/*
 * Stand-in for a polynomial over a Galois field (the shape of zxing's GenericGFPoly): only the
 * members that code paths nobody constructs name; present so the file compiles.
 */
package reedsolomon;

import java.util.Arrays;

public final class GaloisPolynomial {
    public final GaloisField field;
    /** Coefficients, highest degree first, without leading zeros ({0} for the zero polynomial). */
    public final int[] coefficients;

    public GaloisPolynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int first = 0;
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        this.coefficients = Arrays.copyOfRange(coefficients, first, coefficients.length);
    }

    /** The degree. */
    public int getDegree() {
        return coefficients.length - 1;
    }

    /** Sum (equal to the difference in this field) of this and other. */
    public GaloisPolynomial addOrSubtract(GaloisPolynomial other) {
        if (coefficients[0] == 0) {
            return other;
        }
        if (other.coefficients[0] == 0) {
            return this;
        }
        int[] smaller = coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            smaller = other.coefficients;
            larger = coefficients;
        }
        int[] sum = new int[larger.length];
        int shift = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, shift);
        for (int i = shift; i < larger.length; i++) {
            sum[i] = smaller[i - shift] ^ larger[i];
        }
        return new GaloisPolynomial(field, sum);
    }
}
