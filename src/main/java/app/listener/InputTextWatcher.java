/*
 * A text watcher with two roles picked by kind. Kind 0 debounces a SearchActivity's input: every
 * edit cancels the pending work on the activity's handler and schedules a DelayedAction 1.5
 * seconds later. Any other kind keeps a NumberSelectorView's text within its min and max,
 * rewriting the text when it is clamped, then stores the value and notifies listeners.
 */
package app.listener;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;

import com.evroza.app.activity.SearchActivity;
import com.calroria.numberselectorview.NumberSelectorView;
import app.dispatch.DelayedAction;

public final class InputTextWatcher implements TextWatcher {

    public final int kind;
    public final KeyEvent.Callback target;

    public InputTextWatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (kind) {
            case 0: {
                SearchActivity searchActivity = (SearchActivity) target;

                // Clearing every callback on the old handler drops the previously scheduled
                // action, so only the delay from the latest edit survives.
                if (searchActivity.handler != null) {
                    searchActivity.handler.removeCallbacksAndMessages(null);
                }

                // Restart the delay so the search runs only after typing pauses
                searchActivity.handler = new Handler();
                Handler handler = searchActivity.handler;

                DelayedAction delayedAction =
                        new DelayedAction(17, this);
                // Example: edits at 0 ms and 1000 ms leave a single action, which runs at 2500 ms.
                handler.postDelayed(delayedAction, 1500L);
                break;
            }

            default: {
                NumberSelectorView selectorView =
                        (NumberSelectorView) target;

                // The updating flag is set while this code rewrites the text itself, so the
                // re-entrant call caused by setText returns here.
                if (selectorView.updating) return;

                String text = editable.toString().trim();
                // A lone minus sign is left as typed, because it is the start of an unfinished
                // negative number.
                if (text.isEmpty() || text.equals("-")) return;

                // Text such as 12a, or a number too large for an int, throws
                // NumberFormatException. It is swallowed, leaving value unchanged.
                try {
                    int number = Integer.parseInt(text);
                    // Clamp example: with min 1 and max 10, typing 25 gives 10 and typing 0 gives
                    // 1.
                    int correctedNumber = Math.max(
                            selectorView.minValue,
                            Math.min(selectorView.maxValue, number)
                    );

                    if (correctedNumber != number) {
                        selectorView.updating = true;

                        selectorView.editText.setText(
                                String.valueOf(correctedNumber)
                        );

                        // Moves the cursor to the end of the rewritten text.
                        selectorView.editText.setSelection(
                                selectorView.editText.getText().length()
                        );

                        selectorView.updating = false;
                    }

                    selectorView.value = Math.max(
                            selectorView.minValue,
                            Math.min(selectorView.maxValue, correctedNumber)
                    );
                    selectorView.notifyValueChanged();
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    private void handleBeforeTextChange(int start, int before, int count, CharSequence s) {
    }

    private void handleTextChange(int start, int before, int count, CharSequence s) {
    }

    private void handleTextChangeAlt(int start, int before, int count, CharSequence s) {
    }

    private void handleAfterChange(int start, int before, int count, CharSequence s) {
    }
}
