/*
 * Takes a snapshot at construction and writes the same fields back in restore. Both steps cast the
 * layout params to MarginLayoutParams, so the view's parent must supply that type or a
 * ClassCastException is thrown. Construct it before entering full screen and call restore on the
 * same view afterwards.
 */
package app.mediaview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Snapshot of a view's size, margins and padding, taken before full screen changes them, and put
 * back by restore.
 */
public final class FullScreenRestorer {
    /**
     * Raw layout-param values, so these can be MATCH_PARENT (-1) or WRAP_CONTENT (-2) rather than
     * pixel sizes.
     */
    private final int width;
    private final int height;
    private final int leftMargin;
    private final int topMargin;
    private final int rightMargin;
    private final int bottomMargin;
    private final int marginStart;
    private final int marginEnd;
    private final int paddingLeft;
    private final int paddingTop;
    private final int paddingRight;
    private final int paddingBottom;

    public FullScreenRestorer(View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        width = params.width;
        height = params.height;
        leftMargin = params.leftMargin;
        topMargin = params.topMargin;
        rightMargin = params.rightMargin;
        bottomMargin = params.bottomMargin;
        marginStart = params.getMarginStart();
        marginEnd = params.getMarginEnd();
        paddingLeft = view.getPaddingLeft();
        paddingTop = view.getPaddingTop();
        paddingRight = view.getPaddingRight();
        paddingBottom = view.getPaddingBottom();
    }

    public void restore(View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        // The saved start and end margins are set after setMargins, so they are the last margin
        // values applied.
        params.setMarginStart(marginStart);
        params.setMarginEnd(marginEnd);
        // Editing the params in place does not request a new layout; setting them again does.
        view.setLayoutParams(params);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
