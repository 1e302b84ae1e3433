// Stands in for the app's events web service (EventService's four paths) on this machine.
package eventserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves the events and places of events.json, listening on 127.0.0.1 only. Event dates are
 * relative: "day" (days from today) and "time" give cdate, written as yyyy-MM-dd HH:mm:ss in the
 * local time zone. Every answer is computed from the query.
 */
public class EventServer {

    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String INSTALLATION_HEADER = "X-Installation-Id";
    static final String LINK_BASE = "https://example.org/koeln/events/";

    private static final DateTimeFormatter CDATE = DateTimeFormatter.ofPattern(DATE_FORMAT);
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final JsonArray events;
    private final JsonArray locations;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile String lastInstallationId;

    private EventServer(int port) throws IOException {
        JsonObject data;
        try (InputStreamReader in = new InputStreamReader(
                EventServer.class.getResourceAsStream("events.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        events = data.getAsJsonArray("events");
        locations = data.getAsJsonArray("locations");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/access/", this::handle);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static EventServer start(int port) throws IOException {
        EventServer s = new EventServer(port);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Path and query of each request so far, oldest first. */
    public List<String> requests() {
        return requests;
    }

    /** The installation id header of the latest request, or null. */
    public String lastInstallationId() {
        return lastInstallationId;
    }

    public static void main(String[] args) throws IOException {
        EventServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8642);
        System.out.println("events server on http://127.0.0.1:" + s.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String raw = ex.getRequestURI().getRawQuery();
            requests.add(raw == null ? path : path + "?" + raw);
            String id = ex.getRequestHeaders().getFirst(INSTALLATION_HEADER);
            if (id != null) lastInstallationId = id;
            Map<String, String> q = query(raw);

            if (path.equals("/access/get_events_in_region")) {
                json(ex, inRegion(q));
            } else if (path.startsWith("/access/get_event/")) {
                String slug = path.substring("/access/get_event/".length());
                JsonArray out = new JsonArray();
                for (JsonElement e : events)
                    if (str(e, "sid").equals(slug)) out.add(wrap(e.getAsJsonObject()));
                json(ex, out);
            } else if (path.startsWith("/access/find_locations/")) {
                json(ex, findLocations(path.substring("/access/find_locations/".length()), q));
            } else if (path.startsWith("/access/load_full_text/")) {
                String eid = path.substring("/access/load_full_text/".length());
                for (JsonElement e : events)
                    if (str(e, "id").equals(eid)) {
                        send(ex, 200, "text/html; charset=utf-8", fullText(event(e.getAsJsonObject())));
                        return;
                    }
                send(ex, 404, "text/plain; charset=utf-8", "no event " + eid);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
            }
        } catch (IllegalArgumentException | java.time.DateTimeException e) {
            send(ex, 400, "text/plain; charset=utf-8", "bad request: " + e.getMessage());
        }
    }

    private JsonArray inRegion(Map<String, String> q) {
        double lat1 = num(q, "tllat"), lon1 = num(q, "tllon"), lat2 = num(q, "brlat"), lon2 = num(q, "brlon");
        double latMin = Math.min(lat1, lat2), latMax = Math.max(lat1, lat2);
        double lonMin = Math.min(lon1, lon2), lonMax = Math.max(lon1, lon2);
        String date = q.get("date");
        LocalDate day = date == null || date.isEmpty() ? null : LocalDate.parse(date);
        int limit = q.containsKey("limit") ? (int) num(q, "limit") : Integer.MAX_VALUE;
        int offset = q.containsKey("offset") ? (int) num(q, "offset") : 0;

        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : events) {
            JsonObject ev = event(e.getAsJsonObject());
            double lat = ev.get("clat").getAsDouble(), lon = ev.get("clong").getAsDouble();
            if (lat < latMin || lat > latMax || lon < lonMin || lon > lonMax) continue;
            if (day != null && !LocalDate.parse(str(ev, "cdate").substring(0, 10)).equals(day)) continue;
            hits.add(ev);
        }
        hits.sort(Comparator.comparing((JsonObject ev) -> str(ev, "cdate")).thenComparing(ev -> str(ev, "id")));
        JsonArray out = new JsonArray();
        for (int i = Math.max(offset, 0); i < hits.size() && out.size() < Math.max(limit, 0); i++) {
            JsonObject w = new JsonObject();
            w.add("event", hits.get(i));
            out.add(w);
        }
        return out;
    }

    private JsonArray findLocations(String name, Map<String, String> q) {
        String needle = name.toLowerCase(Locale.GERMAN);
        double lat = q.containsKey("lat") ? num(q, "lat") : 0, lon = q.containsKey("lon") ? num(q, "lon") : 0;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement l : locations)
            if (str(l, "name").toLowerCase(Locale.GERMAN).contains(needle)) hits.add(l.getAsJsonObject());
        // a bias point other than 0,0 puts the nearest places first
        if (lat != 0 || lon != 0)
            hits.sort(Comparator.comparingDouble((JsonObject l) -> Math.hypot(
                    l.get("lat").getAsDouble() - lat, (l.get("lon").getAsDouble() - lon) * 0.63)));
        JsonArray out = new JsonArray();
        hits.forEach(out::add);
        return out;
    }

    /** The data entry as the app sees it: day/time become cdate; links come from the slug. */
    static JsonObject event(JsonObject data) {
        JsonObject ev = data.deepCopy();
        LocalDateTime when = LocalDate.now().plusDays(ev.remove("day").getAsInt())
                .atTime(LocalTime.parse(ev.remove("time").getAsString()));
        ev.addProperty("cdate", when.format(CDATE));
        ev.addProperty("share_external_url", LINK_BASE + str(ev, "sid"));
        ev.addProperty("share", LINK_BASE + str(ev, "sid"));
        return ev;
    }

    private static JsonObject wrap(JsonObject data) {
        JsonObject w = new JsonObject();
        w.add("event", event(data));
        return w;
    }

    private static String fullText(JsonObject ev) {
        String link = esc(str(ev, "share_external_url"));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(str(ev, "title"))
                + "</title></head><body><h1>" + esc(str(ev, "title")) + "</h1>"
                + "<p class=\"date\">" + esc(str(ev, "cdate").substring(0, 16)) + " Uhr</p>"
                + "<p class=\"location\">" + esc(str(ev, "location")) + "<br>" + esc(str(ev, "full_address")) + "</p>"
                + str(ev, "content")
                + "<p><a href=\"" + link + "\">" + link + "</a></p></body></html>";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq), v = eq < 0 ? "" : part.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static double num(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null) throw new IllegalArgumentException("missing " + key);
        return Double.parseDouble(v);
    }

    private static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void json(HttpExchange ex, JsonElement body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body));
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
