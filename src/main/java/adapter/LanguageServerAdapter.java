/*
 * Backs a list with one of two item sets, chosen by the constructor: a fixed table of interface
 * languages, or the servers passed in. kind records which constructor ran and steers getView.
 * getView inflates layoutRes, caches the child views in a tag holder, and marks the row whose
 * language code or server id equals selected. selected is set at construction from the app's
 * settings or session and is compared against on every getView.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.activity.LanguageSelectActivity;
import com.garmenix.lib.api.model.Server;

import java.util.ArrayList;

public final class LanguageServerAdapter extends SortedAdapter {
    /**
     * 0 when built from the activity as the language list, 1 when built from servers. getView
     * treats any non-zero value as servers.
     */
    public final int kind;
    /**
     * Row layout inflated for each new row view: the language layout for kind 0 and the server
     * layout for kind 1.
     */
    public final int layoutRes;
    /**
     * The active entry. For kind 0 it is a language code String, and for kind 1 an Integer server
     * id. It stays null if the id could not be parsed. getView casts it to match the kind.
     */
    public Object selected;

    public LanguageServerAdapter(LanguageSelectActivity activity) {
        super(activity, 0);
        this.kind = 0;
        // Sets the inherited selectedPosition to -1 before the items are added. The server
        // constructor leaves it untouched.
        this.selectedPosition = -1;
        ArrayList items = new ArrayList();
        // Each entry pairs a language code, which is compared with selected, with a flag drawable
        // and a name written in that language.
        items.add(new LanguageItem("en", R.drawable.ic_lang_en, "English"));
        items.add(new LanguageItem("ar", R.drawable.ic_lang_ar, "العربية"));
        items.add(new LanguageItem("ur", R.drawable.ic_lang_ur, "اُردُو"));
        items.add(new LanguageItem("pt", R.drawable.ic_lang_pt, "Português"));
        items.add(new LanguageItem("es", R.drawable.ic_lang_es, "Español"));
        items.add(new LanguageItem("fr", R.drawable.ic_lang_fr, "Français"));
        items.add(new LanguageItem("de", R.drawable.ic_lang_de, "Deutsch"));
        items.add(new LanguageItem("it", R.drawable.ic_lang_it, "Italiano"));
        items.add(new LanguageItem("nl", R.drawable.ic_lang_nl, "Nederlands"));
        items.add(new LanguageItem("tr", R.drawable.ic_lang_tr, "Türkçe"));
        items.add(new LanguageItem("sv", R.drawable.ic_lang_sv, "Svenska"));
        items.add(new LanguageItem("ru", R.drawable.ic_lang_ru, "Русский"));
        items.add(new LanguageItem("pl", R.drawable.ic_lang_pl, "polski"));
        items.add(new LanguageItem("hi", R.drawable.ic_lang_in, "हिंदी"));
        // getView later reads rows from the inherited filteredItems, not from this local list.
        setItems(items);
        this.layoutRes = R.layout.item_language_2;
        try {
            // Any failure while reading settings falls back to English, including a missing App
            // instance.
            this.selected = App.instance.getSettings().getLanguage();
        } catch (Exception e) {
            this.selected = "en";
        }
        // Redraws after selected is set, because setItems ran before selected had a value.
        notifyDataSetChanged();
    }

    public LanguageServerAdapter(App app, ArrayList servers) {
        super(app, servers);
        this.kind = 1;
        this.layoutRes = R.layout.item_server_2;
        try {
            // The session id is a String. Parsing fails on null or non-numeric text, and then the
            // empty catch leaves selected null, so no server row is marked.
            this.selected =  Integer.parseInt(App.instance.getSession().id);

        } catch (Exception e) {
        }
        notifyDataSetChanged();
    }

    @Override
    public final long getItemId(int position) {
        switch (this.kind) {
            case 0:
                return position;
            default:
                return position;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ServerViewHolder holder;
        switch (this.kind) {
            case 0:
                // position indexes filteredItems, the inherited filtered view of the items.
                LanguageItem item = (LanguageItem) this.filteredItems.get(position);
                LanguageViewHolder languageHolder;
                // A fresh row is inflated and its child views are cached in a tag holder. A
                // recycled row reuses that holder, so every view's content must be set again
                // below.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(this.layoutRes, parent, false);
                    languageHolder = new LanguageViewHolder();
                    languageHolder.nameText = (TextView) convertView.findViewById(R.id.txtName);
                    languageHolder.flagImage = (ImageView) convertView.findViewById(R.id.imgFlag);
                    languageHolder.activeLabel = (View) convertView.findViewById(R.id.labelActive);
                    convertView.setTag(languageHolder);
                } else {
                    languageHolder = (LanguageViewHolder) convertView.getTag();
                }
                languageHolder.flagImage.setImageResource(item.flagRes);
                languageHolder.nameText.setText(item.name);
                // Only the row whose code equals selected shows the active label. INVISIBLE keeps
                // the row's layout the same size.
                languageHolder.activeLabel.setVisibility(item.code.equals((String) selected) ? View.VISIBLE : View.INVISIBLE);
                return convertView;
            default:
                Server server = (Server) this.filteredItems.get(position);
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(this.layoutRes, parent, false);
                    holder = new ServerViewHolder();
                    holder.root = convertView;
                    ImageView iconView = (ImageView) convertView.findViewById(R.id.imgIcon);
                    holder.nameText = (TextView) convertView.findViewById(R.id.txtName);
                    holder.expiryText = (TextView) convertView.findViewById(R.id.txtExpDate);
                    holder.selectedMarker = (View) convertView.findViewById(R.id.txtSelected);
                    convertView.setTag(holder);
                } else {
                    holder = (ServerViewHolder) convertView.getTag();
                }
                // A server with a null or blank domain is shown as the add-new entry, with its
                // expiry line hidden.
                if (server.getDomain() == null || server.getDomain().trim().isEmpty()) {
                    holder.expiryText.setVisibility(View.GONE);
                    holder.nameText.setText(App.instance.getString(R.string.add_new));
                } else {
                    holder.expiryText.setVisibility(View.VISIBLE);
                    holder.nameText.setText(server.getName());
                    try {
                        // Keeps only the text before the first "T". If the date is null or has no
                        // "T", the exception is caught and the text is cleared.
                        holder.expiryText.setText("Expiry Date: " + server.getExpiryDate().substring(0, server.getExpiryDate().indexOf("T")));
                    } catch (Exception e) {
                        holder.expiryText.setText("");
                    }

                }

                // Integer.equals returns false when selected is null, so in that case no row is
                // marked active.
                if (server.getId() != null && server.getId().equals((Integer) selected)) {
                    // findViewById returns null when the layout has no txtSelected view, so the
                    // marker is optional. Activation on root still shows the state.
                    if (holder.selectedMarker != null) {
                        holder.selectedMarker.setVisibility(View.VISIBLE);
                    }
                    // The activated state lets the row's state-based drawables reflect the
                    // selection.
                    holder.root.setActivated(true);
                } else {
                    if (holder.selectedMarker != null) {
                        holder.selectedMarker.setVisibility(View.INVISIBLE);
                    }
                    holder.root.setActivated(false);
                }
                return convertView;
        }
    }

}
