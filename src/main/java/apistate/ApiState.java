package apistate;

/**
 * State of the end-user API session kept for the process. SplashActivity clears current before it
 * registers the device; nothing in the app reads it.
 */
public final class ApiState {
    public static Object current;

    private ApiState() {
    }
}
