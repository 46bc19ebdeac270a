/*
 * Stand-in for Play Core's connection to the Play Store's review service. There is no Play Store
 * here, so nothing implements it and ReviewService.connector stays null.
 */
package reviewconnection;

import android.os.Handler;

public interface ReviewConnector {
    Handler getHandler();
}
