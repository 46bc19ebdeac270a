/*
 * Shows one checkbox that mirrors the KEY_START_ON_BOOT flag in the shared preference store.
 * Toggling the box writes the new state straight back to that store.
 */
package settings;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.evroza.app.App;

/**
 * General section: whether the app starts when the device has booted (KEY_START_ON_BOOT, which
 * BootCompleteReceiver reads).
 */
public final class GeneralFragment extends SettingsFragment implements CompoundButton.OnCheckedChangeListener {

    @Override
    protected View createContent(Context context) {
        LinearLayout page = column(context);
        addText(page, "general");
        CheckBox startOnBoot = new CheckBox(context);
        startOnBoot.setText("Start on boot");
        // An unset key reads as false, so on a fresh install the box starts unchecked.
        startOnBoot.setChecked(App.instance.getSettings().prefs.getBoolean("KEY_START_ON_BOOT", false));
        // The listener is attached after setChecked, so loading the stored value does not trigger
        // a write back.
        startOnBoot.setOnCheckedChangeListener(this);
        page.addView(startOnBoot);
        return page;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // apply() saves in the background, but later reads through prefs see the new value at
        // once.
        App.instance.getSettings().prefs.edit().putBoolean("KEY_START_ON_BOOT", checked).apply();
    }
}
