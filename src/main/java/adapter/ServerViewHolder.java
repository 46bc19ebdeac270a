/*
 * Holds a server row's root, name, expiry and selection-marker views for reuse.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

public final class ServerViewHolder {
    public View root;
    public TextView nameText;
    public TextView expiryText;
    public View selectedMarker;
}
