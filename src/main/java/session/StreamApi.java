package session;

import com.calroria.xtream.api.model.Epg;
import com.calroria.xtream.api.model.LiveStream;
import com.calroria.xtream.api.model.Series;
import com.calroria.xtream.api.model.Status;
import com.calroria.xtream.api.model.VodStream;
import com.calroria.xtream.api.model.seriesInfo.SeriesInfo;
import com.calroria.xtream.api.model.vodinfo.VodInfo;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The Xtream panel's player API (player_api.php) of one playlist server. Every call carries the
 * account's username and password; a null query value is left out.
 */
public interface StreamApi {

    /** Without an action the panel answers with the account and server info. */
    @GET("player_api.php")
    Call<Status> login(@Query("username") String username, @Query("password") String password);

    @GET("player_api.php?action=get_live_streams")
    Call<List<LiveStream>> getLiveStreams(@Query("username") String username, @Query("password") String password, @Query("category_id") String categoryId);

    @GET("player_api.php?action=get_vod_streams")
    Call<List<VodStream>> getVodStreams(@Query("username") String username, @Query("password") String password, @Query("category_id") String categoryId);

    @GET("player_api.php?action=get_series")
    Call<List<Series>> getSeries(@Query("username") String username, @Query("password") String password, @Query("category_id") String categoryId);

    @GET("player_api.php?action=get_vod_info")
    Call<VodInfo> getVodInfo(@Query("username") String username, @Query("password") String password, @Query("vod_id") String vodId);

    @GET("player_api.php?action=get_series_info")
    Call<SeriesInfo> getSeriesInfo(@Query("username") String username, @Query("password") String password, @Query("series_id") int seriesId);

    /**
     * The channel's programme table, past entries included (with their archive flag), under the
     * reply's "epg_listings" key.
     */
    @GET("player_api.php?action=get_simple_data_table")
    Call<HashMap<String, List<Epg>>> getEpg(@Query("username") String username, @Query("password") String password, @Query("stream_id") String streamId, @Query("limit") String limit);
}
