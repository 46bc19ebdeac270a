/*
 * A click listener that ignores every click and does nothing.
 */
package app.listener;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {

    }
}
