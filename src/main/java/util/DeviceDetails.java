package util;

import android.os.Build;

/**
 * Device details sent with the device registration.
 */
public final class DeviceDetails {
    private DeviceDetails() {
    }

    /** Manufacturer and model, e.g. "Samsung SM-T500"; the model alone when it names the maker. */
    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        if (manufacturer.isEmpty() || model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    private static String capitalize(String s) {
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
