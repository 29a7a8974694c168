/*
 * Stand-in for the app's two outside servers, for the tests, the start example and runs on this
 * machine: the question server of NewestFragment (question.circle.example) and the version server
 * of UpdateCheckManager (version.appupdate.example). It answers from the files in its data folder
 * (stubs/server/data): questions.json holds the questions of a few circles, versions.json the
 * newest release of each app it knows, releases/ the release files.
 *
 * The app's URLs stay as they are: with the JVM's system properties http.proxyHost=localhost and
 * http.proxyPort=<its port>, HttpURLConnection sends it each request with the absolute URI, and it
 * routes on the path alone.
 *
 * Start it alone: mvn -q test-compile exec:java -Dexec.classpathScope=test
 *                     -Dexec.mainClass=stubserver.StubServer -Dexec.args="8089"
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    static final int CODE_OK = 1000;
    static final int CODE_MISSING_PARAMETER = 1001;
    static final int CODE_UNKNOWN_APP = 1002;

    private final File mDataDir;
    private final HttpServer mServer;

    /**
     * Starts serving the data folder on the loopback port (0: any free one).
     */
    public StubServer(File dataDir, int port) throws IOException {
        mDataDir = dataDir;
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", exchange -> {
            try {
                route(exchange);
            } finally {
                exchange.close();
            }
        });
        mServer.start();
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
        if (path.equals("/circleQuestions")) {
            sendJson(exchange, questions(params));
        } else if (path.equals("/checkAppVersion") && exchange.getRequestMethod().equals("POST")) {
            try (InputStream body = exchange.getRequestBody()) {
                params.putAll(parseForm(new String(body.readAllBytes(), StandardCharsets.UTF_8)));
            }
            sendJson(exchange, checkAppVersion(params));
        } else if (path.startsWith("/download/")) {
            sendRelease(exchange, new File(path).getName());
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
    }

    /**
     * A circle's questions (cat_id), or only those of one questionType, newest first.
     */
    private JsonObject questions(Map<String, String> params) throws IOException {
        String catId = params.get("cat_id");
        if (catId == null || catId.isEmpty()) {
            return answer(CODE_MISSING_PARAMETER, null);
        }
        String type = params.get("questionType");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : readJson("questions.json").getAsJsonArray()) {
            JsonObject question = element.getAsJsonObject();
            if (catId.equals(question.get("cat_id").getAsString())
                    && (type == null || type.equals(question.get("questionType").getAsString()))) {
                found.add(question);
            }
        }
        // Times are written "yyyy-MM-dd HH:mm", so their text order is their time order.
        found.sort((a, b) -> b.get("questionTimer").getAsString().compareTo(a.get("questionTimer").getAsString()));
        JsonArray data = new JsonArray();
        for (JsonObject question : found) {
            data.add(question);
        }
        return answer(CODE_OK, data);
    }

    /**
     * The newest release of the posted app, with app_channel_status "2" when the posted version is
     * older than it and "1" when not.
     */
    private JsonObject checkAppVersion(Map<String, String> params) throws IOException {
        String name = params.get("app_name");
        String version = params.get("app_version");
        String channel = params.get("app_channel");
        if (isEmpty(name) || isEmpty(version) || isEmpty(channel)) {
            return answer(CODE_MISSING_PARAMETER, null);
        }
        for (JsonElement element : readJson("versions.json").getAsJsonArray()) {
            JsonObject release = element.getAsJsonObject();
            if (name.equals(release.get("app_name").getAsString())) {
                JsonObject data = release.deepCopy();
                boolean older = compareVersions(version, release.get("app_version").getAsString()) < 0;
                data.addProperty("app_channel_status", older ? "2" : "1");
                return answer(CODE_OK, data);
            }
        }
        return answer(CODE_UNKNOWN_APP, null);
    }

    /**
     * Compares dotted versions part by part as numbers, so 1.10 is newer than 1.9; a missing part
     * counts as 0.
     */
    static int compareVersions(String a, String b) {
        String[] partsA = a.split("\\.");
        String[] partsB = b.split("\\.");
        for (int i = 0; i < Math.max(partsA.length, partsB.length); i++) {
            int diff = Integer.compare(part(partsA, i), part(partsB, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int index) {
        return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
    }

    private void sendRelease(HttpExchange exchange, String fileName) throws IOException {
        File file = new File(new File(mDataDir, "releases"), fileName);
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream os = exchange.getResponseBody()) {
            Files.copy(file.toPath(), os);
        }
    }

    private static JsonObject answer(int code, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static void sendJson(HttpExchange exchange, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonElement readJson(String name) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(new File(mDataDir, name)), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        StubServer server = new StubServer(dataDir, port);
        System.out.println("Stub question and version server on 127.0.0.1:" + server.getPort()
                + "; run the app with -Dhttp.proxyHost=localhost -Dhttp.proxyPort=" + server.getPort());
    }
}
