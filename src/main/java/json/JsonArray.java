package json;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A class representing an array type in Json. An array is a list of
 * {@linkplain JsonElement}s each of which can be of a different
 * type. This is an ordered list, meaning that the order in which elements
 * are added is preserved.
 */
public final class JsonArray extends JsonElement implements Iterable {
  /**
   * Insertion order is kept, so equality and hash follow the list: two arrays are equal only with
   * equal elements in the same order.
   */
  public final ArrayList elements;

  /**
   * Creates an empty JsonArray.
   */
  public JsonArray() {
    elements = new ArrayList();
  }

  @Override
  public final boolean equals(Object o) {
    return (o == this) || (o instanceof JsonArray && ((JsonArray)o).elements.equals(elements));
  }

  @Override public final int hashCode() {
    return elements.hashCode();
  }

  @Override
  public final Iterator iterator() {
    return elements.iterator();
  }

}
