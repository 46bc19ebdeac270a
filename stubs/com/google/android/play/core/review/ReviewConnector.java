/*
 * Stand-in for Play Core's connection to the Play Store's review service. There is no Play Store
 * here, so nothing implements it and ReviewService.connector stays null.
 */
package com.google.android.play.core.review;

import android.os.Handler;

public interface ReviewConnector {
    Handler getHandler();
}
