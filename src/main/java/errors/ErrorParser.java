package errors;

import android.net.Uri;

import com.calroria.xtream.api.model.ErrorResponse;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

/**
 * Error text of a server client, with the server's address masked out so that a message shown to
 * the user never reveals the playlist's URL (the same masking ApiClient applies to the end-user
 * API).
 */
public interface ErrorParser {

    /** The address to mask. */
    String baseUrl();

    /**
     * message with the base URL, then its host, replaced by "---"; a null message gives "".
     */
    static String formatMessage(ErrorParser parser, String message) {
        if (message == null) {
            return "";
        }
        String baseUrl = parser.baseUrl();
        String host = Uri.parse(baseUrl).getHost();
        String masked = message.replace(baseUrl, "---");
        return host == null || host.isEmpty() ? masked : masked.replace(host, "---");
    }

    /**
     * The message of an error reply: its JSON "message", else its "text", else the raw body.
     */
    static String parseErrorBody(ErrorParser parser, ResponseBody body) {
        String text;
        try {
            text = body == null ? "" : body.string();
        } catch (Exception e) {
            text = e.getMessage();
        }
        try {
            ErrorResponse error = new Gson().fromJson(text, ErrorResponse.class);
            if (error != null) {
                String message = error.getMessage();
                text = message == null || message.isEmpty() ? error.getText() : message;
            }
        } catch (Exception notJson) {
        }
        return formatMessage(parser, text);
    }
}
