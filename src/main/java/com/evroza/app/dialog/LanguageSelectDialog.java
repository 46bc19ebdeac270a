/*
 * Shows a language picker. It applies window insets through DispatchListener, wires the apply
 * button, and checks the radio button whose tag matches the saved language code.
 */
package com.evroza.app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import app.listener.ScreenClickListener;
import com.evroza.app.App;
import com.evroza.app.R;

import app.listener.DispatchListener;

import androidx.appcompat.app.AppCompatActivity;


import androidx.core.view.ViewCompat;

public class LanguageSelectDialog extends AppCompatActivity {
    public static final int INITIAL_STATE = 0;

    public RadioGroup languageGroup;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        setContentView(R.layout.dialog_language_select);

        View mainView = findViewById(R.id.main);
        DispatchListener insetsListener = new DispatchListener(9);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);

        TextView captionText = findViewById(R.id.txtTitle);

        languageGroup = findViewById(R.id.rgLanguages);

        RadioButton savedLanguageButton = null;

        // The apply button is wired before the early return below, so it works even when no
        // language is saved.
        findViewById(R.id.btnApply).setOnClickListener(new ScreenClickListener(3, this));

        String language = App.instance.getSettings().getLanguage();
        // A null or blank saved language leaves every button unchecked.
        if (language == null || language.trim().isEmpty()) {
            return;
        }
        // Each child of the group is cast to RadioButton and its tag is read as a string. The
        // first child whose tag equals the saved code is chosen. If none matches, nothing is
        // checked.
        for (int i = 0; i < languageGroup.getChildCount(); i++) {
            RadioButton button = (RadioButton) languageGroup.getChildAt(i);
            if (button.getTag().toString().equals(language)) {
                savedLanguageButton = button;
                break;
            }
        }

        if (savedLanguageButton != null) {
            savedLanguageButton.setChecked(true);
        }
    }
}
