/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings (and its builder).
 */
package remoteconfig;

public final class ConfigSettings {
    public long minimumFetchIntervalSeconds;
}
