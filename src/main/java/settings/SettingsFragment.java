package settings;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Base of the settings sections that SettingsActivity shows beside its section grid: a vertical
 * page built by the section, with a progress spinner over it while a request runs.
 */
public abstract class SettingsFragment extends Fragment {
    private ProgressBar progress;

    /** Builds the section's page. */
    protected abstract View createContent(Context context);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireHostContext();
        FrameLayout root = new FrameLayout(context);
        root.addView(createContent(context));
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        root.addView(progress, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    /** The activity the section is shown in, or null once it is detached. */
    public Context getHostContext() {
        return getActivity();
    }

    public Context requireHostContext() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("The settings section is not attached to a screen.");
        }
        return activity;
    }

    public void showMessage(String message) {
        Context context = getHostContext();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void setLoading(boolean show) {
        if (progress != null) {
            progress.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** A vertical page for the section's rows. */
    protected static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    /** Adds a line of text to the page and returns it. */
    protected static TextView addText(LinearLayout page, String text) {
        TextView view = new TextView(page.getContext());
        view.setText(text);
        page.addView(view);
        return view;
    }

    /** Adds a button to the page and returns it. */
    protected static Button addButton(LinearLayout page, String label, View.OnClickListener listener) {
        Button button = new Button(page.getContext());
        button.setText(label);
        button.setOnClickListener(listener);
        page.addView(button);
        return button;
    }
}
