package com.evroza.app.activity;

import dispatch.FirstFocusAction;

import android.app.Fragment;
import android.os.Bundle;

import com.evroza.app.R;
import com.jess.ui.TwoWayGridView;

import app.listener.FocusChangeListener;
import app.listener.SettingsItemListener;
import app.listener.BaseDetailActivity;

import adapter.CategoryAdapter;
import adapter.SettingsEntry;

import java.util.ArrayList;

/**
 * Settings screen: a grid of eight sections, each a SettingsEntry with a key, an icon and a label.
 * The grid sends both selection and click events to a SettingsItemListener. showFragment puts a
 * section's page into the fragment container. First focus is posted 100 ms after the adapter is
 * set.
 */
public class SettingsActivity extends BaseDetailActivity {

    public TwoWayGridView sectionsGrid;
    public CategoryAdapter sectionsAdapter;

    @Override
    public final String getScreenTitle(){
        return getString(R.string.settings);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_2);

        sectionsGrid = findViewById(R.id.twoWaySections);
        sectionsGrid.setOnFocusChangeListener(new FocusChangeListener(1, this));

        // Selection and click each get their own SettingsItemListener instance.
        sectionsGrid.setOnItemSelectedListener(new SettingsItemListener(this));
        sectionsGrid.setOnItemClickListener(new SettingsItemListener(this));

        // The first argument is the section key; labels come partly from string resources and
        // partly from fixed text.
        ArrayList entries = new ArrayList<>();
        entries.add(new SettingsEntry("account", R.drawable.ic_account_circle, getString(R.string.account_info)));
        entries.add(new SettingsEntry("parent_lock", R.drawable.ic_lock, getString(R.string.parent_lock)));
        entries.add(new SettingsEntry("subscription", R.drawable.ic_credit, getString(R.string.subscription)));
        entries.add(new SettingsEntry("general", R.drawable.ic_general, "general"));
        entries.add(new SettingsEntry("language", R.drawable.ic_language_2, getString(R.string.select_language)));
        entries.add(new SettingsEntry("sort_and_hide", R.drawable.ic_category, "Sort And Hide"));
        entries.add(new SettingsEntry("clear_history", R.drawable.ic_history, "Clear History"));
        entries.add(new SettingsEntry("feedback", R.drawable.ic_feedback, getString(R.string.feedback)));

        if (sectionsGrid == null) {
            return;
        }

        sectionsAdapter = new CategoryAdapter(this, entries);
        sectionsGrid.setAdapter(sectionsAdapter);
        // The 100 ms delay lets the grid lay out its items before focus is requested.
        sectionsGrid.postDelayed(new FirstFocusAction(19, this), 100L);
    }

    /** Shows a section page in place of the one shown before. */
    public final void showFragment(Fragment fragment) {
        // replace() removes whatever fragment the container held. Because nothing is added to the
        // back stack, Back does not return to the previous section.
        getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }


}
