/*
 * Stand-in for the Firebase app handle an installation-id store writes under (r7.g_2): only the
 * members that code paths nobody constructs name; present so the file compiles.
 */
package r7;

import android.content.Context;

public final class g_2 {
    /** The application context whose files directory holds the store. */
    public Context a;

    /** Checks that the app is still in use; this stand-in is never deleted. */
    public void a() {
    }

    /** The key that names this app's persisted files: the default app's name. */
    public String d() {
        return "[DEFAULT]";
    }
}
