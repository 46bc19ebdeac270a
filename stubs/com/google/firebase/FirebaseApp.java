/*
 * Stand-in for com.google.firebase.FirebaseApp: the default app of the process and its components.
 * Only the remote config component is registered. The application context and the persistence key
 * name the files an installation-id store writes.
 */
package com.google.firebase;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class FirebaseApp {
    private static FirebaseApp instance;

    private final Application application;
    /** The application context whose files directory holds the installation-id store. */
    public Context applicationContext;
    private RemoteConfigComponent remoteConfig;

    private FirebaseApp(Application application) {
        this.application = application;
        this.applicationContext = application;
    }

    /**
     * The default app, made for the running application (Firebase does this from its init
     * provider at process start).
     */
    public static synchronized FirebaseApp getInstance() {
        Application current = ActivityThread.currentApplication();
        if (current == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        if (instance == null || instance.application != current) {
            instance = new FirebaseApp(current);
        }
        return instance;
    }

    /** The component registered for type. */
    public synchronized Object get(Class<?> type) {
        if (type != RemoteConfigComponent.class) {
            throw new IllegalArgumentException("No component registered for " + type.getName());
        }
        if (remoteConfig == null) {
            remoteConfig = new RemoteConfigComponent(application);
        }
        return remoteConfig;
    }

    /** Checks that the app is still in use; this stand-in is never deleted. */
    public void checkNotDeleted() {
    }

    /** The key that names this app's persisted files: the default app's name. */
    public String getPersistenceKey() {
        return "[DEFAULT]";
    }
}
