/*
 * Stand-in for Play Core's connection to a Play Store service. There is no Play Store here, so
 * nothing implements it and the services' connectors stay null.
 */
package com.google.android.play.core.appupdate;

import android.os.Handler;

public interface ServiceConnector {
    Handler getHandler();
}
