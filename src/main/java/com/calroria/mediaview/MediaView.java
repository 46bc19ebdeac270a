package com.calroria.mediaview;

import android.content.Context;
import android.util.AttributeSet;

import app.mediaview.MediaViewBase;

/**
 * The video view the layouts and player screens use; all of its work is in MediaViewBase.
 */
public class MediaView extends MediaViewBase {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inflates the given controller layout over the video (see inflateControls). */
    public final void setControllerLayout(int layoutId) {
        inflateControls(layoutId);
    }

    /** Shows the current item's duration on the controls (see updateDuration). */
    public final void refreshDuration() {
        updateDuration();
    }
}
