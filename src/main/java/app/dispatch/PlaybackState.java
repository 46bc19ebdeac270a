package app.dispatch;

import android.os.Bundle;
import android.os.SystemClock;

/** Result code of a playback request, with extras, a timestamp and an optional error. */
public final class PlaybackState {

  public static final String KEY_CODE;
  public static final String KEY_EXTRAS;
  public static final String KEY_TIMESTAMP_MS;
  public static final String KEY_ERROR;

  static {
    String platform = util.Platform.DEVICE;
    // Keys are the base-36 strings "0" to "3", which keeps bundle keys short.
    KEY_CODE = Integer.toString(0, 36);
    KEY_EXTRAS = Integer.toString(1, 36);
    KEY_TIMESTAMP_MS = Integer.toString(2, 36);
    KEY_ERROR = Integer.toString(3, 36);
  }

  public final int code;

  public final Bundle extras;

  public final long timestampMs;

  public final ResultError error;

  /** Creates a state with no extras, stamped with {@link SystemClock#elapsedRealtime()}. */
  public PlaybackState(int code) {
    this(code, Bundle.EMPTY, SystemClock.elapsedRealtime(), /* error= */ null);
  }

  public PlaybackState(
      int code,
      Bundle extras,
      long timestampMs,
      ResultError error) {
    // An error may accompany only a negative code.
    check.Assertions.checkArgument(error == null || code < 0);
    this.code = code;
    // The extras are copied, so later changes to the caller's bundle do not reach this state.
    this.extras = new Bundle(extras);
    this.timestampMs = timestampMs;
    // A negative code without an explicit error gets an error built from the code.
    this.error = error != null || code >= 0 ? error : new ResultError(code);
  }

  public static PlaybackState fromBundle(Bundle bundle) {
    // A bundle without a code reads as -1, which makes it an error result.
    int code = bundle.getInt(KEY_CODE, -1);
    Bundle extras = bundle.getBundle(KEY_EXTRAS);
    // A missing timestamp is replaced with the current elapsed realtime.
    long timestampMs = bundle.getLong(KEY_TIMESTAMP_MS, SystemClock.elapsedRealtime());
    Bundle errorBundle = bundle.getBundle(KEY_ERROR);
    // A stored error bundle takes priority; otherwise a negative code gets an error built from the
    // code.
    ResultError error =
        errorBundle != null
            ? ResultError.fromBundle(errorBundle)
            : (code < 0 ? new ResultError(code) : null);
    return new PlaybackState(
        code,
        extras != null ? extras : Bundle.EMPTY,
        timestampMs,
        error);
  }

  public final Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putInt(KEY_CODE, code);
    bundle.putBundle(KEY_EXTRAS, extras);
    bundle.putLong(KEY_TIMESTAMP_MS, timestampMs);
    ResultError error = this.error;
    if (error != null) {
      bundle.putBundle(KEY_ERROR, error.toBundle());
    }
    return bundle;
  }
}
