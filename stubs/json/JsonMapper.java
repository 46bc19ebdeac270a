/*
 * Stand-in for the app's bundled Gson (the class the code names json.JsonMapper, json.n_2 and
 * i9.n_2). It hands on to com.google.gson.Gson, configured to read the JSON key of each model
 * field from j9.b_2 (the app's @SerializedName); fields without it keep their Java name, and
 * Gson's own @SerializedName still wins. gson() gives the same configured instance to others,
 * such as Retrofit's GsonConverterFactory.
 */
package json;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

import j9.b_2;

public final class JsonMapper {
    private static final FieldNamingStrategy B_2_NAMES = new FieldNamingStrategy() {
        @Override
        public String translateName(Field field) {
            b_2 name = field.getAnnotation(b_2.class);
            return name != null ? name.value() : field.getName();
        }
    };

    private static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(B_2_NAMES).create();

    /** The app's configured Gson. */
    public static Gson gson() {
        return GSON;
    }

    /** Gson.fromJson(String, TypeToken), under the name the callers use. */
    public <T> T b(String json, TypeToken<T> type) {
        return GSON.fromJson(json, type);
    }

    public JsonWriter newWriter(Writer writer) throws IOException {
        return GSON.newJsonWriter(writer);
    }

    public void writeJson(Object value, Type type, JsonWriter writer) {
        GSON.toJson(value, type, writer);
    }
}
