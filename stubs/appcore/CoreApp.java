/*
 * Stand-in for com.google.firebase.FirebaseApp: the default app of the process and its components.
 * Only the remote config component is registered.
 */
package appcore;

import android.app.ActivityThread;
import android.app.Application;

import remoteconfig.RemoteConfigComponent;

public final class CoreApp {
    private static CoreApp instance;

    private final Application application;
    private RemoteConfigComponent remoteConfig;

    private CoreApp(Application application) {
        this.application = application;
    }

    /**
     * The default app, made for the running application (Firebase does this from its init
     * provider at process start).
     */
    public static synchronized CoreApp getInstance() {
        Application current = ActivityThread.currentApplication();
        if (current == null) {
            throw new IllegalStateException("Default CoreApp is not initialized in this process");
        }
        if (instance == null || instance.application != current) {
            instance = new CoreApp(current);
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
}
