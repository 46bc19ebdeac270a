package platform.info;

import android.os.Build;

public abstract class SdkLevel {
    public static final int SDK_LEVEL;

    static {
        // SDK_LEVEL is the parsed Build.VERSION.SDK. A non-numeric one leaves it 0 and is swallowed
        // so class initialization cannot fail.
        int level = 0;
        try {
            level = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException ignored) {
        }
        SDK_LEVEL = level;
    }
}
