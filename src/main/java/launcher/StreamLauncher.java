package launcher;

import android.app.Activity;
import android.widget.Toast;

import app.mediaview.StreamSource;

/**
 * Starts playing a stream through the starter the caller gives, once the stream has somewhere to
 * play from; a stream without a URL only gets a message.
 */
public final class StreamLauncher {

    private StreamLauncher() {
    }

    public static void launch(Activity activity, StreamSource source, Runnable starter) {
        String url = source.getUrl();
        if (url == null || url.trim().isEmpty()) {
            Toast.makeText(activity, "Invalid stream", Toast.LENGTH_SHORT).show();
            return;
        }
        starter.run();
    }
}
