// Stand-in for the app's servers (video API, realtime database, remote config, file host): a
// loopback JDK HttpServer answering from the data folder stubs/server/data.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {
    public static final int PAGE_SIZE = 6;

    private final HttpServer server;
    private final Path data;
    private final Map<String, String> config = new HashMap<>();
    private String base;

    public StandInServer(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts a server on the data folder and points the app's settings at it. */
    public static StandInServer start() throws IOException {
        StandInServer s = new StandInServer(Paths.get(System.getProperty("standin.data", "stubs/server/data")));
        s.server.start();
        s.base = "http://127.0.0.1:" + s.server.getAddress().getPort() + "/";
        System.setProperty("standin.server", s.base);
        return s;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("standin.server");
    }

    public String base() {
        return base;
    }

    /** Serves a remote config value over the one in config.json. */
    public void setConfig(String key, String value) {
        config.put(key, value);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            if (path.equals("getAllCategory")) {
                JsonObject out = new JsonObject();
                out.addProperty("code", "200");
                out.add("msg", readJson("videos.json").getAsJsonObject().get("categories"));
                send(ex, 200, out.toString());
            } else if (path.equals("getCatVideo")) {
                JsonObject body = new JsonParser().parse(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                send(ex, 200, videoPage(body.get("cat").getAsString(), body.get("page").getAsInt()).toString());
            } else if (path.equals("config")) {
                JsonObject out = readJson("config.json").getAsJsonObject();
                config.forEach(out::addProperty);
                send(ex, 200, out.toString());
            } else if (path.startsWith("db/") && path.endsWith(".json")) {
                JsonElement node = readJson("db.json");
                // Only the URL path is read, so query parameters such as orderBy or shallow are
                // ignored here, unlike the Firebase Realtime Database REST API, which applies
                // them. A request for db/.json splits into the single key "", which gives null,
                // whereas Firebase answers /.json with the whole database.
                for (String key : path.substring(3, path.length() - 5).split("/")) {
                    node = node.isJsonObject() && node.getAsJsonObject().has(key) ? node.getAsJsonObject().get(key) : JsonNull.INSTANCE;
                }
                send(ex, 200, absolute(node).toString());
            } else if (path.startsWith("files/") && Files.isRegularFile(data.resolve(path)) && !path.contains("..")) {
                sendBytes(ex, 200, Files.readAllBytes(data.resolve(path)));
            } else {
                send(ex, 404, "{\"error\":\"not found\"}");
            }
        } catch (RuntimeException e) {
            send(ex, 400, "{\"error\":\"bad request\"}");
        }
    }

    /** A category's videos, PAGE_SIZE a page from page 1; an empty page answers code 404. */
    private JsonObject videoPage(String category, int page) throws IOException {
        JsonArray all = readJson("videos.json").getAsJsonObject().getAsJsonArray("videos");
        JsonArray msg = new JsonArray();
        int index = 0;
        for (JsonElement video : all) {
            if (!category.equals(video.getAsJsonObject().get("category").getAsString())) continue;
            if (index >= (page - 1) * PAGE_SIZE && index < page * PAGE_SIZE) msg.add(absolute(video));
            index++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", msg.size() > 0 ? "200" : "404");
        out.add("msg", msg);
        return out;
    }

    /** Turns the data's "files/..." links into links to this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsString().startsWith("files/")) return new JsonPrimitive(base + e.getAsString());
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            e.getAsJsonArray().forEach(x -> out.add(absolute(x)));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> out.add(x.getKey(), absolute(x.getValue())));
            return out;
        }
        return e;
    }

    private JsonElement readJson(String name) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int code, String body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json");
        sendBytes(ex, code, body.getBytes(StandardCharsets.UTF_8));
    }

    private void sendBytes(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
