/*
 * Stand-in for the firm's backend server (the app's base URL, by default
 * https://www.server.example/lcapi/backend/web/), which can't be had here. It is a small real HTTP
 * server on this machine (127.0.0.1) answering the app's requests with JSON: login by OTP or
 * password, the caller's IP, the messaging token, the chemist and rep lists, the app's version,
 * and the four requests of the chemist registration. Its users, lists, firms and field rules come
 * from the data files in stubs/backend/data/; what the app sends (OTPs, tokens, registrations,
 * images) is kept in memory for the run. The SMS gateway is not rebuilt: an OTP is printed to
 * stdout instead of being sent.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendStandIn {

    private static final String CONTEXT = "/lcapi/backend/web/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One line of users.json. Role flags and smartOrderFlag are "1" or "0". */
    static class User {
        String mobile;
        String username;
        String password;
        String seller;
        String representative;
        String customer;
        String smartOrderFlag;
        boolean active;
    }

    /** A status code and the JSON answered with it. */
    private static class Reply {
        final int code;
        final JsonElement json;

        Reply(int code, JsonElement json) {
            this.code = code;
            this.json = json;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();

    private final List<User> users;
    private final JsonObject chemists;
    private final JsonObject buyers;
    private final JsonArray firms;
    private final JsonObject mandatoryFields;
    private volatile int latestVersionCode;

    private final Map<String, String> otps = new ConcurrentHashMap<>();
    private final Map<String, String> fcmTokens = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> registrations = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final AtomicInteger nextReqId = new AtomicInteger(1001);

    private BackendStandIn(int port, Path dataDir) throws IOException {
        users = Arrays.asList(GSON.fromJson(read(dataDir, "users.json"), User[].class));
        chemists = parse(read(dataDir, "chemists.json")).getAsJsonObject();
        buyers = parse(read(dataDir, "buyers.json")).getAsJsonObject();
        firms = parse(read(dataDir, "firms.json")).getAsJsonArray();
        mandatoryFields = parse(read(dataDir, "mandatory-fields.json")).getAsJsonObject();
        latestVersionCode = parse(read(dataDir, "app-version.json"))
                .getAsJsonObject().get("versionCode").getAsInt();

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext(CONTEXT, this::handle);
        server.start();
    }

    /** Starts on the port (0 = a free one) with the data of stubs/backend/data under the working dir. */
    public static BackendStandIn start(int port) {
        return start(port, Paths.get("stubs", "backend", "data"));
    }

    public static BackendStandIn start(int port, Path dataDir) {
        try {
            return new BackendStandIn(port, dataDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** For example "http://127.0.0.1:8080/lcapi/backend/web/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + CONTEXT;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The OTP last sent to the mobile, or null when none was. */
    public String lastOtp(String mobile) {
        return otps.get(mobile);
    }

    /** The messaging token stored for the mobile, or null. */
    public String fcmToken(String mobile) {
        return fcmTokens.get(mobile);
    }

    /** The registration form kept for the firm code and mobile (the "val" fields), or null. */
    public Map<String, String> registration(String c2code, String mobile) {
        return registrations.get(c2code + "/" + mobile);
    }

    /** Every registration form kept, by "c2code/mobile". */
    public Map<String, Map<String, String>> registrations() {
        return new HashMap<>(registrations);
    }

    /** The bytes of the image uploaded under the filename, or null. */
    public byte[] image(String filename) {
        return images.get(filename);
    }

    /** Every uploaded image, by filename. */
    public Map<String, byte[]> images() {
        return new HashMap<>(images);
    }

    /** Publishes a new latest version of the app (app-version.json gives the first). */
    public void setLatestVersionCode(int versionCode) {
        latestVersionCode = versionCode;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendStandIn backend = start(port);
        System.out.println("Backend stand-in at " + backend.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(CONTEXT.length());
            JsonObject body = parseBody(exchange.getRequestBody().readAllBytes());
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            Reply reply;
            switch (path) {
                case "login/send-otp":
                    reply = sendOtp(body);
                    break;
                case "login/verify-otp":
                    reply = login(body);
                    break;
                case "user/get-ip":
                    reply = ip(exchange);
                    break;
                case "user/add-fcm-key":
                    reply = addFcmKey(body);
                    break;
                case "chemist/chem-list":
                    reply = list("list", chemists, mobileOf(query.get("mobile")));
                    break;
                case "rep/buyer-list":
                    reply = list("buyers", buyers, mobileOf(query.get("mobile")));
                    break;
                case "app/version":
                    reply = appVersion();
                    break;
                case "chemistrequestlist/get-mandatory-fields":
                    reply = new Reply(200, mandatoryFields);
                    break;
                case "chemistrequestlist/save-chemist-mst-apk":
                    reply = firmCodes(body);
                    break;
                case "chemistrequestlist/chemist-register":
                    reply = register(body);
                    break;
                case "chemist/upload-image1":
                    reply = uploadImage(body);
                    break;
                default:
                    reply = status(404, "0", "Not found");
            }
            send(exchange, reply);
        } catch (JsonParseException e) {
            send(exchange, status(400, "0", "Bad request: " + e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, status(500, "0", "Server error"));
        } finally {
            exchange.close();
        }
    }

    /** Body {"mobile"}: a fresh OTP for the mobile, printed instead of sent by SMS. */
    private Reply sendOtp(JsonObject body) {
        String mobile = text(body, "mobile");
        if (!mobile.matches("\\d{10}")) {
            return status(400, "0", "Enter a 10-digit mobile number");
        }
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(mobile, otp);
        System.out.println("[backend stand-in] OTP for " + mobile + ": " + otp);
        return status(200, "1", "OTP sent");
    }

    /**
     * Body {"loginId", "password"}: a username with its password, or a mobile with the OTP last
     * sent to it. A number not in users.json gets a blank token; a wrong OTP or password gets an
     * answer without data; an inactive user gets HTTP 401.
     */
    private Reply login(JsonObject body) {
        String loginId = text(body, "loginId");
        String password = text(body, "password");
        for (User user : users) {
            if (loginId.equals(user.username) && !password.isEmpty() && password.equals(user.password)) {
                return loginAnswer(user);
            }
        }
        String otp = otps.get(loginId);
        if (otp != null && otp.equals(password)) {
            for (User user : users) {
                if (loginId.equals(user.mobile)) {
                    return loginAnswer(user);
                }
            }
            return new Reply(200, loginJson("Not registered", loginId, "", "0", "0", "0", "0"));
        }
        return status(200, "0", "Invalid OTP or password");
    }

    private Reply loginAnswer(User user) {
        if (!user.active) {
            return status(401, "0", "User is inactive");
        }
        return new Reply(200, loginJson("Login successful", user.mobile, UUID.randomUUID().toString(),
                user.seller, user.representative, user.customer, user.smartOrderFlag));
    }

    private static JsonObject loginJson(String message, String loginId, String token, String seller,
                                        String representative, String customer, String smartOrderFlag) {
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("smartOrderFlag", smartOrderFlag);
        JsonObject role = new JsonObject();
        role.addProperty("seller", seller);
        role.addProperty("representative", representative);
        role.addProperty("customer", customer);
        JsonObject answer = statusJson("1", message);
        answer.addProperty("loginId", loginId);
        answer.add("data", data);
        answer.add("role", role);
        return answer;
    }

    /** The caller's address as this server sees it. */
    private static Reply ip(HttpExchange exchange) {
        JsonObject ipResponse = new JsonObject();
        ipResponse.addProperty("ipAddress", exchange.getRemoteAddress().getAddress().getHostAddress());
        JsonArray responseList = new JsonArray();
        responseList.add(ipResponse);
        JsonObject answer = new JsonObject();
        answer.add("responseList", responseList);
        return new Reply(200, answer);
    }

    /** Body {"mobile", "fcmKey"}: stores the token for the user. */
    private Reply addFcmKey(JsonObject body) {
        String mobile = text(body, "mobile");
        if (mobile.isEmpty()) {
            return status(400, "0", "No mobile");
        }
        fcmTokens.put(mobileOf(mobile), text(body, "fcmKey"));
        return status(200, "1", "Token saved");
    }

    /** The app sends the login it saved: the mobile, or the username after a password login. */
    private String mobileOf(String login) {
        for (User user : users) {
            if (user.username.equals(login)) {
                return user.mobile;
            }
        }
        return login;
    }

    /** The mobile's rows of a list file under the given key; an unknown mobile gets none. */
    private static Reply list(String key, JsonObject lists, String mobile) {
        JsonElement rows = mobile == null ? null : lists.get(mobile);
        JsonObject answer = new JsonObject();
        answer.add(key, rows == null ? new JsonArray() : rows.deepCopy());
        return new Reply(200, answer);
    }

    private Reply appVersion() {
        JsonObject answer = new JsonObject();
        answer.addProperty("versionCode", latestVersionCode);
        return new Reply(200, answer);
    }

    /** Body {"mobile", "pincode", ...}: each firm's code with a fresh request id. */
    private Reply firmCodes(JsonObject body) {
        if (!text(body, "mobile").matches("\\d{10}") || text(body, "pincode").isEmpty()) {
            return status(400, "0", "Mobile and pincode required");
        }
        JsonArray result = new JsonArray();
        for (JsonElement firm : firms) {
            JsonObject row = new JsonObject();
            row.addProperty("c2code", firm.getAsJsonObject().get("c2code").getAsString());
            row.addProperty("reqId", String.valueOf(nextReqId.getAndIncrement()));
            result.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return new Reply(200, answer);
    }

    /** Body {"idx", "val": {c2code, req_id, c_mobile, ...}}: keeps the form once per firm code and mobile. */
    private Reply register(JsonObject body) {
        JsonElement val = body.get("val");
        if (val == null || !val.isJsonObject()) {
            return status(400, "0", "No form");
        }
        Map<String, String> form = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> field : val.getAsJsonObject().entrySet()) {
            form.put(field.getKey(), text(val.getAsJsonObject(), field.getKey()));
        }
        String c2code = form.getOrDefault("c2code", "");
        String mobile = form.getOrDefault("c_mobile", "");
        if (c2code.isEmpty() || mobile.isEmpty()) {
            return status(400, "0", "Firm code and mobile required");
        }
        if (registrations.putIfAbsent(c2code + "/" + mobile, form) != null) {
            return status(409, "0", "Customer Request Already Exist");
        }
        return status(200, "1", "Customer request saved");
    }

    /** Body {c2code, type, image: "data:image/jpeg;base64,...", trans_id, filename}: keeps the bytes. */
    private Reply uploadImage(JsonObject body) {
        String image = text(body, "image");
        String filename = text(body, "filename");
        int comma = image.indexOf(',');
        if (filename.isEmpty() || !image.startsWith("data:") || comma < 0
                || !image.substring(0, comma).endsWith(";base64")) {
            return status(400, "0", "Bad image");
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(image.substring(comma + 1));
        } catch (IllegalArgumentException e) {
            return status(400, "0", "Bad image data");
        }
        if (bytes.length == 0) {
            return status(400, "0", "Empty image");
        }
        images.put(filename, bytes);
        return status(200, "1", "Image uploaded");
    }

    /** {"status", "message"}: status "1" for done, "0" for refused. */
    private static Reply status(int code, String status, String message) {
        return new Reply(code, statusJson(status, message));
    }

    private static JsonObject statusJson(String status, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        json.addProperty("message", message);
        return json;
    }

    /** The member as text, "" when missing or null. */
    private static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        if (element == null || element.isJsonNull()) {
            return "";
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /** Parsed with Gson itself, so any Gson version from 2.8 on will do. */
    private static JsonElement parse(String text) {
        JsonElement element = GSON.fromJson(text, JsonElement.class);
        if (element == null) {
            throw new JsonParseException("no JSON");
        }
        return element;
    }

    private static JsonObject parseBody(byte[] bytes) {
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = parse(text);
        if (!element.isJsonObject()) {
            throw new JsonParseException("body is not a JSON object");
        }
        return element.getAsJsonObject();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        byte[] bytes = GSON.toJson(reply.json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(Path dataDir, String name) throws IOException {
        return Files.readString(dataDir.resolve(name), StandardCharsets.UTF_8);
    }
}
