package json;

import internal.MemberMap;

/**
 * A class representing an object type in Json. An object is a set of name/value pairs
 * where value is a {@link JsonElement}.
 */
public final class JsonObject extends JsonElement {
  public final MemberMap members = new MemberMap(false);

  /**
   * Creates an empty JsonObject.
   */
  public JsonObject() {
  }

  @Override
  public final boolean equals(Object o) {
    // Equality and hash both come from the member map, so they stay consistent.
    return (o == this) || (o instanceof JsonObject && ((JsonObject) o).members.equals(members));
  }

  @Override public final int hashCode() {
    return members.hashCode();
  }

}
