/*
 * StubServer: the stand-in for the app's two remote services, for runs and tests on this machine.
 * One process serves the REST API under /v1/ (data-version, faq/tags/, faq/items/, contacts/,
 * faq/reports/, faq/tags/{id}/photo) and the chat bot (POST /webhooks/myrest/webhook), computed from
 * the JSON files in stubs/data (tags.json, tutorials.json, contacts.json; read on every request).
 * Start: java -cp <gson jar>:<classes> stubs.server.StubServer [port, default 8080] [data dir], then
 * run the app with -Dsmartmigration.api.url=http://127.0.0.1:PORT/v1/
 * -Dsmartmigration.bot.url=http://127.0.0.1:PORT/
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    /** The kind names AppSyncViewModel matches, with the data file each one is served from. */
    private static final String[][] KINDS = {{"Tag", "tags"}, {"FaqItem", "tutorials"}, {"Contact", "contacts"}};
    private static final Pattern PHOTO = Pattern.compile("/v1/faq/tags/(\\d+)/photo");

    private final HttpServer server;
    private final File dataDir;
    private volatile JsonObject lastReport;
    private volatile Long lastFromTimestamp;
    private int reportCount;

    private StubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Port 0 takes any free port. Serves the data of stubs/data, found from the working directory up. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, findDataDir());
    }

    /** Serves the JSON files of dataDir, so a test can change them between syncs. */
    public static StubServer start(int port, File dataDir) throws IOException {
        return new StubServer(port, dataDir);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last report stored by POST faq/reports/ (with the id it was given), or null. */
    public JsonObject lastReport() {
        return lastReport;
    }

    /** The fromTimestamp of the last data-version request, or null. */
    public Long lastFromTimestamp() {
        return lastFromTimestamp;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? new File(args[1]) : findDataDir());
        System.out.println("smartmigration.api.url=http://127.0.0.1:" + s.port() + "/v1/");
        System.out.println("smartmigration.bot.url=http://127.0.0.1:" + s.port() + "/");
        System.out.println("data: " + s.dataDir.getAbsolutePath() + " (stop with Ctrl+C)");
    }

    private static File findDataDir() {
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File data = new File(dir, "stubs/data");
            if (data.isDirectory()) return data;
        }
        throw new IllegalStateException("no stubs/data above " + new File("").getAbsolutePath());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Matcher photo = PHOTO.matcher(path);
            if (method.equals("GET") && path.equals("/v1/data-version")) {
                dataVersion(ex);
            } else if (method.equals("GET") && path.equals("/v1/faq/tags")) {
                sendItems(ex, "tags");
            } else if (method.equals("GET") && path.equals("/v1/faq/items")) {
                sendItems(ex, "tutorials");
            } else if (method.equals("GET") && path.equals("/v1/contacts")) {
                sendItems(ex, "contacts");
            } else if (method.equals("POST") && path.equals("/v1/faq/reports")) {
                report(ex);
            } else if (method.equals("GET") && photo.matches()) {
                photo(ex, Long.parseLong(photo.group(1)));
            } else if (method.equals("POST") && path.equals("/webhooks/myrest/webhook")) {
                bot(ex);
            } else {
                send(ex, 404, "text/plain", "not found: " + method + " " + path);
            }
        } catch (IllegalArgumentException e) {
            send(ex, 400, "text/plain", "bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", "server error: " + e);
        } finally {
            ex.close();
        }
    }

    /** {"content": [kind names]}: the kinds with an item whose lastUpdate, or whose file, is newer than fromTimestamp. */
    private void dataVersion(HttpExchange ex) throws IOException {
        String raw = query(ex).get("fromTimestamp");
        long from = raw == null ? 0 : Long.parseLong(raw);
        lastFromTimestamp = from;
        JsonArray content = new JsonArray();
        for (String[] kind : KINDS) {
            boolean changed = new File(dataDir, kind[1] + ".json").lastModified() > from;
            for (JsonElement item : read(kind[1])) {
                changed |= num(item.getAsJsonObject(), "lastUpdate") > from;
            }
            if (changed) content.add(kind[0]);
        }
        JsonObject body = new JsonObject();
        body.add("content", content);
        sendJson(ex, 200, body);
    }

    private void sendItems(HttpExchange ex, String kind) throws IOException {
        JsonObject body = new JsonObject();
        body.add("items", read(kind));
        sendJson(ex, 200, body);
    }

    /** Stores {"description", "faqItemId"} and answers it back with its new id. */
    private void report(HttpExchange ex) throws IOException {
        JsonObject report = requestBody(ex);
        JsonElement faqItemId = report.get("faqItemId");
        if (str(report, "description") == null || faqItemId == null || !faqItemId.isJsonPrimitive()
                || !faqItemId.getAsJsonPrimitive().isNumber()) {
            throw new IllegalArgumentException("a report needs description and a numeric faqItemId");
        }
        synchronized (this) {
            report.addProperty("id", ++reportCount);
        }
        lastReport = report;
        sendJson(ex, 201, report);
    }

    /** A plain SVG placeholder in the tag's colour. */
    private void photo(HttpExchange ex, long id) throws IOException {
        for (JsonElement element : read("tags")) {
            JsonObject tag = element.getAsJsonObject();
            if (num(tag, "id") == id) {
                String color = str(tag, "color") != null ? str(tag, "color") : "#888888";
                send(ex, 200, "image/svg+xml", "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"320\" height=\"180\""
                        + " viewBox=\"0 0 320 180\"><rect width=\"320\" height=\"180\" fill=\"" + color + "\"/>"
                        + "<circle cx=\"160\" cy=\"90\" r=\"50\" fill=\"#ffffff\" fill-opacity=\"0.5\"/></svg>");
                return;
            }
        }
        send(ex, 404, "text/plain", "no tag " + id);
    }

    /**
     * The bot: /start_full and /restart get a greeting with a button per tag (title and payload are
     * the tag's name in the sent lang); any other text gets the tutorials in that lang whose name,
     * text or tag name contains it (with their linked contact ids), and one message with the
     * matching contacts' ids, or a message that nothing matched.
     */
    private void bot(HttpExchange ex) throws IOException {
        JsonObject request = requestBody(ex);
        String sender = str(request, "sender");
        String text = str(request, "message") == null ? "" : str(request, "message").trim();
        String lang = str(request, "lang") == null ? "en" : str(request, "lang");
        JsonArray tags = read("tags");
        JsonArray replies = new JsonArray();

        if (text.equals("/start_full") || text.equals("/restart")) {
            JsonObject greeting = message(sender, "Hello! Pick a topic below or type what you are looking for.");
            JsonArray buttons = new JsonArray();
            for (JsonElement tag : tags) {
                JsonObject button = new JsonObject();
                button.addProperty("title", localName(tag.getAsJsonObject(), lang));
                button.addProperty("payload", localName(tag.getAsJsonObject(), lang));
                buttons.add(button);
            }
            greeting.add("buttons", buttons);
            replies.add(greeting);
        } else if (!text.isEmpty()) {
            String query = text.toLowerCase(Locale.ROOT);
            for (JsonElement element : read("tutorials")) {
                JsonObject tutorial = element.getAsJsonObject();
                if (!lang.equals(str(tutorial, "language"))) continue;
                StringBuilder searched = new StringBuilder(Objects.toString(str(tutorial, "name"), "") + " " + Objects.toString(str(tutorial, "text"), ""));
                if (tutorial.has("tagIds")) {
                    for (JsonElement tagId : tutorial.getAsJsonArray("tagIds")) {
                        for (JsonElement tag : tags) {
                            if (num(tag.getAsJsonObject(), "id") == tagId.getAsLong()) names(tag.getAsJsonObject(), searched);
                        }
                    }
                }
                if (!matches(searched.toString(), query)) continue;
                JsonObject reply = message(sender, "<b>" + str(tutorial, "name") + "</b><br>" + Objects.toString(str(tutorial, "text"), ""));
                JsonObject metadata = new JsonObject();
                metadata.addProperty("type", "tutorial");
                metadata.addProperty("title", str(tutorial, "name"));
                reply.add("metadata", metadata);
                if (tutorial.has("contactIds")) reply.add("custom", contactIds(tutorial.getAsJsonArray("contactIds")));
                replies.add(reply);
            }
            JsonArray ids = new JsonArray();
            for (JsonElement contact : read("contacts")) {
                JsonObject c = contact.getAsJsonObject();
                if (matches(names(c, new StringBuilder()).toString(), query)) ids.add(c.get("id"));
            }
            if (ids.size() > 0) {
                JsonObject reply = message(sender, "Contacts that may help:");
                reply.add("custom", contactIds(ids));
                replies.add(reply);
            }
        }
        if (replies.size() == 0) {
            replies.add(message(sender, "Nothing matched \"" + text.replace("&", "&amp;").replace("<", "&lt;")
                    + "\". Try another word or pick a topic."));
        }
        sendJson(ex, 200, replies);
    }

    private static boolean matches(String searched, String query) {
        return searched.replaceAll("<[^>]*>", " ").toLowerCase(Locale.ROOT).contains(query);
    }

    /** Appends the item's name and the names and descriptions of its localizedAttributes. */
    private static StringBuilder names(JsonObject item, StringBuilder out) {
        out.append(' ').append(Objects.toString(str(item, "name"), ""));
        JsonElement attributes = item.get("localizedAttributes");
        if (attributes != null && attributes.isJsonObject()) {
            for (Map.Entry<String, JsonElement> language : attributes.getAsJsonObject().entrySet()) {
                if (language.getValue().isJsonObject()) {
                    JsonObject attribute = language.getValue().getAsJsonObject();
                    out.append(' ').append(Objects.toString(str(attribute, "name"), ""))
                            .append(' ').append(Objects.toString(str(attribute, "description"), ""));
                }
            }
        }
        return out;
    }

    private static JsonObject message(String recipient, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("recipient_id", recipient);
        message.addProperty("text", text);
        return message;
    }

    private static JsonObject contactIds(JsonArray ids) {
        JsonObject custom = new JsonObject();
        custom.add("contact_ids", ids);
        return custom;
    }

    private static String localName(JsonObject tag, String lang) {
        JsonElement attributes = tag.get("localizedAttributes");
        if (attributes != null && attributes.isJsonObject() && attributes.getAsJsonObject().has(lang)) {
            String name = str(attributes.getAsJsonObject().getAsJsonObject(lang), "name");
            if (name != null) return name;
        }
        return str(tag, "name");
    }

    private JsonArray read(String kind) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(new File(dataDir, kind + ".json")), StandardCharsets.UTF_8)) {
            JsonElement data = JsonParser.parseReader(reader);
            if (!data.isJsonArray()) throw new RuntimeException(kind + ".json is not a JSON array");
            return data.getAsJsonArray();
        }
    }

    private static JsonObject requestBody(HttpExchange ex) throws IOException {
        try {
            return JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new IllegalArgumentException("the body is not a JSON object", e);
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static void sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", body.toString());
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
