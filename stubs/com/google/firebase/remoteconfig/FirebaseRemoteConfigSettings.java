/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings (and its builder).
 */
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    public long minimumFetchIntervalSeconds;
}
