package com.evroza.app.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evroza.app.App;
import com.evroza.app.R;

/**
 * Placeholder shown in place of a content view. applyVisibility always gives the content view the
 * opposite state.
 */
public class EmptyView extends FrameLayout {

    public final TextView messageText;
    public final View retryButton;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.view_empty, this, true);

        messageText = findViewById(R.id.txtMessage);
        retryButton = findViewById(R.id.btnRetry);

        // Starts in the plain "no items" state with retry hidden and no content view.
        updateState("", null, 0);
    }

    /**
     * itemCount > 0 hides this view and shows the content view. Zero shows a message. A negative value
     * changes nothing. category must not be null, because a switch on a null String throws.
     */
    public final void updateState(String category, View contentView, int itemCount) {

        if (itemCount > 0) {
            applyVisibility(contentView, GONE);
            return;
        }

        if (itemCount == 0) {
            switch (category) {
                case "live":
                    // If the store flag for this category is set, the message says content is
                    // still downloading and retry is offered.
                    if (App.instance.getStore().isDownloading("ACTION_SIMPLE_LIVE_LOADED")) {
                        messageText.setText(getContext().getString(R.string.still_downloading_content));
                        retryButton.setVisibility(VISIBLE);
                        applyVisibility(contentView, VISIBLE);
                        return;
                    }
                    break;
                case "vod":
                    if (App.instance.getStore().isDownloading("ACTION_SIMPLE_VOD_LOADED")) {
                        messageText.setText(getContext().getString(R.string.still_downloading_content));
                        retryButton.setVisibility(VISIBLE);
                        applyVisibility(contentView, VISIBLE);
                        return;
                    }
                    break;
                case "series":
                    if (App.instance.getStore().isDownloading("ACTION_SIMPLE_SERIES_LOADED")) {
                        messageText.setText(getContext().getString(R.string.still_downloading_content));
                        retryButton.setVisibility(VISIBLE);
                        applyVisibility(contentView, VISIBLE);
                        return;
                    }
                    break;
                default:
                    break;
            }
            // Unknown categories and unset flags end here: "no items" with retry hidden.
            retryButton.setVisibility(GONE);
            messageText.setText(getContext().getString(R.string.no_items_this));
            applyVisibility(contentView, VISIBLE);
        }
    }

    public final void applyVisibility(View contentView, int visibility) {
        setVisibility(visibility);
        if (contentView != null) {
            // Only VISIBLE hides the content view. GONE and INVISIBLE both show it.
            contentView.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    public void setRetryListener(OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }
}
