package com.calroria.mediaview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The controls' seek bar; its progress is the play position in milliseconds.
 */
public class MediaViewSeekBar extends SeekBar {
    public MediaViewSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
