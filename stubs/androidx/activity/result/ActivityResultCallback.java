/*
 * Stand-in for AndroidX androidx.activity.result.ActivityResultCallback: receives the result of an
 * activity started through a launcher (an ActivityResult for the start-for-result contract).
 */
package androidx.activity.result;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
