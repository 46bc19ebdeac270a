package com.calroria.mediaview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * A surface that keeps a width-to-height ratio inside the space it is given: the largest box of
 * that ratio that fits. A ratio of 0 or less fills the space.
 */
public class AspectRatioSurfaceView extends SurfaceView {
    private float aspectRatio;

    public AspectRatioSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setAspectRatio(float ratio) {
        if (ratio != aspectRatio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (aspectRatio <= 0f || width == 0 || height == 0) {
            return;
        }
        // e.g. 1920x1080 at 4:3 gives 1440x1080; at 21:9 it gives 1920x822.
        if (width > height * aspectRatio) {
            width = (int) (height * aspectRatio);
        } else {
            height = (int) (width / aspectRatio);
        }
        setMeasuredDimension(width, height);
    }
}
