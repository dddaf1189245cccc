/*
 * The ticket shop server's stand-in. A program of its own, not part of the app's build: it listens on
 * 127.0.0.1:8081 and answers the shop's mobile service calls (http://127.0.0.1:8081/index.php/mobileService/...),
 * each computed from the request and data/shop.json (a backend, the zones, products with a price per zone and a
 * validity, payment methods, the customer-data fields, partner apps for T-Connect, customers). What the calls make
 * is kept while it runs: a login makes a session, a priced cart a transaction, a purchase tickets, a registration a
 * customer, a deleted account is gone.
 * Its billing part is a plain stand-in for the payment service: a purchase stays unpaid (the buy call answers with a
 * payment error) until a test's own call sets its transaction, or every transaction, paid:
 *   POST /billing/pay {"transaction_key": "T1"}   or   POST /billing/pay {"all": true}
 * Its sign-in part is a plain stand-in for a partner's sign-in service (T-Connect login): /signin/{server}/authorize
 * shows a form and redirects to /signin/{server}/done?code=..., which connect/authorize turns into a session.
 * GET /backends answers the backend of the data file (as the app's BackendConfig reads it, {"instances": [...]}).
 * Start it from the project folder (Java 17 runs this source file; Gson comes from Maven's local repository):
 *   java -cp ~/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar stubs/server/ShopServer.java
 */
import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.time.*;
import java.time.temporal.ChronoUnit;
import java.util.*;

public class ShopServer {
    static final int PORT = 8081;
    static final String BASE = "http://127.0.0.1:" + PORT, ROUTE = "/index.php/mobileService/";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static JsonObject shop;
    static String currency, service;
    static final Map<String, JsonObject> products = new LinkedHashMap<>();
    static final Map<String, JsonObject> customers = new LinkedHashMap<>();   // by username
    static final Map<String, String> sessions = new HashMap<>();             // token -> username
    static final Map<String, JsonObject> transactions = new HashMap<>();     // transaction key -> priced cart (+ "order" once bought)
    static final Map<String, JsonObject> tickets = new LinkedHashMap<>();    // ticket id -> ticket (meta, owner, code)
    static final List<JsonObject> log = new ArrayList<>();
    static boolean allPaid = false;                                          // set by a test through /billing/pay
    static final Set<String> paid = new HashSet<>();
    static int next = 1;

    /** An answer other than 200: its status and its JSON body. */
    static class Reply extends RuntimeException {
        final int status; final JsonElement body;
        Reply(int status, JsonElement body) { super(body.toString()); this.status = status; this.body = body; }
    }

    /** One call: its method, path under the route, query, headers and body. */
    record Call(String method, String path, Map<String, String> query, com.sun.net.httpserver.Headers headers, JsonElement body) {
        JsonObject obj() { return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
        boolean anonymous() { return "1".equals(headers.getFirst("X-TICKeos-Anonymous")); }
        /** The session's customer: the token of a login in any header value (Authorization: Bearer <token>, or a header the login named). */
        JsonObject customer() {
            for (List<String> values : headers.values())
                for (String v : values)
                    for (String part : v.split("[ ,]"))
                        if (sessions.containsKey(part)) return customers.get(sessions.get(part));
            return null;
        }
        JsonObject requireCustomer() {
            JsonObject c = customer();
            if (c == null) throw new Reply(401, message("Please log in first."));
            return c;
        }
    }

    public static void main(String[] args) throws IOException {
        Path data = Path.of(args.length > 0 ? args[0] : "stubs/server/data");
        shop = JsonParser.parseString(Files.readString(data.resolve("shop.json"))).getAsJsonObject();
        currency = shop.get("currency").getAsString();
        service = shop.get("service").getAsString();
        for (JsonElement e : shop.getAsJsonArray("products")) products.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        for (JsonElement e : shop.getAsJsonArray("customers")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            for (JsonElement s : c.getAsJsonArray("subscriptions")) s.getAsJsonObject().addProperty("status", "active");
            customers.put(c.get("username").getAsString(), c);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext(ROUTE, ShopServer::service);
        server.createContext("/billing/", ShopServer::billing);
        server.createContext("/signin/", ShopServer::signin);
        server.createContext("/backends", ex -> {
            JsonObject b = shop.getAsJsonObject("backend").deepCopy();
            JsonArray list = new JsonArray(); list.add(b);
            JsonObject o = new JsonObject(); o.add("instances", list);
            send(ex, 200, o);
        });
        server.start();
        System.out.println("Shop stand-in on " + BASE + ROUTE + ", data from " + data.toAbsolutePath());
    }

    static void service(HttpExchange ex) throws IOException {
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement body = null;
        try { body = raw.isBlank() ? null : JsonParser.parseString(raw); } catch (JsonParseException e) { body = null; }
        Call call = new Call(ex.getRequestMethod(), ex.getRequestURI().getPath().substring(ROUTE.length()), query(ex.getRequestURI().getRawQuery()), ex.getRequestHeaders(), body);
        int status = 200; JsonElement answer;
        try {
            answer = answer(call);
        } catch (Reply r) {
            status = r.status; answer = r.body;
        } catch (RuntimeException e) {
            status = 400; answer = message("Invalid request: " + e);
        }
        System.out.println(call.method + " " + call.path + " " + (raw.length() > 300 ? raw.substring(0, 300) + "..." : raw) + " -> " + status);
        send(ex, status, answer);
    }

    static JsonElement answer(Call c) {
        String p = c.path;
        switch (p) {
            case "manifest": return manifest();
            case "product": return productList(c);
            case "productPresets": return presets();
            case "cartPrice": return cartPrice(c);
            case "buy": return buy(c);
            case "ticket": return ticket(c);
            case "sync": case "sync2": return sync(c);
            case "claimTicket": return claim(c);
            case "messages": return messages();
            case "log": { log.add(c.obj()); return new JsonObject(); }
            case "login": return login(c);
            case "logout": return logout(c);
            case "requestReceipt": return receipt(c);
            case "customer/current": case "customer/personal_data_sync": return current(c.requireCustomer());
            case "customer/fields": return customerFields(c.customer());
            case "customer/save": return customerSave(c);
            case "customer/login/credentials/fields": return credentialFields(c.requireCustomer());
            case "customer/login/credentials/save": return credentialSave(c);
            case "customer/password/reset": return passwordReset(c);
            case "customer/confirmation/email/send": return emailSend(c);
            case "customer/account_deletion/request": return deleteAccount(c);
            case "customer/credit": return credit(c.requireCustomer());
            case "payment_method/list": return paymentList(c.requireCustomer());
            case "payment_method/add": return paymentAdd(c);
            case "payment_method/remove": return paymentRemove(c);
            case "payment_method/set_default": return paymentDefault(c);
            case "payment_method/eval": return paymentEval(c);
            case "connect/list": return connectList(c.requireCustomer());
            case "connect/authorize": return connectAuthorize(c);
            case "connect/create_access_token": return connectToken(c);
            case "connect/revoke": return connectRevoke(c);
        }
        if (p.startsWith("customer/storages")) return storages(c, p.substring("customer/storages".length()));
        if (p.startsWith("subscriptions")) return subscriptions(c, p.substring("subscriptions".length()));
        throw new Reply(404, message("Unknown service " + p));
    }

    // ---- part 1: manifest, products, cart, purchase, tickets, sync ----

    static JsonObject manifest() {
        JsonObject m = new JsonObject();
        m.addProperty("product_hash", hash(shop.get("products").toString() + shop.get("categories") + shop.get("zones")));
        m.addProperty("anonymous_type", "customer_code");
        m.add("resources", JsonNull.INSTANCE);
        m.add("htaccess_storage", new JsonArray());
        m.addProperty("product_presets_hash", hash(presets().toString()));
        JsonArray servers = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("connect_servers")) {
            JsonObject sv = e.getAsJsonObject(), s = new JsonObject();
            String id = sv.get("id").getAsString();
            s.addProperty("id", id);
            s.addProperty("auth_uri", BASE + "/signin/" + id + "/authorize");
            s.addProperty("done_uri", BASE + "/signin/" + id + "/done");
            s.add("registration_done_uri", JsonNull.INSTANCE);
            s.addProperty("request_code_parameter", "code");
            s.addProperty("request_error_parameter", "error");
            s.addProperty("request_error_description_parameter", "error_description");
            s.addProperty("label", sv.get("label").getAsString());
            servers.add(s);
        }
        m.add("tickeos_connect_servers", servers);
        m.addProperty("default_account_deletion", true);
        m.addProperty("messages_hash", hash(shop.get("messages").toString()));
        return m;
    }

    static JsonObject identifier(String id) {
        JsonObject i = new JsonObject();
        i.addProperty("type", "product"); i.addProperty("service", service); i.addProperty("id", id);
        return i;
    }

    static JsonObject field(String type, String label, String name, String block, JsonObject content) {
        JsonObject f = new JsonObject();
        f.addProperty("type", type); f.addProperty("label", label); f.addProperty("name", name);
        f.addProperty("request_block", block); f.add("content", content);
        return f;
    }

    static JsonObject content(String type, boolean required) {
        JsonObject c = new JsonObject();
        c.addProperty("type", type); c.addProperty("required", required);
        return c;
    }

    static JsonObject block(String headline, JsonObject... fields) {
        JsonObject b = new JsonObject();
        b.addProperty("headline", headline);
        JsonArray a = new JsonArray(); for (JsonObject f : fields) a.add(f);
        b.add("fields", a);
        return b;
    }

    static JsonObject productDto(JsonObject p) {
        String id = p.get("id").getAsString();
        JsonObject d = new JsonObject();
        d.add("identifier", identifier(id));
        d.addProperty("ticket_name", p.get("name").getAsString());
        d.addProperty("ticket_matching_name", p.get("name").getAsString().toLowerCase(Locale.ROOT));
        d.addProperty("ticket_description", p.get("description").getAsString());
        d.add("sale_date_from", JsonNull.INSTANCE);
        d.add("sale_date_to", JsonNull.INSTANCE);
        d.addProperty("starting_price", p.getAsJsonObject("prices").entrySet().stream().map(e -> new BigDecimal(e.getValue().getAsString())).min(BigDecimal::compareTo).orElseThrow());
        d.addProperty("currency", currency);
        JsonObject zone = content("select", true);
        zone.add("choices", shop.get("zones"));
        zone.addProperty("default", shop.getAsJsonArray("zones").get(0).getAsJsonObject().get("key").getAsString());
        JsonObject from = content("datetime", true);
        from.addProperty("days_in_future", 30);
        from.addProperty("days_in_past", 0);
        JsonArray blocks = new JsonArray();
        blocks.add(block("Zones", field("select", "Zones", "zone", "fields", zone)));
        blocks.add(block("Validity", field("datetime", "Valid from", "valid_from", "fields", from)));
        boolean anonymous = p.get("anonymous").getAsBoolean();
        if (!anonymous)
            blocks.add(block("Traveller", field("text", "First name", "firstName", "personalization", content("text", true)),
                    field("text", "Last name", "lastName", "personalization", content("text", true))));
        d.add("layout_blocks", blocks);
        d.addProperty("anonymous", anonymous);
        JsonObject next = new JsonObject(); next.addProperty("action", "cart");
        d.add("next_action", next);
        d.add("instantly_validity_hint", JsonNull.INSTANCE);
        d.add("divergent_price_hint", JsonNull.INSTANCE);
        d.addProperty("purchasable_via_timetable", anonymous);
        d.addProperty("storable_as_favorite", true);
        d.addProperty("needs_authentication", !anonymous);
        return d;
    }

    /** The product list; ?storable=true lists only the products that a season-ticket entry can hold. */
    static JsonObject productList(Call c) {
        boolean storable = "true".equals(c.query.get("storable"));
        JsonArray list = new JsonArray(), tree = new JsonArray();
        for (JsonObject p : products.values())
            if (!storable || p.has("storable") && p.get("storable").getAsBoolean()) list.add(productDto(p));
        for (JsonElement e : shop.getAsJsonArray("categories")) {
            JsonObject cat = e.getAsJsonObject(), node = new JsonObject(), ci = new JsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement pid : cat.getAsJsonArray("products")) {
                JsonObject p = products.get(pid.getAsString());
                if (storable && !(p.has("storable") && p.get("storable").getAsBoolean())) continue;
                JsonObject leaf = new JsonObject(); leaf.add("product_identifier", identifier(pid.getAsString()));
                items.add(leaf);
            }
            if (items.isEmpty()) continue;
            ci.addProperty("id", cat.get("id").getAsString()); ci.addProperty("type", "category");
            node.addProperty("type", "category");
            node.add("category_identifier", ci);
            node.addProperty("category_name", cat.get("name").getAsString());
            node.addProperty("category_description", cat.get("description").getAsString());
            node.add("items", items);
            tree.add(node);
        }
        JsonObject o = new JsonObject();
        o.add("products", list); o.add("categories", tree);
        return o;
    }

    /** A preset a product: the product's identifier, keyed by its id. */
    static JsonObject presets() {
        JsonObject o = new JsonObject();
        for (String id : products.keySet()) {
            JsonObject pr = new JsonObject(); pr.add("identifier", identifier(id)); pr.add("subproducts", new JsonObject());
            o.add(id, pr);
        }
        return o;
    }

    static JsonObject error(JsonElement identifier, String field, String block, String code, String text) {
        JsonObject e = new JsonObject();
        e.add("identifier", identifier == null ? JsonNull.INSTANCE : identifier);
        e.addProperty("field_name", field); e.addProperty("field_request_block", block);
        e.addProperty("error_message", text); e.addProperty("error_code", code);
        return e;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    /** Prices one cart product: its zone's price, or errors for a missing or unknown zone, a validity start outside the sale window, a missing traveller. */
    static JsonObject priceProduct(JsonObject in) {
        JsonObject out = in.deepCopy();
        JsonObject id = in.getAsJsonObject("identifier");
        JsonArray errors = new JsonArray();
        JsonObject p = id == null ? null : products.get(str(id, "id"));
        if (p == null) {
            errors.add(error(id, null, null, "unknown_product", "This product is not sold."));
        } else {
            JsonObject fields = in.has("fields") && in.get("fields").isJsonObject() ? in.getAsJsonObject("fields") : new JsonObject();
            String zone = str(fields, "zone");
            if (zone == null || zone.isBlank()) errors.add(error(id, "zone", "fields", "required", "Please choose the zones."));
            else if (!p.getAsJsonObject("prices").has(zone)) errors.add(error(id, "zone", "fields", "invalid", "Unknown zone " + zone + "."));
            String from = str(fields, "valid_from");
            if (from != null && !from.isBlank()) {
                try {
                    LocalDateTime t = LocalDateTime.parse(from.length() == 10 ? from + "T00:00" : from);
                    if (t.isAfter(LocalDateTime.now().plusDays(30)) || t.isBefore(LocalDate.now().atStartOfDay()))
                        errors.add(error(id, "valid_from", "fields", "out_of_range", "The start must lie between today and 30 days ahead."));
                } catch (DateTimeException e) { errors.add(error(id, "valid_from", "fields", "invalid", "Invalid date.")); }
            }
            if (!p.get("anonymous").getAsBoolean()) {
                JsonObject person = in.has("personalization") && in.get("personalization").isJsonObject() ? in.getAsJsonObject("personalization") : new JsonObject();
                for (String f : List.of("firstName", "lastName"))
                    if (str(person, f) == null || str(person, f).isBlank()) errors.add(error(id, f, "personalization", "required", "Please enter the traveller's name."));
            }
            if (errors.isEmpty()) out.addProperty("price", new BigDecimal(p.getAsJsonObject("prices").get(zone).getAsString()));
            else out.add("price", JsonNull.INSTANCE);
            out.addProperty("currency", currency);
            out.addProperty("purchaseableAnonymous", p.get("anonymous").getAsBoolean());
        }
        if (!out.has("guid") || out.get("guid").isJsonNull()) out.addProperty("guid", "g" + next++);
        out.add("errors", errors);
        return out;
    }

    static List<JsonObject> cartProducts(JsonElement products) {
        List<JsonObject> list = new ArrayList<>();
        if (products == null || products.isJsonNull()) return list;
        if (products.isJsonArray()) products.getAsJsonArray().forEach(e -> list.add(e.getAsJsonObject()));
        else products.getAsJsonObject().entrySet().forEach(e -> {
            JsonObject o = e.getValue().getAsJsonObject().deepCopy();
            if (!o.has("guid")) o.addProperty("guid", e.getKey());
            list.add(o);
        });
        return list;
    }

    static JsonArray paymentMethodsFor(JsonObject customer) {
        JsonArray a = new JsonArray();
        if (customer != null) for (JsonElement e : customer.getAsJsonArray("payment_methods")) a.add(storedPaymentDto(customer, e.getAsJsonObject()));
        for (JsonElement e : shop.getAsJsonArray("payment_methods")) a.add(paymentTypeDto(e.getAsJsonObject()));
        return a;
    }

    /** Prices a cart: each product by its zone, summed; the cart is kept under its transaction key. */
    static JsonObject cartPrice(Call c) {
        JsonObject req = c.obj();
        JsonObject cart = req.has("cart") && req.get("cart").isJsonObject() ? req.getAsJsonObject("cart") : new JsonObject();
        JsonArray priced = new JsonArray(), errors = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        JsonObject customer = c.customer();
        for (JsonObject in : cartProducts(cart.get("products"))) {
            JsonObject out = priceProduct(in);
            priced.add(out);
            if (out.get("price").isJsonNull()) continue;
            total = total.add(out.get("price").getAsBigDecimal());
            JsonObject p = products.get(str(out.getAsJsonObject("identifier"), "id"));
            if (customer == null && !p.get("anonymous").getAsBoolean())
                errors.add(error(out.get("identifier"), null, null, "login_required", p.get("name").getAsString() + " is sold to customers with an account only."));
        }
        if (priced.isEmpty()) errors.add(error(null, null, null, "empty_cart", "The cart is empty."));
        String key = str(req, "transaction_key");
        if (key == null || key.isBlank() || !transactions.containsKey(key)) key = "T" + next++;
        JsonObject outCart = new JsonObject();
        outCart.addProperty("currency", currency);
        outCart.addProperty("total_price", total);
        outCart.add("errors", errors);
        outCart.add("products", priced);
        outCart.add("vouchers", new JsonArray());
        JsonObject summary = new JsonObject();
        summary.add("layout_blocks", new JsonArray()); summary.add("errors", new JsonArray());
        outCart.add("summary", summary);
        JsonObject t = new JsonObject();
        t.add("cart", outCart);
        t.addProperty("customer", customer == null ? null : customer.get("username").getAsString());
        transactions.put(key, t);
        JsonObject o = new JsonObject();
        o.addProperty("transaction_key", key);
        o.add("errors", new JsonArray());
        o.add("account_errors", new JsonArray());
        o.add("account_fields", new JsonArray());
        o.add("payment_methods", paymentMethodsFor(customer));
        o.add("payment_errors", new JsonArray());
        o.add("cart", outCart);
        return o;
    }

    static JsonObject buyResponse() {
        JsonObject o = new JsonObject();
        for (String k : List.of("product_errors", "account_errors", "account_fields", "customer_consent_errors", "payment_errors", "errors", "credits"))
            o.add(k, new JsonArray());
        o.addProperty("transaction_repeated", false);
        return o;
    }

    /**
     * Buys a priced cart: the products are priced again and must match the cart's total; the payment method must be
     * one the customer holds or may use; the billing stand-in must hold the transaction paid. Then an order is made
     * with one ticket per product, valid from the chosen start for the product's validity, kept while this runs.
     */
    static JsonObject buy(Call c) {
        JsonObject req = c.obj(), o = buyResponse();
        String key = str(req, "transaction_key");
        JsonObject t = key == null ? null : transactions.get(key);
        if (t == null) { o.getAsJsonArray("errors").add(error(null, null, null, "unknown_transaction", "The cart has expired, please price it again.")); return o; }
        if (t.has("order")) { o.add("order", t.get("order")); o.addProperty("transaction_repeated", true); return o; }
        JsonObject customer = c.customer();
        List<JsonObject> items = cartProducts(req.get("products"));
        if (items.isEmpty()) items = cartProducts(t.getAsJsonObject("cart").get("products"));
        BigDecimal total = BigDecimal.ZERO;
        List<JsonObject> priced = new ArrayList<>();
        for (JsonObject in : items) {
            JsonObject out = priceProduct(in);
            out.getAsJsonArray("errors").forEach(o.getAsJsonArray("product_errors")::add);
            if (!out.get("price").isJsonNull()) total = total.add(out.get("price").getAsBigDecimal());
            priced.add(out);
        }
        if (o.getAsJsonArray("product_errors").size() > 0) return o;
        String sent = str(req, "total_price");
        if (sent != null && new BigDecimal(sent).compareTo(total) != 0) {
            o.getAsJsonArray("errors").add(error(null, null, null, "price_changed", "The price has changed to " + total + " " + currency + "."));
            return o;
        }
        if (customer == null) {
            for (JsonObject out : priced)
                if (!out.get("purchaseableAnonymous").getAsBoolean())
                    o.getAsJsonArray("account_errors").add(error(out.get("identifier"), null, null, "login_required", "Please log in to buy this product."));
            if (o.getAsJsonArray("account_errors").size() > 0) return o;
        }
        JsonObject pm = req.has("payment_method") && req.get("payment_method").isJsonObject() ? req.getAsJsonObject("payment_method") : new JsonObject();
        String method = str(pm, "id");
        if (method == null) method = str(pm, "method");
        if (method == null || method.isBlank()) {
            o.getAsJsonArray("payment_errors").add(error(null, "payment_method", "payment_method", "required", "Please choose a payment method."));
            return o;
        }
        JsonObject payment = null;
        for (JsonElement e : paymentMethodsFor(customer)) if (method.equals(str(e.getAsJsonObject(), "id"))) payment = e.getAsJsonObject();
        if (payment == null) {
            o.getAsJsonArray("payment_errors").add(error(null, "payment_method", "payment_method", "invalid", "This payment method is not available."));
            return o;
        }
        o.add("payment_object", payment);
        if (!allPaid && !paid.contains(key)) {
            t.addProperty("payment", "open");
            o.getAsJsonArray("payment_errors").add(error(null, "payment_method", "payment_method", "payment_open",
                    "The payment of " + total + " " + currency + " has not been completed."));
            return o;
        }
        JsonObject order = new JsonObject(), orderTickets = new JsonObject();
        String number = "O" + next++;
        String code = customer != null ? customerCode(customer) : "C" + Integer.toString(Math.abs((number + System.nanoTime()).hashCode()) % 1000000);
        for (JsonObject out : priced) {
            JsonObject ticket = makeTicket(out, number, code, customer);
            orderTickets.add(ticket.get("ticket_id").getAsString(), ticketDto(ticket));
        }
        order.addProperty("number", number);
        order.addProperty("customer_code", code);
        order.add("tickets", orderTickets);
        t.add("order", order);
        t.addProperty("payment", "paid");
        o.add("order", order);
        return o;
    }

    static String customerCode(JsonObject customer) {
        return "K" + Integer.toString(Math.abs(customer.get("username").getAsString().hashCode()) % 1000000);
    }

    static JsonObject makeTicket(JsonObject cartProduct, String order, String code, JsonObject customer) {
        JsonObject p = products.get(cartProduct.getAsJsonObject("identifier").get("id").getAsString());
        JsonObject fields = cartProduct.has("fields") && cartProduct.get("fields").isJsonObject() ? cartProduct.getAsJsonObject("fields") : new JsonObject();
        String from = str(fields, "valid_from");
        LocalDateTime begin = from == null || from.isBlank() ? LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES)
                : LocalDateTime.parse(from.length() == 10 ? from + "T00:00" : from);
        JsonObject t = new JsonObject();
        String id = "P" + next++;
        t.addProperty("ticket_id", id);
        t.addProperty("order", order);
        t.addProperty("customer_code", code);
        t.addProperty("owner", customer == null ? null : customer.get("username").getAsString());
        t.addProperty("product", p.get("id").getAsString());
        t.addProperty("title", p.get("name").getAsString());
        t.addProperty("zone", str(fields, "zone"));
        t.addProperty("anonymous", customer == null);
        t.addProperty("validity_begin", begin.toString());
        t.addProperty("validity_end", begin.plusMinutes(p.get("validity_minutes").getAsInt()).toString());
        t.addProperty("purchase_datetime", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
        t.add("price", cartProduct.get("price"));
        if (cartProduct.has("personalization")) t.add("personalization", cartProduct.get("personalization"));
        tickets.put(id, t);
        return t;
    }

    static JsonObject ticketDto(JsonObject t) {
        JsonObject meta = new JsonObject();
        String zones = zoneName(str(t, "zone"));
        meta.addProperty("purchase_id", t.get("ticket_id").getAsString());
        meta.addProperty("title", t.get("title").getAsString());
        meta.addProperty("description", zones);
        meta.addProperty("anonymous", t.get("anonymous").getAsBoolean());
        meta.addProperty("customer_code", t.get("customer_code").getAsString());
        meta.addProperty("validity_begin", t.get("validity_begin").getAsString());
        meta.addProperty("validity_end", t.get("validity_end").getAsString());
        meta.addProperty("display_valid_end", t.get("validity_end").getAsString());
        meta.addProperty("display_ticket_template_end", LocalDateTime.parse(t.get("validity_end").getAsString()).plusDays(1).toString());
        meta.addProperty("valid_datetime_string", "Valid " + t.get("validity_begin").getAsString().replace('T', ' ') + " to " + t.get("validity_end").getAsString().replace('T', ' '));
        meta.addProperty("purchase_datetime", t.get("purchase_datetime").getAsString());
        meta.addProperty("distribution_method", "app");
        meta.add("next_actions", new JsonArray());
        meta.add("price", t.get("price"));
        meta.addProperty("vat", t.get("price").getAsBigDecimal().multiply(new BigDecimal("7")).divide(new BigDecimal("107"), 2, java.math.RoundingMode.HALF_UP));
        meta.addProperty("currency", currency);
        JsonObject d = new JsonObject();
        d.addProperty("ticket_id", t.get("ticket_id").getAsString());
        d.addProperty("purchase_id", t.get("ticket_id").getAsString());
        d.addProperty("backend_key", shop.getAsJsonObject("backend").get("identifier").getAsString());
        d.add("meta", meta);
        String person = t.has("personalization") ? (str(t.getAsJsonObject("personalization"), "firstName") + " " + str(t.getAsJsonObject("personalization"), "lastName")) : "";
        d.addProperty("template", "<html><body><h1>" + t.get("title").getAsString() + "</h1><p>" + zones + "</p><p>" + person + "</p><p>"
                + meta.get("valid_datetime_string").getAsString() + "</p><p>" + t.get("price").getAsString() + " " + currency + "</p></body></html>");
        d.addProperty("aztec_content", t.get("ticket_id").getAsString() + "|" + t.get("customer_code").getAsString() + "|" + t.get("validity_end").getAsString());
        return d;
    }

    static String zoneName(String key) {
        for (JsonElement z : shop.getAsJsonArray("zones")) if (z.getAsJsonObject().get("key").getAsString().equals(key)) return z.getAsJsonObject().get("value").getAsString();
        return key;
    }

    /** May this call see the ticket: the session's customer owns it, or the call names its customer code. */
    static boolean mayRead(JsonObject t, JsonObject customer, String code) {
        if (customer != null && customer.get("username").getAsString().equals(str(t, "owner"))) return true;
        return code != null && code.equals(str(t, "customer_code"));
    }

    /** The tickets a call asks for (plain ids for the session's customer, or {ticket_id, customer_code}), each as its template. */
    static JsonObject ticket(Call c) {
        JsonObject customer = c.customer(), templates = new JsonObject();
        JsonArray asked = c.obj().has("tickets") ? c.obj().getAsJsonArray("tickets") : new JsonArray();
        for (JsonElement e : asked) {
            String id = e.isJsonPrimitive() ? e.getAsString() : str(e.getAsJsonObject(), "ticket_id");
            String code = e.isJsonObject() ? str(e.getAsJsonObject(), "customer_code") : null;
            JsonObject t = tickets.get(id);
            if (t == null || !mayRead(t, customer, code)) continue;
            templates.add(id, ticketDto(t));
        }
        if (templates.isEmpty() && !asked.isEmpty()) throw new Reply(404, message("No such ticket."));
        JsonObject o = new JsonObject();
        o.add("templates", templates);
        return o;
    }

    /** The ids of the tickets the device should hold: the customer's, and the anonymous ones it names with their customer code. */
    static JsonObject sync(Call c) {
        JsonObject customer = c.customer(), req = c.obj();
        JsonArray ids = new JsonArray();
        Set<String> codes = new HashSet<>();
        for (Map.Entry<String, JsonElement> k : req.entrySet())   // the anonymous tickets, under whatever key: [{ticket_id, customer_code}]
            if (k.getValue().isJsonArray())
                for (JsonElement e : k.getValue().getAsJsonArray()) if (e.isJsonObject() && str(e.getAsJsonObject(), "customer_code") != null) codes.add(str(e.getAsJsonObject(), "customer_code"));
        for (JsonObject t : tickets.values()) {
            boolean own = customer != null && customer.get("username").getAsString().equals(str(t, "owner"));
            if (own || codes.contains(str(t, "customer_code"))) ids.add(t.get("ticket_id").getAsString());
        }
        JsonObject o = new JsonObject();
        o.add("tickets", ids);
        o.add("credits", credits(customer));
        o.add("trips", new JsonArray());
        o.addProperty("keep_invalid_tickets_in_seconds", 86400);
        return o;
    }

    /** Moves an anonymous ticket (named by its id and customer code) into the logged-in customer's account. */
    static JsonObject claim(Call c) {
        JsonObject customer = c.requireCustomer(), req = c.obj();
        String id = str(req, "ticket_id"), code = str(req, "customer_code");
        JsonObject t = id == null ? null : tickets.get(id);
        if (t == null || !t.get("customer_code").getAsString().equals(code)) throw new Reply(404, message("No ticket with this number and code."));
        if (t.get("owner") != null && !t.get("owner").isJsonNull() && !t.get("owner").getAsString().equals(customer.get("username").getAsString()))
            throw new Reply(409, message("This ticket belongs to another account."));
        t.addProperty("owner", customer.get("username").getAsString());
        t.addProperty("anonymous", false);
        t.addProperty("customer_code", customerCode(customer));
        JsonObject o = new JsonObject();
        o.addProperty("ticket_id", id);
        o.addProperty("customer_code", customerCode(customer));
        return o;
    }

    static JsonObject messages() {
        JsonObject o = new JsonObject();
        o.add("messages", shop.get("messages"));
        return o;
    }

    // ---- login, account ----

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        JsonArray errors = new JsonArray();
        errors.add(error(null, null, null, "error", text));
        o.add("errors", errors);
        return o;
    }

    static JsonObject login(Call c) {
        JsonObject req = c.obj();
        JsonObject cred = req.has("credentials") && req.get("credentials").isJsonObject() ? req.getAsJsonObject("credentials") : req;
        String user = str(cred, "username"), pass = str(cred, "password");
        if (user == null || user.isBlank() || pass == null || pass.isBlank()) throw new Reply(400, message("Please enter your user name and password."));
        JsonObject customer = customers.get(user);
        if (customer == null || !customer.get("password").getAsString().equals(pass)) throw new Reply(401, message("User name or password is wrong."));
        String token = "S" + UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        JsonObject header = new JsonObject();
        header.addProperty("name", "Authorization"); header.addProperty("type", "bearer"); header.addProperty("value", token);
        JsonObject auth = new JsonObject();
        auth.addProperty("name", "customer"); auth.addProperty("type", "bearer"); auth.add("header", header);
        JsonArray types = new JsonArray(); types.add(auth);
        JsonObject o = new JsonObject();
        o.add("authorization_types", types);
        o.addProperty("message", "Welcome, " + customer.get("firstName").getAsString() + ".");
        return o;
    }

    static JsonObject logout(Call c) {
        for (List<String> values : c.headers.values()) for (String v : values) for (String part : v.split("[ ,]")) sessions.remove(part);
        return new JsonObject();
    }

    static final List<String> CURRENT = List.of("salutation", "title", "firstName", "lastName", "company", "coName", "phone", "mobilePhone",
            "email", "birthday", "addressAddition", "street", "streetNumber", "streetNumberAddition", "postalCode", "city", "country");

    static JsonObject current(JsonObject customer) {
        JsonObject o = new JsonObject();
        for (String k : CURRENT) o.add(k, customer.has(k) ? customer.get(k) : JsonNull.INSTANCE);
        return o;
    }

    /** The customer-data form: the data file's fields, filled with the customer's values when logged in; a registration adds the password. */
    static JsonObject customerFields(JsonObject customer) {
        List<JsonObject> fields = new ArrayList<>();
        for (JsonElement e : shop.getAsJsonArray("customer_fields")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject content = content(d.get("type").getAsString(), d.get("required").getAsBoolean());
            if (d.has("choices")) content.add("choices", d.get("choices"));
            if (customer != null && customer.has(d.get("name").getAsString())) content.add("value", customer.get(d.get("name").getAsString()));
            if (d.has("pattern")) content.add("validators", validator(d.get("pattern").getAsString(), "Please check " + d.get("label").getAsString() + "."));
            fields.add(field(d.get("type").getAsString(), d.get("label").getAsString(), d.get("name").getAsString(), "customer", content));
        }
        if (customer == null) fields.add(field("password", "Password", "password", "customer", content("password", true)));
        JsonArray blocks = new JsonArray();
        blocks.add(block(customer == null ? "Register" : "Personal data", fields.toArray(new JsonObject[0])));
        JsonObject o = new JsonObject();
        o.add("layout_blocks", blocks);
        return o;
    }

    static JsonArray validator(String pattern, String text) {
        JsonObject v = new JsonObject();
        v.addProperty("type", "regex"); v.addProperty("pattern", pattern); v.addProperty("message", text);
        JsonArray a = new JsonArray(); a.add(v);
        return a;
    }

    /** The submitted form values: a flat object, or grouped by request block ({"customer": {...}}). */
    static JsonObject values(JsonObject req) {
        for (String k : List.of("customer", "fields", "data"))
            if (req.has(k) && req.get(k).isJsonObject()) return req.getAsJsonObject(k);
        return req;
    }

    /** Saves the customer data: the logged-in customer's, or a new customer (a registration) when no one is logged in. Required and patterned fields are checked. */
    static JsonObject customerSave(Call c) {
        JsonObject customer = c.customer(), v = values(c.obj());
        JsonArray errors = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("customer_fields")) {
            JsonObject d = e.getAsJsonObject();
            String name = d.get("name").getAsString(), value = str(v, name);
            if (d.get("required").getAsBoolean() && (value == null || value.isBlank()))
                errors.add(error(null, name, "customer", "required", d.get("label").getAsString() + " is required."));
            else if (value != null && !value.isBlank() && d.has("pattern") && !value.matches(d.get("pattern").getAsString()))
                errors.add(error(null, name, "customer", "invalid", "Please check " + d.get("label").getAsString() + "."));
        }
        String password = str(v, "password");
        if (customer == null && (password == null || password.length() < 8))
            errors.add(error(null, "password", "customer", password == null || password.isBlank() ? "required" : "too_short", "The password needs at least 8 characters."));
        String email = str(v, "email");
        if (customer == null && email != null && customers.containsKey(email))
            errors.add(error(null, "email", "customer", "exists", "An account with this e-mail exists already."));
        JsonObject o = new JsonObject();
        o.add("errors", errors);
        if (errors.size() > 0) return o;
        if (customer == null) {
            customer = new JsonObject();
            customer.addProperty("username", email);
            customer.addProperty("password", password);
            customer.add("payment_methods", new JsonArray());
            customer.add("subscriptions", new JsonArray());
            customer.add("connect_grants", new JsonArray());
            customers.put(email, customer);
            o.addProperty("username", email);
            o.addProperty("password", password);
            o.addProperty("message", "Your account has been created.");
        } else {
            o.addProperty("message", "Your data has been saved.");
        }
        for (JsonElement e : shop.getAsJsonArray("customer_fields")) {
            String name = e.getAsJsonObject().get("name").getAsString();
            if (v.has(name)) customer.add(name, v.get(name));
        }
        return o;
    }

    static JsonObject credentialFields(JsonObject customer) {
        JsonObject user = content("email", true); user.addProperty("value", customer.get("username").getAsString());
        JsonArray blocks = new JsonArray();
        blocks.add(block("Login", field("email", "User name", "username", "credentials", user),
                field("password", "Current password", "password_current", "credentials", content("password", true)),
                field("password", "New password", "password", "credentials", content("password", false))));
        JsonObject o = new JsonObject();
        o.add("layout_blocks", blocks);
        return o;
    }

    /** Changes the user name and/or password after checking the current password. */
    static JsonObject credentialSave(Call c) {
        JsonObject customer = c.requireCustomer(), v = values(c.obj());
        JsonArray errors = new JsonArray();
        String current = str(v, "password_current"), user = str(v, "username"), pass = str(v, "password");
        if (current == null || !current.equals(customer.get("password").getAsString()))
            errors.add(error(null, "password_current", "credentials", current == null || current.isBlank() ? "required" : "invalid", "The current password is wrong."));
        if (pass != null && !pass.isBlank() && pass.length() < 8) errors.add(error(null, "password", "credentials", "too_short", "The password needs at least 8 characters."));
        String old = customer.get("username").getAsString();
        if (user != null && !user.equals(old) && customers.containsKey(user)) errors.add(error(null, "username", "credentials", "exists", "This user name is taken."));
        JsonObject o = new JsonObject();
        o.add("errors", errors);
        if (errors.size() > 0) return o;
        if (pass != null && !pass.isBlank()) customer.addProperty("password", pass);
        if (user != null && !user.isBlank() && !user.equals(old)) {
            customers.remove(old);
            customer.addProperty("username", user);
            customers.put(user, customer);
            sessions.replaceAll((k, u) -> u.equals(old) ? user : u);
            for (JsonObject t : tickets.values()) if (old.equals(str(t, "owner"))) t.addProperty("owner", user);
        }
        o.addProperty("username", customer.get("username").getAsString());
        o.addProperty("message", "Your login has been changed.");
        return o;
    }

    static JsonObject passwordReset(Call c) {
        String user = str(c.obj(), "username");
        if (user == null || user.isBlank()) throw new Reply(400, message("Please enter your user name."));
        JsonObject customer = customers.get(user);
        if (customer == null) throw new Reply(404, message("There is no account " + user + "."));
        customer.addProperty("password_reset", "R" + next++);
        JsonObject o = new JsonObject();
        o.addProperty("message", "We have sent a link to set a new password to " + customer.get("email").getAsString() + ".");
        return o;
    }

    static JsonObject emailSend(Call c) {
        String user = str(c.obj(), "username");
        JsonObject customer = user == null ? c.customer() : customers.get(user);
        if (customer == null) throw new Reply(404, message("There is no account " + user + "."));
        JsonObject o = new JsonObject();
        o.addProperty("message", "We have sent the confirmation e-mail to " + customer.get("email").getAsString() + " again.");
        return o;
    }

    /** Deletes the logged-in customer's account: the customer, its sessions, stored data and its tickets' ownership are gone. */
    static JsonObject deleteAccount(Call c) {
        JsonObject customer = c.requireCustomer();
        String user = customer.get("username").getAsString();
        customers.remove(user);
        sessions.values().removeIf(user::equals);
        tickets.values().removeIf(t -> user.equals(str(t, "owner")));
        JsonObject o = new JsonObject();
        o.addProperty("message", "Your account has been deleted.");
        return o;
    }

    /** The customer's credits (data: a customer's "credits"), as CreditDto: {identifier {type, id, service}, name, description, credit}. */
    static JsonArray credits(JsonObject customer) {
        JsonArray a = new JsonArray();
        if (customer == null || !customer.has("credits")) return a;
        for (JsonElement e : customer.getAsJsonArray("credits")) {
            JsonObject c = e.getAsJsonObject(), d = new JsonObject(), id = new JsonObject();
            id.addProperty("type", "credit"); id.addProperty("id", c.get("id").getAsInt()); id.addProperty("service", service);
            d.add("identifier", id);
            d.addProperty("name", c.get("name").getAsString());
            d.addProperty("description", c.get("description").getAsString());
            d.addProperty("credit", c.get("credit").getAsString() + " " + currency);
            a.add(d);
        }
        return a;
    }

    static JsonObject credit(JsonObject customer) {
        JsonObject o = new JsonObject();
        o.add("credits", credits(customer));
        return o;
    }

    /** The customer's storages: GET all, PUT all, PUT /{name}/keys/{key} {"value": ...}, DELETE /{name}/values/{key}. */
    static JsonElement storages(Call c, String rest) {
        JsonObject customer = c.requireCustomer();
        if (!customer.has("storages")) customer.add("storages", new JsonObject());
        JsonObject st = customer.getAsJsonObject("storages");
        String[] parts = rest.replaceFirst("^/", "").split("/");
        String now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString();
        if (rest.isEmpty() || rest.equals("/")) {
            if (c.method.equals("PUT")) {
                JsonObject req = c.obj();
                JsonArray groups = req.has("storages") ? req.getAsJsonArray("storages") : new JsonArray();
                for (JsonElement g : groups) {
                    JsonObject group = g.getAsJsonObject();
                    JsonObject s = st.has(str(group, "name")) ? st.getAsJsonObject(str(group, "name")) : new JsonObject();
                    for (JsonElement e : group.getAsJsonArray("entries")) {
                        JsonObject entry = e.getAsJsonObject().deepCopy();
                        if (!entry.has("updatedAt")) entry.addProperty("updatedAt", now);
                        s.add(str(entry, "key"), entry);
                    }
                    st.add(str(group, "name"), s);
                }
                return new JsonObject();
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonElement> s : st.entrySet()) {
                JsonObject g = new JsonObject(); JsonArray entries = new JsonArray();
                s.getValue().getAsJsonObject().entrySet().forEach(e -> entries.add(e.getValue()));
                g.addProperty("name", s.getKey()); g.add("entries", entries);
                list.add(g);
            }
            JsonObject o = new JsonObject(); o.add("storages", list);
            return o;
        }
        if (parts.length == 3 && parts[1].equals("keys") && c.method.equals("PUT")) {
            JsonObject s = st.has(parts[0]) ? st.getAsJsonObject(parts[0]) : new JsonObject();
            JsonObject entry = new JsonObject();
            entry.addProperty("key", parts[2]); entry.addProperty("value", str(c.obj(), "value")); entry.addProperty("updatedAt", now);
            s.add(parts[2], entry);
            st.add(parts[0], s);
            return new JsonObject();
        }
        if (parts.length == 3 && parts[1].equals("values") && c.method.equals("DELETE")) {
            if (!st.has(parts[0]) || st.getAsJsonObject(parts[0]).remove(parts[2]) == null) throw new Reply(404, message("No such entry."));
            return new JsonObject();
        }
        throw new Reply(404, message("Unknown storage call " + c.method + " " + rest));
    }

    // ---- payment methods (the billing stand-in's stored methods) ----

    static JsonObject paymentTypeDto(JsonObject type) {
        JsonObject d = new JsonObject();
        d.addProperty("id", type.get("id").getAsString());
        d.addProperty("method", type.get("type").getAsString());
        d.addProperty("name", type.get("name").getAsString());
        d.addProperty("hint_text", type.get("hint_text").getAsString());
        d.addProperty("has_additional_step", false);
        JsonArray fields = new JsonArray();
        for (JsonElement e : type.getAsJsonArray("fields")) {
            JsonObject f = e.getAsJsonObject(), ct = content("text", true);
            if (f.has("pattern")) ct.add("validators", validator(f.get("pattern").getAsString(), "Please check " + f.get("label").getAsString() + "."));
            fields.add(field("text", f.get("label").getAsString(), f.get("name").getAsString(), "payment_method", ct));
        }
        JsonArray blocks = new JsonArray();
        if (!fields.isEmpty()) { JsonObject b = new JsonObject(); b.addProperty("headline", type.get("name").getAsString()); b.add("fields", fields); blocks.add(b); }
        d.add("layout_blocks", blocks);
        d.addProperty("stored", false);
        d.addProperty("storable", type.get("storable").getAsBoolean());
        d.addProperty("storable_standalone", type.get("storable").getAsBoolean());
        d.addProperty("customer_default", false);
        d.addProperty("system_default", false);
        d.addProperty("selectable", true);
        d.addProperty("deletable", false);
        d.addProperty("type", type.get("type").getAsString());
        d.addProperty("default_settable", false);
        return d;
    }

    static JsonObject typeOf(String id) {
        for (JsonElement e : shop.getAsJsonArray("payment_methods")) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject storedPaymentDto(JsonObject customer, JsonObject pm) {
        JsonObject type = typeOf(pm.get("method").getAsString());
        JsonObject d = paymentTypeDto(type);
        JsonObject f = pm.getAsJsonObject("fields");
        String number = f.entrySet().stream().filter(e -> e.getKey().matches("iban|card_number")).map(e -> e.getValue().getAsString().replace(" ", "")).findFirst().orElse("");
        d.addProperty("id", pm.get("id").getAsString());
        d.addProperty("name", type.get("name").getAsString() + (number.length() > 4 ? " ..." + number.substring(number.length() - 4) : ""));
        d.add("layout_blocks", new JsonArray());
        d.addProperty("stored", true);
        d.addProperty("customer_default", pm.has("default") && pm.get("default").getAsBoolean());
        d.addProperty("deletable", true);
        d.addProperty("default_settable", true);
        return d;
    }

    static JsonObject paymentList(JsonObject customer) {
        JsonArray methods = new JsonArray();
        for (JsonElement e : customer.getAsJsonArray("payment_methods")) methods.add(storedPaymentDto(customer, e.getAsJsonObject()));
        for (JsonElement e : shop.getAsJsonArray("payment_methods")) if (e.getAsJsonObject().get("storable").getAsBoolean()) methods.add(paymentTypeDto(e.getAsJsonObject()));
        JsonObject o = new JsonObject();
        o.add("methods", methods);
        return o;
    }

    /** Stores a payment method of a storable type ({"id": type, "payment_method": {field: value}}), its fields checked; the first one becomes the default. */
    static JsonObject paymentAdd(Call c) {
        JsonObject customer = c.requireCustomer(), req = c.obj();
        String typeId = str(req, "id");
        JsonObject type = typeOf(typeId);
        JsonObject values = req.has("payment_method") && req.get("payment_method").isJsonObject() ? req.getAsJsonObject("payment_method") : new JsonObject();
        JsonArray errors = new JsonArray();
        if (type == null || !type.get("storable").getAsBoolean()) errors.add(error(null, "id", "payment_method", "invalid", "This payment method can't be stored."));
        else for (JsonElement e : type.getAsJsonArray("fields")) {
            JsonObject f = e.getAsJsonObject();
            String v = str(values, f.get("name").getAsString());
            if (v == null || v.isBlank()) errors.add(error(null, f.get("name").getAsString(), "payment_method", "required", f.get("label").getAsString() + " is required."));
            else if (f.has("pattern") && !v.matches(f.get("pattern").getAsString())) errors.add(error(null, f.get("name").getAsString(), "payment_method", "invalid", "Please check " + f.get("label").getAsString() + "."));
        }
        JsonObject o = new JsonObject();
        o.add("errors", errors);
        if (errors.isEmpty()) {
            JsonObject pm = new JsonObject();
            pm.addProperty("id", "pm" + next++);
            pm.addProperty("method", typeId);
            pm.add("fields", values);
            pm.addProperty("default", customer.getAsJsonArray("payment_methods").isEmpty());
            customer.getAsJsonArray("payment_methods").add(pm);
            o.add("method", storedPaymentDto(customer, pm));
        }
        o.add("methods", paymentList(customer).get("methods"));
        return o;
    }

    static JsonObject storedMethod(JsonObject customer, String id) {
        for (JsonElement e : customer.getAsJsonArray("payment_methods")) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new Reply(404, message("No stored payment method " + id + "."));
    }

    static JsonObject paymentRemove(Call c) {
        JsonObject customer = c.requireCustomer();
        JsonObject pm = storedMethod(customer, str(c.obj(), "id"));
        JsonObject removed = storedPaymentDto(customer, pm);
        customer.getAsJsonArray("payment_methods").remove(pm);
        if (pm.get("default").getAsBoolean() && !customer.getAsJsonArray("payment_methods").isEmpty())
            customer.getAsJsonArray("payment_methods").get(0).getAsJsonObject().addProperty("default", true);
        JsonObject o = new JsonObject();
        o.add("method", removed);
        o.add("methods", paymentList(customer).get("methods"));
        return o;
    }

    static JsonObject paymentDefault(Call c) {
        JsonObject customer = c.requireCustomer();
        JsonObject pm = storedMethod(customer, str(c.obj(), "id"));
        for (JsonElement e : customer.getAsJsonArray("payment_methods")) e.getAsJsonObject().addProperty("default", e == pm);
        JsonObject o = new JsonObject();
        o.add("method", storedPaymentDto(customer, pm));
        o.add("methods", paymentList(customer).get("methods"));
        return o;
    }

    /** Checks a payment method's values without storing them. */
    static JsonObject paymentEval(Call c) {
        JsonObject req = c.obj(), type = typeOf(str(req, "id"));
        JsonObject values = req.has("payment_method") && req.get("payment_method").isJsonObject() ? req.getAsJsonObject("payment_method") : new JsonObject();
        JsonArray errors = new JsonArray();
        if (type == null) errors.add(error(null, "id", "payment_method", "invalid", "Unknown payment method."));
        else for (JsonElement e : type.getAsJsonArray("fields")) {
            JsonObject f = e.getAsJsonObject();
            String v = str(values, f.get("name").getAsString());
            if (v == null || v.isBlank()) errors.add(error(null, f.get("name").getAsString(), "payment_method", "required", f.get("label").getAsString() + " is required."));
        }
        JsonObject o = new JsonObject();
        o.add("errors", errors);
        return o;
    }

    // ---- subscriptions ----

    static JsonObject subscriptionDto(JsonObject customer, JsonObject s) {
        JsonObject p = products.get(s.get("product").getAsString());
        JsonObject d = new JsonObject();
        boolean active = s.get("status").getAsString().equals("active");
        d.addProperty("id", s.get("id").getAsString());
        JsonObject status = new JsonObject();
        status.addProperty("identifier", s.get("status").getAsString());
        status.addProperty("isTerminable", active);
        status.addProperty("displayText", active ? "Active" : "Ends on " + s.get("termination_at").getAsString().substring(0, 10));
        d.add("status", status);
        d.addProperty("name", p.get("name").getAsString() + ", " + zoneName(s.get("zone").getAsString()));
        d.addProperty("imageUrl", (String) null);
        BigDecimal amount = new BigDecimal(p.getAsJsonObject("prices").get(s.get("zone").getAsString()).getAsString());
        d.addProperty("priceLong", amount + " " + currency + " a month");
        JsonObject price = new JsonObject(); price.addProperty("amount", amount); price.addProperty("currency", currency);
        d.add("price", price);
        d.add("cancelledAt", s.get("cancelled_at"));
        d.add("terminationAt", s.get("termination_at"));
        d.addProperty("isCancellable", active);
        JsonArray dates = new JsonArray();
        if (active) { LocalDate end = LocalDate.now().withDayOfMonth(1).plusMonths(1).minusDays(1); for (int i = 0; i < 3; i++) dates.add(end.plusMonths(i).withDayOfMonth(end.plusMonths(i).lengthOfMonth()).toString()); }
        d.add("availableTerminationDates", dates);
        d.addProperty("cancellableUntil", active ? LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth()).atTime(23, 59).atOffset(ZoneOffset.UTC).toString() : null);
        JsonObject person = new JsonObject();
        person.addProperty("firstName", str(customer, "firstName")); person.addProperty("lastName", str(customer, "lastName"));
        d.add("personalization", person);
        String pmId = str(s, "payment_method");
        JsonObject pm = null;
        for (JsonElement e : customer.getAsJsonArray("payment_methods")) if (e.getAsJsonObject().get("id").getAsString().equals(pmId)) pm = storedPaymentDto(customer, e.getAsJsonObject());
        d.add("paymentMethod", pm);
        d.addProperty("isPaymentMethodChangeable", active);
        d.add("notes", new JsonArray());
        return d;
    }

    static JsonObject subscriptionOf(JsonObject customer, String id) {
        for (JsonElement e : customer.getAsJsonArray("subscriptions")) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new Reply(404, message("No subscription " + id + "."));
    }

    /** GET the list; DELETE /{id}/terminate ends one at the end of the month; POST /{id}/payment-method/{pm} changes its payment method; GET .../payment-method/types. */
    static JsonElement subscriptions(Call c, String rest) {
        JsonObject customer = c.requireCustomer();
        if (rest.endsWith("payment-method/types")) {
            JsonArray types = new JsonArray();
            for (JsonElement e : shop.getAsJsonArray("payment_methods")) if (e.getAsJsonObject().get("storable").getAsBoolean()) types.add(e.getAsJsonObject().get("type").getAsString());
            JsonObject o = new JsonObject(); o.add("paymentTypes", types);
            return o;
        }
        String[] parts = rest.replaceFirst("^/", "").split("/");
        if (rest.isEmpty() || rest.equals("/")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : customer.getAsJsonArray("subscriptions")) list.add(subscriptionDto(customer, e.getAsJsonObject()));
            JsonObject o = new JsonObject(); o.add("subscriptions", list);
            return o;
        }
        JsonObject s = subscriptionOf(customer, parts[0]);
        if (parts.length == 2 && parts[1].equals("terminate")) {
            if (!s.get("status").getAsString().equals("active")) throw new Reply(409, message("This subscription is ended already."));
            s.addProperty("status", "terminated");
            s.addProperty("cancelled_at", OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).toString());
            s.addProperty("termination_at", LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth()).atTime(23, 59).atOffset(ZoneOffset.UTC).toString());
            return new JsonObject();
        }
        if (parts.length == 3 && parts[1].equals("payment-method")) {
            storedMethod(customer, parts[2]);
            s.addProperty("payment_method", parts[2]);
            return new JsonObject();
        }
        throw new Reply(404, message("Unknown subscription call " + rest));
    }

    // ---- T-Connect: logging in through a partner's sign-in service, and partner apps' access to the account ----

    static final Map<String, String> signinCodes = new HashMap<>();   // authorization code -> username

    /**
     * The partner sign-in service's plain stand-in (the manifest's tickeos_connect_servers point here):
     * GET /signin/{server}/authorize shows a form; POSTing it with an account of that server (data: connect_servers'
     * accounts, or the shop's own user name and password) redirects to /signin/{server}/done?code=...&state=...,
     * or with error=access_denied. GET /signin/{server}/done is the page the app's browser stops at.
     */
    static void signin(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/");
        JsonObject server = null;
        for (JsonElement e : shop.getAsJsonArray("connect_servers")) if (parts.length > 2 && e.getAsJsonObject().get("id").getAsString().equals(parts[2])) server = e.getAsJsonObject();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] page;
        if (server == null || parts.length < 4) { send(ex, 404, message("Unknown sign-in service.")); return; }
        String done = BASE + "/signin/" + parts[2] + "/done";
        if (parts[3].equals("authorize") && ex.getRequestMethod().equals("POST")) {
            Map<String, String> form = query(raw);
            String user = form.getOrDefault("username", ""), pass = form.getOrDefault("password", "");
            String shopUser = server.getAsJsonObject("accounts").has(user) ? server.getAsJsonObject("accounts").get(user).getAsString() : user;
            JsonObject customer = customers.get(shopUser);
            String state = form.containsKey("state") ? "&state=" + java.net.URLEncoder.encode(form.get("state"), StandardCharsets.UTF_8) : "";
            String target;
            if (customer != null && customer.get("password").getAsString().equals(pass)) {
                String code = "A" + next++;
                signinCodes.put(code, shopUser);
                target = done + "?code=" + code + state;
            } else target = done + "?error=access_denied&error_description=" + java.net.URLEncoder.encode("User name or password is wrong.", StandardCharsets.UTF_8) + state;
            System.out.println("signin " + parts[2] + " " + user + " -> " + target);
            ex.getResponseHeaders().set("Location", target);
            ex.sendResponseHeaders(302, -1);
            ex.close();
            return;
        }
        if (parts[3].equals("authorize"))
            page = ("<html><body><h1>" + server.get("label").getAsString() + "</h1><form method=\"post\">"
                    + "<input name=\"username\" placeholder=\"User name\"><input name=\"password\" type=\"password\" placeholder=\"Password\">"
                    + "<input type=\"hidden\" name=\"state\" value=\"" + q.getOrDefault("state", "").replace("\"", "") + "\"><button type=\"submit\">Sign in</button></form></body></html>").getBytes(StandardCharsets.UTF_8);
        else page = ("<html><body><p>" + (q.containsKey("code") ? "Signed in." : "Not signed in: " + q.getOrDefault("error_description", "")) + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, page.length);
        ex.getResponseBody().write(page);
        ex.close();
    }

    /** Logs in with a sign-in service's authorization code ({"code"} or {"request_code"}): answers the session's access token and the customer. */
    static JsonObject connectAuthorize(Call c) {
        JsonObject req = c.obj();
        String code = str(req, "code") != null ? str(req, "code") : str(req, "request_code");
        String user = code == null ? null : signinCodes.remove(code);
        if (user == null || !customers.containsKey(user)) throw new Reply(401, message("The sign-in has expired, please sign in again."));
        JsonObject customer = customers.get(user);
        String token = "S" + UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("username", user);
        o.addProperty("first_name", str(customer, "firstName"));
        o.addProperty("last_name", str(customer, "lastName"));
        return o;
    }

    static JsonObject client(String id) {
        for (JsonElement e : shop.getAsJsonArray("connect_clients")) if (e.getAsJsonObject().get("client_id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** The partner apps that hold access to the account: a checked box each (its name is the client id), and the revoke button. */
    static JsonObject connectList(JsonObject customer) {
        List<JsonObject> fields = new ArrayList<>();
        for (JsonElement g : customer.getAsJsonArray("connect_grants")) {
            JsonObject cl = client(g.getAsString());
            JsonObject ct = content("checkbox", false); ct.addProperty("checked", true); ct.addProperty("text", cl.get("name").getAsString());
            fields.add(field("checkbox", cl.get("name").getAsString(), cl.get("client_id").getAsString(), "clients", ct));
        }
        JsonArray blocks = new JsonArray();
        if (!fields.isEmpty()) {
            JsonObject button = content("button", false); button.addProperty("value", "tconnect_revoke");
            fields.add(field("button", "Revoke the access of the unchecked apps", "tconnect_revoke", "clients", button));
            blocks.add(block("Apps with access to your account", fields.toArray(new JsonObject[0])));
        }
        JsonObject o = new JsonObject();
        o.add("layout_blocks", blocks);
        return o;
    }

    /** Grants a partner app ({"client_id"}) access to the logged-in customer's account: answers its access token. */
    static JsonObject connectToken(Call c) {
        JsonObject customer = c.requireCustomer();
        String id = str(c.obj(), "client_id");
        if (id == null || id.isBlank()) throw new Reply(400, message("client_id is required."));
        if (client(id) == null) throw new Reply(404, message("Unknown partner app " + id + "."));
        JsonArray grants = customer.getAsJsonArray("connect_grants");
        if (!grants.contains(new JsonPrimitive(id))) grants.add(id);
        String token = "C" + UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, customer.get("username").getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        return o;
    }

    /** A form value that unchecks a box: false, "0", "false", "". */
    static boolean unchecked(JsonElement v) {
        return v != null && v.isJsonPrimitive() && List.of("false", "0", "").contains(v.getAsString());
    }

    /**
     * Revokes the partner apps that the sent form unchecks: the form as the app writes it ({"clients": {"bikeshare": false}}
     * or flat), the layout blocks with content.checked=false, or {"client_id"}. Answers the list left.
     */
    static JsonObject connectRevoke(Call c) {
        JsonObject customer = c.requireCustomer(), req = c.obj();
        JsonArray grants = customer.getAsJsonArray("connect_grants");
        Set<String> revoke = new HashSet<>();
        if (str(req, "client_id") != null) revoke.add(str(req, "client_id"));
        List<JsonObject> forms = new ArrayList<>(List.of(req));
        req.entrySet().forEach(e -> { if (e.getValue().isJsonObject()) forms.add(e.getValue().getAsJsonObject()); });
        for (JsonObject f : forms) for (JsonElement g : grants) if (unchecked(f.get(g.getAsString()))) revoke.add(g.getAsString());
        JsonArray blocks = req.has("layout_blocks") ? req.getAsJsonArray("layout_blocks") : new JsonArray();
        if (req.has("fields")) blocks.add(req);
        for (JsonElement b : blocks)
            if (b.getAsJsonObject().has("fields"))
                for (JsonElement f : b.getAsJsonObject().getAsJsonArray("fields")) {
                    JsonObject fo = f.getAsJsonObject();
                    JsonObject ct = fo.has("content") ? fo.getAsJsonObject("content") : new JsonObject();
                    if (ct.has("checked") && !ct.get("checked").getAsBoolean()) revoke.add(str(fo, "name"));
                }
        for (String r : revoke) grants.remove(new JsonPrimitive(r));
        return connectList(customer);
    }

    // ---- receipts ----

    /**
     * Receipts of the named purchases ({"purchases"|"tickets"|"items": [{"purchase_id", "customer_code"}]}): sent by e-mail
     * when the request names an address ({"method": "email", "email"}), else a PDF to download (its url). Each answer
     * item: {purchase_id, message, url}.
     */
    static JsonObject receipt(Call c) {
        JsonObject customer = c.customer(), req = c.obj();
        JsonArray asked = null;
        for (String k : List.of("purchases", "tickets", "items")) if (req.has(k) && req.get(k).isJsonArray()) asked = req.getAsJsonArray(k);
        if (asked == null || asked.isEmpty()) throw new Reply(400, message("Please name the purchase."));
        String email = str(req, "email");
        if (email == null) email = str(req, "receipt_id");
        boolean byMail = "email".equals(str(req, "method")) || email != null && !email.isBlank();
        if (byMail && (email == null || !email.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$"))) throw new Reply(400, message("Please enter a valid e-mail address."));
        JsonArray receipts = new JsonArray();
        for (JsonElement e : asked) {
            String id = e.isJsonPrimitive() ? e.getAsString() : str(e.getAsJsonObject(), "purchase_id");
            String code = e.isJsonObject() ? str(e.getAsJsonObject(), "customer_code") : null;
            JsonObject t = id == null ? null : tickets.get(id);
            if (t == null || !mayRead(t, customer, code)) throw new Reply(404, message("No purchase " + id + " for this account."));
            JsonObject r = new JsonObject();
            r.addProperty("purchase_id", id);
            if (byMail) {
                r.addProperty("message", "The receipt for order " + t.get("order").getAsString() + " has been sent to " + email + ".");
                r.add("url", JsonNull.INSTANCE);
            } else {
                r.addProperty("message", "Your receipt for order " + t.get("order").getAsString() + " is ready.");
                r.addProperty("url", BASE + "/billing/receipt/" + id + ".pdf?code=" + t.get("customer_code").getAsString());
            }
            receipts.add(r);
        }
        JsonObject o = new JsonObject();
        o.add("receipt", receipts);
        return o;
    }

    /** A one-page PDF with the given lines of text (Helvetica), for the receipts. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 56 780 Td 16 TL\n");
        for (String l : lines) text.append("(").append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        text.append("ET");
        String[] objs = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) { offsets.add(b.length()); b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n"); }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) b.append(String.format("%010d 00000 n \n", o));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- the billing stand-in ----

    /** POST /billing/pay {"transaction_key": k} or {"all": true}: a test's own call that sets payments paid. GET /billing/state. GET /billing/receipt/{id}.pdf?code=...: a receipt. */
    static void billing(HttpExchange ex) throws IOException {
        String p = ex.getRequestURI().getPath();
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject req = raw.isBlank() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
        JsonObject o = new JsonObject();
        if (p.equals("/billing/pay")) {
            if (req.has("all")) allPaid = req.get("all").getAsBoolean();
            if (str(req, "transaction_key") != null) paid.add(str(req, "transaction_key"));
        } else if (p.startsWith("/billing/receipt/")) {
            JsonObject t = tickets.get(p.substring("/billing/receipt/".length()).replace(".pdf", ""));
            if (t == null || !t.get("customer_code").getAsString().equals(query(ex.getRequestURI().getRawQuery()).get("code"))) { send(ex, 404, message("No such receipt.")); return; }
            byte[] doc = pdf(List.of(shop.getAsJsonObject("backend").get("vuFullName").getAsString(), "Receipt for order " + t.get("order").getAsString(),
                    "Purchased " + t.get("purchase_datetime").getAsString().replace('T', ' '),
                    t.get("title").getAsString() + ", " + zoneName(str(t, "zone")) + ": " + t.get("price").getAsString() + " " + currency,
                    "Included VAT 7%: " + t.get("price").getAsBigDecimal().multiply(new BigDecimal("7")).divide(new BigDecimal("107"), 2, java.math.RoundingMode.HALF_UP) + " " + currency));
            ex.getResponseHeaders().set("Content-Type", "application/pdf");
            ex.sendResponseHeaders(200, doc.length);
            ex.getResponseBody().write(doc);
            ex.close();
            return;
        }
        o.addProperty("all", allPaid);
        JsonArray open = new JsonArray(), done = new JsonArray();
        transactions.forEach((k, t) -> (t.has("order") ? done : open).add(k));
        o.add("open", open); o.add("paid", GSON.toJsonTree(paid)); o.add("bought", done);
        System.out.println("billing " + p + " " + raw + " -> " + o);
        send(ex, 200, o);
    }

    // ---- helpers ----

    static Map<String, String> query(String q) {
        Map<String, String> m = new HashMap<>();
        if (q == null) return m;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static String hash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 8; i++) b.append(String.format("%02x", d[i]));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] b = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }
}
