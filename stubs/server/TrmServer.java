/*
 * The on-board services' (TRM) server stand-in. A program of its own, not part of the app's build: it
 * listens on 127.0.0.1:8082 and answers the calls that the app's TRM SDK sends to setting_trm_base_url
 * (http://127.0.0.1:8082/trm): the content package, campaigns, banners, filter categories, onboarding,
 * segments, shops, the user's external ids and e-mail address (/con, /pkg, /my, /geo), POIs (/poi,
 * /content), loyalty campaigns, voucher types and vouchers with redeem and feedback (/loyalty),
 * catering lines, menus, items and orders
 * (/loyalty/amy), chats and their messages, feedback and tracking events (/con). Each answer is
 * computed from the request and data/trm.json; users, vouchers, orders, chats and events are kept
 * while it runs.
 * Start it from the project folder (Java 17 runs this source file; Gson comes from Maven's local repository):
 *   java -cp ~/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar stubs/server/TrmServer.java
 */
import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;

public class TrmServer {
    static final int PORT = 8082;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final String DATE = "yyyy-MM-dd'T'HH:mm:ssZ";
    static JsonObject data;

    /** What is kept per user while the server runs. */
    static class User {
        final String id;
        final JsonArray vouchers = new JsonArray();
        final JsonArray loyaltyEvents = new JsonArray();
        final JsonArray feedbackEvents = new JsonArray();
        final JsonArray orders = new JsonArray();
        final Set<Integer> subscribed = new TreeSet<>();
        String fcmToken;
        String email;
        final Map<String, String> externalIds = new TreeMap<>();
        int rides;
        User(String id) { this.id = id; }
    }

    static final Map<String, User> users = new LinkedHashMap<>();
    static final Map<Integer, JsonObject> chats = new LinkedHashMap<>();
    static final JsonArray trackEvents = new JsonArray();
    static int nextId = 1000;

    public static void main(String[] args) throws IOException {
        Path file = Paths.get(args.length > 0 ? args[0] : "stubs/server/data/trm.json");
        data = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/trm/", TrmServer::handle);
        server.start();
        System.out.println("TRM stand-in on http://127.0.0.1:" + PORT + "/trm (data " + file + ")");
    }

    /** An answer other than 200, for a request that the data can't answer. */
    static class Status extends RuntimeException {
        final int code;
        Status(int code, String message) { super(message); this.code = code; }
    }

    static synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/trm".length());
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int code = 200;
        String out;
        try {
            out = GSON.toJson(answer(ex.getRequestMethod(), path, q, body));
        } catch (Status s) {
            code = s.code;
            out = GSON.toJson(message(s.getMessage()));
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            code = 400;
            out = GSON.toJson(message("bad request: " + e.getMessage()));
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    static JsonElement answer(String method, String path, Map<String, String> q, String body) {
        String[] p = path.replaceAll("^/+", "").split("/");
        String user = q.getOrDefault("user", q.get("userToken"));
        switch (p[0]) {
            case "pkg": // /pkg/{apiKey}/{lang}: the whole content package in the asked language
                return contentPackage(p.length > 2 ? p[2] : "en", q.get("appId"));
            case "my": // /my/{apiKey}/<what>/{user}
                if (p.length > 3) return my(p[2], user(p[3]), q);
                break;
            case "geo":
                if (p.length > 1 && p[1].startsWith("getGeofences")) return data.get("geofences");
                break;
            case "beacons":
                return data.get("beacons");
            case "getAppFeatures":
                return data.get("features");
            case "getAppFeatureInstances":
                return data.get("featureInstances");
            case "content": // /content/pois/{apiKey}: the visible POIs, dates as epoch milliseconds
                if (p.length > 1 && p[1].equals("pois")) return pois(null, true);
                break;
            case "poi":
                if (p.length > 1 && p[1].equals("getTrmPois"))
                    return pois(q.containsKey("id") ? Integer.valueOf(q.get("id")) : null, false);
                break;
            case "cms": // /cms/announcements/v1/announcements: the CMS source's announcements (config "ext")
                return data.get("announcements");
            case "con":
                return con(method, Arrays.copyOfRange(p, 1, p.length), q, user, body);
            case "loyalty":
                return loyalty(method, Arrays.copyOfRange(p, 1, p.length), q, user, body);
        }
        throw new Status(404, "unknown call " + path);
    }

    // ---- content (/con, /pkg) ----

    static JsonElement con(String method, String[] p, Map<String, String> q, String user, String body) {
        String call = String.join("/", p);
        String lang = q.getOrDefault("lang", "en");
        switch (call) {
            case "getCampaigns3": return campaigns(lang);
            case "getBanners": return data.get("banners");
            case "getFilterCategories": return filterCategories(lang);
            case "getAllFilterIcons": return data.get("infotainmentTypeIcons");
            case "getMyFilters": return myFilters(user);
            case "getStores": return data.get("stores");
            case "getMyPropertySegment": return data.get("properties");
            case "getOnboarding": return data.get("onboarding");
            case "getMyFeedbackEvents": return user(user).feedbackEvents;
            case "updateDeviceFcm": {
                User u = user(user);
                if (q.get("fcmToken") == null || q.get("fcmToken").isEmpty()) throw new Status(400, "fcmToken missing");
                u.fcmToken = q.get("fcmToken");
                JsonObject r = message("token stored");
                r.addProperty("user", u.id);
                return r;
            }
            case "setTrackEvents": {
                JsonArray events = JsonParser.parseString(body).getAsJsonArray();
                trackEvents.addAll(events);
                JsonObject r = message("stored");
                r.addProperty("count", trackEvents.size());
                return r;
            }
            case "setTrmFeedbackEvents": {
                User u = user(user);
                JsonArray events = JsonParser.parseString(body).getAsJsonArray();
                for (JsonElement e : events) {
                    JsonObject ev = e.getAsJsonObject();
                    if (findInfotainment(ev.get("infotainmentRef").getAsInt()) == null)
                        throw new Status(404, "no infotainment " + ev.get("infotainmentRef"));
                    ev.addProperty("id", nextId++);
                    u.feedbackEvents.add(ev);
                }
                return message("stored " + events.size());
            }
            case "my/trmChatMessage":
                return chatMessage(user, q, body);
        }
        if (p.length == 3 && p[0].equals("my") && p[1].equals("trmChats")) {
            JsonArray list = new JsonArray();
            for (JsonObject c : chats.values()) if (p[2].equals(c.get("userRef").getAsString())) list.add(c);
            return list;
        }
        if (p.length == 4 && p[0].equals("my") && p[1].equals("trmChat")) {
            JsonObject c = chats.get(Integer.valueOf(p[3]));
            if (c == null || !p[2].equals(c.get("userRef").getAsString())) throw new Status(404, "no chat " + p[3]);
            return c;
        }
        throw new Status(404, "unknown call /con/" + call);
    }

    static JsonObject contentPackage(String lang, String appId) {
        JsonObject r = new JsonObject();
        r.add("campaign", campaigns(lang));
        r.add("infotainmentType", filterCategories(lang));
        r.add("infotainmentTypeIcon", data.get("infotainmentTypeIcons"));
        JsonObject onboarding = new JsonObject();
        if (appId != null) onboarding.add(appId, data.get("onboarding"));
        r.add("onboarding", onboarding);
        r.add("banner", data.get("banners"));
        r.add("geofence", data.get("geofences"));
        r.add("languages", data.get("languages"));
        r.add("property", data.get("properties"));
        r.add("habitConfig", data.get("habitConfigs"));
        r.add("config", data.get("config"));
        r.add("chatTypes", data.get("chatTypes"));
        return r;
    }

    /** The campaigns with their content in the asked language (the first language's content where none is in it). */
    static JsonArray campaigns(String lang) {
        JsonArray out = new JsonArray();
        String fallback = data.getAsJsonArray("languages").get(0).getAsString();
        for (JsonElement e : data.getAsJsonArray("campaigns")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            JsonArray all = c.remove("content").getAsJsonArray();
            JsonArray content = inLanguage(all, lang);
            if (content.isEmpty()) content = inLanguage(all, fallback);
            for (JsonElement i : content) i.getAsJsonObject().addProperty("groupRef", c.get("id").getAsInt());
            c.add("campaignContent", content);
            out.add(c);
        }
        return out;
    }

    static JsonArray inLanguage(JsonArray content, String lang) {
        JsonArray r = new JsonArray();
        for (JsonElement i : content) if (lang.equals(i.getAsJsonObject().get("language").getAsString())) r.add(i.deepCopy());
        return r;
    }

    /** The infotainment types, with title and description in the asked language (the data's are "en==News|de==…"). */
    static JsonArray filterCategories(String lang) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("infotainmentTypes")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            for (String key : List.of("title", "description")) t.addProperty(key, inLanguage(t.get(key).getAsString(), lang));
            out.add(t);
        }
        return out;
    }

    static String inLanguage(String labels, String lang) {
        String first = null;
        for (String part : labels.split("\\|")) {
            int i = part.indexOf("==");
            if (i < 0) return labels;
            if (first == null) first = part.substring(i + 2);
            if (part.substring(0, i).equals(lang)) return part.substring(i + 2);
        }
        return first;
    }

    /** The user's filter: the infotainment types of the content the user gave feedback on, comma-separated. */
    static JsonObject myFilters(String user) {
        Set<Integer> types = new TreeSet<>();
        for (JsonElement e : user(user).feedbackEvents) {
            JsonObject i = findInfotainment(e.getAsJsonObject().get("infotainmentRef").getAsInt());
            if (i != null && i.has("infotainmentType")) types.add(i.get("infotainmentType").getAsInt());
        }
        JsonObject r = new JsonObject();
        r.addProperty("result", String.join(",", types.stream().map(String::valueOf).toList()));
        return r;
    }

    /** The user's own records: the filter, external ids and e-mail address (set), the user record (read). */
    static JsonObject my(String what, User u, Map<String, String> q) {
        switch (what) {
            case "filter": return myFilters(u.id);
            case "externalId": {
                if (q.get("type") == null || q.get("id") == null) throw new Status(400, "type and id needed");
                u.externalIds.put(q.get("type"), q.get("id"));
                return message("stored");
            }
            case "email": {
                u.email = q.get("email"); // none: the user logged out
                return message(u.email == null ? "removed" : "stored");
            }
            case "user": {
                JsonObject r = new JsonObject();
                r.addProperty("id", u.id);
                r.addProperty("email", u.email);
                r.add("externalIds", GSON.toJsonTree(u.externalIds));
                r.addProperty("vouchers", u.vouchers.size());
                r.addProperty("orders", u.orders.size());
                return r;
            }
        }
        throw new Status(404, "unknown call /my/" + what);
    }

    /** A content item by its id, or by its campaign's id (the app's feedback names the item's campaign, groupRef). */
    static JsonObject findInfotainment(int id) {
        for (JsonElement c : data.getAsJsonArray("campaigns"))
            for (JsonElement i : c.getAsJsonObject().getAsJsonArray("content"))
                if (i.getAsJsonObject().get("id").getAsInt() == id || c.getAsJsonObject().get("id").getAsInt() == id)
                    return i.getAsJsonObject();
        return null;
    }

    /**
     * Stores a chat message; a chat id of 0 or none opens a new chat of the given category and type. The chat's
     * content is its messages as a JSON array (text), its dates ISO instants, as the app reads them.
     */
    static JsonObject chatMessage(String user, Map<String, String> q, String body) {
        if (user == null) throw new Status(400, "user missing");
        JsonObject msg = JsonParser.parseString(body).getAsJsonObject();
        if (!msg.has("text") || msg.get("text").getAsString().isBlank()) throw new Status(400, "empty message");
        int chatId = q.containsKey("chatId") && !q.get("chatId").isEmpty() ? Integer.parseInt(q.get("chatId")) : 0;
        String now = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
        JsonObject chat = chats.get(chatId);
        if (chatId != 0 && (chat == null || !user.equals(chat.get("userRef").getAsString()))) throw new Status(404, "no chat " + chatId);
        if (chat == null) {
            chat = new JsonObject();
            chatId = nextId++;
            chat.addProperty("id", chatId);
            chat.addProperty("userRef", user);
            chat.addProperty("createdAt", now);
            chat.addProperty("status", 1);
            chat.addProperty("chatCategory", q.get("chatCategory"));
            chat.addProperty("chatType", q.containsKey("chatType") ? Integer.valueOf(q.get("chatType")) : null);
            chat.addProperty("originatingApp", q.get("originatingApp"));
            chat.addProperty("chatSubject", msg.get("text").getAsString());
            chat.addProperty("chatContent", "[]");
            chats.put(chatId, chat);
        }
        JsonArray messages = JsonParser.parseString(chat.get("chatContent").getAsString()).getAsJsonArray();
        if (!msg.has("messageId")) msg.addProperty("messageId", String.valueOf(nextId++));
        if (!msg.has("timestamp")) msg.addProperty("timestamp", now);
        messages.add(msg);
        chat.addProperty("chatContent", GSON.toJson(messages));
        chat.addProperty("amountMessages", messages.size());
        chat.addProperty("modifiedAt", now);
        return chat;
    }

    // ---- POIs ----

    static JsonArray pois(Integer id, boolean epochMillis) {
        JsonArray out = new JsonArray();
        Date now = new Date();
        for (JsonElement e : data.getAsJsonArray("pois")) {
            JsonObject poi = e.getAsJsonObject().deepCopy();
            if (id != null && poi.get("id").getAsInt() != id) continue;
            if (now.before(date(poi, "visibleFrom")) || now.after(date(poi, "visibleTill"))) continue;
            if (epochMillis)
                for (String k : List.of("visibleFrom", "visibleTill"))
                    poi.addProperty(k, date(poi, k).getTime());
            out.add(poi);
        }
        return out;
    }

    // ---- loyalty and catering (/loyalty) ----

    static JsonElement loyalty(String method, String[] p, Map<String, String> q, String user, String body) {
        String call = String.join("/", p);
        if (call.startsWith("admin/amy/") || call.startsWith("amy/")) return catering(call.substring(call.indexOf("amy/") + 4), user, body);
        User u = user(user);
        JsonObject campaign = data.getAsJsonObject("loyaltyCampaign");
        switch (call) {
            case "getMyLoyaltyVoucherTypes": return data.get("voucherTypes");
            case "getMyVouchers": return u.vouchers;
            case "getMyCampaignInfos": {
                JsonArray out = new JsonArray();
                JsonObject info = new JsonObject();
                info.addProperty("id", campaign.get("id").getAsInt());
                // the app lists a campaign whose status is above 0 and offers its subscription at 2: 1 subscribed, 2 open
                info.addProperty("status", u.subscribed.contains(campaign.get("id").getAsInt()) ? 1 : 2);
                info.add("loyaltyCampaignRef", campaign);
                JsonObject counter = new JsonObject();
                counter.addProperty("counterValue", u.rides);
                info.add("loyaltyCounter", counter);
                JsonObject account = new JsonObject();
                account.addProperty("accountValue", u.rides % campaign.get("ridesPerVoucher").getAsInt());
                info.add("loyaltyAccount", account);
                info.add("loyaltyVouchers", u.vouchers);
                out.add(info);
                return out;
            }
            case "subscribeToLoyaltyCampaign": {
                if (!q.containsKey("cid") || Integer.parseInt(q.get("cid")) != campaign.get("id").getAsInt())
                    throw new Status(404, "no loyalty campaign " + q.get("cid"));
                u.subscribed.add(campaign.get("id").getAsInt());
                JsonObject r = message("OK");
                r.addProperty("cid", campaign.get("id").getAsInt());
                return r;
            }
            case "setLoyaltyEvents": {
                // each ride (event type 1) counts; every n-th ride of a subscribed user earns the campaign's voucher
                JsonArray events = JsonParser.parseString(body).getAsJsonArray();
                int every = campaign.get("ridesPerVoucher").getAsInt();
                for (JsonElement e : events) {
                    JsonObject ev = e.getAsJsonObject();
                    ev.addProperty("id", nextId++);
                    u.loyaltyEvents.add(ev);
                    if (ev.has("eventType") && ev.get("eventType").getAsInt() == 1 && u.subscribed.contains(campaign.get("id").getAsInt())) {
                        u.rides++;
                        if (u.rides % every == 0) issue(u, campaign.get("voucherTypeRef").getAsInt(), campaign.get("id").getAsInt());
                    }
                }
                return events;
            }
            case "loyalty/redeemMyVoucher": return redeem(u, JsonParser.parseString(body).getAsJsonObject());
            case "loyalty/setMyVoucherFeedback": {
                JsonObject fb = JsonParser.parseString(body).getAsJsonObject();
                JsonObject v = voucher(u, fb.has("voucherRef") && !fb.get("voucherRef").isJsonNull() ? fb.get("voucherRef").getAsInt() : -1);
                if (v == null) throw new Status(404, "no voucher " + fb.get("voucherRef"));
                v.addProperty("params", "feedback==" + fb.getAsJsonArray("answers").size() + " answers");
                return v;
            }
        }
        throw new Status(404, "unknown call /loyalty/" + call);
    }

    static JsonObject issue(User u, int typeRef, int campaignRef) {
        JsonObject type = byId(data.getAsJsonArray("voucherTypes"), typeRef);
        JsonObject v = new JsonObject();
        int id = nextId++;
        v.addProperty("id", id);
        v.addProperty("valid", true);
        v.addProperty("issuedAt", now());
        v.addProperty("voucherTypeRef", typeRef);
        v.addProperty("campaignRef", campaignRef);
        v.addProperty("voucherCode", "V" + id);
        v.addProperty("status", 1);
        v.addProperty("redeemCounter", type.get("maxRedeems").getAsInt()); // the redeems it has left
        v.addProperty("validTill", type.get("validTill").getAsString());
        v.addProperty("redeemLayout", type.get("redeemLayout").getAsInt());
        u.vouchers.add(v);
        return v;
    }

    static JsonObject redeem(User u, JsonObject req) {
        JsonObject r = new JsonObject();
        JsonObject v = voucher(u, req.has("id") ? req.get("id").getAsInt() : -1);
        String code;
        if (v == null) code = "VR_CODE_VOUCHER_NOT_FOUND";
        else if (req.has("voucherCode") && !req.get("voucherCode").isJsonNull() && !req.get("voucherCode").getAsString().equals(v.get("voucherCode").getAsString()))
            code = "VR_CODE_WRONG_CODE";
        else {
            int left = v.get("redeemCounter").getAsInt();
            if (v.get("status").getAsInt() != 1 || left <= 0) code = "VR_CODE_VOUCHER_USED_UP";
            else if (new Date().after(parse(v.get("validTill").getAsString()))) code = "VR_CODE_VOUCHER_EXPIRED";
            else {
                code = "VR_CODE_REDEEM_OK";
                v.addProperty("redeemCounter", left - 1);
                v.addProperty("lastRedeemAt", now());
                if (left - 1 <= 0) { v.addProperty("status", 2); v.addProperty("valid", false); }
            }
        }
        r.addProperty("responseMessage", code);
        if (v != null) r.add("lv", v); // the voucher as it stands after the request
        return r;
    }

    static JsonObject voucher(User u, int id) {
        return byId(u.vouchers, id);
    }

    static JsonElement catering(String call, String user, String body) {
        JsonObject c = data.getAsJsonObject("catering");
        switch (call) {
            case "getTrmCateringLines": return c.get("lines");
            case "getTrmCateringCategories": return c.get("categories");
            case "getTrmCateringItems": return c.get("items");
            case "getTrmCateringMenus": {
                JsonArray out = new JsonArray();
                for (JsonElement e : c.getAsJsonArray("menus")) {
                    JsonObject m = e.getAsJsonObject().deepCopy();
                    JsonArray assignments = new JsonArray();
                    for (JsonElement id : m.remove("items").getAsJsonArray()) {
                        JsonObject a = new JsonObject();
                        a.addProperty("id", m.get("id").getAsInt() * 100 + id.getAsInt());
                        a.addProperty("status", 1);
                        a.add("cateringItem", byId(c.getAsJsonArray("items"), id.getAsInt()));
                        assignments.add(a);
                    }
                    m.add("cateringItems", assignments);
                    out.add(m);
                }
                return out;
            }
            case "getTrmCateringOrders": return user(user).orders;
            case "setTrmCateringOrder": {
                // the order's prices come from the data's items, not from the client
                JsonObject order = JsonParser.parseString(body).getAsJsonObject();
                JsonArray lines = order.has("cateringItems") ? order.getAsJsonArray("cateringItems") : new JsonArray();
                if (lines.isEmpty()) throw new Status(400, "order without items");
                int count = 0, price = 0, tax = 0;
                for (JsonElement e : lines) {
                    JsonObject a = e.getAsJsonObject();
                    int itemId = a.getAsJsonObject("cateringItem").get("id").getAsInt();
                    JsonObject item = byId(c.getAsJsonArray("items"), itemId);
                    if (item == null) throw new Status(404, "no catering item " + itemId);
                    int n = a.has("itemQuota") ? a.get("itemQuota").getAsInt() : 1;
                    int total = n * item.get("price").getAsInt();
                    // taxRate in hundredths of a percent (1900: 19 %), the tax included in the price
                    int itemTax = Math.round(total * item.get("taxRate").getAsInt() / (10000f + item.get("taxRate").getAsInt()));
                    a.add("cateringItem", item);
                    a.addProperty("id", nextId++);
                    a.addProperty("totalPrice", total);
                    a.addProperty("totalTax", itemTax);
                    a.addProperty("status", 1);
                    count += n; price += total; tax += itemTax;
                }
                // an order the user already has (edited, or canceled with status 3) is replaced
                JsonArray orders = user(user).orders;
                JsonObject old = order.has("id") ? byId(orders, order.get("id").getAsInt()) : null;
                int id = old != null ? old.get("id").getAsInt() : nextId++;
                order.addProperty("id", id);
                order.addProperty("publicOrderIdentificator", "B-" + id);
                order.addProperty("createdAt", old != null ? old.get("createdAt").getAsString() : now());
                order.addProperty("itemsTotal", count);
                order.addProperty("priceTotal", price);
                order.addProperty("taxTotal", tax);
                order.addProperty("currencyCode", "EUR");
                if (!order.has("status")) order.addProperty("status", 1);
                // 1: ordered, the first of the app's delivery states
                order.addProperty("deliveryStatus", old != null ? old.get("deliveryStatus").getAsInt() : 1);
                order.addProperty("paymentStatus", 0);
                if (!order.has("ordererNote")) order.addProperty("ordererNote", "");
                if (user != null) order.addProperty("ordererExtId", user);
                if (old != null) orders.remove(old);
                orders.add(order);
                return order;
            }
        }
        throw new Status(404, "unknown call /amy/" + call);
    }

    // ---- helpers ----

    /** The user the request names; a user seen for the first time gets the data's welcome vouchers. */
    static User user(String id) {
        if (id == null || id.isEmpty()) throw new Status(400, "user missing");
        return users.computeIfAbsent(id, k -> {
            User u = new User(k);
            for (JsonElement t : data.getAsJsonArray("welcomeVouchers")) issue(u, t.getAsInt(), 0);
            return u;
        });
    }

    static JsonObject byId(JsonArray list, int id) {
        for (JsonElement e : list) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    static JsonObject message(String text) {
        JsonObject r = new JsonObject();
        r.addProperty("result", text);
        return r;
    }

    static String now() { return new SimpleDateFormat(DATE).format(new Date()); }

    static Date date(JsonObject o, String key) { return parse(o.get(key).getAsString()); }

    static Date parse(String s) {
        try { return new SimpleDateFormat(DATE).parse(s); } catch (java.text.ParseException e) { throw new IllegalStateException(s); }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
}
