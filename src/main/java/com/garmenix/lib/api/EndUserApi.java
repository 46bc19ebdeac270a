/*
 * Declares the Retrofit calls the client makes to the end-user backend: device sign-in, store
 * offers and products, per-server playlists, category order, favorites and watch history. Each
 * method only builds a Call, and nothing is sent until the caller runs execute() or enqueue() on
 * it. Most favorites and history routes carry the server id in the path and reuse one route with
 * several HTTP verbs: GET lists entries, PUT or PATCH stores one, and POST with a list of ids
 * looks up several at once.
 */
package com.garmenix.lib.api;

import com.garmenix.lib.api.model.BaseModel;
import com.garmenix.lib.api.model.DeviceInfo;
import com.garmenix.lib.api.model.LiveStreamHistory;
import com.garmenix.lib.api.model.Offer;
import com.garmenix.lib.api.model.Product;
import com.garmenix.lib.api.model.SeriesHistory;
import com.garmenix.lib.api.model.Server;
import com.garmenix.lib.api.model.SortedCategory;
import com.garmenix.lib.api.model.VodStreamHistory;
import com.garmenix.lib.api.model.WhiteLabelBg;
import com.garmenix.lib.api.model.response.FlowResponse;
import com.garmenix.lib.api.model.response.LoginResponse;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths with a leading slash resolve from the host root of the Retrofit base URL. The few without
 * one resolve relative to the base URL's own path, so the two kinds agree only when the base URL
 * has nothing after the host.
 */
public interface EndUserApi {
    @POST("api/google/start-device-flow")
    Call<FlowResponse> startGoogleDeviceFlow(@Body DeviceInfo deviceInfo);

    /**
     * Posts the same DeviceInfo body as the device-flow call above, but to the authenticate route,
     * and reads a LoginResponse back.
     */
    @POST("api/end-users/authenticate")
    Call<LoginResponse> registerDevice(@Body DeviceInfo deviceInfo);

    @GET("/api/end-users/white-labels/background")
    Call<WhiteLabelBg> getWhiteLabelBg();

    @GET("api/end-users/products/offers")
    Call<List<Offer>> getOffers();

    /**
     * GET reads, POST creates and PUT replaces one server's category order for one stream type;
     * both writes return Call<Void>, so any response body is discarded and only the status tells
     * success.
     */
    @GET("/api/end-users/sorted-categories")
    Call<List<SortedCategory>> getSortedCategories( @Query ("server_id") String serverId, @Query ("stream_type") String streamType);

    @POST("/api/end-users/sorted-categories")
    Call<Void> saveSortedCategories( @Query ("server_id") String serverId, @Query ("stream_type") String streamType , @Body List<SortedCategory> sortedCategories);

    @PUT("/api/end-users/sorted-categories")
    Call<Void> updateSortedCategories( @Query ("server_id") String serverId, @Query ("stream_type")  String streamType, @Body List<SortedCategory> sortedCategories);

    @GET("/api/end-users/favorites/servers/{serverId}/live-streams")
    Call<List<LiveStreamHistory>> getFavoriteLiveStreams( @Path("serverId") String serverId);

    @PATCH("/api/end-users/favorites/servers/{serverId}/live-streams")
    Call<BaseModel> addFavoriteLiveStream(@Body LiveStreamHistory liveStreamHistory, @Path("serverId") String serverId);

    @GET("api/end-users/products")
    Call<List<Product> > getProducts();

    @PATCH("/api/end-users/favorites/servers/{serverId}/series")
    Call<BaseModel> addFavoriteSeries(@Body SeriesHistory seriesHistory, @Path("serverId") String serverId);

    /**
     * Retrofit URL-encodes each path value, so a type or id that contains a slash still fills a
     * single segment.
     */
    @DELETE("/api/end-users/favorites/servers/{serverId}/{type}/{streamId}")
    Call<Void> removeFavorite(@Path("serverId") String serverId, @Path("type") String type, @Path("streamId") String streamId);

    /**
     * Takes a raw RequestBody, so no converter runs: the caller supplies the bytes and the media
     * type.
     */
    @PATCH("/api/end-users/devices/parent-password")
    Call<Void> updateParentPassword(@Body RequestBody requestBody);

    @PATCH("/api/end-users/favorites/servers/{serverId}/vod-streams")
    Call<BaseModel> addFavoriteVodStream(@Body VodStreamHistory vodStreamHistory, @Path("serverId") String serverId);

    /**
     * Here POST reads rather than writes. The body is a list of stream ids and the reply is a map
     * keyed by String, while the history lookups below key the same kind of reply by Integer.
     */
    @POST("/api/end-users/favorites/servers/{serverId}/vod-streams")
    Call<HashMap<String, VodStreamHistory>> fetchFavVodStream(@Body List<Integer> request , @Path("serverId") String serverId);

    @POST("/api/end-users/favorites/servers/{serverId}/series")
    Call<HashMap<String, SeriesHistory>> fetchFavSeriesStream(@Body List<Integer> request , @Path("serverId") String serverId);

    @PUT("/api/end-users/history/servers/{serverId}/series")
    Call<BaseModel> saveSeriesHistory(@Body SeriesHistory seriesHistory, @Path("serverId") String serverId);

    @GET("/api/end-users/history/servers/{serverId}/series")
    Call<List<SeriesHistory>> getSeriesHistory( @Path("serverId") String serverId);

    /**
     * Overload of the GET above on the same route: a POST with a body of ids returns a map keyed
     * by id instead of the full list.
     */
    @POST("/api/end-users/history/servers/{serverId}/series")
    Call<HashMap<Integer, SeriesHistory>> getSeriesHistory(@Body List<Integer> request , @Path("serverId") String serverId);

    @GET("/api/end-users/servers/v2")
    Call<List<Server>> getPlaylists();

    @POST("/api/end-users/servers")
    Call<BaseModel> addServer(@Body Server server);

    @PATCH("/api/end-users/servers")
    Call<Server> updateServer(@Body Server server);

    @PUT("/api/end-users/history/servers/{serverId}/live-streams")
    Call<BaseModel> addLiveStreamHistory(@Body LiveStreamHistory liveStreamHistory, @Path("serverId") String serverId);

    @GET("/api/end-users/history/servers/{serverId}/live-streams")
    Call<List<LiveStreamHistory>> getLiveHistory( @Path("serverId") String serverId);

    @GET("/api/end-users/history/servers/{serverId}/vod-streams")
    Call<List<VodStreamHistory>> getVodStreamHistory( @Path("serverId") String serverId);

    @PUT("/api/end-users/history/servers/{serverId}/vod-streams")
    Call<BaseModel> addVodStreamHistory(@Body VodStreamHistory vodStreamHistory, @Path("serverId") String serverId);

    @POST("/api/end-users/history/servers/{serverId}/vod-streams")
    Call<HashMap<Integer, VodStreamHistory>> getVodHistory(@Body List<Integer> request, @Path("serverId") String serverId);

    @DELETE("/api/end-users/history/servers/{serverId}/clear")
    Call<BaseModel> clearHistory(@Path("serverId") String serverId, @Query("duration") String duration, @Query("streamType") String streamType);

    @DELETE("/api/end-users/servers/{id}")
    Call<Void> deletePlaylist(@Path("id") String id);

}
