/*
 * Serves requests one at a time through a single synchronized handler from an in-memory JSON
 * store. Unlike the real services, it keeps nothing past stop(), and reset() returns it to the
 * seed.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for every server the app talks to, in one in-memory HTTP server on localhost: the app's
 * own API under /api/, the Parse push server's installation saves under /parse/, the upload form's
 * storage under /uploads, Instagram's token exchange and media lists under /instagram/, and the
 * pictures it hands out under /images/. It starts from the small seed in seed.json beside it and
 * computes every answer from what it holds: logins check the password, answers to offers change
 * their state, sent messages are listed after, uploads are kept. Calls under /api/ other than
 * logging in, signing up, password resets and invitations need a valid "token" header.
 */
public class StubServer {

    private static final String SECRET = "stub-upload-secret";

    private final HttpServer server;
    private final String url;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private JSONObject db;
    private int nextId = 1000;

    /**
     * Starts on the given port of localhost; 0 takes a free one.
     */
    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        url = "http://localhost:" + server.getAddress().getPort() + "/";
        reset();
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Forgets everything since the start: back to the seed, with no sessions and no uploads.
     */
    public synchronized void reset() throws IOException {
        try (InputStream seed = StubServer.class.getResourceAsStream("seed.json")) {
            db = new JSONObject(new String(seed.readAllBytes(), StandardCharsets.UTF_8).replace("{server}", url));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        tokens.clear();
        files.clear();
    }

    /**
     * The base URL, ending with "/".
     */
    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The seed's lists, as the server holds them now: users, invitations, offers, components,
     * briefs, messages, payments, activities, installations, instagram_media, instagram_codes.
     */
    public JSONObject data() {
        return db;
    }

    /**
     * The bytes uploaded under a storage key.
     */
    public byte[] file(String key) {
        return files.get(key);
    }

    private static class Reply extends Exception {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    private static Reply error(int status, String error) {
        return new Reply(status, new JSONObject(Map.of("errors", new JSONArray().put(error))));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status;
        Object body;
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String[] parts = path.substring(1).split("/");
            String method = exchange.getRequestMethod();
            Object result;
            if (parts[0].equals("api")) {
                result = api(method, parts, exchange, raw);
            } else if (parts[0].equals("parse")) {
                result = parse(method, parts, raw);
            } else if (parts[0].equals("instagram")) {
                result = instagram(method, parts, raw);
            } else if (path.equals("/uploads") && method.equals("POST")) {
                result = upload(exchange, raw);
            } else if (parts[0].equals("uploads") && files.containsKey(path.substring(9))) {
                result = files.get(path.substring(9));
            } else if (parts[0].equals("images")) {
                result = picture(parts[1]);
            } else {
                throw error(404, "not_found");
            }
            status = method.equals("POST") && result instanceof JSONObject ? 201 : 200;
            body = result;
            if (result instanceof Reply) {
                status = ((Reply) result).status;
                body = ((Reply) result).body;
            }
        } catch (Reply reply) {
            status = reply.status;
            body = reply.body;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = new JSONObject(Map.of("errors", new JSONArray().put(String.valueOf(e))));
        }
        byte[] bytes = body == null ? null
                : body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        // Every byte body, uploaded files included, goes out as image/png, so a JPEG stored under
        // /uploads comes back labelled image/png; S3 answers with the content type given at
        // upload.
        exchange.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "image/png" : "application/json");
        exchange.sendResponseHeaders(status, bytes == null ? -1 : bytes.length);
        if (bytes != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    // ---- the app's API

    private Object api(String method, String[] p, HttpExchange exchange, byte[] raw) throws Exception {
        Map<String, String> form = form(raw);
        String route = method + " " + p[1];

        switch (p.length == 2 ? route : "") {
            case "POST sessions":
                return login(form);
            case "POST users":
                return signUp(form);
            case "POST password_resets":
                find("users", "email", form.get("email"), "account_not_found");
                return new JSONObject(Map.of("message", "check_email_for_reset_token"));
        }
        if (route.equals("GET invitations")) {
            JSONObject invitation = find("invitations", "token", p[2], "invalid invite token");
            String email = invitation.getString("email");
            String status = first("users", "email", email) == null ? "new_iplus_user" : "existing_user";
            return new JSONObject(Map.of("status", status, "email", email));
        }

        JSONObject user = first("users", "id", tokens.get(exchange.getRequestHeaders().getFirst("token")));
        if (user == null) {
            throw error(401, "unauthorized");
        }
        String id = p.length > 2 ? p[2] : "";
        String sub = p.length > 3 ? p[3] : "";

        switch (route) {
            case "GET users":
                return sub.equals("connected_accounts") ? user.getJSONArray("connected_accounts") : user;
            case "PUT users":
                return sub.equals("password") ? changePassword(user, form) : updateUser(user, form);
            case "POST users":
                return linkAccount(user, form);
            case "GET offers":
                if (id.isEmpty()) {
                    return all("offers", "user_id", user.getString("id"));
                }
                JSONObject offer = offer(user, id);
                if (sub.equals("components")) {
                    return all("components", "offer_id", id);
                }
                return sub.equals("messages") ? messages(user, id) : offer;
            case "POST offers":
                offer = offer(user, id);
                if (sub.equals("messages")) {
                    return sendMessage(user, id, form);
                }
                return respond(offer, form);
            case "GET campaigns":
                if (id.equals("active")) {
                    JSONArray offers = all("offers", "user_id", user.getString("id"));
                    JSONArray active = new JSONArray();
                    for (int i = 0; i < offers.length(); i++) {
                        if (offers.getJSONObject(i).getString("state").equals("accepted")) {
                            active.put(offers.get(i));
                        }
                    }
                    return active;
                }
                return db.getJSONObject("briefs").optJSONArray(id) == null ? new JSONArray()
                        : db.getJSONObject("briefs").getJSONArray(id);
            case "GET activities":
                return all("activities", "user_id", user.getString("id"));
            case "GET payments":
                return all("payments", "user_id", user.getString("id"));
            case "GET components":
                return uploadLink(component(user, id));
            case "PUT components":
                return submit(component(user, id), form);
        }
        throw error(404, "not_found");
    }

    private Object login(Map<String, String> form) throws Reply {
        JSONObject user = find("users", "email", form.get("email"), "account_not_found");
        if (!user.optString("password").equals(form.get("password"))) {
            throw error(401, "password_incorrect");
        }
        return session(user);
    }

    private Object session(JSONObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.optString("id"));
        return new Reply(200, new JSONObject(Map.of("data", token)));
    }

    private Object signUp(Map<String, String> form) throws Exception {
        JSONObject invitation = find("invitations", "token", form.get("pin"), "invalid invite token");
        if (first("users", "email", form.get("email")) != null) {
            throw error(422, "email_taken");
        }
        if (form.getOrDefault("password", "").isEmpty()
                || !form.get("password").equals(form.get("password_confirmation"))) {
            throw error(422, "password_invalid");
        }
        JSONObject user = new JSONObject()
                .put("id", String.valueOf(nextId++))
                .put("email", form.get("email"))
                .put("password", form.get("password"))
                .put("first_name", form.get("first_name"))
                .put("last_name", form.get("last_name"))
                .put("must_accept_terms", false)
                .put("profile", new JSONObject())
                .put("connected_accounts", new JSONArray());
        db.getJSONArray("users").put(user);
        invitation.put("used", true);
        return session(user);
    }

    private Object updateUser(JSONObject user, Map<String, String> form) throws JSONException {
        for (String field : new String[] {"first_name", "last_name", "gender"}) {
            if (form.containsKey(field)) {
                user.put(field, form.get(field));
            }
        }
        for (String field : new String[] {"bio", "location"}) {
            if (form.containsKey(field)) {
                user.getJSONObject("profile").put(field, form.get(field));
            }
        }
        if (form.containsKey("iplus_terms_agreement")) {
            user.put("iplus_terms_agreement", form.get("iplus_terms_agreement"));
            user.put("must_accept_terms", false);
        }
        return user;
    }

    private Object changePassword(JSONObject user, Map<String, String> form) throws Exception {
        if (!user.getString("password").equals(form.get("current_password"))) {
            throw error(422, "current_password_invalid");
        }
        if (!form.getOrDefault("password", "").equals(form.get("password_confirmation"))) {
            throw error(422, "password_invalid");
        }
        user.put("password", form.get("password"));
        return new JSONObject();
    }

    private Object linkAccount(JSONObject user, Map<String, String> form) throws Exception {
        JSONArray accounts = user.getJSONArray("connected_accounts");
        JSONArray kept = new JSONArray();
        for (int i = 0; i < accounts.length(); i++) {
            if (!accounts.getJSONObject(i).getString("provider").equals(form.get("provider"))) {
                kept.put(accounts.get(i));
            }
        }
        kept.put(new JSONObject().put("provider", form.get("provider"))
                .put("username", form.get("username")).put("token", form.get("token")));
        user.put("connected_accounts", kept);
        return new Reply(200, kept);
    }

    private JSONObject offer(JSONObject user, String id) throws Exception {
        JSONObject offer = find("offers", "id", id, "offer_not_found");
        if (!offer.getString("user_id").equals(user.getString("id"))) {
            throw error(404, "offer_not_found");
        }
        return offer;
    }

    private Object respond(JSONObject offer, Map<String, String> form) throws Exception {
        if (!offer.getString("state").equals("invited")) {
            throw error(422, "offer_not_invited");
        }
        offer.put("state", Boolean.parseBoolean(form.get("interested")) ? "interested" : "declined");
        return offer;
    }

    private JSONArray messages(JSONObject user, String offerId) throws JSONException {
        JSONArray messages = all("messages", "offer_id", offerId);
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.getJSONObject(i);
            message.put("current_user_viewing", message.getString("sender").equals(user.getString("id")));
        }
        return messages;
    }

    private Object sendMessage(JSONObject user, String offerId, Map<String, String> form) throws Exception {
        if (form.getOrDefault("message_text", "").isEmpty()) {
            throw error(422, "message_empty");
        }
        JSONObject message = new JSONObject()
                .put("id", String.valueOf(nextId++))
                .put("offer_id", offerId)
                .put("sender", user.getString("id"))
                .put("message_text", form.get("message_text"))
                .put("created_at", now());
        db.getJSONArray("messages").put(message);
        return message;
    }

    private JSONObject component(JSONObject user, String id) throws Exception {
        JSONObject component = find("components", "id", id, "component_not_found");
        offer(user, component.getString("offer_id"));
        return component;
    }

    /**
     * A form for the storage under /uploads, signed so that only this component's folder takes
     * the file.
     */
    private Object uploadLink(JSONObject component) throws Exception {
        String key = "components/" + component.getString("id") + "/${filename}";
        // The policy holds only the key, with none of the expiration and conditions an S3 POST
        // policy must carry. The signature is Base64 of an HMAC-SHA1 over the Base64 policy under
        // a fixed secret, the same scheme as S3's older form signing.
        String policy = Base64.getEncoder().encodeToString(
                new JSONObject(Map.of("key", key)).toString().getBytes(StandardCharsets.UTF_8));
        JSONObject fields = new JSONObject(Map.of("key", key, "policy", policy,
                "signature", sign(policy), "AWSAccessKeyId", "stub"));
        return new Reply(200, new JSONObject(Map.of("url", url + "uploads", "fields", fields)));
    }

    private Object submit(JSONObject component, Map<String, String> form) throws Exception {
        if (form.containsKey("submission_url")) {
            component.put("submission_url", form.get("submission_url"));
            component.put("state", "pendingPublicReview");
        } else {
            String key = "components/" + component.getString("id") + "/" + form.get("file_name");
            if (!files.containsKey(key)) {
                throw error(422, "file_not_uploaded");
            }
            component.put("submission_url", url + "uploads/" + key);
            component.put("submission_text", form.getOrDefault("submission_text", ""));
            component.put("state", "pendingReview");
        }
        return component;
    }

    private Object upload(HttpExchange exchange, byte[] raw) throws Exception {
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> contents = new HashMap<>();
        multipart(exchange.getRequestHeaders().getFirst("Content-Type"), raw, fields, contents);
        String policy = fields.getOrDefault("policy", "");
        if (!sign(policy).equals(fields.get("signature"))) {
            return new Reply(403, new JSONObject(Map.of("errors", new JSONArray().put("signature_mismatch"))));
        }
        String allowed = new JSONObject(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8)).getString("key");
        // The key field must equal the policy key exactly, ${filename} included, where S3 checks
        // the policy's conditions. Errors come back as JSON, not as S3's XML error document.
        if (!allowed.equals(fields.get("key")) || !contents.containsKey("file")) {
            return new Reply(400, new JSONObject(Map.of("errors", new JSONArray().put("bad_upload"))));
        }
        files.put(allowed.replace("${filename}", fields.get("file.filename")), contents.get("file"));
        return new Reply(204, null);
    }

    // ---- the Parse push server's installations

    private Object parse(String method, String[] p, byte[] raw) throws Exception {
        // No application id or key header is checked, while Parse Server rejects requests that
        // lack the application id. The method is ignored too, so any method that carries a JSON
        // body saves.
        if (p.length < 3 || !p[1].equals("classes") || !p[2].equals("_Installation")) {
            throw error(404, "not_found");
        }
        JSONObject body = new JSONObject(new String(raw, StandardCharsets.UTF_8));
        JSONArray installations = db.getJSONArray("installations");
        JSONObject installation = p.length > 3 ? find("installations", "objectId", p[3], "object_not_found")
                : first("installations", "installationId", body.optString("installationId"));
        if (installation == null) {
            installation = new JSONObject().put("objectId", "inst" + nextId++).put("channels", new JSONArray());
            installations.put(installation);
        }
        for (java.util.Iterator<String> names = body.keys(); names.hasNext(); ) {
            String name = names.next();
            Object value = body.get(name);
            // Only the channels field takes the AddUnique and Remove operations, and any other
            // __op there leaves the list unchanged. Parse applies such operations to any array
            // field; here other fields store the operation object as it came.
            if (name.equals("channels") && value instanceof JSONObject) {
                JSONObject op = (JSONObject) value;
                JSONArray channels = installation.getJSONArray("channels");
                JSONArray objects = op.getJSONArray("objects");
                JSONArray result = new JSONArray();
                for (int i = 0; i < channels.length(); i++) {
                    if (!op.getString("__op").equals("Remove") || !contains(objects, channels.get(i))) {
                        result.put(channels.get(i));
                    }
                }
                for (int i = 0; op.getString("__op").equals("AddUnique") && i < objects.length(); i++) {
                    if (!contains(result, objects.get(i))) {
                        result.put(objects.get(i));
                    }
                }
                value = result;
            }
            installation.put(name, value);
        }
        // Parse reads its dates with milliseconds
        String now = now().replace("Z", ".000Z");
        // createdAt and updatedAt both come back, with the same time, on creation and on update
        // alike. Parse returns createdAt only on creation and updatedAt only on update.
        return new Reply(p.length > 3 ? 200 : 201, new JSONObject()
                .put("objectId", installation.getString("objectId")).put("createdAt", now).put("updatedAt", now));
    }

    // ---- Instagram

    private Object instagram(String method, String[] p, byte[] raw) throws Exception {
        if (method.equals("POST") && p.length == 3 && p[2].equals("access_token")) {
            // Only the code is read. The client id, secret, redirect URI and grant type that
            // Instagram's token exchange requires go unchecked, and the token handed out is never
            // stored.
            String username = db.getJSONObject("instagram_codes").optString(form(raw).get("code"), null);
            if (username == null) {
                return new Reply(400, new JSONObject(Map.of("error_type", "OAuthException")));
            }
            return new Reply(200, new JSONObject().put("access_token", "ig-" + UUID.randomUUID())
                    .put("user", new JSONObject(Map.of("username", username))));
        }
        if (method.equals("GET") && p.length == 3 && p[2].equals("media")) {
            // The username comes from the path, and the list needs no access token, whereas
            // Instagram's media endpoints require one.
            JSONArray posts = db.getJSONObject("instagram_media").optJSONArray(p[1]);
            if (posts == null) {
                throw error(404, "not_found");
            }
            JSONArray items = new JSONArray();
            for (int i = 0; i < posts.length(); i++) {
                JSONObject post = posts.getJSONObject(i);
                // Each image entry carries only a url, without the width and height that
                // Instagram's image entries also give.
                JSONObject image = new JSONObject(Map.of("url", url + "images/" + post.getString("image")));
                items.put(new JSONObject().put("link", post.getString("link"))
                        .put("images", new JSONObject().put("low_resolution", image)));
            }
            return new Reply(200, new JSONObject(Map.of("items", items)));
        }
        throw error(404, "not_found");
    }

    /**
     * A small picture in a colour of its own for each name.
     */
    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, name.hashCode() & 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- helpers

    private JSONObject first(String list, String field, String value) {
        JSONArray items = db.optJSONArray(list);
        for (int i = 0; value != null && i < items.length(); i++) {
            if (value.equals(items.optJSONObject(i).optString(field))) {
                return items.optJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject find(String list, String field, String value, String error) throws Reply {
        JSONObject item = first(list, field, value);
        if (item == null) {
            throw error(404, error);
        }
        return item;
    }

    private JSONArray all(String list, String field, String value) {
        JSONArray items = db.optJSONArray(list);
        JSONArray found = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            if (value.equals(items.optJSONObject(i).optString(field))) {
                found.put(items.optJSONObject(i));
            }
        }
        return found;
    }

    private static boolean contains(JSONArray array, Object value) {
        for (int i = 0; i < array.length(); i++) {
            if (array.opt(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static String sign(String policy) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
    }

    private static Map<String, String> form(byte[] raw) {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(raw, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /**
     * Splits a multipart/form-data body: text parts go to fields, file parts to contents, with
     * their file name in fields under "name.filename".
     */
    private static void multipart(String contentType, byte[] raw, Map<String, String> fields,
                                  Map<String, byte[]> contents) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = headers.replaceAll("(?s).*?; name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                fields.put(name + ".filename", headers.replaceAll("(?s).*; filename=\"([^\"]*)\".*", "$1"));
                contents.put(name, content);
            } else {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
        }
    }
}
