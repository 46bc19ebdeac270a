/*
 * Shows each item's poster in a row built from item_related_2, caching the image view in a
 * PosterHolder kept as the view tag. Items must implement IBaseStream, and item ids equal their
 * positions.
 */
package adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evroza.app.App;
import com.evroza.app.R;
import com.calroria.xtream.api.model.IBaseStream;

import java.util.ArrayList;

import imageloader.ImageRequest;

public final class RelatedAdapter extends SortedAdapter {
    public final int layoutResId;

    public RelatedAdapter(Context context, ArrayList items) {
        super(context, items);
        layoutResId = R.layout.item_related_2;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The cast fails for any item that does not implement IBaseStream.
        IBaseStream vodStream = (IBaseStream) filteredItems.get(position);
        PosterHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
            holder = new PosterHolder();
            holder.iconView = convertView.findViewById(R.id.poster);
            convertView.setTag(holder);
        } else {
            holder = (PosterHolder) convertView.getTag();
        }

        // A blank poster sets the default poster directly. Otherwise the image is loaded
        // center-cropped with center gravity, without fade, and the default poster is used as
        // placeholder and on error.
        if (vodStream.getPoster() == null || vodStream.getPoster().trim().isEmpty()) {
            holder.iconView.setImageResource(R.drawable.default_poster);
        } else {
            ImageRequest builder = App.instance.getImageLoader().load(vodStream.getPoster());
            builder.placeholder(R.drawable.default_poster);
            builder.error(R.drawable.default_poster);
            builder.noFade = true;
            builder.options.centerCrop = true;
            builder.options.cropGravity = Gravity.CENTER;
            builder.into(holder.iconView);
        }
        return convertView;
    }
}
