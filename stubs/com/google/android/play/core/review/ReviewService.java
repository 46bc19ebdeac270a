/*
 * Stand-in for Play Core's in-app review service client. Real Play Core connects to the Play
 * Store's review service only when the Play Store is installed; there is no app store here, so
 * connector is always null and every review request fails with code -1.
 */
package com.google.android.play.core.review;

import android.content.Context;

import com.google.android.play.core.common.PlayLogger;

public final class ReviewService {
    public static final PlayLogger logger = new PlayLogger("ReviewService");

    public final String packageName;
    public final ReviewConnector connector = null;

    public ReviewService(Context context) {
        this.packageName = context.getPackageName();
    }
}
