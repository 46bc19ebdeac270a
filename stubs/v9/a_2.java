/*
 * Stand-in for a Galois field as a Reed-Solomon encoder uses it (zxing's GenericGF shape, v9.a_2):
 * only the members that code paths nobody constructs name; present so the file compiles.
 */
package v9;

public final class a_2 {
    /** Exponent table (a[i] = alpha^i) and logarithm table (b[a[i]] = i). */
    public int[] a;
    public int[] b;
    /** The zero polynomial over this field. */
    public b_2 c;
    /** Field size and generator base. */
    public int d;
    public int f;

    /** Product of two field elements. */
    public int a(int x, int y) {
        if (x == 0 || y == 0) {
            return 0;
        }
        return a[(b[x] + b[y]) % (d - 1)];
    }
}
