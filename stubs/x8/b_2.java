/*
 * Stand-in for a persisted installation entry (an installation-id store's record, x8.b_2): only
 * the members that code paths nobody constructs name; present so the file compiles.
 */
package x8;

public final class b_2 {
    /** Installation id. */
    public final String a;
    /** Registration status, one of the values of u.e_2.e(5). */
    public final int b;
    public final String c;
    public final String d;
    /** Token lifetime and creation time, in seconds. */
    public final long e;
    public final long f;
    /** The last error from the installation service, if any. */
    public final String g;

    public b_2(String fid, int registrationStatus, String authToken, String refreshToken,
               long expiresInSecs, long tokenCreationEpochInSecs, String fisError) {
        this.a = fid;
        this.b = registrationStatus;
        this.c = authToken;
        this.d = refreshToken;
        this.e = expiresInSecs;
        this.f = tokenCreationEpochInSecs;
        this.g = fisError;
    }
}
