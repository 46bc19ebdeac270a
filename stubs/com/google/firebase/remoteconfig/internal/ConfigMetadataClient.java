/*
 * Stand-in for Firebase Remote Config's ConfigMetadataClient: the persisted settings.
 */
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigMetadataClient {
    public final SharedPreferences prefs;

    public ConfigMetadataClient(Context context) {
        this.prefs = context.getSharedPreferences("remote_config_settings", Context.MODE_PRIVATE);
    }
}
