/*
 * Shows an exit confirmation as its own activity on a see-through window. The exit and cancel
 * buttons share ExitClickListener and are told apart by index 0 and 1.
 */
package com.evroza.app.dialog;

import android.os.Bundle;

import com.evroza.app.R;

import androidx.appcompat.app.AppCompatActivity;

import dialogs.ExitClickListener;

public class ExitDialog extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_exit);

        getWindow().getDecorView().getRootView().setBackgroundColor(getResources()
                .getColor(android.R.color.transparent));

        findViewById(R.id.btnExit).setOnClickListener(new ExitClickListener(this, 0));
        findViewById(R.id.btnCancel).setOnClickListener(new ExitClickListener(this, 1));
    }
}
