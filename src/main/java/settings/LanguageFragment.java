package settings;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listener.BaseDetailActivity;
import app.listener.NavigationClickListener;

import com.evroza.app.App;
import com.evroza.app.R;

/**
 * Language section: the language chosen so far and a button to the language list.
 */
public final class LanguageFragment extends SettingsFragment {
    private TextView currentLanguage;

    @Override
    protected View createContent(Context context) {
        LinearLayout page = column(context);
        addText(page, getString(R.string.select_language));
        currentLanguage = addText(page, "");
        addButton(page, getString(R.string.select_language), new NavigationClickListener((BaseDetailActivity) context, 2));
        return page;
    }

    /** Also runs when the language list closes, so a new choice shows at once. */
    @Override
    public void onResume() {
        super.onResume();
        currentLanguage.setText(App.instance.getSettings().getLanguage());
    }
}
