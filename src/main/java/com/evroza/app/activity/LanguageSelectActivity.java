/*
 * Language picker screen. It turns on edge-to-edge drawing, hands the main view's window insets to
 * a DispatchListener, and fills the language list from a LanguageServerAdapter whose item clicks
 * go to an ItemClickHandler bound to this activity.
 */
package com.evroza.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.activity.EdgeToEdge;

import com.evroza.app.R;

import app.listener.DispatchListener;
import app.listener.ItemClickHandler;

import androidx.appcompat.app.AppCompatActivity;

import adapter.LanguageServerAdapter;


import androidx.core.view.ViewCompat;

public class LanguageSelectActivity extends AppCompatActivity {
    public static final int INITIAL_INDEX = 0;
    public static final int requestCode = 0;

    public ListView languageList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge is enabled before the layout is set, and the insets listener attached below
        // then receives the window insets for the main view.
        EdgeToEdge.enable(this);

        setContentView(R.layout.activity_language_select);

        View mainView = findViewById(R.id.main);
        DispatchListener insetsListener = new DispatchListener(0);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);

        languageList = findViewById(R.id.listLanguage);

        LanguageServerAdapter adapter = new LanguageServerAdapter(this);
        languageList.setOnItemClickListener(new ItemClickHandler(this, 4));
        languageList.setAdapter(adapter);
    }
}
