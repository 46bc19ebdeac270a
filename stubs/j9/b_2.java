/*
 * Stand-in for Gson's @SerializedName under the name the app's models use (j9.b_2). It names the
 * JSON key of a model field; json.JsonMapper's Gson reads it at run time, so Retrofit's Gson
 * converter and JsonMapper both map these keys.
 */
package j9;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface b_2 {
    /** The JSON key of the field. */
    String value();
}
