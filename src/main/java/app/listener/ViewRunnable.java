package app.listener;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * View actions meant to be posted. Kind 0 requests focus, 1 shows the soft keyboard, and 2 scales
 * back to full size over 80 ms. Any other kind acts on the parent view's BottomSheetBehavior, so
 * the parent must carry one.
 */
public final class ViewRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewRunnable(View view, int i) {
        kind = i;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                this.view.requestFocus();
                return;
            case 1:
                e0.b_2.b(this.view.getContext(), InputMethodManager.class).showSoftInput(this.view, 1);
                return;
            case 2:
                this.view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(80).start();
                return;
            default:
                BottomSheetBehavior.A((View) this.view.getParent()).H(3);
                return;
        }
    }
}
