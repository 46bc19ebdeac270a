package app.listener;

import android.view.View;
import android.view.inputmethod.InputMethodManager;


/**
 * View actions meant to be posted. Kind 0 requests focus; 2 scales back to full size in 80 ms.
 */
public final class ViewRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewRunnable(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                this.view.requestFocus();
                return;
            case 2:
                this.view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(80).start();
                return;
        }
    }
}
