/*
 * Builds three numeric password fields and a Save button. onClick checks the current entry against
 * the stored parent password. It then requires the new password to be non-empty and equal to its
 * confirmation. Only then does it send the new password to the end-user API as a JSON body, with
 * the spinner shown. PayloadRequestCallback gets the new password so the answer can be matched to
 * it.
 */
package settings;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.listener.PayloadRequestCallback;

import com.evroza.app.App;
import com.evroza.app.R;
import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.RetrofitCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parent lock section: the parent password (which opens adult categories) is changed after the
 * current one is given. The new password is sent to the end-user API and kept on the device once
 * the API accepts it (PayloadRequestCallback kind 2).
 */
public final class ParentPasswordFragment extends SettingsFragment implements View.OnClickListener {
    private EditText currentPassword;
    private EditText newPassword;
    private EditText confirmPassword;

    @Override
    protected View createContent(Context context) {
        LinearLayout page = column(context);
        addText(page, getString(R.string.parent_lock));
        currentPassword = addPasswordField(page, "Current password");
        newPassword = addPasswordField(page, "New password");
        confirmPassword = addPasswordField(page, "Confirm new password");
        addButton(page, "Save", this);
        return page;
    }

    private static EditText addPasswordField(LinearLayout page, String hint) {
        EditText field = new EditText(page.getContext());
        field.setHint(hint);
        // The number class with the password variation gives a digit keyboard and masked text.
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        page.addView(field);
        return field;
    }

    @Override
    public void onClick(View view) {
        // The new password and its confirmation are trimmed, so surrounding spaces do not count.
        // The current password is compared untrimmed.
        String password = newPassword.getText().toString().trim();
        // The stored value reads "0000" until a password is set, so on a fresh install "0000"
        // passes this check.
        if (!currentPassword.getText().toString().equals(App.instance.getSettings().getParentPassword())) {
            showMessage("Wrong current password.");
            return;
        }
        // The empty test runs after trimming, so all spaces is rejected. For example, "1234"
        // confirmed as "1234 " passes.
        if (password.isEmpty() || !password.equals(confirmPassword.getText().toString().trim())) {
            showMessage("The new passwords are empty or differ.");
            return;
        }
        String json;
        // If building the JSON throws, its message is shown and nothing is sent.
        try {
            json = new JSONObject().put("parentPassword", password).toString();
        } catch (JSONException e) {
            showMessage(e.getMessage());
            return;
        }
        setLoading(true);
        ApiClient api = App.instance.getApiClient();
        // The body is the JSON text, e.g. {"parentPassword":"1234"} for the new password 1234,
        // sent as UTF-8 JSON.
        RequestBody body = RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
        // A Void answer goes through RetrofitCallback's kind for bodiless answers.
        api.service.updateParentPassword(body).enqueue(new RetrofitCallback(api, new PayloadRequestCallback(this, 2, password), 6));
    }
}
