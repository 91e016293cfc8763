// Stand-in for the game's server (not rebuilt): serves the FindDiffApi endpoints and the CdnApi files (stage configs, pictures) from the data files next to it, on a free 127.0.0.1 port.
package example.studio.server;

import com.bluelinelabs.logansquare.LoganSquare;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * API paths sit under the base URL ({@code <base>v1/findDiff/...}); CDN files under
 * {@code <base>cdn/}. Answers use the ResultData envelope {errorCode, errorMsg, data}. Data files:
 * stages.json, activity.json, test_levels.json and cdn/ (configs and pictures) in
 * stubs/example/studio/server/data under user.dir or a parent of it. The three JSON files are read
 * once, when the server starts.
 */
public final class GameServer {

    /** The system properties FindDiffApiProvider and CdnApiProvider read their base URLs from. */
    public static final String API_BASE_URL_PROPERTY = "findDiff.apiBaseUrl";
    public static final String CDN_BASE_URL_PROPERTY = "findDiff.cdnBaseUrl";

    private static final String API_PREFIX = "v1/findDiff/";
    private static final String CDN_PREFIX = "cdn/";
    private static final String DATA_FOLDER = "stubs/example/studio/server/data";

    private static HttpServer server;
    private static String baseUrl;
    private static File dataDir;
    private static List<Object> activities;
    private static Map<String, Object> stagesFile;
    private static Map<String, Object> testLevelsFile;

    private GameServer() {
    }

    /** Starts the server once; later calls return the same base URL, e.g. http://127.0.0.1:PORT/. */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            dataDir = findDataDir();
            activities = list(json("activity.json").get("activityList"));
            stagesFile = json("stages.json");
            testLevelsFile = json("test_levels.json");
            HttpServer created = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            created.createContext("/", GameServer::handle);
            created.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "game-server");
                thread.setDaemon(true);
                return thread;
            }));
            created.start();
            server = created;
            baseUrl = "http://127.0.0.1:" + created.getAddress().getPort() + "/";
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException("game server stand-in did not start", e);
        }
    }

    /**
     * Starts the server and points the game at it: the API base URL at the server's base and the
     * CDN base URL at its cdn/ folder. Call it before the game first builds its Retrofit services.
     */
    public static String pointGameAtServer() {
        String base = start();
        System.setProperty(API_BASE_URL_PROPERTY, base);
        System.setProperty(CDN_BASE_URL_PROPERTY, base + CDN_PREFIX);
        return base;
    }

    // ---- requests ----

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            path = path.startsWith("/") ? path.substring(1) : path;
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = host != null && !host.isEmpty()
                    ? "http://" + host + "/"
                    : "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/";
            if (path.startsWith(API_PREFIX)) {
                Object data = answer(path.substring(API_PREFIX.length()), query(exchange.getRequestURI().getRawQuery()), base + CDN_PREFIX);
                if (data == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Map<String, Object> envelope = new LinkedHashMap<>();
                envelope.put("errorCode", 0L);
                envelope.put("errorMsg", "");
                envelope.put("data", data);
                exchange.getResponseHeaders().set("Cache-Control", "no-store");
                send(exchange, 200, "application/json; charset=utf-8", serialize(envelope));
            } else if (path.startsWith(CDN_PREFIX)) {
                String file = cdnFile(path.substring(CDN_PREFIX.length()));
                byte[] bytes = file == null ? null : read(CDN_PREFIX + file);
                if (bytes == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", ("no file " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(exchange, 200, contentType(file), bytes);
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", ("no path " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The data of one FindDiffApi endpoint, or null for a path that is none. */
    private static Object answer(String endpoint, Map<String, String> query, String cdn) {
        switch (endpoint) {
            case "getActivityList":
                return activityList(cdn);
            case "getPuzzleLevelList":
                return puzzleLevelList(query.get("puzzleKey"));
            case "getPuzzleResources":
                return puzzleResources(query.get("puzzleLevelKey"), cdn);
            case "getDailyChallenge":
                return dailyChallenge(query.get("day"), cdn);
            case "testLevels":
                return testLevels("levels", cdn);
            case "testDailyChallenge":
                return testLevels("challenges", cdn);
            case "getResourceByLevelKey":
                return resourceByLevelKey(query.get("levelKey"), query.get("pageSize"), query.get("pageNum"), cdn);
            default:
                return null;
        }
    }

    /** ActivityList: each activity with its times around now (epoch seconds) and its puzzles. */
    private static Object activityList(String cdn) {
        long now = System.currentTimeMillis() / 1000L;
        List<Object> answered = new ArrayList<>();
        for (Object item : activities) {
            Map<String, Object> source = map(item);
            Map<String, Object> activity = new LinkedHashMap<>();
            activity.put("id", source.get("id"));
            activity.put("activityKey", source.get("activityKey"));
            activity.put("name", source.get("name"));
            activity.put("banner", cdn + source.get("banner"));
            activity.put("entrance", cdn + source.get("entrance"));
            activity.put("startTime", String.valueOf(now - number(source.get("startedSecondsAgo"))));
            activity.put("endTime", String.valueOf(now + number(source.get("endsInSeconds"))));
            List<Object> puzzles = new ArrayList<>();
            for (Object p : list(source.get("puzzles"))) {
                Map<String, Object> puzzleSource = map(p);
                Map<String, Object> puzzle = new LinkedHashMap<>();
                puzzle.put("puzzleKey", puzzleSource.get("puzzleKey"));
                puzzle.put("puzzleImage", cdn + puzzleSource.get("puzzleImage"));
                puzzle.put("puzzleNum", puzzleSource.get("puzzleNum"));
                puzzle.put("puzzleStage", puzzleSource.get("puzzleStage"));
                if (puzzleSource.containsKey("rewards")) {
                    puzzle.put("rewards", puzzleSource.get("rewards"));
                }
                puzzles.add(puzzle);
            }
            activity.put("puzzles", puzzles);
            answered.add(activity);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("activityList", answered);
        return data;
    }

    /** PuzzleList of one puzzle key; an unknown key gets an empty list. */
    private static Object puzzleLevelList(String puzzleKey) {
        List<Object> levels = new ArrayList<>();
        Map<String, Object> puzzle = puzzle(puzzleKey);
        if (puzzle != null) {
            for (Object l : list(puzzle.get("puzzleLevels"))) {
                Map<String, Object> level = new LinkedHashMap<>();
                level.put("levelKey", map(l).get("levelKey"));
                level.put("difficult", map(l).get("difficult"));
                levels.add(level);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("puzzleLevels", levels);
        return data;
    }

    /** StageList of one puzzle level; an unknown level key gets an empty list. */
    private static Object puzzleResources(String levelKey, String cdn) {
        List<Object> stageIds = new ArrayList<>();
        for (Map<String, Object> puzzle : puzzles()) {
            for (Object l : list(puzzle.get("puzzleLevels"))) {
                if (map(l).get("levelKey").equals(levelKey)) {
                    stageIds = list(map(l).get("stages"));
                }
            }
        }
        return stageList(levelKey, levelKey, "", stages(stageIds, cdn));
    }

    /** StageList for whatever day is asked: dailyStages of the stages, starting at one the day picks. */
    private static Object dailyChallenge(String day, String cdn) {
        String theDay = day == null ? "" : day;
        List<Object> all = list(stagesFile.get("stages"));
        int count = (int) Math.min(number(stagesFile.get("dailyStages")), all.size());
        int first = Math.floorMod(theDay.hashCode(), Math.max(all.size(), 1));
        List<Object> ids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ids.add(map(all.get((first + i) % all.size())).get("id"));
        }
        return stageList("daily_" + theDay, theDay, theDay, stages(ids, cdn));
    }

    /** TestLevels: the "levels" or the "challenges" lists of test_levels.json, under that key. */
    private static Object testLevels(String key, String cdn) {
        List<Object> lists = new ArrayList<>();
        for (Object item : list(testLevelsFile.get(key))) {
            Map<String, Object> source = map(item);
            lists.add(stageList((String) source.get("id"), (String) source.get("name"), "",
                    stages(list(source.get("stages")), cdn)));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key, lists);
        return data;
    }

    /** StageList of all stages for any level key, cut to page pageNum (1-based) of pageSize. */
    private static Object resourceByLevelKey(String levelKey, String pageSize, String pageNum, String cdn) {
        List<Object> ids = new ArrayList<>();
        for (Object s : list(stagesFile.get("stages"))) {
            ids.add(map(s).get("id"));
        }
        long size = pageSize == null ? ids.size() : parseLong(pageSize);
        long num = pageNum == null ? 1 : parseLong(pageNum);
        List<Object> page = new ArrayList<>();
        if (size > 0 && num > 0) {
            long from = (num - 1) * size;
            long to = Math.min(from + size, ids.size());
            for (long i = from; i < to; i++) {
                page.add(ids.get((int) i));
            }
        }
        String key = levelKey == null ? "" : levelKey;
        return stageList(key, key, "", stages(page, cdn));
    }

    // ---- data ----

    private static Map<String, Object> stageList(String id, String name, String day, List<Object> stages) {
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("id", id);
        list.put("name", name);
        list.put("day", day);
        list.put("resourceList", stages);
        return list;
    }

    /** The StageInfo of each id, with picture and config URLs on this server's CDN path. */
    private static List<Object> stages(List<Object> ids, String cdn) {
        Map<Object, Map<String, Object>> byId = new HashMap<>();
        for (Object s : list(stagesFile.get("stages"))) {
            byId.put(map(s).get("id"), map(s));
        }
        List<Object> stages = new ArrayList<>();
        for (Object id : ids) {
            Map<String, Object> source = byId.get(id);
            if (source == null) {
                continue;
            }
            Map<String, Object> stage = new LinkedHashMap<>();
            stage.put("id", source.get("id"));
            stage.put("image1", cdn + source.get("image1"));
            stage.put("image2", cdn + source.get("image2"));
            stage.put("config", cdn + source.get("config"));
            stages.add(stage);
        }
        return stages;
    }

    private static Map<String, Object> puzzle(String puzzleKey) {
        for (Map<String, Object> puzzle : puzzles()) {
            if (puzzle.get("puzzleKey").equals(puzzleKey)) {
                return puzzle;
            }
        }
        return null;
    }

    /** Every activity's puzzles, in file order. */
    private static List<Map<String, Object>> puzzles() {
        List<Map<String, Object>> puzzles = new ArrayList<>();
        for (Object a : activities) {
            for (Object p : list(map(a).get("puzzles"))) {
                puzzles.add(map(p));
            }
        }
        return puzzles;
    }

    /** The file under cdn/ that a request names, or null. */
    private static String cdnFile(String rawPath) {
        String path = percentDecode(rawPath);
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        for (String segment : path.split("/")) {
            if (segment.isEmpty() || segment.equals("..") || segment.equals(".")) {
                return null;
            }
        }
        return path;
    }

    private static String percentDecode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                query.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                query.put(name, value);
            }
        }
        return query;
    }

    private static Map<String, Object> json(String file) {
        byte[] bytes = read(file);
        if (bytes == null) {
            throw new IllegalStateException("game server stand-in: no data file " + file);
        }
        try {
            return LoganSquare.parseMap(new String(bytes, StandardCharsets.UTF_8), Object.class);
        } catch (IOException e) {
            throw new IllegalStateException("game server stand-in: bad data file " + file, e);
        }
    }

    private static byte[] serialize(Map<String, Object> answer) {
        try {
            return LoganSquare.serialize(answer, Object.class).getBytes(StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("game server stand-in: answer not written", e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o == null ? new ArrayList<>() : (List<Object>) o;
    }

    private static long number(Object o) {
        return o == null ? 0L : ((Number) o).longValue();
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** A data file's bytes, or null if the data folder has no such file. */
    private static byte[] read(String relative) {
        File file = new File(dataDir, relative);
        try {
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The data folder under user.dir or a parent of it. */
    private static File findDataDir() {
        for (File dir = new File(System.getProperty("user.dir", ".")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File data = new File(dir, DATA_FOLDER);
            if (new File(data, "stages.json").isFile()) {
                return data;
            }
        }
        throw new IllegalStateException("game server stand-in: no " + DATA_FOLDER + " under " + System.getProperty("user.dir"));
    }

    private static String contentType(String file) {
        String name = file.toLowerCase();
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (name.endsWith(".json")) {
            return "application/json; charset=utf-8";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
