/*
 * Stand-in for Firebase Remote Config's ConfigContainer: the key/value configs and the time they
 * were fetched (0 for the bundled defaults).
 */
package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

import org.json.JSONException;
public final class ConfigContainer {
    public final JSONObject configsJson;
    public final long fetchTime;

    public ConfigContainer(JSONObject configs, long fetchTime) {
        this.configsJson = configs;
        this.fetchTime = fetchTime;
    }

    public static ConfigContainer.Builder newBuilder() {
        return new ConfigContainer.Builder();
    }

    public static final class Builder {
        public JSONObject builderConfigsJson = new JSONObject();

        /** A container with a copy of builderConfigsJson and fetch time 0. */
        public ConfigContainer build() throws JSONException {
            return new ConfigContainer(new JSONObject(builderConfigsJson.toString()), 0L);
        }
    }
}
