/*
 * The journey server's stand-in. A program of its own, not part of the app's build: it listens on
 * 127.0.0.1:8080 and answers the HCI requests that the app sends to HCI_URL (http://127.0.0.1:8080/hci),
 * each computed from the request and data/network.json (stops, addresses, lines with their stop
 * sequences and a day's timetable, events, news channels, network maps). It serves the files its ServerInfo
 * answer points at (the channels' feeds, the maps' PDFs: data/news.rss, data/netmap.pdf) under http://127.0.0.1:8080/data/, and the web pages that the app's settings
 * point at (imprint, privacy, FAQ, support, ...) from data/pages/<name>.html under http://127.0.0.1:8080/<name>.
 * Subscriptions are kept while it runs.
 * Start it from the project folder (Java 17 runs this source file; Gson comes from Maven's local repository):
 *   java -cp ~/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar stubs/server/HciServer.java
 */
import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;

/**
 * Answers each frame of an HCI request's svcReqL on its own, so an HciError in one method sets
 * only that frame's err. Times are absolute minutes: runs expands every line, in both directions,
 * over the asked day and its neighbours, and connections builds direct rides or rides with one
 * change at a shared stop, with walks to the nearest stop for addresses, then drops any that
 * another beats. A connection's sections travel as ctx strings that Reconstruction and
 * PartialSearch turn back into sections through Sec.of and Run.of, so no connection is stored.
 * Each answer lists its places and lines once in a Common block and refers to them by index.
 */
public class HciServer {
    static final int DAY = 1440, MIN_CHANGE = 3, WALK_METRES_PER_MINUTE = 75;
    static final String BASE = "http://127.0.0.1:8080";
    static Path data;
    static final Map<String, Place> places = new LinkedHashMap<>(); // by key: the stop's id, or "A<n>" for an address
    static final List<Line> lines = new ArrayList<>();
    static JsonArray events, news, networkMaps, him;
    static final Map<String, JsonObject> users = new HashMap<>(); // subscription users, each with its subscriptions
    static int nextId = 1;

    /** A stop (type S) or an address (type A); coordinates in millionths of a degree. */
    record Place(String key, String type, String name, int x, int y) {
        boolean isStop() { return type.equals("S"); }
        String lid() { return "A=" + (isStop() ? 1 : 2) + "@O=" + name + "@X=" + x + "@Y=" + y + "@" + (isStop() ? "L=" + key + "@" : ""); }
    }

    /** A line: its stops in one direction, the minutes from the first stop, and its runs from first to last every few minutes. */
    record Line(String id, String name, int cls, List<Place> stops, int[] minutes, int first, int last, int every) {
        List<Place> stops(int dir) { List<Place> s = new ArrayList<>(stops); if (dir == 1) Collections.reverse(s); return s; }
        int offset(int dir, int i) { int n = minutes.length - 1; return dir == 0 ? minutes[i] : minutes[n] - minutes[n - i]; }
    }

    /** One trip of a line in one direction, starting at an absolute minute (days since 1970 × 1440 + minute of the day). */
    record Run(Line line, int dir, int start) {
        String jid() { return line.id + "|" + dir + "|" + start; }
        List<Place> stops() { return line.stops(dir); }
        int time(int i) { return start + line.offset(dir, i); }
        int last() { return stops().size() - 1; }
        int day() { return Math.floorDiv(start, DAY); }
        static Run of(String jid) {
            String[] p = jid.split("\\|");
            Line l = lines.stream().filter(x -> x.id.equals(p[0])).findFirst().orElseThrow(() -> new HciError("PARAMETER"));
            return new Run(l, Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        }
    }

    /** A section of a connection: a ride on [run] from stop index [from] to [to], or a walk between two places. */
    record Sec(Run run, int from, int to, Place walkFrom, Place walkTo, int walkDep, int walkMin) {
        static Sec ride(Run r, int from, int to) { return new Sec(r, from, to, null, null, 0, 0); }
        static Sec walk(Place a, Place b, int dep) { return new Sec(null, 0, 0, a, b, dep, walkMinutes(a, b)); }
        Place depPlace() { return run != null ? run.stops().get(from) : walkFrom; }
        Place arrPlace() { return run != null ? run.stops().get(to) : walkTo; }
        int dep() { return run != null ? run.time(from) : walkDep; }
        int arr() { return run != null ? run.time(to) : walkDep + walkMin; }
        String ctx() { return run != null ? "J," + run.jid() + "," + from + "," + to : "W," + walkFrom.key + "," + walkTo.key + "," + walkDep; }
        static Sec of(String ctx) {
            String[] p = ctx.split(",");
            return p[0].equals("J") ? ride(Run.of(p[1]), Integer.parseInt(p[2]), Integer.parseInt(p[3]))
                    : walk(places.get(p[1]), places.get(p[2]), Integer.parseInt(p[3]));
        }
    }

    /** An HCI error code, with its text, for a request that the data can't answer. */
    static class HciError extends RuntimeException {
        static final Map<String, String> TEXTS = Map.of("NO_MATCH", "No match found.", "H890", "No connections found.",
                "LOCATION", "Location unknown.", "PARAMETER", "Invalid request.", "CONTEXT", "Invalid context.", "METHOD_NA", "Service not available.");
        final String code;
        HciError(String code) { super(TEXTS.get(code)); this.code = code; }
    }

    public static void main(String[] args) throws IOException {
        data = Path.of(args.length > 0 ? args[0] : "stubs/server/data");
        JsonObject net = JsonParser.parseString(Files.readString(data.resolve("network.json"))).getAsJsonObject();
        for (JsonElement e : net.getAsJsonArray("stops")) {
            JsonObject s = e.getAsJsonObject();
            places.put(s.get("id").getAsString(), new Place(s.get("id").getAsString(), "S", s.get("name").getAsString(), s.get("x").getAsInt(), s.get("y").getAsInt()));
        }
        for (JsonElement e : net.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            String key = "A" + places.size();
            places.put(key, new Place(key, "A", a.get("name").getAsString(), a.get("x").getAsInt(), a.get("y").getAsInt()));
        }
        for (JsonElement e : net.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            List<Place> stops = new ArrayList<>();
            l.getAsJsonArray("stops").forEach(s -> stops.add(places.get(s.getAsString())));
            lines.add(new Line(l.get("id").getAsString(), l.get("name").getAsString(), l.get("cls").getAsInt(), stops,
                    new Gson().fromJson(l.get("minutes"), int[].class), minute(l.get("first").getAsString()),
                    minute(l.get("last").getAsString()), l.get("every").getAsInt()));
        }
        events = net.getAsJsonArray("events");
        news = net.getAsJsonArray("news");
        for (JsonElement e : news) { // a channel is named by its feed's title
            String feed = Files.readString(data.resolve(e.getAsJsonObject().get("file").getAsString()));
            e.getAsJsonObject().addProperty("name", feed.substring(feed.indexOf("<title>") + 7, feed.indexOf("</title>")));
        }
        networkMaps = net.getAsJsonArray("networkMaps");
        him = net.getAsJsonArray("him");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/hci", HciServer::hci);
        server.createContext("/data/", HciServer::file);
        server.createContext("/", HciServer::page);
        server.start();
        System.out.println("HCI stand-in on " + BASE + "/hci, data from " + data.toAbsolutePath());
    }

    static void hci(HttpExchange ex) throws IOException {
        JsonObject request = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray frames = new JsonArray();
        for (JsonElement e : request.getAsJsonArray("svcReqL")) {
            String meth = e.getAsJsonObject().get("meth").getAsString();
            JsonObject req = e.getAsJsonObject().has("req") ? e.getAsJsonObject().getAsJsonObject("req") : new JsonObject();
            JsonObject frame = new JsonObject();
            frame.addProperty("meth", meth);
            try {
                frame.add("res", answer(meth, req));
                frame.addProperty("err", "OK");
            } catch (HciError err) {
                frame.addProperty("err", err.code);
                frame.addProperty("errTxt", err.getMessage());
            }
            System.out.println(meth + " " + req + " -> " + frame.get("err").getAsString());
            frames.add(frame);
        }
        JsonObject response = obj("ver", "1.85", "lang", request.has("lang") ? request.get("lang").getAsString() : "eng", "err", "OK", "svcResL", frames);
        send(ex, 200, "application/json", response.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void file(HttpExchange ex) throws IOException {
        Path p = data.resolve(ex.getRequestURI().getPath().substring("/data/".length())).normalize();
        if (!p.startsWith(data) || !Files.isRegularFile(p)) { send(ex, 404, "text/plain", "not found".getBytes()); return; }
        String type = p.toString().endsWith(".rss") ? "application/rss+xml" : p.toString().endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(p));
    }

    /** A web page: data/pages/<the path's first segment>.html (query and further segments don't matter). */
    static void page(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().replaceAll("^/+", "").split("/")[0];
        Path p = data.resolve("pages").resolve(name + ".html").normalize();
        if (name.isEmpty() || !p.startsWith(data.resolve("pages")) || !Files.isRegularFile(p)) { send(ex, 404, "text/plain", "not found".getBytes()); return; }
        send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(p));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (var out = ex.getResponseBody()) { out.write(body); }
    }

    static JsonObject answer(String meth, JsonObject req) {
        Common cm = new Common();
        JsonObject res = switch (meth) {
            case "LocMatch" -> locMatch(req, cm);
            case "LocGeoPos" -> locGeoPos(req, cm);
            case "LocSearch" -> obj("locL", placesJson(places.values().stream().filter(Place::isStop).toList(), null, cm));
            case "LocDetails" -> locDetails(req, cm);
            case "StationBoard" -> stationBoard(req, cm);
            case "TripSearch" -> tripSearch(req, cm);
            case "Reconstruction" -> obj("outConL", arr(conJson(connection(ctx(req.getAsJsonArray("outReconL"))), cm)));
            case "PartialSearch" -> partialSearch(req, cm);
            case "JourneyDetails" -> journeyDetails(req, cm);
            case "JourneyGeoPos" -> journeyGeoPos(req, cm);
            case "EventLocGeoPos" -> eventLocGeoPos(req, cm);
            case "ServerInfo" -> serverInfo(cm);
            case "HimSearch" -> obj("msgL", him);
            case "SubscrUserCreate", "SubscrUserUpdate", "SubscrChannelUpdate", "SubscrCreate", "SubscrUpdate", "SubscrDelete", "SubscrSearch" -> subscr(meth, req);
            default -> throw new HciError("METHOD_NA");
        };
        if (!meth.startsWith("Subscr")) res.add("common", cm.json());
        return res;
    }

    // --- locations ---

    static JsonObject locMatch(JsonObject req, Common cm) {
        JsonObject loc = req.getAsJsonObject("input").getAsJsonObject("loc");
        String query = str(loc, "name", ""), type = str(loc, "type", "ALL");
        int max = req.getAsJsonObject("input").has("maxLoc") ? req.getAsJsonObject("input").get("maxLoc").getAsInt() : -1;
        List<Place> found = places.values().stream()
                .filter(p -> (!type.equals("S") && !type.equals("A")) || p.type.equals(type))
                .filter(p -> score(p.name, query) >= 0)
                .sorted(Comparator.comparingInt(p -> score(p.name, query)))
                .limit(max > 0 ? max : Long.MAX_VALUE).toList();
        if (found.isEmpty()) throw new HciError("NO_MATCH");
        return obj("match", obj("locL", placesJson(found, null, cm)));
    }

    /** How well [name] matches typed [text]: 0 equal, 1 starts with it, 2 each typed word starts a word, 3 contains it; -1 no match. */
    static int score(String name, String text) {
        String n = name.toLowerCase(Locale.ROOT).replace(",", " "), q = text.toLowerCase(Locale.ROOT).replaceAll("[?*,]", " ").trim();
        if (q.isEmpty()) return -1;
        if (n.equals(q)) return 0;
        if (n.startsWith(q)) return 1;
        List<String> words = List.of(n.split("\\s+"));
        if (Arrays.stream(q.split("\\s+")).allMatch(w -> words.stream().anyMatch(x -> x.startsWith(w)))) return 2;
        return n.contains(q) ? 3 : -1;
    }

    static JsonObject locGeoPos(JsonObject req, Common cm) {
        JsonObject ring = req.getAsJsonObject("ring"), rect = req.getAsJsonObject("rect");
        JsonObject centre = ring != null ? ring.getAsJsonObject("cCrd") : req.has("centerCrd") ? req.getAsJsonObject("centerCrd") : rect != null ? rectCentre(rect) : null;
        if (centre == null) throw new HciError("PARAMETER");
        Place c = new Place("", "C", "", centre.get("x").getAsInt(), centre.get("y").getAsInt());
        int maxDist = ring != null && ring.has("maxDist") ? ring.get("maxDist").getAsInt() : 1000;
        String query = str(req, "query", null);
        boolean stops = !req.has("getStops") || req.get("getStops").getAsBoolean();
        List<Place> found = places.values().stream().filter(p -> stops && p.isStop())
                .filter(p -> rect != null ? inside(p.x, p.y, rect) : metres(c, p) <= maxDist)
                .filter(p -> query == null || score(p.name, query) >= 0)
                .sorted(Comparator.comparingInt(p -> metres(c, p)))
                .limit(req.has("maxLoc") ? req.get("maxLoc").getAsInt() : 500).toList();
        return obj("locL", placesJson(found, c, cm));
    }

    static JsonObject locDetails(JsonObject req, Common cm) {
        List<Place> found = new ArrayList<>();
        for (JsonElement l : req.getAsJsonArray("locL")) {
            Place p = place(l.getAsJsonObject());
            if (p != null) found.add(p);
        }
        if (found.isEmpty()) throw new HciError("LOCATION");
        return obj("locL", placesJson(found, null, cm));
    }

    /** The place that a request names: by its lid's stop id or name, its extId or its name. */
    static Place place(JsonObject loc) {
        if (loc == null) return null;
        String lid = str(loc, "lid", ""), extId = str(loc, "extId", null), name = str(loc, "name", null);
        for (String part : lid.split("@")) {
            if (part.startsWith("L=") && places.containsKey(part.substring(2))) return places.get(part.substring(2));
            if (part.startsWith("O=")) name = part.substring(2);
        }
        if (extId != null && places.containsKey(extId)) return places.get(extId);
        for (Place p : places.values()) if (p.name.equalsIgnoreCase(name)) return p;
        return null;
    }

    static JsonArray placesJson(List<Place> list, Place from, Common cm) {
        JsonArray a = new JsonArray();
        for (Place p : list) {
            JsonObject o = placeJson(p, cm);
            if (from != null) o.addProperty("dist", metres(from, p));
            a.add(o);
        }
        return a;
    }

    /** A place; a stop names the products of the lines that stop there (pRefL, into the answer's prodL). */
    static JsonObject placeJson(Place p, Common cm) {
        JsonObject o = obj("lid", p.lid(), "type", p.type, "name", p.name, "crd", obj("x", p.x, "y", p.y));
        if (p.isStop()) {
            o.addProperty("extId", p.key);
            List<Line> here = lines.stream().filter(l -> l.stops.contains(p)).toList();
            o.addProperty("pCls", here.stream().mapToInt(Line::cls).reduce(0, (x, y) -> x | y));
            JsonArray refs = new JsonArray();
            here.forEach(l -> refs.add(cm.prod(l)));
            o.add("pRefL", refs);
        }
        return o;
    }

    // --- departures and journeys ---

    static JsonObject stationBoard(JsonObject req, Common cm) {
        Place p = place(req.getAsJsonObject("stbLoc")), dir = place(req.getAsJsonObject("dirLoc"));
        if (p == null || !p.isStop()) throw new HciError("LOCATION");
        boolean dep = !"ARR".equals(str(req, "type", "DEP"));
        int t = time(req, "date", "time"), dur = req.has("dur") && req.get("dur").getAsInt() > 0 ? req.get("dur").getAsInt() : DAY;
        String products = null;
        if (req.has("jnyFltrL")) for (JsonElement f : req.getAsJsonArray("jnyFltrL"))
            if ("PROD".equals(str(f.getAsJsonObject(), "type", ""))) products = str(f.getAsJsonObject(), "value", null);
        List<Run> found = new ArrayList<>();
        for (Run r : runs(Math.floorDiv(t, DAY))) {
            int i = r.stops().indexOf(p);
            if (i < 0 || (dep ? i == r.last() : i == 0) || r.time(i) < t || r.time(i) >= t + dur) continue;
            if (dir != null && r.stops().indexOf(dir) <= i) continue;
            int bit = Integer.numberOfTrailingZeros(r.line.cls);
            if (products != null && (bit >= products.length() || products.charAt(bit) != '1')) continue;
            found.add(r);
        }
        found.sort(Comparator.comparingInt(r -> r.time(r.stops().indexOf(p))));
        JsonArray jnyL = new JsonArray();
        int max = req.has("maxJny") ? req.get("maxJny").getAsInt() : 50;
        for (Run r : found.subList(0, Math.min(found.size(), max > 0 ? max : found.size()))) {
            int i = r.stops().indexOf(p);
            JsonObject stop = obj("locX", cm.loc(p), "idx", i, dep ? "dTimeS" : "aTimeS", fmtTime(r.time(i), r.day()));
            jnyL.add(obj("jid", r.jid(), "date", fmtDate(r.day()), "prodX", cm.prod(r.line), "dirTxt", r.stops().get(dep ? r.last() : 0).name, "stbStop", stop));
        }
        return obj("type", dep ? "DEP" : "ARR", "jnyL", jnyL);
    }

    static JsonObject journeyDetails(JsonObject req, Common cm) {
        Run r = Run.of(str(req, "jid", ""));
        return obj("journey", journeyJson(r, 0, r.last(), r.day(), cm));
    }

    /** The journey of [r] with its stops from index [from] to [to], times counted from [day]. */
    static JsonObject journeyJson(Run r, int from, int to, int day, Common cm) {
        JsonArray stopL = new JsonArray();
        for (int i = from; i <= to; i++) stopL.add(stopJson(r, i, day, cm));
        return obj("jid", r.jid(), "date", fmtDate(r.day()), "prodX", cm.prod(r.line), "dirTxt", r.stops().get(r.last()).name, "stopL", stopL);
    }

    static JsonObject stopJson(Run r, int i, int day, Common cm) {
        JsonObject s = obj("locX", cm.loc(r.stops().get(i)), "idx", i);
        if (i > 0) s.addProperty("aTimeS", fmtTime(r.time(i), day));
        if (i < r.last()) s.addProperty("dTimeS", fmtTime(r.time(i), day));
        return s;
    }

    /** The vehicles inside the asked area at the asked time, placed between the stops they run between. */
    static JsonObject journeyGeoPos(JsonObject req, Common cm) {
        JsonObject rect = req.getAsJsonObject("rect");
        if (rect == null) throw new HciError("PARAMETER");
        int t = time(req, "date", "time");
        Place centre = new Place("", "C", "", rectCentre(rect).get("x").getAsInt(), rectCentre(rect).get("y").getAsInt());
        JsonArray jnyL = new JsonArray();
        for (Run r : runs(Math.floorDiv(t, DAY))) {
            if (t < r.time(0) || t > r.time(r.last())) continue;
            int i = 0;
            while (i < r.last() - 1 && r.time(i + 1) <= t) i++;
            Place a = r.stops().get(i), b = r.stops().get(i + 1);
            double f = r.time(i + 1) == r.time(i) ? 0 : Math.min(1, (t - r.time(i)) / (double) (r.time(i + 1) - r.time(i)));
            Place pos = new Place("", "C", "", (int) (a.x + f * (b.x - a.x)), (int) (a.y + f * (b.y - a.y)));
            if (!inside(pos.x, pos.y, rect)) continue;
            jnyL.add(obj("jid", r.jid(), "date", fmtDate(r.day()), "prodX", cm.prod(r.line), "dirTxt", r.stops().get(r.last()).name,
                    "pos", obj("x", pos.x, "y", pos.y), "dist", metres(centre, pos)));
        }
        return obj("jnyL", jnyL);
    }

    static JsonObject eventLocGeoPos(JsonObject req, Common cm) {
        JsonObject rect = req.getAsJsonObject("rect");
        int day = time(req, "date", null) / DAY;
        JsonArray evtL = new JsonArray(), evtLocL = new JsonArray();
        for (JsonElement e : events) {
            JsonObject ev = e.getAsJsonObject();
            Place p = places.get(ev.get("stop").getAsString());
            if (rect != null && !inside(p.x, p.y, rect)) continue;
            evtL.add(obj("name", ev.get("name").getAsString(), "catOut", ev.get("cat").getAsString(), "desc", ev.get("desc").getAsString(), "extEvtId", ev.get("id").getAsString(), "free", ev.get("free").getAsBoolean()));
            evtLocL.add(obj("evtX", evtL.size() - 1, "locX", cm.loc(p), "date", fmtDate(day), "time", fmtTime(day * DAY + minute(ev.get("time").getAsString()), day)));
        }
        cm.evtL = evtL;
        return obj("evtLocL", evtLocL);
    }

    // --- connections ---

    static JsonObject tripSearch(JsonObject req, Common cm) {
        Place a = place(first(req, "depLocL")), b = place(first(req, "arrLocL"));
        if (a == null || b == null) throw new HciError("LOCATION");
        boolean forward = !req.has("outFrwd") || req.get("outFrwd").getAsBoolean();
        int t = time(req, "outDate", "outTime");
        String scroll = str(req, "ctxScr", null);
        if (scroll != null) { forward = scroll.startsWith("F"); t = Integer.parseInt(scroll.substring(2)); }
        int n = Math.max(4, Math.max(req.has("numF") ? req.get("numF").getAsInt() : 0, req.has("numB") ? req.get("numB").getAsInt() : 0));
        List<List<Sec>> found = search(a, b, t, forward, n);
        if (found.isEmpty()) throw new HciError("H890");
        JsonArray outConL = new JsonArray();
        for (List<Sec> c : found) outConL.add(conJson(c, cm));
        return obj("outConL", outConL, "outCtxScrF", "F," + (dep(found.get(found.size() - 1)) + 1), "outCtxScrB", "B," + (arr(found.get(0)) - 1));
    }

    /** The section [replL]'s context names searched again: a later departure from it on, or an earlier arrival up to it. */
    static JsonObject partialSearch(JsonObject req, Common cm) {
        List<Sec> con = connection(ctx(req.getAsJsonArray("psOutReconL")));
        JsonObject repl = req.getAsJsonObject("psInput").getAsJsonArray("replL").get(0).getAsJsonObject();
        String which = repl.get("ctx").getAsString();
        int s = Integer.parseInt(which.substring(1)), extra = repl.has("supplChgTime") ? repl.get("supplChgTime").getAsInt() : 0;
        List<Sec> result = new ArrayList<>();
        if (which.startsWith("L")) {
            int base = s == 0 ? con.get(0).dep() : con.get(s - 1).arr() + MIN_CHANGE;
            List<List<Sec>> later = search(con.get(s).depPlace(), con.get(con.size() - 1).arrPlace(), Math.max(base + extra, con.get(s).dep() + 1), true, 1);
            if (later.isEmpty()) throw new HciError("H890");
            result.addAll(con.subList(0, s));
            result.addAll(later.get(0));
        } else {
            int end = s == con.size() - 1 ? con.get(s).arr() - 1 : Math.min(con.get(s + 1).dep() - MIN_CHANGE - extra, con.get(s).arr() - 1);
            List<List<Sec>> earlier = search(con.get(0).depPlace(), con.get(s).arrPlace(), end, false, 1);
            if (earlier.isEmpty()) throw new HciError("H890");
            result.addAll(earlier.get(0));
            result.addAll(con.subList(s + 1, con.size()));
        }
        return obj("outConL", arr(conJson(result, cm)));
    }

    /** The [n] connections from [a] to [b] departing at [t] or later ([forward]), or else arriving at [t] or earlier. */
    static List<List<Sec>> search(Place a, Place b, int t, boolean forward, int n) {
        List<List<Sec>> all = connections(a, b, Math.floorDiv(t, DAY));
        List<List<Sec>> hits = all.stream().filter(c -> forward ? dep(c) >= t : arr(c) <= t).toList();
        return forward ? hits.subList(0, Math.min(n, hits.size())) : hits.subList(Math.max(0, hits.size() - n), hits.size());
    }

    /**
     * Every connection from [a] to [b] on the lines (a direct ride, or two rides that change where two lines meet; an
     * address walks to its nearest stop) around [day], by departure, less those that another beats.
     */
    static List<List<Sec>> connections(Place a, Place b, int day) {
        Place sa = a.isStop() ? a : nearestStop(a), sb = b.isStop() ? b : nearestStop(b);
        List<List<Sec>> rides = new ArrayList<>();
        if (sa == sb) return rides;
        List<Run> runs = runs(day);
        for (Run r1 : runs) {
            int i = r1.stops().indexOf(sa), j = r1.stops().indexOf(sb);
            if (i < 0 || i == r1.last()) continue;
            if (j > i) { rides.add(List.of(Sec.ride(r1, i, j))); continue; }
            for (int k = i + 1; k <= r1.last(); k++) {
                Place x = r1.stops().get(k);
                Sec best = null;
                for (Run r2 : runs) {
                    int xi = r2.stops().indexOf(x), xj = r2.stops().indexOf(sb);
                    if (r2.line == r1.line || xi < 0 || xj <= xi || r2.time(xi) < r1.time(k) + MIN_CHANGE) continue;
                    if (best == null || r2.time(xj) < best.arr()) best = Sec.ride(r2, xi, xj);
                }
                if (best != null) rides.add(List.of(Sec.ride(r1, i, k), best));
            }
        }
        List<List<Sec>> all = new ArrayList<>();
        for (List<Sec> c : rides) {
            List<Sec> con = new ArrayList<>(c);
            if (a != sa) con.add(0, Sec.walk(a, sa, dep(c) - walkMinutes(a, sa)));
            if (b != sb) con.add(Sec.walk(sb, b, arr(c)));
            all.add(con);
        }
        all.removeIf(c -> all.stream().anyMatch(d -> d != c && dep(d) >= dep(c) && arr(d) <= arr(c)
                && (dep(d) > dep(c) || arr(d) < arr(c) || d.size() < c.size() || all.indexOf(d) < all.indexOf(c) && d.size() == c.size())));
        all.sort(Comparator.comparingInt(HciServer::dep));
        return all;
    }

    static int dep(List<Sec> c) { return c.get(0).dep(); }
    static int arr(List<Sec> c) { return c.get(c.size() - 1).arr(); }

    static String ctx(JsonArray reconL) {
        if (reconL == null || reconL.isEmpty()) throw new HciError("PARAMETER");
        return reconL.get(0).getAsJsonObject().get("ctx").getAsString();
    }

    static List<Sec> connection(String ctx) {
        try {
            return Arrays.stream(ctx.split(";")).map(Sec::of).toList();
        } catch (RuntimeException e) {
            throw new HciError("CONTEXT");
        }
    }

    static JsonObject conJson(List<Sec> c, Common cm) {
        int day = Math.floorDiv(dep(c), DAY);
        JsonArray secL = new JsonArray();
        for (int s = 0; s < c.size(); s++) {
            Sec sec = c.get(s);
            JsonObject dep = obj("locX", cm.loc(sec.depPlace()), "dTimeS", fmtTime(sec.dep(), day), "psCtxDepL", "L" + s);
            JsonObject arr = obj("locX", cm.loc(sec.arrPlace()), "aTimeS", fmtTime(sec.arr(), day), "psCtxArrE", "E" + s);
            if (sec.run == null) {
                secL.add(obj("type", "WALK", "dep", dep, "arr", arr, "gis", obj("dist", metres(sec.walkFrom, sec.walkTo), "durS", fmtTime(sec.walkMin, 0))));
            } else {
                dep.addProperty("idx", sec.from);
                arr.addProperty("idx", sec.to);
                secL.add(obj("type", "JNY", "dep", dep, "arr", arr, "jny", journeyJson(sec.run, sec.from, sec.to, day, cm)));
            }
        }
        String ctx = String.join(";", c.stream().map(Sec::ctx).toList());
        return obj("date", fmtDate(day), "cksum", ctx, "ctxRecon", ctx, "recon", obj("ctx", ctx), "dur", fmtTime(arr(c) - dep(c), 0),
                "chg", Math.max(0, (int) c.stream().filter(x -> x.run != null).count() - 1),
                "dep", secL.get(0).getAsJsonObject().get("dep"), "arr", secL.get(secL.size() - 1).getAsJsonObject().get("arr"), "secL", secL);
    }

    // --- server info and subscriptions ---

    /**
     * The news channels and the network map groups of network.json, each pointing at its file in the data folder.
     */
    static JsonObject serverInfo(Common cm) {
        JsonArray channels = new JsonArray(), groups = new JsonArray();
        for (JsonElement e : news) {
            JsonObject c = e.getAsJsonObject();
            channels.add(obj("id", c.get("id").getAsString(), "name", c.get("name").getAsString(), "urlIndex", cm.urlL.size()));
            cm.urlL.add(obj("url", BASE + "/data/" + c.get("file").getAsString()));
        }
        for (JsonElement e : networkMaps) {
            JsonArray refs = new JsonArray();
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("maps")) {
                String url = Base64.getEncoder().encodeToString((BASE + "/data/" + m.getAsJsonObject().get("file").getAsString()).getBytes(StandardCharsets.UTF_8));
                refs.add(cm.netMapL.size());
                cm.netMapL.add(obj("name", m.getAsJsonObject().get("name").getAsString(), "pdfUri", obj("content", obj("type", "URL", "content", url))));
            }
            groups.add(obj("name", e.getAsJsonObject().get("group").getAsString(), "networkMapRefL", refs));
        }
        LocalDateTime now = LocalDateTime.now();
        // One connection group, searched with every request of the overview.
        JsonObject conGrp = obj("grpid", "all", "name", "All", "initScoringType", "U", "conScoringL", arr(), "requests", arr(obj("id", "all")));
        return obj("newsFeed", obj("channels", channels), "netMapGrpL", groups, "conGrpSettings", obj("conGrpL", arr(conGrp)),
                "hciVersion", "1.85", "sD", now.format(DateTimeFormatter.BASIC_ISO_DATE), "sT", now.format(DateTimeFormatter.ofPattern("HHmmss")));
    }

    static JsonObject subscr(String meth, JsonObject req) {
        JsonObject ok = obj("resultCode", "OK");
        String id = str(req, "userId", null);
        if (meth.equals("SubscrUserCreate")) {
            String userId = id != null ? id : "U" + nextId++;
            users.put(userId, obj("user", req, "subscr", new JsonObject()));
            return obj("result", ok, "userId", userId);
        }
        JsonObject user = users.get(id);
        if (user == null) return obj("result", obj("resultCode", "FAIL"), "userId", id);
        JsonObject subs = user.getAsJsonObject("subscr");
        switch (meth) {
            case "SubscrUserUpdate" -> { req.keySet().forEach(k -> user.getAsJsonObject("user").add(k, req.get(k))); return obj("result", ok); }
            case "SubscrChannelUpdate" -> { user.getAsJsonObject("user").add("channels", arr(req.get("channel"))); return obj("result", ok, "channel", req.get("channel")); }
            case "SubscrCreate" -> { int sid = nextId++; subs.add("" + sid, req); return obj("result", ok, "subscrId", sid); }
            case "SubscrUpdate", "SubscrDelete" -> {
                int sid = req.get("subscrId").getAsInt();
                if (!subs.has("" + sid)) return obj("result", obj("resultCode", "FAIL"), "userId", id, "subscrId", sid);
                if (meth.equals("SubscrDelete")) subs.remove("" + sid); else subs.add("" + sid, req);
                return obj("result", ok, "userId", id, "subscrId", sid);
            }
            default -> { // SubscrSearch
                JsonArray rss = new JsonArray(), con = new JsonArray();
                for (String sid : subs.keySet()) {
                    JsonObject s = subs.getAsJsonObject(sid);
                    if (s.has("rssSubscr")) rss.add(obj("subscrId", Integer.parseInt(sid), "status", "NONE", "rssAddress", s.getAsJsonObject("rssSubscr").get("rssAddress").getAsString()));
                    if (s.has("conSubscr")) con.add(obj("subscrId", Integer.parseInt(sid), "status", "NONE"));
                }
                return obj("result", ok, "userId", id, "rssSubscrL", rss, "conSubscrL", con);
            }
        }
    }

    // --- helpers ---

    /** The common block of an answer: each place and line that the answer names, once, referred to by index. */
    static class Common {
        final JsonArray locL = new JsonArray(), prodL = new JsonArray(), icoL = new JsonArray(), urlL = new JsonArray(), netMapL = new JsonArray();
        JsonArray evtL = new JsonArray();
        final Map<Object, Integer> index = new HashMap<>();
        /** A place's index; not built inside computeIfAbsent, since a stop's pRefL adds its lines to the same map. */
        int loc(Place p) { if (!index.containsKey(p)) { JsonObject o = placeJson(p, this); locL.add(o); index.put(p, locL.size() - 1); } return index.get(p); }
        /** A line's product, with an icon whose text and short text are the line's name (the texts of the app's signets: a board row's, a station's lines). */
        int prod(Line l) { return index.computeIfAbsent(l, k -> { icoL.add(obj("txt", l.name, "txtS", l.name)); prodL.add(obj("name", l.name, "cls", l.cls, "icoX", icoL.size() - 1)); return prodL.size() - 1; }); }
        JsonObject json() { return obj("locL", locL, "prodL", prodL, "icoL", icoL, "evtL", evtL, "urlL", urlL, "netMapL", netMapL); }
    }

    /** The runs of every line on the day before, on and after [day]. */
    static List<Run> runs(int day) {
        List<Run> runs = new ArrayList<>();
        for (int d = day - 1; d <= day + 1; d++)
            for (Line l : lines)
                for (int dir = 0; dir < 2; dir++)
                    for (int s = l.first; s <= l.last; s += l.every) runs.add(new Run(l, dir, d * DAY + s));
        return runs;
    }

    static Place nearestStop(Place p) {
        return places.values().stream().filter(Place::isStop).min(Comparator.comparingInt(s -> metres(p, s))).orElseThrow();
    }

    static int walkMinutes(Place a, Place b) { return Math.max(1, (metres(a, b) + WALK_METRES_PER_MINUTE - 1) / WALK_METRES_PER_MINUTE); }

    static int metres(Place a, Place b) {
        double dx = (b.x - a.x) / 1e6 * 111320 * Math.cos(Math.toRadians((a.y + b.y) / 2e6)), dy = (b.y - a.y) / 1e6 * 110574;
        return (int) Math.round(Math.hypot(dx, dy));
    }

    static boolean inside(int x, int y, JsonObject rect) {
        JsonObject ll = rect.getAsJsonObject("llCrd"), ur = rect.getAsJsonObject("urCrd");
        return x >= ll.get("x").getAsInt() && x <= ur.get("x").getAsInt() && y >= ll.get("y").getAsInt() && y <= ur.get("y").getAsInt();
    }

    static JsonObject rectCentre(JsonObject rect) {
        JsonObject ll = rect.getAsJsonObject("llCrd"), ur = rect.getAsJsonObject("urCrd");
        return obj("x", (int) (((long) ll.get("x").getAsInt() + ur.get("x").getAsInt()) / 2), "y", (int) (((long) ll.get("y").getAsInt() + ur.get("y").getAsInt()) / 2));
    }

    /** The absolute minute that a request's date (yyyyMMdd) and time (HHmmss) fields name; now where they are missing. */
    static int time(JsonObject req, String dateKey, String timeKey) {
        LocalDateTime now = LocalDateTime.now();
        String d = str(req, dateKey, null), t = timeKey == null ? null : str(req, timeKey, null);
        long day = d != null ? LocalDate.parse(d, DateTimeFormatter.BASIC_ISO_DATE).toEpochDay() : now.toLocalDate().toEpochDay();
        int minute = t != null ? Integer.parseInt(t.substring(0, 2)) * 60 + Integer.parseInt(t.substring(2, 4)) : d != null ? 0 : now.getHour() * 60 + now.getMinute();
        return (int) (day * DAY + minute);
    }

    static int minute(String hhmm) { return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5)); }

    static String fmtDate(int day) { return LocalDate.ofEpochDay(day).format(DateTimeFormatter.BASIC_ISO_DATE); }

    /** HCI time of absolute minute [t] on [day]: HHmmss, led by the days after [day] where it falls later. */
    static String fmtTime(int t, int day) {
        int rel = t - day * DAY;
        String hms = String.format("%02d%02d00", rel % DAY / 60, rel % 60);
        return rel >= DAY ? String.format("%02d", rel / DAY) + hms : hms;
    }

    static JsonObject first(JsonObject req, String key) {
        JsonArray a = req.getAsJsonArray(key);
        return a == null || a.isEmpty() ? null : a.get(0).getAsJsonObject();
    }

    static String str(JsonObject o, String key, String fallback) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(json(i));
        return a;
    }

    static JsonElement json(Object v) {
        return v instanceof JsonElement e ? e : v instanceof Number n ? new JsonPrimitive(n) : v instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive(String.valueOf(v));
    }
}
