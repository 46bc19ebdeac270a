/*
 * Holds a language row's flag, name and active-marker views for reuse.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class LanguageViewHolder {
    public ImageView flagImage;
    public TextView nameText;
    public View activeLabel;
}
