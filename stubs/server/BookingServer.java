/*
 * The mobility booking server's stand-in. A program of its own, not part of the app's build: it listens on
 * 127.0.0.1:8083 and answers the calls of the app's BookingService (base URL http://127.0.0.1:8083), each computed
 * from the request and data/booking.json (the providers with their offer parameters, the vehicles with their
 * prices: an unlock price and a price per started minute, in cents). What the calls make is kept while it runs:
 *   POST /v1/offer                      an offer for a free vehicle, signed with a token that expires
 *   POST /v1/order                      an order made from such a token; its usage starts (IN_USE)
 *   GET  /v1/order, /v1/order/{n}, /v1/order/{n}/status
 *   GET  /v1/usage/{n}                  the usage and its price so far (final once ended), with the vehicle's state:
 *                                       start (and end) time and place, battery and code where the data has them
 *                                       (a bike: its number, lock code and lock types)
 *   GET|POST /v1/usage/{n}/operation    the operations the usage allows / runs one (PAUSE_USAGE, RESUME_USAGE,
 *                                       END_USAGE; a taxi: CANCEL; a bike with a lock, until it is unlocked:
 *                                       UNLOCK_VEHICLE); ending it makes the booking's invoice
 *   GET  /v1/usage/{n}/operation/{id}, POST /v1/usage/bookingIds, GET /v1/usage/mobility-overview
 *   POST /v1/bookee/vehicle-flash       flashes a vehicle of a provider (the lights blink: counted, printed)
 *   GET  /v1/invoice/payment-overview, GET /v1/invoice/{id}/provider/{p}/url (and .../document, the invoice text)
 *   GET  /v1/offer/provider/{p}/parameter, POST /v1/customer/mobility-provider-approval,
 *   POST /v1/customer/identity-card-checks/{token}
 * The customer is the bearer token of the Authorization header; each sees only their own orders and invoices.
 * Its billing part is a plain stand-in for the payment service: every invoice stays UNPAID until a test's own call
 * sets it, or every invoice, paid:  POST /billing/pay {"invoiceId": "I1"}   or   POST /billing/pay {"all": true}
 * Start it from the project folder (Java 17 runs this source file; Gson comes from Maven's local repository):
 *   java -cp ~/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar stubs/server/BookingServer.java
 */
import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.Instant;
import java.util.*;

/**
 * Answers every call from maps that main fills once from booking.json and from what earlier calls
 * stored, each new id taken from the one counter nextId. api checks the bearer header, parses a
 * POST body and hands the path, split on slashes, to route, which returns JSON to send, null for
 * an empty reply, or throws Fail, sent as an errors list with its status. api and pay are
 * synchronized on the class, so requests change the maps one at a time. An offer's token is used
 * once by order; END_USAGE fixes end and price (unlock 100 plus 20 per minute over 90 seconds
 * gives 140) and files an invoice that pay marks paid.
 */
public class BookingServer {
    static final int PORT = 8083;
    static final String BASE = "http://127.0.0.1:" + PORT;
    static JsonObject data;
    static String currency;
    static final Map<String, JsonObject> providers = new LinkedHashMap<>(), vehicles = new LinkedHashMap<>();
    static final Map<String, Offer> offers = new HashMap<>();
    static final Map<String, Order> orders = new LinkedHashMap<>();
    static final Map<String, Invoice> invoices = new LinkedHashMap<>();
    static final Map<String, Integer> flashes = new HashMap<>();
    static final Map<String, JsonObject> approvals = new HashMap<>(), idChecks = new HashMap<>();
    static int nextId = 1;

    record Offer(String token, String customer, JsonObject vehicle, long expires) {}

    static class Order {
        String number, customer, status = "ORDER_COMPLETED", usage = "IN_USE";
        JsonObject vehicle;
        long created, start, end, pausedMs, pauseStart;
        boolean unlocked;
        final List<JsonObject> operations = new ArrayList<>();
        long now() { return end > 0 ? end : System.currentTimeMillis(); }
        long minutes() {
            long ms = now() - start - pausedMs - (pauseStart > 0 ? now() - pauseStart : 0);
            return Math.max(1, (ms + 59_999) / 60_000); // a started minute counts
        }
        long price() { return vehicle.get("unlockPrice").getAsLong() + vehicle.get("pricePerMinute").getAsLong() * minutes(); }
        List<String> allowed() {
            // a provider that names its own operations (taxi: CANCEL) offers them while the usage runs
            JsonArray own = providers.get(vehicle.get("provider").getAsString()).getAsJsonArray("operations");
            if (own != null) {
                List<String> names = new ArrayList<>();
                if (usage.equals("IN_USE")) for (JsonElement e : own) names.add(e.getAsString());
                return names;
            }
            return switch (usage) {
                // a bike's lock (a vehicle with lock types) is unlocked once, while the ride runs
                case "IN_USE" -> vehicle.has("lockTypes") && !unlocked ? List.of("UNLOCK_VEHICLE", "PAUSE_USAGE", "END_USAGE") : List.of("PAUSE_USAGE", "END_USAGE");
                case "PAUSED" -> List.of("RESUME_USAGE", "END_USAGE");
                default -> List.of();
            };
        }
    }

    record Invoice(String id, String customer, String provider, String booking, long amount, boolean[] paid) {}

    static class Fail extends RuntimeException {
        final int status; final String code;
        Fail(int status, String code, String details) { super(details); this.status = status; this.code = code; }
    }

    public static void main(String[] args) throws IOException {
        Path dir = Path.of(args.length > 0 ? args[0] : "stubs/server/data");
        data = JsonParser.parseString(Files.readString(dir.resolve("booking.json"))).getAsJsonObject();
        currency = data.get("currency").getAsString();
        for (JsonElement e : data.getAsJsonArray("providers")) providers.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("vehicles")) vehicles.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/v1/", BookingServer::api);
        server.createContext("/billing/pay", BookingServer::pay);
        server.start();
        System.out.println("Booking stand-in on " + BASE + ", data from " + dir.toAbsolutePath());
    }

    static synchronized void api(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String[] p = path.substring(1).split("/");
        try {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7) throw new Fail(401, "UNAUTHORIZED", "No access token.");
            String customer = auth.substring(7);
            JsonObject body = method.equals("POST") ? body(ex) : new JsonObject();
            Object answer = route(method, p, q, body, customer);
            if (answer == null) { ex.sendResponseHeaders(method.equals("POST") && p[1].equals("customer") ? 201 : 200, -1); ex.close(); }
            else send(ex, 200, (JsonElement) answer);
            System.out.println(method + " " + path + " -> " + (answer == null ? "(empty)" : answer));
        } catch (Fail f) {
            JsonObject err = new JsonObject(), e = new JsonObject();
            e.addProperty("id", "E" + nextId++); e.addProperty("code", f.code); e.addProperty("details", f.getMessage());
            JsonArray list = new JsonArray(); list.add(e); err.add("errors", list);
            System.out.println(method + " " + path + " -> " + f.status + " " + f.code);
            send(ex, f.status, err);
        } catch (RuntimeException e) {
            System.out.println(method + " " + path + " -> 400 " + e);
            JsonObject err = new JsonObject(); err.add("errors", new JsonArray());
            send(ex, 400, err);
        }
    }

    static Object route(String m, String[] p, Map<String, String> q, JsonObject body, String customer) {
        String area = p.length > 1 ? p[1] : "";
        if (area.equals("offer") && m.equals("POST") && p.length == 2) return offer(body, customer);
        if (area.equals("offer") && p.length == 5 && p[2].equals("provider") && p[4].equals("parameter")) {
            JsonObject o = new JsonObject(); o.add("parameters", provider(p[3]).get("parameters").deepCopy()); return o;
        }
        if (area.equals("order")) {
            if (p.length == 2 && m.equals("POST")) return order(body, customer);
            if (p.length == 2) return page(q, mine(customer).stream().map(BookingServer::orderJson).toList());
            Order o = order(p[2], customer);
            if (p.length == 3) return orderJson(o);
            if (p.length == 4 && p[3].equals("status")) { JsonObject s = new JsonObject(); s.addProperty("status", o.status); return s; }
        }
        if (area.equals("usage")) {
            if (p.length == 3 && p[2].equals("mobility-overview")) return page(q, mine(customer).stream().map(BookingServer::usageJson).toList());
            if (p.length == 3 && p[2].equals("bookingIds") && m.equals("POST")) {
                JsonArray items = new JsonArray();
                for (JsonElement id : body.getAsJsonArray("bookingIds")) {
                    Order o = orders.get(id.getAsString());
                    if (o != null && o.customer.equals(customer)) items.add(usageJson(o));
                }
                JsonObject r = new JsonObject(); r.add("items", items); return r;
            }
            Order o = order(p[2], customer);
            if (p.length == 3) return usageJson(o);
            if (p.length == 4 && p[3].equals("operation") && m.equals("GET")) {
                JsonArray ops = new JsonArray();
                for (String name : o.allowed()) { JsonObject op = new JsonObject(); op.addProperty("operation", name); ops.add(op); }
                JsonObject r = new JsonObject(); r.add("operations", ops); return r;
            }
            if (p.length == 4 && p[3].equals("operation")) return operate(o, body);
            if (p.length == 5 && p[3].equals("operation")) {
                return o.operations.stream().filter(op -> op.get("operationId").getAsString().equals(p[4])).findFirst()
                        .orElseThrow(() -> new Fail(404, "NOT_FOUND", "No operation " + p[4] + "."));
            }
        }
        if (area.equals("bookee") && p.length == 3 && p[2].equals("vehicle-flash") && m.equals("POST")) {
            // the app sends the provider as ownerId and the vehicle as bookingId
            JsonObject v = vehicles.get(str(body, "bookingId"));
            if (v == null || !v.get("provider").getAsString().equals(str(body, "ownerId"))) throw new Fail(404, "BOOKEE_NOT_AVAILABLE", "No such vehicle of this provider.");
            flashes.merge(v.get("id").getAsString(), 1, Integer::sum);
            System.out.println("  vehicle " + v.get("id").getAsString() + " flashes (" + flashes.get(v.get("id").getAsString()) + ". time)");
            return null;
        }
        if (area.equals("invoice")) {
            if (p.length == 3 && p[2].equals("payment-overview")) {
                List<JsonObject> list = new ArrayList<>();
                for (Invoice i : invoices.values()) if (i.customer.equals(customer)) list.add(invoiceJson(i));
                Collections.reverse(list);
                return page(q, list);
            }
            if (p.length == 6 && p[3].equals("provider")) {
                Invoice i = invoices.get(p[2]);
                if (i == null || !i.customer.equals(customer) || !i.provider.equals(p[4])) throw new Fail(404, "NOT_FOUND", "No invoice " + p[2] + ".");
                if (p[5].equals("url")) { JsonObject r = new JsonObject(); r.addProperty("invoiceDownloadUrl", BASE + "/v1/invoice/" + i.id + "/provider/" + i.provider + "/document"); return r; }
                if (p[5].equals("document")) return new JsonPrimitive("Invoice " + i.id + ", booking " + i.booking + ", " + providers.get(i.provider).get("name").getAsString()
                        + ": " + i.amount + " " + currency + " cents, " + (i.paid[0] ? "PAID" : "UNPAID"));
            }
        }
        if (area.equals("customer") && p.length == 3 && p[2].equals("mobility-provider-approval") && m.equals("POST")) {
            if (!body.has("entry")) throw new Fail(400, "ILLEGAL_PARAMETER_IN_REQUEST", "No entry.");
            approvals.put(customer, body);
            return null;
        }
        if (area.equals("customer") && p.length == 4 && p[2].equals("identity-card-checks") && m.equals("POST")) {
            JsonObject r = new JsonObject();
            r.addProperty("id", p[3]);
            r.addProperty("status", body.has("mobilityProviders") && body.getAsJsonArray("mobilityProviders").size() > 0 ? "PENDING" : "REJECTED");
            idChecks.put(p[3], r);
            return r;
        }
        throw new Fail(404, "NOT_FOUND", "No such call.");
    }

    static JsonObject offer(JsonObject body, String customer) {
        JsonObject provider = provider(str(body, "providerId"));
        JsonObject v = vehicles.get(str(body, "vehicleId"));
        if (v == null || !v.get("provider").getAsString().equals(provider.get("id").getAsString()))
            throw new Fail(404, "BOOKEE_NOT_AVAILABLE", "The provider has no such vehicle.");
        if (orders.values().stream().anyMatch(o -> o.vehicle == v && o.end == 0))
            throw new Fail(409, "BOOKEE_NOT_AVAILABLE", "The vehicle is in use.");
        long expires = System.currentTimeMillis() + data.get("offerMinutes").getAsLong() * 60_000;
        String token = "O" + nextId++ + "." + v.get("id").getAsString();
        offers.put(token, new Offer(token, customer, v, expires));
        JsonObject so = new JsonObject();
        so.addProperty("id", "S" + nextId++);
        so.addProperty("flow", "INSTANT");
        so.addProperty("name", v.get("name").getAsString());
        so.addProperty("description", v.get("unlockPrice").getAsLong() + " + " + v.get("pricePerMinute").getAsLong() + "/min (" + currency + " cents)");
        so.addProperty("product", v.get("product").getAsString());
        so.addProperty("provider", provider.get("id").getAsString());
        so.addProperty("price", v.get("unlockPrice").getAsLong());
        so.addProperty("estimatedPrice", true);
        so.addProperty("currency", currency);
        so.addProperty("context", token);
        JsonArray props = new JsonArray();
        for (String k : new String[]{"pricePerMinute", "lat", "lng"}) {
            JsonObject prop = new JsonObject(); prop.addProperty("key", k); prop.addProperty("value", v.get(k).getAsString()); props.add(prop);
        }
        so.add("properties", props);
        JsonArray sos = new JsonArray(); sos.add(so);
        JsonObject o = new JsonObject(); o.addProperty("id", "F" + nextId++); o.add("serviceOffers", sos);
        JsonArray list = new JsonArray(); list.add(o);
        JsonObject r = new JsonObject();
        r.addProperty("id", token); r.addProperty("expires", Instant.ofEpochMilli(expires).toString()); r.add("offers", list);
        return r;
    }

    static JsonObject order(JsonObject body, String customer) {
        JsonArray items = body.getAsJsonArray("orderItems");
        if (items == null || items.size() != 1) throw new Fail(400, "ILLEGAL_PARAMETER_IN_REQUEST", "One order item is needed.");
        Offer offer = offers.get(str(items.get(0).getAsJsonObject(), "signedOffer"));
        if (offer == null || !offer.customer.equals(customer)) throw new Fail(400, "ILLEGAL_PARAMETER_IN_REQUEST", "Unknown offer.");
        if (offer.expires < System.currentTimeMillis()) throw new Fail(400, "ILLEGAL_PARAMETER_IN_REQUEST", "The offer has expired.");
        if (orders.values().stream().anyMatch(o -> o.vehicle == offer.vehicle && o.end == 0))
            throw new Fail(409, "BOOKEE_NOT_AVAILABLE", "The vehicle is in use.");
        offers.remove(offer.token);
        Order o = new Order();
        o.number = "B" + nextId++;
        o.customer = customer;
        o.vehicle = offer.vehicle;
        o.created = o.start = System.currentTimeMillis();
        orders.put(o.number, o);
        JsonObject r = new JsonObject(); r.addProperty("orderNumber", o.number); return r;
    }

    static JsonObject operate(Order o, JsonObject body) {
        String name = str(body, "operation");
        if (!o.allowed().contains(name)) throw new Fail(409, "OPERATION_NOT_ALLOWED", name + " is not allowed while " + o.usage + ".");
        long now = System.currentTimeMillis();
        switch (name) {
            case "PAUSE_USAGE" -> { o.pauseStart = now; o.usage = "PAUSED"; }
            case "RESUME_USAGE" -> { o.pausedMs += now - o.pauseStart; o.pauseStart = 0; o.usage = "IN_USE"; }
            case "END_USAGE" -> {
                if (o.pauseStart > 0) { o.pausedMs += now - o.pauseStart; o.pauseStart = 0; }
                o.end = now;
                o.usage = "USAGE_ENDED_AND_PRICE_AVAILABLE";
                String id = "I" + nextId++;
                invoices.put(id, new Invoice(id, o.customer, o.vehicle.get("provider").getAsString(), o.number, o.price(), new boolean[]{false}));
            }
            case "CANCEL" -> { o.end = now; o.usage = "CANCELED"; }
            case "UNLOCK_VEHICLE" -> o.unlocked = true;
        }
        JsonObject op = new JsonObject();
        op.addProperty("operationId", "P" + nextId++);
        op.addProperty("operation", name);
        op.addProperty("operationState", "ACCEPTED");
        o.operations.add(op);
        JsonObject r = new JsonObject(); r.addProperty("operationId", op.get("operationId").getAsString()); return r;
    }

    static JsonObject orderJson(Order o) {
        JsonObject r = new JsonObject();
        r.addProperty("id", o.number); r.addProperty("orderNumber", o.number); r.addProperty("status", o.status);
        r.addProperty("created", Instant.ofEpochMilli(o.created).toString());
        // what the vehicle's data gives an order of it (a taxi: its centre, the ride's start, target, features, message;
        // a car: where the booking starts)
        if (o.vehicle.has("order")) r.add("properties", o.vehicle.get("order").deepCopy());
        return r;
    }

    static JsonObject usageJson(Order o) {
        JsonObject r = new JsonObject(), d = new JsonObject();
        r.addProperty("id", o.number);
        r.addProperty("bookingNumber", o.number);
        r.addProperty("status", o.usage);
        r.addProperty("name", o.vehicle.get("name").getAsString());
        r.addProperty("description", providers.get(o.vehicle.get("provider").getAsString()).get("name").getAsString() + ", " + o.minutes() + " min");
        d.addProperty("price", o.price());
        d.addProperty("currency", currency);
        // the vehicle's own state: when and where the ride started (and ended), its battery and code (a bike's number, lock)
        JsonObject props = new JsonObject(), at = new JsonObject();
        props.addProperty("startedAt", Instant.ofEpochMilli(o.start).toString());
        if (o.end > 0) props.addProperty("endedAt", Instant.ofEpochMilli(o.end).toString());
        at.addProperty("lat", o.vehicle.get("lat").getAsDouble()); at.addProperty("lng", o.vehicle.get("lng").getAsDouble());
        props.add("startLocation", at);
        for (String k : new String[]{"batteryLevel", "vehicleCode", "bikeNumber", "code", "lockTypes"}) if (o.vehicle.has(k)) props.add(k, o.vehicle.get(k));
        d.add("properties", props);
        r.add("descriptor", d);
        return r;
    }

    static JsonObject invoiceJson(Invoice i) {
        JsonObject r = new JsonObject();
        r.addProperty("invoiceId", i.id); r.addProperty("providerId", i.provider); r.addProperty("bookingId", i.booking);
        r.addProperty("amount", i.amount); r.addProperty("currency", currency); r.addProperty("paymentStatus", i.paid[0] ? "PAID" : "UNPAID");
        return r;
    }

    /** The customer's orders, newest first (the app always asks for DESC). */
    static List<Order> mine(String customer) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.customer.equals(customer)) list.add(o);
        Collections.reverse(list);
        return list;
    }

    /** A page of items; page counts from 0. */
    static JsonObject page(Map<String, String> q, List<JsonObject> all) {
        int page = Integer.parseInt(q.getOrDefault("page", "0")), size = Integer.parseInt(q.getOrDefault("pageSize", "20"));
        JsonArray items = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) items.add(all.get(i));
        JsonObject pg = new JsonObject();
        pg.addProperty("page", page); pg.addProperty("pageSize", size); pg.addProperty("totalCount", all.size());
        pg.addProperty("last", (page + 1) * size >= all.size());
        JsonObject r = new JsonObject(); r.add("page", pg); r.add("items", items);
        return r;
    }

    static Order order(String number, String customer) {
        Order o = orders.get(number);
        if (o == null || !o.customer.equals(customer)) throw new Fail(404, "NOT_FOUND", "No booking " + number + ".");
        return o;
    }

    static JsonObject provider(String id) {
        JsonObject p = id == null ? null : providers.get(id);
        if (p == null) throw new Fail(404, "ILLEGAL_PARAMETER_IN_REQUEST", "Unknown provider " + id + ".");
        return p;
    }

    static synchronized void pay(HttpExchange ex) throws IOException {
        JsonObject body = body(ex);
        int n = 0;
        for (Invoice i : invoices.values())
            if (body.has("all") && body.get("all").getAsBoolean() || i.id.equals(str(body, "invoiceId"))) { i.paid[0] = true; n++; }
        JsonObject r = new JsonObject(); r.addProperty("paid", n);
        System.out.println("billing: " + n + " invoice(s) set paid");
        send(ex, n > 0 ? 200 : 404, r);
    }

    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }

    static JsonObject body(HttpExchange ex) throws IOException {
        String s = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return s.isBlank() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        boolean text = body.isJsonPrimitive();
        byte[] b = (text ? body.getAsString() : body.toString()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", text ? "text/plain; charset=utf-8" : "application/json");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }
}
