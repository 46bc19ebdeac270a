package gate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.evroza.app.App;

/**
 * The parent lock in front of adult content: content that is not adult, or an unlocked gate, goes
 * straight on; otherwise the parent password is asked for first, and only the right one unlocks
 * the gate and goes on.
 */
public final class AdultGate {
    /** True once the parent password was given; callers lock the gate again before each check. */
    public static boolean unlocked;

    private AdultGate() {
    }

    public static void check(final Activity activity, boolean isAdult, final Runnable onAllowed) {
        if (!isAdult || unlocked) {
            onAllowed.run();
            return;
        }
        final EditText password = new EditText(activity);
        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        password.setHint("Parent password");
        new AlertDialog.Builder(activity)
                .setTitle("Parent lock")
                .setView(password)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (password.getText().toString().equals(App.instance.getSettings().getParentPassword())) {
                            unlocked = true;
                            onAllowed.run();
                        } else {
                            Toast.makeText(activity, "Wrong password", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .show();
    }
}
