/*
 * Stand-in, not the app's code: the state kept by ApiServer, the local stand-in for the app's API
 * server and log server. It is seeded at start from seed.json beside this file (config switches,
 * hosts, feed items, users, bind codes, popup config) and then holds what the requests create:
 * sign-in sessions, votes, bound codes, push stats, received log batches and a log of requests.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class ApiStore {

    public static final class User {
        public final String id;
        public final String platform;
        public final String openId;
        public final String name;
        public final String sex;
        public final String headUrl;
        public final String text;
        public final boolean verified;
        /** The account is merged with another platform's: login is refused by the app. */
        public final boolean crossPlatform;
        /** The account is blocked: login answers error 1190. */
        public final boolean blocked;
        /** Deadline in ms of a pending account deletion, 0 when none. */
        public final long deleteDeadline;

        User(JsonObject json, String defaultHeadUrl) {
            id = text(json, "user_id", "");
            platform = text(json, "platform", "");
            openId = text(json, "open_id", "");
            name = text(json, "user_name", "");
            sex = text(json, "user_sex", "U");
            headUrl = text(json, "headurl", defaultHeadUrl);
            text = text(json, "user_text", "");
            verified = json.has("verified") && json.get("verified").getAsBoolean();
            crossPlatform = json.has("crossPlatform") && json.get("crossPlatform").getAsBoolean();
            blocked = json.has("blocked") && json.get("blocked").getAsBoolean();
            deleteDeadline = json.has("deleteDeadline") ? json.get("deleteDeadline").getAsLong() : 0L;
        }
    }

    /** One sign-in: every credential handed out with it. */
    public static final class Session {
        public final String userId;
        public final String token = UUID.randomUUID().toString();
        public final String clientSalt = UUID.randomUUID().toString().replace("-", "");
        public final String securityToken = UUID.randomUUID().toString();
        public final String sid = "tiny.api";
        public final String passToken = UUID.randomUUID().toString();
        public final String apiSt = UUID.randomUUID().toString();
        public final String apiClientSalt = UUID.randomUUID().toString().replace("-", "");
        public volatile boolean active = true;

        Session(String userId) {
            this.userId = userId;
        }
    }

    public static final class Binding {
        public final String code;
        public final String ownerId;
        public final String userId;
        public final String source;
        public final String scene;
        public final long time = System.currentTimeMillis();

        Binding(String code, String ownerId, String userId, String source, String scene) {
            this.code = code;
            this.ownerId = ownerId;
            this.userId = userId;
            this.source = source;
            this.scene = scene;
        }
    }

    /** One push status report: kind is "receive" or "click". */
    public static final class PushStat {
        public final String kind;
        public final String messageId;
        public final String provider;
        public final String serverKey;
        public final String processStatus;
        public final long time = System.currentTimeMillis();

        PushStat(String kind, Map<String, String> params) {
            this.kind = kind;
            messageId = params.get("message_id");
            provider = params.get("provider");
            serverKey = params.get("server_key");
            processStatus = params.get("process_status");
        }
    }

    /** One uploaded log batch, its body kept as sent (the app may compress or encrypt it). */
    public static final class LogBatch {
        public final Map<String, String> params;
        public final String contentType;
        public final String contentEncoding;
        public final byte[] body;
        public final long time = System.currentTimeMillis();

        LogBatch(Map<String, String> params, String contentType, String contentEncoding, byte[] body) {
            this.params = params;
            this.contentType = contentType;
            this.contentEncoding = contentEncoding;
            this.body = body;
        }
    }

    /** One request as received: method, path and its query and form params merged. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;

        Request(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }
    }

    /** A file served under /media/. */
    public static final class Media {
        public final String type;
        public final byte[] bytes;

        Media(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    // Config switches {name: value}, sent by hot start as {name: {"value": value}}.
    public final JsonObject switches;
    public volatile String bucket;
    public volatile String currentCountry;
    // Route keys of the idc list; hot start points each at the server itself.
    public final List<String> idcRoutes = new ArrayList<>();
    // Login type -> age gate open.
    public final Map<String, Boolean> ageGate = new HashMap<>();
    // Cold-start popup config (AppPopupConfig).
    public final JsonObject popupConfig;
    public volatile String logPolicy;
    public volatile long nextRequestPeriodInMs;

    private final String defaultHeadUrl;
    private final int feedPageSize;
    private final List<JsonObject> feeds = new ArrayList<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, Session> sessions = new HashMap<>();
    // Bind code -> {owner, reward}.
    private final Map<String, JsonObject> bindCodes = new LinkedHashMap<>();
    private final List<Binding> bindings = new ArrayList<>();
    // Voter (user id or device id) -> photo id -> operate.
    private final Map<String, Map<String, Integer>> votes = new HashMap<>();
    private final List<PushStat> pushStats = new ArrayList<>();
    // Device id -> messaging token bound to it (the last one wins).
    private final Map<String, String> pushTokens = new HashMap<>();
    private final List<LogBatch> logBatches = new ArrayList<>();
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, Media> media = new HashMap<>();
    private int nextUserId = 2001;
    private long nextLlsid = 1;

    /** Loads seed.json, with ${server} replaced by the server's own base url. */
    ApiStore(String serverUrl) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(resource("seed.json"), StandardCharsets.UTF_8).replace("${server}", serverUrl)).getAsJsonObject();
        switches = seed.getAsJsonObject("switches");
        bucket = seed.get("bucket").getAsString();
        currentCountry = seed.get("currentCountry").getAsString();
        for (JsonElement route : seed.getAsJsonArray("idcRoutes")) {
            idcRoutes.add(route.getAsString());
        }
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("ageGate").entrySet()) {
            ageGate.put(entry.getKey(), entry.getValue().getAsBoolean());
        }
        popupConfig = seed.getAsJsonObject("popup");
        logPolicy = seed.get("logPolicy").getAsString();
        nextRequestPeriodInMs = seed.get("nextRequestPeriodInMs").getAsLong();
        defaultHeadUrl = seed.get("defaultHeadUrl").getAsString();
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.add(new User(user.getAsJsonObject(), defaultHeadUrl));
        }
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("images").entrySet()) {
            media.put(entry.getKey() + ".png", new Media("image/png", png(entry.getValue().getAsString(), 96, 96)));
        }
        feedPageSize = seed.get("feedPageSize").getAsInt();
        // Each feed item gets its cover (a solid image in the item's colour) and its video under
        // /media/<photo_id>.png and /media/<photo_id>.mkv, with the urls the app reads.
        for (JsonElement element : seed.getAsJsonArray("feeds")) {
            JsonObject item = element.getAsJsonObject();
            String id = item.get("photo_id").getAsString();
            int width = item.get("width").getAsInt();
            int height = item.get("height").getAsInt();
            media.put(id + ".png", new Media("image/png", png(item.remove("color").getAsString(), width, height)));
            media.put(id + ".mkv", new Media("video/x-matroska", resource(item.remove("video").getAsString())));
            String cdn = serverUrl.substring(serverUrl.indexOf("://") + 3);
            item.add("cover_first_frame_urls", urls(serverUrl + "/media/" + id + ".png", cdn));
            item.add("main_mv_urls", urls(serverUrl + "/media/" + id + ".mkv", cdn));
            JsonObject representation = new JsonObject();
            representation.addProperty("url", serverUrl + "/media/" + id + ".mkv");
            representation.addProperty("width", width);
            representation.addProperty("height", height);
            representation.addProperty("quality", 1);
            JsonObject adaptation = new JsonObject();
            adaptation.addProperty("duration", item.remove("duration").getAsInt());
            adaptation.addProperty("id", 1);
            adaptation.add("representation", array(representation));
            JsonObject manifest = new JsonObject();
            manifest.add("adaptationSet", array(adaptation));
            item.add("cloud_manifest_info", manifest);
            item.addProperty("exp_tag", "1_a/" + id);
            item.addProperty("timestamp", System.currentTimeMillis());
            JsonObject textLocation = new JsonObject();
            textLocation.addProperty("left_ratio", 0.05f);
            textLocation.addProperty("top_ratio", 0.8f);
            textLocation.addProperty("width_ratio", 0.9f);
            textLocation.addProperty("height_ratio", 0.1f);
            item.add("text_location", textLocation);
            feeds.add(item);
        }
        for (JsonElement element : seed.getAsJsonArray("bindCodes")) {
            JsonObject code = element.getAsJsonObject();
            bindCodes.put(code.get("code").getAsString(), code);
        }
    }

    public synchronized User user(String platform, String openId) {
        for (User user : users) {
            if (user.platform.equals(platform) && user.openId.equals(openId)) {
                return user;
            }
        }
        return null;
    }

    /** Creates the user of a first sign-in; the name is the part of the open id before '@'. */
    synchronized User createUser(String platform, String openId) {
        JsonObject json = new JsonObject();
        json.addProperty("user_id", String.valueOf(nextUserId++));
        json.addProperty("platform", platform);
        json.addProperty("open_id", openId);
        json.addProperty("user_name", openId.contains("@") ? openId.substring(0, openId.indexOf('@')) : openId);
        User user = new User(json, defaultHeadUrl);
        users.add(user);
        return user;
    }

    synchronized Session createSession(User user) {
        Session session = new Session(user.id);
        sessions.put(session.token, session);
        return session;
    }

    /** The active session of a token, or null for an unknown or revoked one. */
    public synchronized Session session(String token) {
        Session session = token == null ? null : sessions.get(token);
        return session != null && session.active ? session : null;
    }

    synchronized boolean revoke(String token) {
        Session session = session(token);
        if (session == null) {
            return false;
        }
        session.active = false;
        return true;
    }

    public synchronized List<JsonObject> feedPage(int page) {
        int from = Math.max(0, (page - 1) * feedPageSize);
        List<JsonObject> result = new ArrayList<>();
        for (int i = from; i < feeds.size() && i < from + feedPageSize; i++) {
            result.add(feeds.get(i).deepCopy());
        }
        return result;
    }

    synchronized String nextLlsid() {
        return String.valueOf(nextLlsid++);
    }

    public synchronized int vote(String voter, String photoId) {
        Integer operate = votes.getOrDefault(voter, new HashMap<>()).get(photoId);
        return operate != null ? operate : 0;
    }

    /**
     * Records a vote (1 like, 2 dislike, 3 neutral) and moves the photo's like count when the
     * voter's like comes or goes. False for an unknown photo.
     */
    synchronized boolean recordVote(String voter, String photoId, int operate) {
        for (JsonObject item : feeds) {
            if (item.get("photo_id").getAsString().equals(photoId)) {
                Integer previous = votes.computeIfAbsent(voter, k -> new HashMap<>()).put(photoId, operate);
                int change = (operate == 1 ? 1 : 0) - (previous != null && previous == 1 ? 1 : 0);
                item.addProperty("like_count", item.get("like_count").getAsLong() + change);
                return true;
            }
        }
        return false;
    }

    /**
     * The seeded entry {code, owner, reward} of a bind code, or null. A code copied from the
     * clipboard may come as the whole text "Vexa#CODE" that the app matches: the code is the rest.
     */
    public synchronized JsonObject bindCode(String code) {
        return code == null ? null : bindCodes.get(code.replaceFirst("^Vexa#?", ""));
    }

    /**
     * Binds the user to the code's owner. A code is bound once, a user binds once, and nobody
     * binds their own code. Returns null when bound, else the reason.
     */
    synchronized String bind(String code, String userId, String source, String scene) {
        JsonObject entry = bindCode(code);
        if (entry == null) {
            return "invalid bind code";
        }
        code = entry.get("code").getAsString();
        String owner = entry.get("owner").getAsString();
        if (owner.equals(userId)) {
            return "this is your own bind code";
        }
        for (Binding binding : bindings) {
            if (binding.code.equals(code)) {
                return "bind code already used";
            }
            if (binding.userId.equals(userId)) {
                return "already bound to an inviter";
            }
        }
        bindings.add(new Binding(code, owner, userId, source, scene));
        return null;
    }

    public synchronized List<Binding> bindings() {
        return new ArrayList<>(bindings);
    }

    synchronized void recordPushStat(PushStat stat) {
        pushStats.add(stat);
    }

    public synchronized List<PushStat> pushStats() {
        return new ArrayList<>(pushStats);
    }

    synchronized void bindPushToken(String deviceId, String token) {
        pushTokens.put(deviceId, token);
    }

    /** The messaging token bound to a device, or null. */
    public synchronized String pushToken(String deviceId) {
        return pushTokens.get(deviceId);
    }

    synchronized void recordLogBatch(LogBatch batch) {
        logBatches.add(batch);
    }

    public synchronized List<LogBatch> logBatches() {
        return new ArrayList<>(logBatches);
    }

    synchronized void recordRequest(Request request) {
        requests.add(request);
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    Media media(String name) {
        return media.get(name);
    }

    private static String text(JsonObject json, String key, String fallback) {
        return json.has(key) ? json.get(key).getAsString() : fallback;
    }

    private static JsonArray array(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static JsonArray urls(String url, String cdn) {
        JsonObject entry = new JsonObject();
        entry.addProperty("url", url);
        entry.addProperty("cdn", cdn);
        return array(entry);
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = ApiStore.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("missing " + name + " beside " + ApiStore.class.getName());
            }
            return in.readAllBytes();
        }
    }

    /** A placeholder image: one solid colour. */
    private static byte[] png(String color, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(color.substring(1), 16);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
