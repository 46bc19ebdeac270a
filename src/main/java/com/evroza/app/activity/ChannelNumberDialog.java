package com.evroza.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import prefs.ChannelPreferences;

/**
 * Number-key channel entry on the live TV screen. Digits typed on the remote show in a small
 * dialog; when no digit follows for a moment, the number is stored as the last channel and the
 * dialog closes, and its dismiss listener switches to that channel.
 */
public final class ChannelNumberDialog extends Dialog {
    /** How long the entry waits for a further digit. */
    public static final long ENTRY_DELAY_MS = 2000L;

    public static ChannelNumberDialog instance;

    private final TextView numberText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final StringBuilder digits = new StringBuilder();
    private final Runnable finishEntry = new Runnable() {
        @Override
        public void run() {
            if (ChannelPreferences.instance == null) {
                ChannelPreferences.instance = new ChannelPreferences(getContext());
            }
            ChannelPreferences.instance.setLastChannel(digits.toString());
            digits.setLength(0);
            dismiss();
        }
    };

    public ChannelNumberDialog(Context context) {
        super(context);
        // The screen it is made for owns it, so that screen can let go of it when it goes away.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        numberText = new TextView(context);
        numberText.setTextSize(32);
        numberText.setGravity(Gravity.CENTER);
        numberText.setPadding(48, 24, 48, 24);
        setContentView(numberText);
    }

    /** Takes digit presses (at most 4 digits); other keys only reach the dialog while it shows. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        boolean digit = keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9;
        if (!digit) {
            return isShowing() && super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && digits.length() < 4) {
            digits.append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
            numberText.setText(digits);
            if (!isShowing()) {
                show();
            }
            handler.removeCallbacks(finishEntry);
            handler.postDelayed(finishEntry, ENTRY_DELAY_MS);
        }
        return true;
    }
}
