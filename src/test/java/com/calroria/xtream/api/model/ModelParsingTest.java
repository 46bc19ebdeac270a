package com.calroria.xtream.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garmenix.lib.api.model.LiveStreamHistory;
import com.garmenix.lib.api.model.response.LoginResponse;
import com.google.gson.reflect.TypeToken;

import iptv.library.ServerConfig;

import java.util.Arrays;
import java.util.List;

import json.JsonMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Panel and end-user replies parsed through the app's Gson (json.JsonMapper), and the stream URLs
 * built from them.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelParsingTest {
    private final JsonMapper mapper = new JsonMapper();

    private static ServerConfig server(String... formats) {
        ServerConfig config = new ServerConfig("7", "Home", "http://panel.test:8080/", "user", "pass", "Europe/Berlin", "4102444800");
        config.allowedOutputFormats = formats.length == 0 ? null : Arrays.asList(formats);
        return config;
    }

    @Test
    public void liveStreamsGetOneUrlPerPlayableFormat() {
        List<LiveStream> streams = mapper.b("[{\"num\":1,\"name\":\"News\",\"stream_type\":\"live\",\"stream_id\":11,"
                + "\"stream_icon\":\"http://img/n.png\",\"epg_channel_id\":\"news.de\",\"added\":\"1700000000\","
                + "\"is_adult\":\"0\",\"category_id\":\"3\",\"tv_archive\":1,\"tv_archive_duration\":\"7\"}]",
                new TypeToken<List<LiveStream>>() {});
        LiveStream stream = streams.get(0);
        assertEquals(11, stream.getId());
        assertEquals("3", stream.getCategoryId());
        assertEquals("news.de", stream.getEpgChannelId());
        assertTrue(stream.hasCatchup());

        stream.buildUrls(server("m3u8", "ts", "rtmp"));
        assertEquals(Arrays.asList("http://panel.test:8080/live/user/pass/11.m3u8", "http://panel.test:8080/live/user/pass/11.ts"),
                new LiveStream(stream).getUrls());
        stream.buildUrls(server());
        assertEquals("http://panel.test:8080/live/user/pass/11.ts", stream.getUrls().get(0));

        // A first-commit model annotated with j9.b_2 maps its keys through the same Gson.
        List<LiveStreamHistory> history = mapper.b("[{\"stream_id\":11,\"name\":\"News\",\"category_id\":\"3\",\"tv_archive\":1}]",
                new TypeToken<List<LiveStreamHistory>>() {});
        LiveStream fromHistory = LiveStreamHistory.buildStream(history.get(0), server("ts"));
        assertEquals(Arrays.asList("http://panel.test:8080/live/user/pass/11.ts"), fromHistory.getUrls());
        assertEquals(1, fromHistory.getTvArchive());
    }

    @Test
    public void vodStreamUrlUsesItsContainerExtension() {
        List<VodStream> movies = mapper.b("[{\"num\":1,\"name\":\"Film\",\"stream_type\":\"movie\",\"stream_id\":22,"
                + "\"stream_icon\":\"\",\"rating\":\"7.1\",\"rating_5based\":3.6,\"added\":\"1700000000\",\"is_adult\":\"0\","
                + "\"category_id\":\"5\",\"container_extension\":\"mkv\"}]",
                new TypeToken<List<VodStream>>() {});
        VodStream movie = movies.get(0);
        assertEquals("7.1", movie.getRating());
        movie.buildUrl(server());
        assertEquals("http://panel.test:8080/movie/user/pass/22.mkv", movie.getUrl());
    }

    @Test
    public void loginStatusGivesExpiryAndServerTimeZone() {
        Status status = mapper.b("{\"user_info\":{\"username\":\"user\",\"auth\":1,\"status\":\"Active\",\"exp_date\":\"4102444800\","
                + "\"allowed_output_formats\":[\"m3u8\",\"ts\"]},\"server_info\":{\"timezone\":\"Europe/Berlin\"}}",
                TypeToken.get(Status.class));
        assertFalse(status.getUserInfo().isExpired());
        assertEquals("2100-01-01T00:00:00Z", status.getUserInfo().getIsoExpDate());
        assertEquals(Arrays.asList("m3u8", "ts"), status.getUserInfo().getAllowedOutputFormats());
        assertEquals("Europe/Berlin", status.getServerInfo().getTimezone());

        Status past = mapper.b("{\"user_info\":{\"status\":\"Active\",\"exp_date\":\"946684800\"}}", TypeToken.get(Status.class));
        assertTrue(past.getUserInfo().isExpired());
        Status unlimited = mapper.b("{\"user_info\":{\"status\":\"Active\",\"exp_date\":null}}", TypeToken.get(Status.class));
        assertFalse(unlimited.getUserInfo().isExpired());
        assertNull(unlimited.getUserInfo().getIsoExpDate());
    }

    @Test
    public void catchupUrlWritesTheStartInThePanelTimeZone() {
        // 1700000000 is 2023-11-14 22:13:20 UTC, 23:13 in Berlin; titles come base64-encoded.
        List<Epg> listing = mapper.b("[{\"title\":\"TmV3cw==\",\"start\":\"2023-11-14 23:13:20\",\"end\":\"2023-11-15 00:13:20\","
                + "\"start_timestamp\":\"1700000000\",\"stop_timestamp\":\"1700003600\",\"now_playing\":0,\"has_archive\":1}]",
                new TypeToken<List<Epg>>() {});
        Epg programme = listing.get(0);
        assertEquals("News", programme.getTitle());
        assertEquals(Integer.valueOf(1), programme.getHasArchive());
        assertFalse(programme.isNowPlaying());
        assertEquals("http://panel.test:8080/timeshift/user/pass/60/2023-11-14:23-13/11.ts",
                programme.getCatchupUrl(server(), "11"));
    }

    @Test
    public void loginResponseFlagsMissingFromTheReplyCountAgainstTheUser() {
        LoginResponse login = mapper.b("{\"deviceId\":\"D-1\",\"devicePin\":\"4321\",\"jwtToken\":\"t\",\"packageId\":\"\","
                + "\"remainingDays\":3,\"serverUrl\":\"http://panel.example\",\"panelToken\":\"p\"}",
                TypeToken.get(LoginResponse.class));
        assertEquals("D-1", login.getDeviceId());
        assertEquals("4321", login.getDevicePin());
        assertEquals(3, login.getRemainingDays());
        assertEquals("http://panel.example", login.getServerUrl());
        assertTrue(login.getExpired());
        assertFalse(login.getSubscribed());
        assertFalse(login.getOptionalUpdateExists());

        LoginResponse paid = mapper.b("{\"packageId\":\"gold\",\"expired\":false,\"subscribed\":true}", TypeToken.get(LoginResponse.class));
        assertFalse(paid.getExpired());
        assertTrue(paid.getSubscribed());
    }
}
