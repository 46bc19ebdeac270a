package json;

/**
 * A class representing a Json null.
 *
 * <p>{@link #INSTANCE} is a shared instance; all instances of this class are equal.
 *
 * @see #INSTANCE
 */
public final class JsonNull extends JsonElement {
  /**
   * Singleton for Json Null. It is safe to use this instance instead of using new {@link JsonNull}().
   */
  public static final JsonNull INSTANCE = new JsonNull();
  
  public JsonNull() {
  }

  /**
   * All instances of this class are the same.
   * 
   * @param o object to compare
   * @return whether {@code o} is a {@code JsonNull}
   */
  @Override
  public final boolean equals(Object o) {
    // Any JsonNull equals any other, so instances made with the public constructor still match
    // INSTANCE.
    return o == INSTANCE || o instanceof JsonNull;
  }

  @Override
  public final int hashCode() {
    // Same hash for every instance, consistent with equals.
    return JsonNull.class.hashCode();
  }

}
