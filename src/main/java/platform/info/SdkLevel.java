package platform.info;

import android.os.Build;

public abstract class SdkLevel {
    public static final int SDK_LEVEL;

    static {
        // SDK_LEVEL stays 0. A non-numeric Build.VERSION.SDK is swallowed so class initialization
        // cannot fail.
        SDK_LEVEL = 0;
        try {
            Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException ignored) {
        }
    }
}
