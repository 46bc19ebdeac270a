/*
 * Opens QrDialog with the URL from the stored login response as its DATA extra.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.evroza.app.App;
import com.evroza.app.dialog.QrDialog;

public final class QrDialogClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {

        App app = App.instance;

        Intent intent = new Intent(App.instance, QrDialog.class);
        intent.putExtra("DATA", app.loginResponse.getTelegramUrl());
        // The new-task flag is needed because the start comes from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }
}
