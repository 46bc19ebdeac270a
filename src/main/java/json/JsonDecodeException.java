/*
 * Reports JSON decoding failures with a message, an int size passed to ErrorCodeException, and an
 * optional cause.
 */
package json;

import androidx.datastore.preferences.protobuf.ErrorCodeException;

public final class JsonDecodeException extends ErrorCodeException {
  public JsonDecodeException(String message, int size) {
    super(message, size);
  }

  public JsonDecodeException(String message, int size, Throwable cause) {
    super(message, size, cause);
  }

  public JsonDecodeException(int size, Throwable cause) {
    super(size, cause);
  }
}
