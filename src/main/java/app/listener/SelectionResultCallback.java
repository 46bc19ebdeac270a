/*
 * Handles the result of a selection screen for a BaseDetailActivity. Only RESULT_OK results are
 * read: the SELECTED_KEY extra is split on the pipe character, and its integer parts are passed
 * back to the host. Kind 0 expects two numbers plus a TAG extra. Any other kind accepts two parts
 * as a sort choice tagged stream, or three parts as an option choice.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class SelectionResultCallback implements ActivityResultCallback {

    public final int kind;
    public final BaseDetailActivity host;

    public SelectionResultCallback(BaseDetailActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result =
                (ActivityResult) obj;

        switch (kind) {

            case 0:

                BaseDetailActivity baseActivity = host;

                // Any result other than RESULT_OK is ignored.
                if (result.resultCode == Activity.RESULT_OK) {

                    Intent data = result.data;

                    String key = data.getStringExtra("SELECTED_KEY");
                    // split takes a regular expression, so the pipe is escaped. Example: 3|1 gives
                    // sortField 3 and sortOrder 1.
                    String[] parts = key.split("\\|");

                    // A non-numeric part throws NumberFormatException, and a key with no pipe
                    // throws ArrayIndexOutOfBoundsException.
                    int sortField = Integer.parseInt(parts[0]);
                    int sortOrder = Integer.parseInt(parts[1]);

                    String tag = data.getStringExtra("TAG");
                    baseActivity.onSelectionChanged(sortField, sortOrder, tag);
                }
                break;

            default:

                if (result.resultCode == Activity.RESULT_OK) {

                    Intent data = result.data;

                    // The key is either "group|option" or "tag|option|suffix"
                    String selected = data.getStringExtra("SELECTED_KEY");
                    String[] selectedParts = selected.split("\\|");

                    // Keys with any other number of parts are ignored.
                    if (selectedParts.length == 2) {

                        int sortField =
                                Integer.parseInt(selectedParts[0]);

                        int sortOrder =
                                Integer.parseInt(selectedParts[1]);

                        host.onSelectionChanged(
                                sortField,
                                sortOrder,
                                "stream"
                        );

                    } else if (selectedParts.length == 3) {

                        // Example: a|42|b calls onOptionChosen with 42 and a_b.
                        String tagValue = selectedParts[0];

                        int streamId =
                                Integer.parseInt(selectedParts[1]);

                        String tagSuffix = selectedParts[2];

                        host.onOptionChosen(
                                streamId,
                                tagValue + "_" + tagSuffix
                        );
                    }
                }
                break;
        }
    }
}
