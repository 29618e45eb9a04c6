/*
 * Stand-in for the app's backend server (the /lens/v1/business/* endpoints of the Retrofit
 * interface in com.huawei.hereto.http.interfaces), which can't be had. A small HTTP server on
 * 127.0.0.1 that computes every answer from backend-data.json beside this file, and serves the
 * images, audio and pages that the POI content names. The licence endpoint always refuses. The
 * privacy and agreement documents are named by HTTPS URLs, as the app loads no other: the pages are
 * also served over HTTPS on the port that URL_PRIVACY names, with the certificate of 127.0.0.1 that
 * the indoor-cloud stand-in serves (trusted through the trust store setting of
 * IpsCloudServer.trustStoreSettings, not through code).
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import ipscloud.IpsCloudServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Start: {@link #start()} (ports from OFFICIAL_BASE_URL and URL_PRIVACY in
 * src/main/assets/service.properties, data from {@link #DEFAULT_DATA}), {@link #start(int, int, File)},
 * or main with [port docsPort [dataFile]].
 * Paths are relative to the project directory, the working directory of tests and runs.
 */
public final class BackendServer {
    public static final String DEFAULT_DATA = "stubs/localserver/backend-data.json";
    public static final String SETTINGS = "src/main/assets/service.properties";
    private static final String API = "/lens/v1/business/";
    private static final double EARTH_RADIUS_M = 6371000.0;
    private static final Gson GSON = new Gson();

    private final Data data;
    private final HttpServer server;
    /** The pages over HTTPS, for the documents. */
    private final HttpsServer docs;
    private final ExecutorService executor;
    /** Hits per poiId, counted by poi/hotinfo; kept in memory for the server's life. */
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();

    private BackendServer(int port, int docsPort, Data data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        try {
            docs = HttpsServer.create(new InetSocketAddress("127.0.0.1", docsPort), 0);
            docs.setHttpsConfigurator(new HttpsConfigurator(IpsCloudServer.tls()));
        } catch (IOException | GeneralSecurityException e) {
            server.stop(0);
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        for (HttpServer s : new HttpServer[] {server, docs}) {
            s.createContext("/", this::handle);
            s.setExecutor(executor);
            s.start();
        }
    }

    /**
     * Starts on the ports that OFFICIAL_BASE_URL and URL_PRIVACY in the settings name, with the
     * default data.
     */
    public static BackendServer start() throws IOException {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(SETTINGS)) {
            settings.load(in);
        }
        return start(URI.create(settings.getProperty("OFFICIAL_BASE_URL")).getPort(),
                URI.create(settings.getProperty("URL_PRIVACY")).getPort(), new File(DEFAULT_DATA));
    }

    public static BackendServer start(int port, int docsPort, File dataFile) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            return new BackendServer(port, docsPort, GSON.fromJson(in, Data.class));
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = args.length < 2 ? start() : start(Integer.parseInt(args[0]),
                Integer.parseInt(args[1]), new File(args.length > 2 ? args[2] : DEFAULT_DATA));
        System.out.println("backend stand-in on " + s.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        docs.stop(0);
        executor.shutdownNow();
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API)) {
                api(ex, path.substring(API.length()));
            } else if (path.startsWith("/media/image/") && path.endsWith(".png")) {
                image(ex, path.substring("/media/image/".length(), path.length() - 4));
            } else if (path.startsWith("/media/audio/") && path.endsWith(".wav")) {
                audio(ex, path.substring("/media/audio/".length(), path.length() - 4));
            } else if (path.startsWith("/pages/") && path.endsWith(".html")) {
                page(ex, path.substring("/pages/".length(), path.length() - 5));
            } else {
                send(ex, 404, "text/plain", bytes("not found"));
            }
        } catch (JsonParseException | IllegalStateException | ClassCastException | NumberFormatException e) {
            error(ex, 400, "bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            error(ex, 500, e.toString());
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String endpoint) throws IOException {
        boolean get = endpoint.equals("privacy") || endpoint.equals("toast");
        if (!ex.getRequestMethod().equals(get ? "GET" : "POST")) {
            error(ex, 405, "method not allowed");
            return;
        }
        if (get) {
            String scene = ex.getRequestHeaders().getFirst("scene");
            json(ex, endpoint.equals("privacy") ? privacy(ex, scene) : toast(ex, scene));
            return;
        }
        // Every POST carries "Bearer <api key>"; the key must be the one in the data file.
        if (!("Bearer " + data.apiKey).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
            error(ex, 401, "unauthorized");
            return;
        }
        JsonObject body = readBody(ex);
        switch (endpoint) {
            case "apk/config": {
                JsonObject resp = ok();
                resp.add("config", GSON.toJsonTree(data.config));
                json(ex, resp);
                break;
            }
            case "poi/class":
                json(ex, poiClass(ex, body));
                break;
            case "banner/list":
                json(ex, poiList(ex, body, true, null));
                break;
            case "poi/around/list":
                json(ex, poiList(ex, body, false, null));
                break;
            case "poi/class/list":
                json(ex, poiList(ex, body, false, findClass(str(body, "classId"))));
                break;
            case "hot/keyword":
                json(ex, hotWords(point(body)));
                break;
            case "resource/list":
                json(ex, resources(body));
                break;
            case "resource/distance":
                json(ex, distance(point(body)));
                break;
            case "poi/hotinfo":
                hit(ex, str(body, "poiId"));
                break;
            case "key/info":
                // The licence server stand-in: no licence is ever issued, so no key is made.
                error(ex, 403, "licence refused");
                break;
            default:
                error(ex, 404, "no such endpoint");
        }
    }

    // ---- endpoints ----

    /** Classes by weight, paged by startIndex; each with its nearest POIs, maxRows rows of two. */
    private JsonObject poiClass(HttpExchange ex, JsonObject body) {
        double[] at = point(body.getAsJsonObject("location"));
        List<PoiClass> classes = new ArrayList<>(data.classes);
        classes.sort(Comparator.comparingInt((PoiClass c) -> -c.weight));
        int start = startIndex(body);
        List<PoiClass> page = page(classes, start);
        JsonArray list = new JsonArray();
        for (PoiClass c : page) {
            List<Poi> pois = nearest(at, poisOf(c));
            int hitRate = 0;
            for (Poi p : pois) {
                hitRate += hitsOf(p);
            }
            JsonObject item = new JsonObject();
            item.addProperty("classId", c.classId);
            item.addProperty("className", c.className);
            item.addProperty("weight", c.weight);
            item.addProperty("maxRows", c.maxRows);
            item.addProperty("total", pois.size());
            item.addProperty("hitRate", hitRate);
            item.add("poiList", toJson(ex, at, pois.subList(0, Math.min(pois.size(), c.maxRows * 2))));
            list.add(item);
        }
        JsonObject resp = ok();
        resp.addProperty("startIndex", start + page.size());
        resp.addProperty("total", classes.size());
        resp.add("poiClassList", list);
        return resp;
    }

    /**
     * POIs nearest first, paged by startIndex: banners only, or those of one class (an unknown
     * class finds none), filtered by keyWord over title, address and class names.
     */
    private JsonObject poiList(HttpExchange ex, JsonObject body, boolean banners, PoiClass byClass) {
        double[] at = point(body.getAsJsonObject("location"));
        String keyWord = str(body, "keyWord");
        List<Poi> found = new ArrayList<>();
        boolean classAsked = body.has("classId");
        for (Poi p : data.pois) {
            if ((!banners || p.banner) && (!classAsked || byClass != null && p.classIds.contains(byClass.classId))
                    && matches(p, keyWord)) {
                found.add(p);
            }
        }
        found = nearest(at, found);
        int start = startIndex(body);
        List<Poi> page = page(found, start);
        JsonObject resp = ok();
        resp.addProperty("count", found.size());
        resp.addProperty("nextStartIndex", start + page.size());
        resp.add("poiList", toJson(ex, at, page));
        return resp;
    }

    /** The hot words of the area holding the point, by their weight plus the hits of the POIs they find. */
    private JsonObject hotWords(double[] at) {
        Area area = null;
        for (Area a : data.areas) {
            if (distance(at, a.lat, a.lng) <= a.radius) {
                area = a;
                break;
            }
        }
        List<String> words = new ArrayList<>();
        if (area != null) {
            final Map<String, Integer> score = new HashMap<>();
            for (HotWord w : area.hotWords) {
                int s = w.weight;
                for (Poi p : data.pois) {
                    if (distance(new double[]{p.lat, p.lng}, area.lat, area.lng) <= area.radius && matches(p, w.word)) {
                        s += hitsOf(p);
                    }
                }
                score.put(w.word, s);
                words.add(w.word);
            }
            words.sort(Comparator.comparingInt((String w) -> -score.get(w)).thenComparing(w -> w));
        }
        JsonObject resp = ok();
        resp.addProperty("maxRows", area == null ? 0 : area.hotWordRows);
        resp.add("hotWords", GSON.toJsonTree(words));
        return resp;
    }

    /** The resources of every area holding the point, paged by startIndex; none outside them. */
    private JsonObject resources(JsonObject body) {
        double[] at = point(body.getAsJsonObject("location"));
        List<JsonObject> found = new ArrayList<>();
        for (Area a : data.areas) {
            if (distance(at, a.lat, a.lng) <= a.radius) {
                found.addAll(a.resources);
            }
        }
        int start = startIndex(body);
        List<JsonObject> page = page(found, start);
        JsonObject resp = ok();
        resp.addProperty("nextStartIndex", start + page.size());
        resp.add("resourceList", GSON.toJsonTree(page));
        return resp;
    }

    /** Whole metres from the point to the edge of the nearest area, 0 inside one. */
    private JsonObject distance(double[] at) {
        double best = Double.MAX_VALUE;
        for (Area a : data.areas) {
            best = Math.min(best, Math.max(0, distance(at, a.lat, a.lng) - a.radius));
        }
        JsonObject resp = ok();
        resp.addProperty("distance", (int) Math.round(best));
        return resp;
    }

    private void hit(HttpExchange ex, String poiId) throws IOException {
        for (Poi p : data.pois) {
            if (p.poiId.equals(poiId)) {
                hits.computeIfAbsent(poiId, k -> new AtomicInteger()).incrementAndGet();
                json(ex, ok());
                return;
            }
        }
        error(ex, 404, "no such poi");
    }

    /** The document of the scene: its version as toastWords and its page as contentUrl. */
    private JsonObject privacy(HttpExchange ex, String scene) {
        Doc doc = scene == null ? null : data.docs.get(scene);
        JsonArray list = new JsonArray();
        if (doc != null) {
            list.add(toast(scene, doc.version, "https://127.0.0.1:" + docs.getAddress().getPort() + "/pages/"
                    + doc.page + ".html", 0));
        }
        JsonObject resp = ok();
        resp.addProperty("total", list.size());
        resp.add("toastList", list);
        return resp;
    }

    /** The toasts of the scene, newest first. */
    private JsonObject toast(HttpExchange ex, String scene) {
        List<Toast> toasts = new ArrayList<>();
        if (scene != null && data.toasts.containsKey(scene)) {
            toasts.addAll(data.toasts.get(scene));
        }
        toasts.sort(Comparator.comparingLong((Toast t) -> -t.createTime));
        JsonArray list = new JsonArray();
        for (Toast t : toasts) {
            list.add(toast(t.toastId, t.words, pageUrl(ex, t.page), t.createTime));
        }
        JsonObject resp = ok();
        resp.addProperty("total", list.size());
        resp.add("toastList", list);
        return resp;
    }

    // ---- media and pages ----

    /** /media/image/{poiId}/{imageName}.png: the POI's colour, in the shape of the image kind. */
    private void image(HttpExchange ex, String id) throws IOException {
        String[] parts = id.split("/");
        Poi p = parts.length == 2 ? findPoi(parts[0]) : null;
        if (p == null || !p.content.images.contains(parts[1])) {
            send(ex, 404, "text/plain", bytes("not found"));
            return;
        }
        int[] size = imageSize(parts[1]);
        send(ex, 200, "image/png", Placeholders.png(size[0], size[1], shapeOf(parts[1]),
                Integer.parseInt(p.content.color.substring(1), 16)));
    }

    /** /media/audio/{poiId}/introductMusic.wav: a plain tone at the POI's pitch and length. */
    private void audio(HttpExchange ex, String id) throws IOException {
        String[] parts = id.split("/");
        Poi p = parts.length == 2 && parts[1].equals("introductMusic") ? findPoi(parts[0]) : null;
        if (p == null || p.content.introAudio == null) {
            send(ex, 404, "text/plain", bytes("not found"));
            return;
        }
        send(ex, 200, "audio/wav", Placeholders.wav(p.content.introAudio.hz, p.content.introAudio.ms));
    }

    private void page(HttpExchange ex, String id) throws IOException {
        Page page = data.pages.get(id);
        if (page == null) {
            send(ex, 404, "text/plain", bytes("not found"));
            return;
        }
        send(ex, 200, "text/html; charset=utf-8", bytes(Placeholders.html(page.title, page.text)));
    }

    private static String shapeOf(String imageName) {
        return imageName.equals("previewImage") ? "circle" : imageName.equals("backGroundImage") ? "square" : "triangle";
    }

    private static int[] imageSize(String imageName) {
        return imageName.equals("previewImage") ? new int[]{240, 160}
                : imageName.equals("backGroundImage") ? new int[]{360, 240} : new int[]{240, 360};
    }

    // ---- POI helpers ----

    private JsonArray toJson(HttpExchange ex, double[] at, List<Poi> pois) {
        JsonArray list = new JsonArray();
        for (Poi p : pois) {
            JsonObject o = new JsonObject();
            o.addProperty("poiId", p.poiId);
            o.addProperty("title", p.title);
            o.addProperty("address", p.address);
            o.addProperty("distance", (int) Math.round(distance(at, p.lat, p.lng)));
            JsonObject location = new JsonObject();
            location.addProperty("lat", p.lat);
            location.addProperty("lng", p.lng);
            o.add("location", location);
            o.addProperty("utmX", p.utm[0]);
            o.addProperty("utmY", p.utm[1]);
            o.addProperty("utmZ", p.utm[2]);
            o.addProperty("utmZone", p.utmZone);
            o.addProperty("activityType", p.activityType);
            o.addProperty("activityTimeDesc", p.activityTimeDesc);
            o.addProperty("ownerType", p.ownerType);
            o.addProperty("weight", p.weight);
            o.addProperty("hitRate", hitsOf(p));
            o.add("poiClass", GSON.toJsonTree(p.classIds));
            JsonObject attrs = new JsonObject();
            attrs.addProperty("objectId", p.objectId);
            o.add("otherAttrs", attrs);
            o.add("poiContent", content(ex, p));
            list.add(o);
        }
        return list;
    }

    private JsonObject content(HttpExchange ex, Poi p) {
        Content c = p.content;
        JsonObject o = new JsonObject();
        o.addProperty("title", p.title);
        o.addProperty("description", c.description);
        if (c.richText != null) {
            JsonObject rich = new JsonObject();
            rich.addProperty("data", c.richText);
            o.add("richText", rich);
        }
        if (c.detailPage != null) {
            JsonObject url = new JsonObject();
            url.addProperty("webURL", pageUrl(ex, c.detailPage));
            o.add("detailUrl", url);
        }
        JsonArray images = new JsonArray();
        for (String name : c.images) {
            int[] size = imageSize(name);
            JsonObject file = new JsonObject();
            file.addProperty("downloadURL", base(ex) + "media/image/" + p.poiId + "/" + name + ".png");
            file.addProperty("fileName", name + ".png");
            file.addProperty("fileID", p.poiId + "-" + name);
            file.addProperty("width", size[0]);
            file.addProperty("height", size[1]);
            JsonObject image = new JsonObject();
            image.addProperty("name", name);
            image.addProperty("identifier", p.poiId + "-" + name);
            image.add("previewImageFile", file);
            image.add("originalImageFile", file);
            images.add(image);
        }
        o.add("imageList", images);
        JsonArray audios = new JsonArray();
        if (c.introAudio != null) {
            JsonObject file = new JsonObject();
            file.addProperty("downloadURL", base(ex) + "media/audio/" + p.poiId + "/introductMusic.wav");
            file.addProperty("fileName", "introductMusic");
            file.addProperty("fileID", p.poiId + "-introductMusic");
            file.addProperty("duration", c.introAudio.ms);
            file.addProperty("format", "wav");
            file.addProperty("codec", "pcm_s16le");
            file.addProperty("sampleRate", String.valueOf(Placeholders.SAMPLE_RATE));
            JsonObject audio = new JsonObject();
            audio.add("originalAudioFile", file);
            audios.add(audio);
        }
        o.add("audioList", audios);
        return o;
    }

    private List<Poi> nearest(final double[] at, List<Poi> pois) {
        List<Poi> sorted = new ArrayList<>(pois);
        sorted.sort(Comparator.comparingDouble((Poi p) -> distance(at, p.lat, p.lng)).thenComparing(p -> p.poiId));
        return sorted;
    }

    private List<Poi> poisOf(PoiClass c) {
        List<Poi> found = new ArrayList<>();
        for (Poi p : data.pois) {
            if (p.classIds.contains(c.classId)) {
                found.add(p);
            }
        }
        return found;
    }

    /** The class with this id, or else with this name (the app sends the name when it lacks the id). */
    private PoiClass findClass(String idOrName) {
        for (PoiClass c : data.classes) {
            if (c.classId.equals(idOrName)) {
                return c;
            }
        }
        for (PoiClass c : data.classes) {
            if (c.className.equals(idOrName)) {
                return c;
            }
        }
        return null;
    }

    private Poi findPoi(String poiId) {
        for (Poi p : data.pois) {
            if (p.poiId.equals(poiId)) {
                return p;
            }
        }
        return null;
    }

    /** An empty keyword finds all; otherwise a case-blind part of the title, address or a class name. */
    private boolean matches(Poi p, String keyWord) {
        if (keyWord == null || keyWord.trim().isEmpty()) {
            return true;
        }
        String k = keyWord.trim().toLowerCase(Locale.ROOT);
        if (p.title.toLowerCase(Locale.ROOT).contains(k) || p.address.toLowerCase(Locale.ROOT).contains(k)) {
            return true;
        }
        for (String id : p.classIds) {
            PoiClass c = findClass(id);
            if (c != null && c.className.toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }

    private int hitsOf(Poi p) {
        AtomicInteger n = hits.get(p.poiId);
        return n == null ? 0 : n.get();
    }

    private <T> List<T> page(List<T> all, int start) {
        return new ArrayList<>(all.subList(Math.min(start, all.size()), Math.min(all.size(), start + data.pageSize)));
    }

    /** Haversine distance in metres. */
    static double distance(double[] at, double lat, double lng) {
        double dLat = Math.toRadians(lat - at[0]);
        double dLng = Math.toRadians(lng - at[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(at[0]))
                * Math.cos(Math.toRadians(lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    // ---- request and response helpers ----

    /** {latitude, longitude} from a location object, named lat and lng as the app's Location names them. */
    private static double[] point(JsonObject o) {
        if (o == null) {
            throw new IllegalStateException("no location");
        }
        JsonElement lat = o.get("lat");
        JsonElement lng = o.get("lng");
        if (lat == null || lng == null) {
            throw new IllegalStateException("no location");
        }
        return new double[]{lat.getAsDouble(), lng.getAsDouble()};
    }

    private static int startIndex(JsonObject body) {
        return body.has("startIndex") ? Math.max(0, body.get("startIndex").getAsInt()) : 0;
    }

    private static String str(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        JsonObject body = GSON.fromJson(new String(buf.toByteArray(), StandardCharsets.UTF_8), JsonObject.class);
        return body == null ? new JsonObject() : body;
    }

    private static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
    }

    private static String pageUrl(HttpExchange ex, String page) {
        return base(ex) + "pages/" + page + ".html";
    }

    private static JsonObject toast(String id, String words, String url, long createTime) {
        JsonObject t = new JsonObject();
        t.addProperty("toastId", id);
        t.addProperty("toastWords", words);
        t.addProperty("contentUrl", url);
        t.addProperty("createTime", createTime);
        return t;
    }

    private static JsonObject ok() {
        JsonObject resp = new JsonObject();
        resp.addProperty("retCode", "0");
        resp.addProperty("retMsg", "success");
        return resp;
    }

    private static void error(HttpExchange ex, int status, String message) throws IOException {
        JsonObject resp = new JsonObject();
        resp.addProperty("retCode", String.valueOf(status));
        resp.addProperty("retMsg", message);
        send(ex, status, "application/json; charset=utf-8", bytes(GSON.toJson(resp)));
    }

    private static void json(HttpExchange ex, JsonObject resp) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", bytes(GSON.toJson(resp)));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    // ---- the data file ----

    static final class Data {
        String apiKey;
        int pageSize;
        JsonObject config;
        List<Area> areas;
        List<PoiClass> classes;
        List<Poi> pois;
        Map<String, List<Toast>> toasts;
        Map<String, Doc> docs;
        Map<String, Page> pages;
    }

    static final class Area {
        String areaId;
        String name;
        double lat;
        double lng;
        double radius;
        int hotWordRows;
        List<HotWord> hotWords;
        List<JsonObject> resources;
    }

    static final class HotWord {
        String word;
        int weight;
    }

    static final class PoiClass {
        String classId;
        String className;
        int weight;
        int maxRows;
    }

    static final class Poi {
        String poiId;
        String title;
        List<String> classIds;
        String address;
        double lat;
        double lng;
        double[] utm;
        String utmZone;
        int weight;
        boolean banner;
        int activityType;
        String activityTimeDesc;
        int ownerType;
        String objectId;
        Content content;
    }

    static final class Content {
        String description;
        String richText;
        String detailPage;
        String color;
        List<String> images;
        Tone introAudio;
    }

    static final class Tone {
        int hz;
        int ms;
    }

    static final class Toast {
        String toastId;
        String words;
        String page;
        long createTime;
    }

    static final class Doc {
        String version;
        String page;
    }

    static final class Page {
        String title;
        String text;
    }
}
