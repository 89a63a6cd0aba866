// Stands in for the app's HTTP backend (lokoapi), which can't be had: serves its endpoints over HTTPS on loopback from data.json.
package lokoapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.function.Predicate;

import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The lokoapi server on 127.0.0.1:443, for every host name the app uses (the test JVM's hosts file maps them here).
 * Catalogue (servers, outlets, manufacturers, brands, products with UOM prices and tax rates, distributors with
 * their discounts) comes from data.json; outlets and orders posted to it are kept, and previews, totals, order
 * lists, details and timelines are computed from them. The distributor's own side (moving an order on) is
 * {@link #updateOrderStatus}. Order status codes: 1 placed, 2 accepted, 3 processing, 4 dispatched,
 * 5 partly received, 6 received in full, -1/-2 lost.
 */
public class LokoApiServer {
    private static final String PREFIX = "/se/index.php/lokoapi/";
    private final JsonObject data;
    private final Map<String, JsonArray> serverOutlets = new LinkedHashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private int nextOrder = 1, nextOutlet = 5001, nextInvoice = 1;
    private HttpsServer server;

    public LokoApiServer() {
        data = JsonParser.parseReader(new InputStreamReader(LokoApiServer.class.getResourceAsStream("data.json"), UTF_8)).getAsJsonObject();
    }

    /** Binds 127.0.0.1:443 with the JVM's default key store (javax.net.ssl.keyStore). */
    public void start() throws IOException, GeneralSecurityException {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** A copy of what the server keeps: master outlets, outlets per server id, orders. */
    public synchronized JsonObject state() {
        JsonObject s = new JsonObject();
        s.add("outlets", data.get("outlets").deepCopy());
        JsonObject byServer = new JsonObject();
        serverOutlets.forEach((id, list) -> byServer.add(id, list.deepCopy()));
        s.add("serverOutlets", byServer);
        JsonArray all = new JsonArray();
        orders.values().forEach(o -> all.add(o.deepCopy()));
        s.add("orders", all);
        return s;
    }

    /** The distributor's side: moves a confirmed order to another status and writes its timeline entry. */
    public synchronized void updateOrderStatus(String orderId, String status, String remarks) {
        JsonObject order = orders.get(orderId);
        order.addProperty("status", status);
        addTimeline(order, remarks, str(order, "distributorname"));
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String out;
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith(PREFIX)) throw new NoSuchElementException("no endpoint " + path);
            String host = URI.create("https://" + ex.getRequestHeaders().getFirst("Host")).getHost();
            JsonObject in = body(ex);
            synchronized (this) {
                out = route(path.substring(PREFIX.length()).split("/"), host, in).toString();
            }
        } catch (NoSuchElementException e) {
            code = 404;
            out = error(e);
        } catch (SecurityException e) {
            code = 401;
            out = error(e);
        } catch (RuntimeException e) {
            code = 400;
            out = error(e);
        }
        byte[] bytes = out.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private JsonElement route(String[] seg, String host, JsonObject in) {
        String arg = seg.length > 1 ? seg[1] : "";
        switch (seg[0]) {
            case "Servers":
                if (!str(data, "apiKey").equals(str(in, "apiKey"))) throw new SecurityException("bad apiKey");
                return keyed(select(data.getAsJsonArray("servers"), s -> str(s, "s_market").equalsIgnoreCase(str(in, "country"))));
            case "getOutlet":
                return array(select(data.getAsJsonArray("outlets"), o -> str(o, "outletid").equals(arg)));
            case "postFireBaseId": {
                List<JsonObject> found = select(data.getAsJsonArray("outlets"), o -> str(o, "outletid").equals(str(in, "outletId")));
                found.forEach(o -> o.addProperty("firebaseid", str(in, "firebaseId")));
                return status(!found.isEmpty());
            }
            case "manufacturer":
                return keyed(select(data.getAsJsonArray("manufacturers"), m -> true));
            case "manufacturerBrands": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject b : select(data.getAsJsonArray("brands"), b -> arg.equals("0") || str(b, "manufacturerId").equals(arg))) {
                    rows.add(fields(b, "brandId", "brandName", "manufacturerId"));
                }
                return keyed(rows);
            }
            default:
                return routeServer(seg[0], arg, site(host), in);
        }
    }

    /** Endpoints under a distributor server's s_url. */
    private JsonElement routeServer(String endpoint, String arg, String sid, JsonObject in) {
        JsonArray outlets = serverOutlets.computeIfAbsent(sid, k -> new JsonArray());
        switch (endpoint) {
            case "distributor": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject d : select(data.getAsJsonArray("distributors"), d -> str(d, "s_id").equals(sid))) {
                    JsonObject row = fields(d, "co_id", "co_name", "co_location");
                    List<String> brandNames = new ArrayList<>(), productNames = new ArrayList<>();
                    for (JsonObject b : brandsOf(d)) {
                        brandNames.add(str(b, "brandName"));
                        select(data.getAsJsonArray("products"), p -> str(p, "brandId").equals(str(b, "brandId")))
                                .forEach(p -> productNames.add(str(p, "skuname")));
                    }
                    row.addProperty("co_brand", String.join(",", brandNames));
                    row.addProperty("co_metadata", String.join(",", productNames));
                    rows.add(row);
                }
                return keyed(rows);
            }
            case "distributorBrands": {
                JsonObject d = distributor(sid, arg);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject b : brandsOf(d)) {
                    JsonObject row = fields(b, "brandId", "brandName", "brand_description", "brand_logo");
                    row.addProperty("distributorId", str(d, "co_id"));
                    row.addProperty("distributorName", str(d, "co_name"));
                    rows.add(row);
                }
                return keyed(rows);
            }
            case "distributorDiscounts": {
                String today = LocalDate.now().toString();
                return array(select(distributor(sid, arg).getAsJsonArray("discounts"), x -> valid(x, today)));
            }
            case "brandProducts": {
                JsonObject d = distributor(sid, str(in, "distributorId"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject b : brandsOf(d)) {
                    if (!str(b, "brandId").equals(str(in, "brandId"))) continue;
                    for (JsonObject p : select(data.getAsJsonArray("products"), p -> str(p, "brandId").equals(str(b, "brandId")))) {
                        for (JsonElement u : p.getAsJsonArray("uoms")) {
                            JsonObject row = fields(p, "skucode", "skuname", "taxrate", "description", "stockcode", "image");
                            u.getAsJsonObject().entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
                            row.addProperty("distributorId", str(d, "co_id"));
                            row.addProperty("distributorName", str(d, "co_name"));
                            row.addProperty("brandId", str(b, "brandId"));
                            row.addProperty("brandName", str(b, "brandName"));
                            rows.add(row);
                        }
                    }
                }
                return keyed(rows);
            }
            case "postOutlet": {
                String shopId = str(in, "shopId");
                if (shopId.isEmpty()) throw new IllegalArgumentException("shopId missing");
                List<JsonObject> known = select(outlets, o -> str(o, "firebaseid").equals(shopId));
                JsonObject outlet = known.isEmpty() ? new JsonObject() : known.get(0);
                in.entrySet().forEach(e -> outlet.add(e.getKey(), e.getValue()));
                if (known.isEmpty()) {
                    outlet.addProperty("outletid", String.valueOf(nextOutlet++));
                    outlets.add(outlet);
                }
                outlet.addProperty("outletname", str(in, "name"));
                outlet.addProperty("firebaseid", shopId);
                JsonObject res = status(true);
                res.addProperty("userid", str(outlet, "outletid"));
                res.addProperty("firebaseid", shopId);
                return res;
            }
            case "getOutletByFID":
                return array(select(outlets, o -> str(o, "firebaseid").equals(arg)));
            case "postPreviewOrder":
                return preview(sid, outlets, in);
            case "confirmPreviewOrder":
            case "cancelPreviewOrder": {
                JsonObject order = orders.get(str(in, "orderId"));
                if (order == null || !str(order, "s_id").equals(sid)) throw new NoSuchElementException("no order " + str(in, "orderId"));
                boolean open = str(order, "state").equals("preview");
                boolean confirm = endpoint.startsWith("confirm");
                JsonObject res = new JsonObject();
                if (open && confirm) {
                    order.addProperty("state", "confirmed");
                    order.addProperty("status", "1");
                    order.addProperty("invoiceno", String.format(Locale.US, "INV%05d", nextInvoice++));
                    addTimeline(order, "Order placed", str(order, "shopname"));
                } else if (open) {
                    order.addProperty("state", "cancelled");
                }
                res.addProperty("message", !open ? "Order is already " + str(order, "state") : confirm ? "success" : "Order cancelled");
                if (!confirm) res.addProperty("status", open ? 1 : 0);
                res.addProperty("documentno", str(order, "state").equals("confirmed") ? str(order, "invoiceno") : str(order, "documentno"));
                res.addProperty("orderid", str(order, "orderid"));
                return res;
            }
            case "getOrders": {
                String from = str(in, "from"), to = str(in, "to");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject o : orders.values()) {
                    String day = str(o, "orderdate").substring(0, 10);
                    if (str(o, "s_id").equals(sid) && !str(o, "state").equals("preview") && !str(o, "state").equals("cancelled")
                            && str(o, "shopid").equals(str(in, "shopId"))
                            && (str(in, "distributorId").isEmpty() || str(o, "distributorid").equals(str(in, "distributorId")))
                            && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                        rows.add(0, fields(o, "orderid", "outletid", "distributorid", "distributorname", "shopname", "orderdate",
                                "invoiceno", "amount", "tax", "discount", "total", "status"));
                    }
                }
                return array(rows);
            }
            case "getOrderDetails": {
                JsonObject o = orders.get(str(in, "remoteOrderId"));
                JsonArray rows = new JsonArray();
                if (o != null && str(o, "s_id").equals(sid) && str(o, "outletid").equals(str(in, "outletId"))) {
                    for (JsonElement e : o.getAsJsonArray("items")) {
                        JsonObject i = e.getAsJsonObject();
                        JsonObject row = fields(i, "skucode", "skuname", "quantity", "deli_qty", "price", "linetotal");
                        row.add("linetax", i.get("tax"));
                        row.add("linediscount", i.get("discount"));
                        rows.add(row);
                    }
                }
                return rows;
            }
            case "getOrderTimeline": {
                JsonObject o = orders.get(str(in, "orderId"));
                return o != null && str(o, "s_id").equals(sid) && str(o, "distributorid").equals(str(in, "distributorId"))
                        ? o.get("timeline") : new JsonArray();
            }
            case "acknowledgeOrder":
                return acknowledge(sid, in);
            default:
                throw new NoSuchElementException("no endpoint " + endpoint);
        }
    }

    private JsonObject preview(String sid, JsonArray outlets, JsonObject in) {
        JsonObject d = distributor(sid, str(in, "distributorId"));
        List<JsonObject> outlet = select(outlets, o -> str(o, "firebaseid").equals(str(in, "shopid")));
        if (outlet.isEmpty()) {
            JsonObject res = status(false);
            res.addProperty("message", "Outlet not registered");
            return res;
        }
        String date = str(in, "orderdate").length() >= 10 ? str(in, "orderdate")
                : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        String day = date.substring(0, 10);
        List<JsonObject> discounts = select(d.getAsJsonArray("discounts"), x -> valid(x, day));
        JsonArray items = new JsonArray(), lines = new JsonArray(), offers = new JsonArray();
        double subtotal = 0, tax = 0, discount = 0;
        for (JsonElement e : in.getAsJsonArray("orderitems")) {
            JsonObject item = e.getAsJsonObject();
            String sku = str(item, "skucode");
            JsonObject product = select(data.getAsJsonArray("products"), p -> str(p, "skucode").equals(sku)).stream()
                    .filter(p -> brandsOf(d).stream().anyMatch(b -> str(b, "brandId").equals(str(p, "brandId"))))
                    .findFirst().orElseThrow(() -> new IllegalArgumentException("unknown skucode " + sku));
            JsonObject uom = select(product.getAsJsonArray("uoms"), u -> str(u, "uom").equals(str(item, "uom"))).stream()
                    .findFirst().orElseThrow(() -> new IllegalArgumentException("unknown uom " + str(item, "uom") + " for " + sku));
            double qty = num(item, "productQuantityInCart"), price = num(uom, "sellingpricePerUOM");
            double pxQty = price * qty, lineDiscount = 0;
            String discountDesc = null;
            for (JsonObject x : discounts) {
                if (!(";" + str(x, "skucode") + ";").contains(";" + sku + ";")) continue;
                if (str(x, "discount_type").equals("percentage")) {
                    lineDiscount += pxQty * num(x, "discount_value") / 100;
                    discountDesc = str(x, "discount_value") + "%";
                } else if (str(x, "discount_type").equals("offer")) {
                    int free = (int) (qty * num(uom, "unitsPerUom") / num(x, "discount_value"));
                    if (free > 0) {
                        JsonObject offer = new JsonObject();
                        offer.addProperty("skucode", sku);
                        offer.addProperty("skuqty", String.valueOf(free));
                        offers.add(offer);
                    }
                }
            }
            double lineTax = (pxQty - lineDiscount) * num(product, "taxrate");
            double lineTotal = pxQty - lineDiscount + lineTax;
            subtotal += pxQty;
            discount += lineDiscount;
            tax += lineTax;
            JsonObject res = new JsonObject();
            res.addProperty("skucode", sku);
            res.addProperty("skudiscount", discountDesc);
            res.addProperty("PxQty", money(pxQty));
            res.addProperty("skutax", money(lineTax));
            res.addProperty("linetotal", money(lineTotal));
            res.addProperty("discounted", lineDiscount > 0 ? money(lineDiscount) : null);
            items.add(res);
            JsonObject line = fields(product, "skucode", "skuname");
            line.addProperty("quantity", count(qty));
            line.addProperty("deli_qty", count(0));
            line.addProperty("price", money(price));
            line.addProperty("discount", money(lineDiscount));
            line.addProperty("tax", money(lineTax));
            line.addProperty("linetotal", money(lineTotal));
            lines.add(line);
        }
        JsonObject order = new JsonObject();
        String orderId = String.valueOf(nextOrder++);
        order.addProperty("orderid", orderId);
        order.addProperty("documentno", String.format(Locale.US, "SO%05d", Integer.parseInt(orderId)));
        order.addProperty("s_id", sid);
        order.addProperty("distributorid", str(d, "co_id"));
        order.addProperty("distributorname", str(d, "co_name"));
        order.addProperty("shopid", str(in, "shopid"));
        order.addProperty("shopname", str(in, "shopname"));
        order.addProperty("outletid", str(outlet.get(0), "outletid"));
        order.addProperty("orderdate", date);
        order.addProperty("state", "preview");
        order.addProperty("status", "0");
        order.add("invoiceno", JsonNull.INSTANCE);
        order.addProperty("amount", money(subtotal));
        order.addProperty("tax", money(tax));
        order.addProperty("discount", money(discount));
        order.addProperty("total", money(subtotal - discount + tax));
        order.add("items", lines);
        order.add("timeline", new JsonArray());
        orders.put(orderId, order);

        JsonObject res = status(true);
        res.addProperty("documentno", str(order, "documentno"));
        res.addProperty("orderid", orderId);
        res.addProperty("invoice_subtotal", str(order, "amount"));
        res.addProperty("invoice_tax", str(order, "tax"));
        res.addProperty("invoice_discount", str(order, "discount"));
        res.addProperty("invoice_grandtotal", str(order, "total"));
        res.add("items", items);
        res.add("offers", offers);
        return res;
    }

    private JsonObject acknowledge(String sid, JsonObject in) {
        JsonObject o = orders.get(str(in, "orderId"));
        if (o == null || !str(o, "s_id").equals(sid) || !str(o, "distributorid").equals(str(in, "distributorId"))
                || !str(o, "shopid").equals(str(in, "shopId"))) {
            return message(false, "Order " + str(in, "orderId") + " not found");
        }
        if (!str(o, "status").equals("4") && !str(o, "status").equals("5")) {
            return message(false, "Order " + str(o, "invoiceno") + " has not been dispatched");
        }
        Map<String, Double> received = new LinkedHashMap<>();
        for (JsonElement e : in.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject();
            received.merge(str(sku, "skucode"), num(sku, "quantity"), Double::sum);
        }
        // The app re-sends a line already delivered in full with its ordered quantity; it is left as it is.
        received.keySet().removeIf(code -> !select(o.getAsJsonArray("items"), i -> str(i, "skucode").equals(code)
                && num(i, "deli_qty") >= num(i, "quantity")).isEmpty());
        for (Map.Entry<String, Double> r : received.entrySet()) {
            JsonObject line = select(o.getAsJsonArray("items"), i -> str(i, "skucode").equals(r.getKey())).stream().findFirst().orElse(null);
            if (line == null) return message(false, r.getKey() + " is not on order " + str(o, "invoiceno"));
            if (num(line, "deli_qty") + r.getValue() > num(line, "quantity")) {
                return message(false, "Quantity received for " + str(line, "skuname") + " exceeds the quantity ordered");
            }
        }
        boolean full = true;
        for (JsonObject line : select(o.getAsJsonArray("items"), i -> true)) {
            line.addProperty("deli_qty", count(num(line, "deli_qty") + received.getOrDefault(str(line, "skucode"), 0.0)));
            full &= num(line, "deli_qty") >= num(line, "quantity");
        }
        o.addProperty("status", full ? "6" : "5");
        addTimeline(o, str(in, "remarks"), str(o, "shopname"));
        return message(true, "Order " + str(o, "invoiceno") + (full ? " received in full" : " partly received"));
    }

    private void addTimeline(JsonObject order, String remarks, String user) {
        JsonObject t = new JsonObject();
        t.addProperty("os_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        t.addProperty("os_oid", str(order, "orderid"));
        t.addProperty("os_status", str(order, "status"));
        t.addProperty("os_remarks", remarks);
        t.addProperty("os_invoiceno", str(order, "invoiceno"));
        t.addProperty("os_coid", str(order, "distributorid"));
        t.addProperty("os_user", user);
        t.addProperty("os_notified", "0");
        order.getAsJsonArray("timeline").add(t);
    }

    /** The server id whose s_url has this host. */
    private String site(String host) {
        for (JsonObject s : select(data.getAsJsonArray("servers"), s -> true)) {
            if (URI.create(str(s, "s_url")).getHost().equalsIgnoreCase(host)) return str(s, "s_id");
        }
        throw new NoSuchElementException("no distributor server at " + host);
    }

    private JsonObject distributor(String sid, String id) {
        return select(data.getAsJsonArray("distributors"), d -> str(d, "s_id").equals(sid) && str(d, "co_id").equals(id)).stream()
                .findFirst().orElseThrow(() -> new NoSuchElementException("no distributor " + id));
    }

    private List<JsonObject> brandsOf(JsonObject distributor) {
        JsonArray ids = distributor.getAsJsonArray("brands");
        return select(data.getAsJsonArray("brands"), b -> ids.contains(b.get("brandId")));
    }

    private static boolean valid(JsonObject discount, String day) {
        return str(discount, "discount_start").compareTo(day) <= 0 && str(discount, "discount_end").compareTo(day) >= 0;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        if (text.isBlank()) return new JsonObject();
        if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).contains("json")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        JsonObject form = new JsonObject();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.addProperty(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return form;
    }

    private static List<JsonObject> select(JsonArray array, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Rows keyed "0", "1", ... as the app's callers read them. */
    private static JsonObject keyed(List<JsonObject> rows) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < rows.size(); i++) out.add(String.valueOf(i), rows.get(i).deepCopy());
        return out;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(r -> out.add(r.deepCopy()));
        return out;
    }

    private static JsonObject fields(JsonObject from, String... names) {
        JsonObject out = new JsonObject();
        for (String n : names) out.add(n, from.has(n) ? from.get(n).deepCopy() : JsonNull.INSTANCE);
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double num(JsonObject o, String key) {
        return Double.parseDouble(str(o, key));
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** Quantities of whole units as whole numbers ("2"), as the receiving screen parses them. */
    private static String count(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : money(v);
    }

    private static JsonObject status(boolean ok) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        return o;
    }

    private static JsonObject message(boolean ok, String message) {
        JsonObject o = status(ok);
        o.addProperty("message", message);
        return o;
    }

    private static String error(Exception e) {
        JsonObject o = message(false, String.valueOf(e.getMessage()));
        return o.toString();
    }
}
