/*
 * Stand-in for a Galois field as a Reed-Solomon encoder uses it (the shape of zxing's GenericGF):
 * only the members that code paths nobody constructs name; present so the file compiles.
 */
package reedsolomon;

public final class GaloisField {
    /** Exponent table (expTable[i] = alpha^i) and logarithm table (logTable[expTable[i]] = i). */
    public int[] expTable;
    public int[] logTable;
    /** The zero polynomial over this field. */
    public GaloisPolynomial zero;
    /** Field size and generator base. */
    public int size;
    public int generatorBase;

    /** Product of two field elements. */
    public int multiply(int x, int y) {
        if (x == 0 || y == 0) {
            return 0;
        }
        return expTable[(logTable[x] + logTable[y]) % (size - 1)];
    }
}
