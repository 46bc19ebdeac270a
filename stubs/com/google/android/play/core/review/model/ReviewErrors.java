/*
 * Stand-in for Play Core's table of review error codes (ReviewErrorCode): message and constant
 * name per code.
 */
package com.google.android.play.core.review.model;

import java.util.HashMap;

public final class ReviewErrors {
    public static final HashMap<Integer, String> messages = new HashMap<>();
    public static final HashMap<Integer, String> names = new HashMap<>();

    static {
        messages.put(-1, "No Play Store app is found on device or an unofficial version is installed.");
        names.put(-1, "PLAY_STORE_NOT_FOUND");
        messages.put(-2, "The request is invalid.");
        names.put(-2, "INVALID_REQUEST");
        messages.put(-100, "Unknown internal error.");
        names.put(-100, "INTERNAL_ERROR");
    }

    private ReviewErrors() {
    }
}
