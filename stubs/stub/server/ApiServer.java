/*
 * Stand-in, not the app's code: a small local HTTP server standing in for the app's API server
 * and log server (the real service can't be had). It listens on loopback only and answers every
 * path the app calls from the state kept in ApiStore, seeded from seed.json and changed by the
 * requests. Start it from a test with ApiServer.start(0), or as a process:
 *     java -cp target/classes:<gson jar> stub.server.ApiServer 8080
 *
 * Paths the app names (under /rest/, GET or POST; params from the query and a form body merged):
 *   o/config/hotStart                   switches {name: {"value": v}}, bucket, currentCountry, idc_list
 *                                       (every route -> this server's host:port)
 *   o/w/tiny/feed                       page -> feeds[] (cover and video served under /media/), llsid
 *   o/w/tiny/interest                   photo_id, operate 1 like / 2 dislike / 3 neutral: recorded
 *   o/user/token/check                  token -> result 1, or 109 for an unknown or revoked token
 *   o/user/register/ageGateConfig       loginType -> openAgeGate
 *   o/user/register/newThirdUserCheck   platform, open_id -> newThirdUserCheck (no such user yet)
 *   o/user/thirdPlatformLogin           platform, open_id, access_token -> user, new session tokens;
 *                                       1190 for a blocked account
 *   o/user/logout                       token -> session revoked
 *   o/push/stat/receive, o/push/stat/click   message_id, provider, server_key, process_status: recorded
 * Paths chosen here because the classes that call them are missing (use these when writing them):
 *   o/tiny/bindCode/bind                code, source, scene -> TinyClientRedPacketResponse (login needed)
 *   o/tiny/bindCode/bindByUrl           url, scene -> the same, for a bind code found in the url
 *   o/tiny/fission/coldStart            -> AppPopupConfig
 *   o/log/upload                        body: a log batch, kept as sent -> result, logPolicy,
 *                                       nextRequestPeriodInMs
 *   o/push/token/bind                   did, push_token -> the device's messaging token, kept
 * Replies are JSON with "result": 1 on success, else another code and "error_msg". The request
 * signature "sig" is not checked: the app's signer is itself a stand-in.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class ApiServer {

    public static final String BIND_BY_CODE = "/rest/o/tiny/bindCode/bind";
    public static final String BIND_BY_URL = "/rest/o/tiny/bindCode/bindByUrl";
    public static final String COLD_START = "/rest/o/tiny/fission/coldStart";
    public static final String LOG_UPLOAD = "/rest/o/log/upload";
    public static final String PUSH_TOKEN_BIND = "/rest/o/push/token/bind";

    public static final int RESULT_OK = 1;
    public static final int RESULT_BAD_REQUEST = 2;
    public static final int RESULT_TOKEN_INVALID = 109;
    public static final int RESULT_ACCOUNT_BLOCKED = 1190;

    /** A request as the routes see it. */
    static final class Call {
        final String path;
        final Map<String, String> params;
        final String contentType;
        final String contentEncoding;
        final byte[] body;

        Call(String path, Map<String, String> params, String contentType, String contentEncoding, byte[] body) {
            this.path = path;
            this.params = params;
            this.contentType = contentType;
            this.contentEncoding = contentEncoding;
            this.body = body;
        }

        String param(String key) {
            String value = params.get(key);
            return value != null ? value : "";
        }
    }

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Function<Call, JsonObject>> routes = new HashMap<>();
    private final ApiStore store;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new ApiStore(url());
        routes.put("/rest/o/config/hotStart", this::hotStart);
        routes.put("/rest/o/w/tiny/feed", this::feed);
        routes.put("/rest/o/w/tiny/interest", this::interest);
        routes.put("/rest/o/user/token/check", this::tokenCheck);
        routes.put("/rest/o/user/register/ageGateConfig", this::ageGate);
        routes.put("/rest/o/user/register/newThirdUserCheck", this::newThirdUserCheck);
        routes.put("/rest/o/user/thirdPlatformLogin", this::thirdPlatformLogin);
        routes.put("/rest/o/user/logout", this::logout);
        routes.put("/rest/o/push/stat/receive", call -> pushStat("receive", call));
        routes.put("/rest/o/push/stat/click", call -> pushStat("click", call));
        routes.put(BIND_BY_CODE, call -> bind(call, call.param("code"), call.param("source")));
        routes.put(BIND_BY_URL, call -> bind(call, codeInUrl(call.param("url")), "url"));
        routes.put(COLD_START, this::coldStart);
        routes.put(LOG_UPLOAD, this::logUpload);
        routes.put(PUSH_TOKEN_BIND, this::pushTokenBind);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts the server on loopback; port 0 takes any free port. */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "host:port" of the server, as the app's host lists (idc list, raw dc) hold hosts. */
    public String hostPort() {
        return http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public String url() {
        return "http://" + hostPort();
    }

    /** The kept state: recorded log batches, push stats, bindings, sessions, requests. */
    public ApiStore store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API and log server stand-in listening on " + server.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath().replaceAll("/+", "/");
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.startsWith("/media/")) {
                ApiStore.Media media = store.media(path.substring("/media/".length()));
                if (media == null) {
                    send(exchange, 404, "text/plain", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, media.type, media.bytes);
                }
                return;
            }
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = new LinkedHashMap<>();
            decodeForm(uri.getRawQuery(), params);
            // The form body adds to the query and wins on a key in both; other bodies (a log
            // batch) stay bytes.
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                decodeForm(new String(body, StandardCharsets.UTF_8), params);
            }
            store.recordRequest(new ApiStore.Request(exchange.getRequestMethod(), path, params));
            Function<Call, JsonObject> route = routes.get(path);
            if (route == null) {
                send(exchange, 404, "application/json", json(error(404, "no such path: " + path)));
                return;
            }
            Call call = new Call(path, params, contentType, exchange.getRequestHeaders().getFirst("Content-Encoding"), body);
            send(exchange, 200, "application/json; charset=utf-8", json(route.apply(call)));
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json", json(error(500, String.valueOf(e))));
        } finally {
            exchange.close();
        }
    }

    private JsonObject hotStart(Call call) {
        JsonObject reply = ok();
        JsonObject switches = new JsonObject();
        synchronized (store.switches) {
            for (Map.Entry<String, JsonElement> entry : store.switches.entrySet()) {
                JsonObject value = new JsonObject();
                value.add("value", entry.getValue().deepCopy());
                switches.add(entry.getKey(), value);
            }
        }
        reply.add("switches", switches);
        reply.addProperty("bucket", store.bucket);
        reply.addProperty("currentCountry", store.currentCountry);
        JsonObject idcList = new JsonObject();
        for (String route : store.idcRoutes) {
            JsonArray hosts = new JsonArray();
            hosts.add(hostPort());
            idcList.add(route, hosts);
        }
        reply.add("idc_list", idcList);
        return reply;
    }

    private JsonObject feed(Call call) {
        int page;
        try {
            page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        } catch (NumberFormatException e) {
            return error(RESULT_BAD_REQUEST, "page must be a number");
        }
        String voter = voter(call);
        JsonArray feeds = new JsonArray();
        for (JsonObject item : store.feedPage(page)) {
            item.addProperty("liked", store.vote(voter, item.get("photo_id").getAsString()) == 1 ? 1 : 0);
            feeds.add(item);
        }
        JsonObject reply = ok();
        reply.add("feeds", feeds);
        reply.addProperty("llsid", store.nextLlsid());
        return reply;
    }

    private JsonObject interest(Call call) {
        String operate = call.param("operate");
        if (!operate.equals("1") && !operate.equals("2") && !operate.equals("3")) {
            return error(RESULT_BAD_REQUEST, "operate must be 1, 2 or 3");
        }
        if (!store.recordVote(voter(call), call.param("photo_id"), Integer.parseInt(operate))) {
            return error(RESULT_BAD_REQUEST, "no such photo: " + call.param("photo_id"));
        }
        return ok();
    }

    private JsonObject tokenCheck(Call call) {
        ApiStore.Session session = store.session(call.params.get("token"));
        if (session == null) {
            return error(RESULT_TOKEN_INVALID, "token invalid");
        }
        JsonObject reply = ok();
        reply.addProperty("user_id", session.userId);
        return reply;
    }

    private JsonObject ageGate(Call call) {
        JsonObject reply = ok();
        reply.addProperty("openAgeGate", store.ageGate.getOrDefault(call.param("loginType"), false));
        return reply;
    }

    private JsonObject newThirdUserCheck(Call call) {
        if (call.param("platform").isEmpty() || call.param("open_id").isEmpty()) {
            return error(RESULT_BAD_REQUEST, "platform and open_id are required");
        }
        JsonObject reply = ok();
        reply.addProperty("newThirdUserCheck", store.user(call.param("platform"), call.param("open_id")) == null);
        return reply;
    }

    /**
     * Signs in with a third-party identity, creating the user on the first sign-in. The "secret"
     * (the device key's signature of "raw") is not checked: the server has no key to check it.
     * Accounts merged with another platform or being deleted get their flags and no session.
     */
    private JsonObject thirdPlatformLogin(Call call) {
        String platform = call.param("platform");
        String openId = call.param("open_id");
        if (platform.isEmpty() || openId.isEmpty() || call.param("access_token").isEmpty()) {
            return error(RESULT_BAD_REQUEST, "platform, open_id and access_token are required");
        }
        ApiStore.User user = store.user(platform, openId);
        boolean isNew = user == null;
        if (isNew) {
            user = store.createUser(platform, openId);
        }
        if (user.blocked) {
            return error(RESULT_ACCOUNT_BLOCKED, "this account is blocked");
        }
        JsonObject reply = ok();
        JsonObject info = new JsonObject();
        info.addProperty("user_id", user.id);
        info.addProperty("user_name", user.name);
        info.addProperty("headurl", user.headUrl);
        info.addProperty("user_sex", user.sex);
        info.addProperty("verified", user.verified);
        info.addProperty("user_text", user.text);
        reply.add("user", info);
        reply.addProperty("originalPlatform", user.platform);
        reply.addProperty("hasCrossPlatform", user.crossPlatform);
        reply.addProperty("is_new", isNew);
        JsonObject deleteInfo = new JsonObject();
        deleteInfo.addProperty("is_apply_delete_account_user", user.deleteDeadline > 0);
        deleteInfo.addProperty("cancel_apply_delete_account_deadline_millis", user.deleteDeadline);
        reply.add("delete_account_info", deleteInfo);
        if (!user.crossPlatform && user.deleteDeadline == 0) {
            ApiStore.Session session = store.createSession(user);
            reply.addProperty("token", session.token);
            reply.addProperty("token_client_salt", session.clientSalt);
            reply.addProperty("stoken", session.securityToken);
            reply.addProperty("sid", session.sid);
            reply.addProperty("passToken", session.passToken);
            reply.addProperty("kwaipro.api_st", session.apiSt);
            reply.addProperty("kwaipro.api_client_salt", session.apiClientSalt);
        }
        return reply;
    }

    private JsonObject logout(Call call) {
        return store.revoke(call.params.get("token")) ? ok() : error(RESULT_TOKEN_INVALID, "token invalid");
    }

    private JsonObject pushStat(String kind, Call call) {
        if (call.param("message_id").isEmpty()) {
            return error(RESULT_BAD_REQUEST, "message_id is required");
        }
        store.recordPushStat(new ApiStore.PushStat(kind, call.params));
        return ok();
    }

    private JsonObject pushTokenBind(Call call) {
        if (call.param("did").isEmpty() || call.param("push_token").isEmpty()) {
            return error(RESULT_BAD_REQUEST, "did and push_token are required");
        }
        store.bindPushToken(call.param("did"), call.param("push_token"));
        return ok();
    }

    /**
     * Binds the signed-in user by code. A reply to a bind carries the popup of the code's reward
     * on success, else a toast with the reason.
     */
    private JsonObject bind(Call call, String code, String source) {
        ApiStore.Session session = store.session(call.params.get("token"));
        if (session == null) {
            return error(RESULT_TOKEN_INVALID, "token invalid");
        }
        String failure = store.bind(code, session.userId, source, call.param("scene"));
        if (failure != null) {
            JsonObject reply = error(RESULT_BAD_REQUEST, failure);
            reply.addProperty("bindResult", 0);
            reply.addProperty("toast", failure);
            return reply;
        }
        JsonObject entry = store.bindCode(code);
        JsonObject popup = entry.getAsJsonObject("reward").deepCopy();
        popup.addProperty("id", entry.get("code").getAsString());
        JsonObject report = new JsonObject();
        report.addProperty("code", entry.get("code").getAsString());
        report.addProperty("inviter", entry.get("owner").getAsString());
        JsonObject reply = ok();
        reply.addProperty("bindResult", 1);
        reply.addProperty("dialogType", popup.has("type") ? popup.get("type").getAsString() : "");
        reply.add("popupView", popup);
        reply.addProperty("reportInfo", report.toString());
        return reply;
    }

    /** The first query value or path segment of the url that is a known bind code. */
    private String codeInUrl(String url) {
        URI uri;
        try {
            uri = URI.create(url);
        } catch (IllegalArgumentException e) {
            return "";
        }
        Map<String, String> query = new LinkedHashMap<>();
        decodeForm(uri.getRawQuery(), query);
        for (String value : query.values()) {
            if (store.bindCode(value) != null) {
                return value;
            }
        }
        for (String segment : String.valueOf(uri.getPath()).split("/")) {
            if (store.bindCode(segment) != null) {
                return segment;
            }
        }
        return "";
    }

    private JsonObject coldStart(Call call) {
        JsonObject reply = ok();
        synchronized (store.popupConfig) {
            for (Map.Entry<String, JsonElement> entry : store.popupConfig.entrySet()) {
                reply.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        return reply;
    }

    private JsonObject logUpload(Call call) {
        if (call.body.length == 0) {
            return error(RESULT_BAD_REQUEST, "empty log batch");
        }
        store.recordLogBatch(new ApiStore.LogBatch(call.params, call.contentType, call.contentEncoding, call.body));
        JsonObject reply = ok();
        reply.addProperty("logPolicy", store.logPolicy);
        reply.addProperty("nextRequestPeriodInMs", store.nextRequestPeriodInMs);
        return reply;
    }

    /** Votes count per signed-in user, else per device. */
    private String voter(Call call) {
        ApiStore.Session session = store.session(call.params.get("token"));
        return session != null ? session.userId : "did:" + call.param("did");
    }

    private static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", RESULT_OK);
        return reply;
    }

    private static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", code);
        reply.addProperty("error_msg", message);
        return reply;
    }

    private static byte[] json(JsonObject reply) {
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void decodeForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
