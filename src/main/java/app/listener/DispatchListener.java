/*
 * Pads a view with the system bar insets so its content stays clear of the status and navigation
 * bars. One instance is made per screen with an int kind, and onApplyWindowInsets branches on that
 * kind. Each of the explicit cases 0, 1, 8 and 9 runs the same three steps as the default, so the
 * kind value does not change the result.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;




import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;


/**
 * Window-insets listener for several screens. The kind picks the branch inside the method,
 * and a kind with no branch falls to that method's default.
 */
public final class DispatchListener implements OnApplyWindowInsetsListener {
    /**
     * Fixed at construction; any value other than 0, 1, 8 or 9 is handled by the default branch.
     */
    public final int kind;

    public DispatchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Every branch pads the view with the system bar insets and returns the same insets object
        // it received.
        switch (this.kind) {
            case 0:
                {
                    // The systemBars type combines the status bar, navigation bar and caption bar
                    // insets into one Insets value.
                    Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    // setPadding replaces the view's existing padding instead of adding to it, so
                    // a layout top padding of 16 with a 24 pixel status bar ends up as 24, not 40.
                    view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                    // Returning the insets unconsumed lets the view's children still receive them.
                    return insets;
                }
            case 1:
                {
                    Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                    return insets;
                }
            case 8:
                {
                    Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                    return insets;
                }
            case 9:
                {
                    Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                    return insets;
                }
            default:
                {
                    Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                    return insets;
                }
        }
    }
}
