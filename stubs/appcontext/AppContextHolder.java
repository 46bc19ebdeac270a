/*
 * Stand-in for Play Core's application-context module of the app-update component.
 */
package appcontext;

import android.content.Context;

public final class AppContextHolder {
    public final Context context;

    /** The char is a marker of the generated module and carries nothing. */
    public AppContextHolder(Context context, char unused) {
        this.context = context;
    }
}
