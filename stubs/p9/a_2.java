/*
 * Stand-in for Gson's streaming JsonReader under the name the app's bulk download uses (p9.a_2):
 * it is com.google.gson.stream.JsonReader itself.
 */
package p9;

import java.io.Reader;

public final class a_2 extends com.google.gson.stream.JsonReader {
    public a_2(Reader in) {
        super(in);
    }
}
