/*
 * Parses a live channel list, a movie list and an end-user login reply with a plain Gson. It then
 * builds play URLs for one ServerConfig and checks both the parsed fields and the URLs.
 */
package com.calroria.xtream.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garmenix.lib.api.model.response.LoginResponse;
import com.google.gson.reflect.TypeToken;

import iptv.library.ServerConfig;

import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Panel and end-user replies parsed through Gson, and the play URLs built from them.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelParsingTest {
    @Test
    public void parsesPanelAndEndUserRepliesAndBuildsPlayUrls() {
        Gson mapper = new Gson();
        ServerConfig server = new ServerConfig("7", "Home", "http://panel.test:8080/", "user", "pass", "Europe/Berlin", "4102444800");
        // The allowed formats include rtmp, yet the expected live URLs below hold only m3u8 and
        // ts, in that order.
        server.allowedOutputFormats = Arrays.asList("m3u8", "ts", "rtmp");

        List<LiveStream> channels = mapper.fromJson("[{\"num\":1,\"name\":\"News\",\"stream_type\":\"live\",\"stream_id\":11,"
                + "\"epg_channel_id\":\"news.de\",\"added\":\"1700000000\",\"is_adult\":\"0\",\"category_id\":\"3\",\"tv_archive\":1}]",
                new TypeToken<List<LiveStream>>() {});
        LiveStream channel = channels.get(0);
        // category_id is given as the string "3" in the JSON and reads back unchanged.
        assertEquals("3", channel.getCategoryId());
        // The reply's tv_archive value of 1 is what this assertion expects to make hasCatchup
        // true.
        assertTrue(channel.hasCatchup());
        channel.buildUrls(server);
        // Each live URL is the server's base URL, then "live/", username, password and stream id
        // 11, joined with slashes, then the extension. The base URL's trailing slash is not
        // doubled.
        assertEquals(Arrays.asList("http://panel.test:8080/live/user/pass/11.m3u8", "http://panel.test:8080/live/user/pass/11.ts"),
                channel.getUrls());

        List<VodStream> movies = mapper.fromJson("[{\"name\":\"Film\",\"stream_type\":\"movie\",\"stream_id\":22,\"rating\":\"7.1\","
                + "\"category_id\":\"5\",\"container_extension\":\"mkv\"}]", new TypeToken<List<VodStream>>() {});
        movies.get(0).buildUrl(server);
        // A movie URL uses the "movie/" path and takes its extension from the reply's
        // container_extension (mkv), here with stream id 22.
        assertEquals("http://panel.test:8080/movie/user/pass/22.mkv", movies.get(0).getUrl());

        // The end-user API's login; subscription flags it leaves out count against the user.
        LoginResponse login = mapper.fromJson("{\"deviceId\":\"D-1\",\"devicePin\":\"4321\",\"packageId\":\"\",\"remainingDays\":3,"
                + "\"serverUrl\":\"http://panel.example\",\"panelToken\":\"p\"}", TypeToken.get(LoginResponse.class));
        // deviceId, remainingDays and panelToken read back as sent. packageId is present as an
        // empty string but is not checked.
        assertEquals("D-1", login.getDeviceId());
        assertEquals(3, login.getRemainingDays());
        assertEquals("p", login.getPanelToken());
        assertTrue(login.getExpired());
        assertFalse(login.getSubscribed());
    }
}
