package json;

import java.io.IOException;

import bind.JsonElementAdapter;
import internal.AppendableWriter;
import stream.JsonWriter;

/**
 * Base class of the JSON tree elements; {@link #toString()} writes the element as JSON.
 */
public abstract class JsonElement {

  @Override public final String toString() {
    try {
      StringBuilder sb = new StringBuilder();
      AppendableWriter stringWriter = new AppendableWriter(sb);
      JsonWriter jsonWriter = new JsonWriter(stringWriter);
      jsonWriter.strictness = 1;
      JsonElementAdapter.write(jsonWriter, this);
      return sb.toString();
    } catch (IOException e) {
      // The writer only appends to an in-memory StringBuilder, so an IOException is treated as
      // unreachable rather than declared.
      throw new AssertionError(e);
    }
  }


}
