/*
 * Fills the series detail screen as data arrives, with the type choosing the role: type 0 handles
 * the series info and the finish signal, type 1 handles the related-series list. Series info is
 * stored on the activity and turned into a styled description block plus rating and release-date
 * text, after which history is updated. The info and related-list updates are dropped while the
 * activity is not active, while onFinish hides loading regardless.
 */
package app.listener;

import android.text.SpannableStringBuilder;

import com.evroza.app.activity.SingleSeriesActivity;
import com.calroria.xtream.api.model.seriesInfo.SeriesInfo;

import java.util.ArrayList;
import java.util.List;

import adapter.RelatedAdapter;
import callback.DataCallback;

public final class SeriesInfoCallback extends DataCallback {


    public final int type;
    public final SingleSeriesActivity activity;

    public SeriesInfoCallback(SingleSeriesActivity activity, int type) {
        this.activity = activity;
        this.type  = type;

    }

    @Override
    public void onFinish() {

        switch (type) {
            case 0:
                activity.showLoading(false);

                break;
            default:
                break;
        }
    }

    @Override
    public void onSeriesList(List related) {


        switch (type) {


            case 1:

                // Related results that arrive while the activity is not active are dropped;
                // otherwise the grid gets a RelatedAdapter over a copy of the list.
                if (activity.isActive()) {
                    RelatedAdapter relatedAdapter = new RelatedAdapter(activity, new ArrayList(related));
                    activity.relatedGrid.setAdapter(relatedAdapter);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSeriesInfo(SeriesInfo seriesInfo) {


        switch (type) {
            case 0:
                if (activity.isActive()) {
                    // seriesInfo is stored even when null, before the check below, so the seasons
                    // and trailer buttons always see the latest value.
                    activity.seriesInfo = seriesInfo;

                    if (activity.series != null && seriesInfo != null) {

                        SpannableStringBuilder sb = new SpannableStringBuilder();
                        String plot = "";
                        // Each field is read in its own try, so a null getInfo or any other throw
                        // leaves that field as an empty string while the remaining fields are
                        // still read.
                        try {
                            plot = activity.seriesInfo.getInfo().getPlot();
                        } catch (Exception ignored) {
                        }

                        // A section is added only for a non-blank value, as a bold label with a
                        // tab followed by the dimmed value. Sections are separated by blank lines,
                        // and cast comes last with no trailing break.
                        if (!plot.trim().isEmpty()) {

                            BaseDetailActivity.appendBold(sb, "Description:\t");
                            BaseDetailActivity.appendDimmed(sb, plot);
                            sb.append("\n\n");
                        }

                        String genre = "";
                        try {
                            genre = activity.seriesInfo.getInfo().getGenre();
                        } catch (Exception ignored) {
                        }

                        if (!genre.trim().isEmpty()) {
                            BaseDetailActivity.appendBold(sb, "Category:\t");
                            BaseDetailActivity.appendDimmed(sb, genre);
                            sb.append("\n\n");
                        }

                        String cast = "";
                        try {
                            cast = activity.seriesInfo.getInfo().getCast();
                        } catch (Exception ignored) {
                        }

                        if (!cast.trim().isEmpty()) {
                            BaseDetailActivity.appendBold(sb, "Cast:\t");
                            BaseDetailActivity.appendDimmed(sb, cast);
                        }
                        activity.plotText.setText(sb);

                        String rating = "";
                        try {
                            rating = activity.seriesInfo.getInfo().getRating();
                        } catch (Exception ignored) {
                        }

                        // Rating and release date are set even when empty, which clears any text
                        // left from before.
                        activity.imdbText.setText(rating);

                        String releaseDate = "";
                        try {
                            releaseDate = activity.seriesInfo.getInfo().getReleaseDate();
                        } catch (Exception ignored) {
                        }

                        activity.durationText.setText(releaseDate);
                        // History is updated only when both the series and its info are present.
                        activity.updateHistory();

                    }
                }
                break;
            default:
                break;
        }
    }
}
