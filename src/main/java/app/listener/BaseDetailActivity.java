/*
 * Base screen for detail pages. Construction registers two activity-result launchers whose results
 * come back through SelectionResultCallback. onCreate draws edge to edge and hides the system
 * bars, and onStart wires the shared header controls. Subclasses supply getScreenTitle and
 * override onSelectionChanged or onOptionChosen to act on menu picks; the base versions do
 * nothing. Each header view is looked up by id and skipped when the layout lacks it, so one base
 * serves layouts that hold any subset of those controls. showFavoriteMenu builds the long-press
 * option list and sends it out through streamMenuLauncher, and appendDimmed and appendBold are
 * static helpers for styled text.
 */
package app.listener;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.dialog.ItemListDialog;
import com.calroria.xtream.api.model.IBaseStream;
import com.garmenix.lib.api.model.response.LoginResponse;

import base.BaseActivity;

import androidx.core.view.SoftwareKeyboardControllerCompat;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.activity.result.ActivityResultLauncher;

import java.util.LinkedHashMap;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public abstract class BaseDetailActivity extends BaseActivity {

    /**
     * Launcher for the category menu; its results reach SelectionResultCallback kind 0. It is
     * final and assigned in the constructor, so it exists before onCreate runs.
     */
    public final ActivityResultLauncher categoryMenuLauncher;
    public final ActivityResultLauncher streamMenuLauncher;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content draw behind the system bars; together with hideSystemBars below this gives
        // a full-screen layout.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // Window insets controller matching the running API level
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        SoftwareKeyboardControllerCompat keyboardController = new SoftwareKeyboardControllerCompat(decorView);
        // The controller is built in one of three ways by API level. R and later wrap the platform
        // insets controller and also keep the window. O through Q use the Impl26 variant bound to
        // the window, and older levels use the window-based constructor.
        int sdkInt = Build.VERSION.SDK_INT;
        WindowInsetsControllerCompat insetsController;
        if (sdkInt >= Build.VERSION_CODES.R) {
            insetsController = new WindowInsetsControllerCompat(window.getInsetsController(), keyboardController);
            insetsController.window = window;
        } else if (sdkInt >= Build.VERSION_CODES.O) {
            insetsController = new WindowInsetsControllerCompat.Impl26(window, keyboardController);
        } else {
            insetsController = new WindowInsetsControllerCompat(window, keyboardController);
        }
        // Applied once a controller exists, whichever branch built it.
        insetsController.hideSystemBars();
        insetsController.setImmersiveBehavior();
    }

    /**
     * Both launchers are created during construction. Each gets its own SelectionResultCallback
     * kind (0 and 1), so results can be told apart.
     */
    public BaseDetailActivity() {
        ActivityResultContracts.StartActivityForResult categoryMenuContract = new ActivityResultContracts.StartActivityForResult(1);
        categoryMenuLauncher = registerForResult(new SelectionResultCallback(this, 0), categoryMenuContract);

        ActivityResultContracts.StartActivityForResult streamMenuContract = new ActivityResultContracts.StartActivityForResult(1);
        streamMenuLauncher = registerForResult(new SelectionResultCallback(this, 1), streamMenuContract);
    }

    /**
     * Hook for a sort choice, given a sort field, a sort order and a list tag. The base body is
     * empty, so a subclass must override it to apply the choice.
     */
    public void onSelectionChanged(int sortField, int sortOrder, String listTag) {
    }

    /**
     * Empty hook for a stream menu choice, given the stream id and the chosen option key.
     */
    public void onOptionChosen(int streamId, String option) {
    }

    /**
     * Text for txtTitle in onStart. The base returns an empty string, so the title is blank unless
     * a subclass overrides this.
     */
    public String getScreenTitle() {
        return "";
    }

    @Override
    public final void onStart() {
        super.onStart();
        View backBtn = findViewById(R.id.btnBack);
        if (backBtn != null) {
            // NavigationClickListener kinds 0 to 4 serve back, subscribe, language, settings and
            // search; help uses QrDialogClickListener instead.
            backBtn.setOnClickListener(new NavigationClickListener(this,0));
        }

        TextView titleView = findViewById(R.id.txtTitle);
        if (titleView != null) {
            titleView.setText(getScreenTitle());
        }

        TextView deviceIdTextView = findViewById(R.id.txtDeviceId);
        if (deviceIdTextView != null) {
            // Login data may be missing; any exception just leaves the text view as laid out. The
            // PIN and email below follow the same pattern.
            try {
                deviceIdTextView.setText(App.instance.loginResponse.getDeviceId());
            } catch (Exception exception) {
            }
        }

        TextView devicePinTextView = findViewById(R.id.txtDevicePin);
        if (devicePinTextView != null) {
            try {
                devicePinTextView.setText(App.instance.loginResponse.getDevicePin());
            } catch (Exception exception) {
            }
        }

        TextView emailTextView = findViewById(R.id.txtEmail);
        if (emailTextView != null) {
            try {
                emailTextView.setText(App.instance.loginResponse.getMail());
            } catch (Exception e) {
            }
        }

        View subscribeBtn = findViewById(R.id.btnSubscribe);
        if (subscribeBtn != null) {
            subscribeBtn.setOnClickListener(new NavigationClickListener(this,1));
        }

        View btnLanguage = findViewById(R.id.btnLanguage);
        if (btnLanguage != null) {
            btnLanguage.setOnClickListener(new NavigationClickListener(this,2));
        }

        View helpBtn = findViewById(R.id.btnHelp);
        if (helpBtn != null) {
            helpBtn.setOnClickListener(new QrDialogClickListener());
        }

        View settingsBtn = findViewById(R.id.btnSettings);
        if (settingsBtn != null) {
            settingsBtn.setOnClickListener(new NavigationClickListener(this,3));
        }

        View searchBtn = findViewById(R.id.btnSearch);
        if (searchBtn != null) {
            searchBtn.setOnClickListener((new NavigationClickListener(this,4)));
        }

        // The banner shows when there is no login response or the account is not subscribed, with
        // text such as "5 Days left" built from getRemainingDays. Subscribed accounts get GONE, so
        // the banner takes no space.
        View layoutTrialRemaining = findViewById(R.id.layoutTrialRemaining);
        if (layoutTrialRemaining != null) {
            LoginResponse loginResponse = App.instance.loginResponse;
            if (loginResponse == null || !loginResponse.getSubscribed()) {
                layoutTrialRemaining.setVisibility(View.VISIBLE);
                String remainingDays = App.instance.loginResponse.getRemainingDays() + " Days left";
                ((TextView) findViewById(R.id.txtRemainingDays)).setText(remainingDays);
            } else {
                layoutTrialRemaining.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        // Playlist name and expiry are read from the current server on each resume. If there is no
        // server, the exception is swallowed and the previous text stays.
        super.onResume();
        TextView txtPlaylistName = findViewById(R.id.txtPlaylistName);
        if (txtPlaylistName != null) {
            try {
                txtPlaylistName.setText(App.instance.getCurrentServer().name);
            } catch (Exception ignored) {
            }
        }
        TextView txtPlaylistExpiration = findViewById(R.id.txtPlaylistExpiration);
        if (txtPlaylistExpiration != null) {
            try {
                txtPlaylistExpiration.setText(App.instance.getCurrentServer().getExpiration());
            } catch (Exception ignored) {
            }
        }
    }
    /**
     * Appends the text and colours only the new range grey. start is read before the append, so
     * with a builder holding "Year: " (6 chars) and text "2020", the span covers 6 to 10.
     */
    public static void appendDimmed(SpannableStringBuilder ssb, String text) {
        int start = ssb.length();
        ssb.append(text);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#AAAAAA")), start, ssb.length(), 0);
    }

    /**
     * Uses the same range scheme as appendDimmed, but puts two spans on that range: bold style and
     * white colour.
     */
    public static void appendBold(SpannableStringBuilder ssb, String text) {
        int start = ssb.length();
        ssb.append(text);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), start, ssb.length(), 0);
        ssb.setSpan(new ForegroundColorSpan(Color.WHITE), start, ssb.length(), 0);
    }
    /**
     * Builds the long-press menu. LinkedHashMap keeps insertion order, so the favourite toggle
     * comes first and the sort options follow as listed. Keys are "fav|<id>|add/remove" or the
     * two-part sort codes, and the chosen one comes back through streamMenuLauncher.
     */
    public final void showFavoriteMenu(IBaseStream stream) {
        // Favourite state is checked by id and type together, so the same id under another stream
        // type counts on its own.
        LinkedHashMap optionsMap = new LinkedHashMap();
        boolean isFavorite = App.instance.getFavoritesManager().containsStreamId(stream.getId(), stream.getType());
        if (isFavorite) {
            optionsMap.put("fav|" + stream.getId() + "|remove", "Remove Favorite");
        } else {
            optionsMap.put("fav|" + stream.getId() + "|add", "Add Favorite");
        }

        // Sort keys read field|order. For example, "1|1" pairs field 1 with order 1 for names Z to
        // A, and "2|1" is newest first.
        optionsMap.put("0|0", "Default Sort");
        optionsMap.put("2|1", "Newly Added First");
        optionsMap.put("1|0", "Sort By Name (A -> Z)");
        optionsMap.put("1|1", "Sort By Name (Z -> A)");

        // "stream" is passed as the list's tag, along with the stream name and the ordered
        // options.
        Intent intent = ItemListDialog.newIntent("stream", stream.getName(), optionsMap);
        streamMenuLauncher.launch(intent);
    }
}
