/*
 * Stand-in for Firebase Installations' PersistedInstallationEntry (an installation-id store's
 * record): only the members that code paths nobody constructs name; present so the file compiles.
 */
package com.google.firebase.installations.local;

public final class PersistedInstallationEntry {
    /** Installation id. */
    public final String firebaseInstallationId;
    /** Registration status, one of the values of UnboxedEnums.values(5). */
    public final int registrationStatus;
    public final String authToken;
    public final String refreshToken;
    /** Token lifetime and creation time, in seconds. */
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    /** The last error from the installation service, if any. */
    public final String fisError;

    public PersistedInstallationEntry(String fid, int registrationStatus, String authToken, String refreshToken,
               long expiresInSecs, long tokenCreationEpochInSecs, String fisError) {
        this.firebaseInstallationId = fid;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }
}
