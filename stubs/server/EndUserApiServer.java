/*
 * Stand-in for the app maker's end-user web API (the service com.garmenix.lib.api.EndUserApi
 * talks to; it can't be had here). It is a sign-in and billing service: it registers devices
 * (authenticate, start-device-flow) and always answers unpaid (no package, expired, not
 * subscribed). It keeps each device's playlists (servers), live/VOD/series history, favourites,
 * sorted categories and parent password in memory; products, offers and the white-label
 * background come from stubs/server/enduser-data.json. It also serves the file an update offer
 * points at (GET /downloads/update.apk, a few KB standing in for a package). Start it on 127.0.0.1 with a free port:
 * new EndUserApiServer().start(), then url(). Only test code may change a Device's fields.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EndUserApiServer {
    /** One registered device: what authenticate answers for it, and what it has stored. */
    public static final class Device {
        /** The serial (else mac) the device registered with; "" when it sent neither. */
        public final String hardwareId;
        public final String deviceId;
        public final String devicePin;
        public final String jwtToken;
        public final String panelToken;
        /** The code of its last start-device-flow. */
        public String userCode;
        /** The subscribed package: none. */
        public String packageId;
        public boolean expired = true;
        public boolean subscribed;
        public int remainingDays;
        public String whiteLabelMessage;
        public boolean optionalUpdateExists;
        public String updateUrl;
        public String parentPassword = "0000";
        /** Playlists by id: {id, name, domain, username, password, expiryDate}. */
        public final Map<Integer, JsonObject> servers = new LinkedHashMap<>();
        /** "history|favorites/{serverId}/{live-streams|vod-streams|series}" -> entries by id, oldest first. */
        public final Map<String, LinkedHashMap<String, JsonObject>> lists = new HashMap<>();
        /** "{serverId}/{LIVE|VOD|SERIES}" -> [{categoryId, name, hidden}] in the user's order. */
        public final Map<String, JsonArray> sortedCategories = new HashMap<>();

        Device(String hardwareId, String deviceId, String devicePin, String jwtToken, String panelToken) {
            this.hardwareId = hardwareId;
            this.deviceId = deviceId;
            this.devicePin = devicePin;
            this.jwtToken = jwtToken;
            this.panelToken = panelToken;
        }
    }

    private static final Gson GSON = new Gson();
    private static final Pattern SERVER = Pattern.compile("/api/end-users/servers/(\\d+)");
    private static final Pattern LIST = Pattern.compile("/api/end-users/(history|favorites)/servers/([^/]+)/(live-streams|vod-streams|series|clear)(?:/([^/]+))?");
    private static final Map<String, String> TYPE_PATHS = new LinkedHashMap<>();

    static {
        TYPE_PATHS.put("LIVE", "live-streams");
        TYPE_PATHS.put("VOD", "vod-streams");
        TYPE_PATHS.put("SERIES", "series");
    }

    private final JsonObject data = XtreamPanel.readData("enduser-data.json");
    private final long createdAt = System.currentTimeMillis();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Device> byHardwareId = new HashMap<>();
    private final Map<String, Device> byToken = new HashMap<>();
    private int nextServerId = 1;
    private HttpServer http;

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** "http://127.0.0.1:port"; the app's api.base.url is this plus "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * The device that registers (or registered) with this serial, the android_id the app sends;
     * null stands for a device that sends none. It is registered here if it is new.
     */
    public synchronized Device device(String serial) {
        String key = serial == null ? "" : serial;
        Device device = byHardwareId.get(key);
        if (device == null) {
            String pin;
            do {
                pin = String.valueOf(100000 + random.nextInt(900000));
            } while (pinTaken(pin));
            device = new Device(key, hex(6), pin, hex(24), hex(8));
            byHardwareId.put(key, device);
            byToken.put(device.jwtToken, device);
        }
        return device;
    }

    private boolean pinTaken(String pin) {
        for (Device device : byHardwareId.values()) {
            if (device.devicePin.equals(pin)) {
                return true;
            }
        }
        return false;
    }

    private String hex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        StringBuilder text = new StringBuilder();
        for (byte b : value) {
            text.append(String.format("%02X", b));
        }
        return text.toString();
    }

    private static final class Reply {
        final int code;
        final byte[] body;
        final String type;

        Reply(int code, byte[] body) {
            this(code, body, "application/json");
        }

        Reply(int code, byte[] body, String type) {
            this.code = code;
            this.body = body;
            this.type = type;
        }
    }

    /** The update file: 10 KB of filler standing in for a package. */
    private static Reply updateFile() {
        byte[] file = new byte[10 * 1024];
        byte[] filler = "stand-in update package\n".getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < file.length; i++) {
            file[i] = filler[i % filler.length];
        }
        return new Reply(200, file, "application/vnd.android.package-archive");
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** 200 with no body, for the calls the app declares as Call<Void>. */
    private static Reply done() {
        return new Reply(200, new byte[0]);
    }

    private static Reply fail(int code, String message) {
        return new Reply(code, XtreamPanel.error(message));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            Reply reply;
            try {
                synchronized (this) {
                    reply = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                            XtreamPanel.query(exchange.getRequestURI().getRawQuery()), body, token);
                }
            } catch (RuntimeException badBody) {
                reply = fail(400, "Bad request.");
            }
            XtreamPanel.send(exchange, reply.code, reply.type, reply.body);
        } finally {
            exchange.close();
        }
    }

    private Reply route(String method, String path, Map<String, String> query, String body, String token) {
        if (method.equals("GET") && path.equals("/downloads/update.apk")) {
            return updateFile();
        }
        if (method.equals("POST") && path.equals("/api/end-users/authenticate")) {
            return ok(login(register(body, token)));
        }
        if (method.equals("POST") && path.equals("/api/google/start-device-flow")) {
            Device device = register(body, token);
            device.userCode = hex(2) + "-" + hex(2);
            JsonObject flow = new JsonObject();
            flow.addProperty("user_code", device.userCode);
            flow.addProperty("verification_url", url() + "/device");
            return ok(flow);
        }
        Device device = token == null ? null : byToken.get(token);
        if (device == null) {
            return fail(401, "Unauthorized.");
        }
        switch (method + " " + path) {
            case "GET /api/end-users/white-labels/background": {
                JsonObject background = new JsonObject();
                background.add("content", data.get("whiteLabelBackground"));
                return ok(background);
            }
            case "GET /api/end-users/products":
                return ok(data.get("products"));
            case "GET /api/end-users/products/offers":
                return ok(offers(device));
            case "GET /api/end-users/servers/v2": {
                JsonArray servers = new JsonArray();
                device.servers.values().forEach(servers::add);
                return ok(servers);
            }
            case "POST /api/end-users/servers":
                return addServer(device, JsonParser.parseString(body).getAsJsonObject());
            case "PATCH /api/end-users/servers":
                return updateServer(device, JsonParser.parseString(body).getAsJsonObject());
            case "PATCH /api/end-users/devices/parent-password": {
                String password = text(JsonParser.parseString(body).getAsJsonObject(), "parentPassword");
                if (password == null) {
                    return fail(400, "Parent password is required.");
                }
                device.parentPassword = password;
                return done();
            }
            case "GET /api/end-users/sorted-categories":
            case "POST /api/end-users/sorted-categories":
            case "PUT /api/end-users/sorted-categories":
                return sortedCategories(device, method, query.get("server_id"), query.get("stream_type"), body);
            default:
                break;
        }
        Matcher server = SERVER.matcher(path);
        if (method.equals("DELETE") && server.matches()) {
            return deleteServer(device, Integer.parseInt(server.group(1)));
        }
        Matcher list = LIST.matcher(path);
        if (list.matches()) {
            return lists(device, method, list.group(1), list.group(2), list.group(3), list.group(4), query, body);
        }
        return fail(404, "Not found.");
    }

    /** The device of the token, else the one of the body's serial (or mac), registered if new. */
    private Device register(String body, String token) {
        Device known = token == null ? null : byToken.get(token);
        if (known != null) {
            return known;
        }
        JsonObject info = JsonParser.parseString(body).getAsJsonObject();
        String serial = text(info, "serial");
        return device(serial != null ? serial : text(info, "mac"));
    }

    /** The LoginResponse: the device's identity, its (unpaid) subscription and the service's pages. */
    private JsonObject login(Device device) {
        JsonObject login = new JsonObject();
        login.addProperty("deviceId", device.deviceId);
        login.addProperty("devicePin", device.devicePin);
        login.addProperty("jwtToken", device.jwtToken);
        login.addProperty("packageId", device.packageId);
        login.addProperty("expired", device.expired);
        login.addProperty("subscribed", device.subscribed);
        login.addProperty("remainingDays", device.remainingDays);
        login.addProperty("whiteLabelMessage", device.whiteLabelMessage);
        login.addProperty("optionalUpdateExists", device.optionalUpdateExists);
        login.addProperty("updateUrl", device.updateUrl);
        login.addProperty("serverUrl", url() + "/panel");
        login.addProperty("panelToken", device.panelToken);
        login.addProperty("telegramUrl", url() + "/support");
        login.addProperty("qrCodePaymentUrl", url() + "/pay/qr");
        login.addProperty("webPaymentUrl", url() + "/pay");
        return login;
    }

    /** The data's offers, each ending expiresInHours after the server started; none for a subscriber. */
    private JsonArray offers(Device device) {
        JsonArray offers = new JsonArray();
        if (device.subscribed) {
            return offers;
        }
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (JsonElement element : data.getAsJsonArray("offers")) {
            JsonObject offer = element.getAsJsonObject().deepCopy();
            long hours = offer.remove("expiresInHours").getAsLong();
            offer.addProperty("offerExpiryDate", iso.format(new Date(createdAt + hours * 3600_000L)));
            offers.add(offer);
        }
        return offers;
    }

    private Reply addServer(Device device, JsonObject sent) {
        for (String field : new String[] {"name", "domain", "username", "password"}) {
            if (text(sent, field) == null) {
                return fail(400, "Name, URL, username and password are required.");
            }
        }
        JsonObject server = new JsonObject();
        server.addProperty("id", nextServerId++);
        copyServerFields(sent, server);
        device.servers.put(server.get("id").getAsInt(), server);
        return ok(new JsonObject());
    }

    private Reply updateServer(Device device, JsonObject sent) {
        JsonObject server = sent.has("id") ? device.servers.get(sent.get("id").getAsInt()) : null;
        if (server == null) {
            return fail(404, "Server not found.");
        }
        copyServerFields(sent, server);
        return ok(server);
    }

    private static void copyServerFields(JsonObject from, JsonObject to) {
        for (String field : new String[] {"name", "domain", "username", "password", "expiryDate"}) {
            if (from.has(field) && !from.get(field).isJsonNull()) {
                to.add(field, from.get(field));
            }
        }
    }

    /** Removes the playlist with its history, favourites and sorted categories. */
    private Reply deleteServer(Device device, int id) {
        if (device.servers.remove(id) == null) {
            return fail(404, "Server not found.");
        }
        device.lists.keySet().removeIf(key -> key.matches("[a-z]+/" + id + "/.*"));
        device.sortedCategories.keySet().removeIf(key -> key.startsWith(id + "/"));
        return done();
    }

    /**
     * GET gives the stored list (an empty one at first); PUT replaces it (the user's order and
     * hidden flags); POST, the upload after a catalogue download, keeps the stored order and flags
     * of categories that are still there, drops the others and adds the new ones at the end.
     */
    private Reply sortedCategories(Device device, String method, String serverId, String streamType, String body) {
        if (!owns(device, serverId)) {
            return fail(404, "Server not found.");
        }
        if (!TYPE_PATHS.containsKey(streamType)) {
            return fail(400, "Unknown stream type.");
        }
        String key = serverId + "/" + streamType;
        JsonArray stored = device.sortedCategories.getOrDefault(key, new JsonArray());
        if (method.equals("GET")) {
            return ok(stored);
        }
        JsonArray sent = JsonParser.parseString(body).getAsJsonArray();
        if (method.equals("POST")) {
            Map<String, JsonObject> fresh = new LinkedHashMap<>();
            sent.forEach(c -> fresh.put(c.getAsJsonObject().get("categoryId").getAsString(), c.getAsJsonObject()));
            JsonArray merged = new JsonArray();
            for (JsonElement element : stored) {
                JsonObject category = element.getAsJsonObject();
                JsonObject update = fresh.remove(category.get("categoryId").getAsString());
                if (update != null) {
                    category.add("name", update.get("name"));
                    merged.add(category);
                }
            }
            fresh.values().forEach(merged::add);
            sent = merged;
        }
        device.sortedCategories.put(key, sent);
        return done();
    }

    /**
     * History (GET newest first, PUT saves and makes newest, POST looks up ids, DELETE .../clear)
     * and favourites (GET in the order added, PATCH adds, POST looks up ids, DELETE .../{id}).
     * A lookup with no ids gives every entry. A series saved again keeps the progress of its other
     * episodes.
     */
    private Reply lists(Device device, String method, String kind, String serverId, String type, String streamId, Map<String, String> query, String body) {
        if (!owns(device, serverId)) {
            return fail(404, "Server not found.");
        }
        boolean history = kind.equals("history");
        if (type.equals("clear")) {
            if (!history || streamId != null || !method.equals("DELETE")) {
                return fail(404, "Not found.");
            }
            if (!"ALL".equals(query.get("duration"))) {
                return fail(400, "Unknown duration.");
            }
            String only = query.get("streamType");
            for (Map.Entry<String, String> streamType : TYPE_PATHS.entrySet()) {
                if (only == null || only.equals(streamType.getKey())) {
                    entries(device, kind, serverId, streamType.getValue()).clear();
                }
            }
            return ok(new JsonObject());
        }
        LinkedHashMap<String, JsonObject> entries = entries(device, kind, serverId, type);
        if (streamId != null) {
            if (history || !method.equals("DELETE")) {
                return fail(404, "Not found.");
            }
            return entries.remove(streamId) == null ? fail(404, "Not in favourites.") : done();
        }
        String idField = type.equals("series") ? "series_id" : "stream_id";
        if (method.equals("GET")) {
            List<JsonObject> values = new ArrayList<>(entries.values());
            if (history) {
                Collections.reverse(values);
            }
            JsonArray out = new JsonArray();
            values.forEach(out::add);
            return ok(out);
        }
        if (method.equals("POST")) {
            List<String> ids = new ArrayList<>();
            JsonParser.parseString(body).getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
            JsonObject found = new JsonObject();
            for (Map.Entry<String, JsonObject> entry : entries.entrySet()) {
                if (ids.isEmpty() || ids.contains(entry.getKey())) {
                    found.add(entry.getKey(), entry.getValue());
                }
            }
            return ok(found);
        }
        if (method.equals(history ? "PUT" : "PATCH")) {
            JsonObject item = JsonParser.parseString(body).getAsJsonObject();
            String id = item.get(idField).getAsString();
            JsonObject old = history ? entries.remove(id) : null;
            if (old != null && type.equals("series")) {
                item.add("episodes", mergeEpisodes(old.getAsJsonArray("episodes"), item.getAsJsonArray("episodes")));
            }
            entries.put(id, item);
            return ok(new JsonObject());
        }
        return fail(405, "Method not allowed.");
    }

    /** The old episodes' progress with the new entries replacing those of the same season and episode. */
    private static JsonArray mergeEpisodes(JsonArray old, JsonArray fresh) {
        Map<String, JsonElement> byEpisode = new LinkedHashMap<>();
        for (JsonArray list : new JsonArray[] {old, fresh}) {
            if (list != null) {
                for (JsonElement e : list) {
                    JsonObject episode = e.getAsJsonObject();
                    byEpisode.put(episode.get("seasonNumber") + "/" + episode.get("episodeNumber"), episode);
                }
            }
        }
        JsonArray merged = new JsonArray();
        byEpisode.values().forEach(merged::add);
        return merged;
    }

    private static LinkedHashMap<String, JsonObject> entries(Device device, String kind, String serverId, String type) {
        return device.lists.computeIfAbsent(kind + "/" + serverId + "/" + type, key -> new LinkedHashMap<>());
    }

    private static boolean owns(Device device, String serverId) {
        try {
            return serverId != null && device.servers.containsKey(Integer.parseInt(serverId));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The field's text, or null when it is missing, null or blank. */
    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() || value.getAsString().trim().isEmpty() ? null : value.getAsString();
    }
}
