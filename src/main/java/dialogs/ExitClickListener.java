package dialogs;

import android.content.Intent;
import android.view.View;

import com.evroza.app.dialog.ExitDialog;

/**
 * Buttons of the exit dialog. Kind 0 exits: the EXIT_APP broadcast makes every open screen finish
 * its task. Kind 1 only closes the dialog.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final ExitDialog dialog;
    public final int kind;

    public ExitClickListener(ExitDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            dialog.sendBroadcast(new Intent("EXIT_APP").setPackage(dialog.getPackageName()));
        }
        dialog.finish();
    }
}
