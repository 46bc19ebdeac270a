/*
 * Handles clicks and selection in the settings grid. A click reads the SettingsEntry at that
 * position and opens the fragment for its key. For "feedback" it instead starts QrDialog with a
 * URL from the login response. Selection moves the highlight in sectionsAdapter to the focused
 * position.
 */
package app.listener;

import android.content.Intent;

import com.evroza.app.App;
import com.evroza.app.activity.SettingsActivity;
import com.evroza.app.dialog.QrDialog;

import adapter.SettingsEntry;
import com.jess.ui.TwoWayGridView;
import settings.ClearHistoryFragment;

public final class SettingsItemListener implements TwoWayGridView.OnItemClickListener, TwoWayGridView.OnItemSelectedListener {
    public final SettingsActivity activity;
    public SettingsItemListener(SettingsActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onItemClick(TwoWayGridView parent, int position) {
        // Without an adapter there is nothing to look up, so the click is ignored.
        if (parent.getAdapter() == null) {
            return;
        }
        SettingsEntry item =(SettingsEntry) activity.sectionsGrid.getAdapter().getItem(position);
        if (item == null) return;
        // Keys with no case fall through the switch and do nothing.
        switch (item.key) {
            case "account":
                activity.showFragment(new settings.AccountFragment());
                break;
            case "subscription":
                activity.showFragment(new settings.SubscriptionFragment());
                break;
            case "general":
                activity.showFragment(new settings.GeneralFragment());
                break;
            case "clear_history":
                activity.showFragment(new ClearHistoryFragment());
                break;
            case "language":
                activity.showFragment(new settings.LanguageFragment());
                break;
            case "parent_lock":
                activity.showFragment(new settings.ParentPasswordFragment());
                break;
            case "sort_and_hide":
                activity.showFragment(new settings.CategoryHideFragment());
                break;
            case "feedback":
                App app=App.instance;
                // Started from the App context, which is not an activity, so
                // FLAG_ACTIVITY_NEW_TASK is needed. The URL travels in the "DATA" extra.
                Intent intent=new Intent(App.instance,QrDialog.class);
                intent.putExtra("DATA", app.loginResponse.getTelegramUrl());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(intent);
        }
    }

    @Override
    public void onNothingSelected(TwoWayGridView parent) {

    }
    @Override
    public void onItemSelected(TwoWayGridView parent, int position) {
        activity.sectionsAdapter.setSelectedPosition(position);

    }
}
