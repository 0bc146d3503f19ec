// Stand-in for the passenger app's back end (a replacement, not the real server): a small HTTP
// server on the loopback interface that answers the app's Retrofit calls (PassengerService) from
// in-memory state, plus the driver-side calls, a payment gateway page and address snapshots.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

/**
 * Serves the passenger app's HTTP API on the loopback interface from the in-memory Store. handle
 * answers the payment-gateway and snapshot GETs itself and passes every other path to api. api
 * looks the name up in the open or secured table, insists on POST, and for secured names requires
 * a known session header. It then runs the endpoint while holding the store lock, so no two
 * endpoints run at once. An HttpError thrown anywhere becomes a JSON {valid: false, message} reply
 * with its status. Nothing is persisted, so every user, session and trip is gone once the process
 * stops.
 */
public class PassengerServer {

    /** Header that carries the session id returned by account/login. */
    public static final String SESSION_HEADER = "sessionId";

    private static final String JSON = "application/json; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";
    private static final DateTimeFormatter TICKET_DATE = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm");
    /** How far from the origin an accepting driver is placed, in km. */
    private static final double ACCEPT_DISTANCE_KM = 0.3;
    /** Returned by an endpoint to answer 204 No Content. */
    private static final Object NO_CONTENT = new Object();

    private interface Endpoint {
        Object call(Store.Session session, JsonObject body);
    }

    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Store store;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Endpoint> open = new HashMap<>();
    private final Map<String, Endpoint> secured = new HashMap<>();

    private PassengerServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        store = new Store();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);

        open.put("account/login", this::login);
        secured.put("account/activate", this::activate);
        secured.put("account/ResendCode", this::resendCode);
        secured.put("profile/getProfile", this::profile);
        secured.put("drivers/allByPosition", this::driversByPosition);
        secured.put("trips/getDetail", this::tripDetail);
        secured.put("trips/initializeTrip", this::initializeTrip);
        secured.put("trips/tripDriver", this::tripDriver);
        secured.put("trips/cancelTrip", this::cancelTrip);
        secured.put("trips/submitRate", this::submitRate);
        secured.put("trips/All", this::trips);
        secured.put("trips/changePaymentType", this::changePaymentType);
        secured.put("discount/ApplyDiscount", this::applyDiscount);
        secured.put("accounting/all", this::accounting);
        secured.put("accounting/charge", this::charge);
        secured.put("addresses/all", this::addresses);
        secured.put("addresses/create", this::createAddress);
        secured.put("addresses/delete", this::deleteAddress);
        secured.put("tickets/all", this::tickets);
        secured.put("tickets/create", this::createTicket);
        secured.put("search/searchByTerm", this::search);
        for (String action : List.of("accept", "arrive", "finish", "cancel")) {
            open.put("driver/" + action, (none, body) -> driverAction(action, body));
        }
    }

    public static PassengerServer start(int port) throws IOException {
        PassengerServer s = new PassengerServer(port);
        s.server.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The current activation code of the session (what the SMS would carry), or null if unknown. */
    public String activationCode(String sessionId) {
        synchronized (store) {
            Store.Session session = store.session(sessionId);
            return session == null ? null : String.valueOf(session.code);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        PassengerServer s = start(port);
        System.out.println("PassengerServer listening on " + s.baseUrl());
    }

    // ---- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.equals("/gateway/pay") && method.equals("GET")) {
                gatewayPage(ex);
            } else if (path.startsWith("/snapshot/") && method.equals("GET")) {
                snapshot(ex, path.substring("/snapshot/".length()));
            } else {
                api(ex, path.substring(1), method);
            }
        } catch (HttpError e) {
            send(ex, e.status, JSON, gson.toJson(result(false, e.getMessage())));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, TEXT, "internal error");
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String name, String method) throws IOException {
        Endpoint endpoint = open.containsKey(name) ? open.get(name) : secured.get(name);
        if (endpoint == null) {
            throw new HttpError(404, "no such endpoint: " + name);
        }
        if (!method.equals("POST")) {
            throw new HttpError(405, "POST only");
        }
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Object result;
        synchronized (store) {
            Store.Session session = store.session(ex.getRequestHeaders().getFirst(SESSION_HEADER));
            if (secured.containsKey(name) && session == null) {
                throw new HttpError(401, "unknown or missing session");
            }
            JsonObject body = name.equals("account/ResendCode") ? new JsonObject() : parse(text);
            result = endpoint.call(session, body);
        }
        if (result == NO_CONTENT) {
            ex.sendResponseHeaders(204, -1);
        } else {
            send(ex, 200, JSON, gson.toJson(result));
        }
    }

    private static JsonObject parse(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            if (!element.isJsonObject()) {
                throw new HttpError(400, "body must be a JSON object");
            }
            return element.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new HttpError(400, "malformed JSON body");
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * This page always reports the payment as not completed and changes no balance, trip or wallet
     * entry, so a charge or shortfall sent here is never paid; a real payment gateway would take
     * the payment.
     */
    private void gatewayPage(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getQuery();
        String amount = query != null && query.matches("amount=\\d+") ? query.substring("amount=".length()) : null;
        if (amount == null) {
            send(ex, 400, TEXT, "amount missing");
            return;
        }
        String html = "<!DOCTYPE html><html lang=\"fa\" dir=\"rtl\"><head><meta charset=\"utf-8\">"
                + "<title>درگاه پرداخت</title></head><body><h1>درگاه پرداخت</h1>"
                + "<p>مبلغ: " + amount + " ریال</p><p>پرداخت انجام نشد (پرداخت نشده).</p>"
                + "<p>Payment not completed: unpaid.</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html);
    }

    private void snapshot(HttpExchange ex, String file) throws IOException {
        Store.Address address = null;
        if (file.matches("\\d{1,18}\\.png")) {
            synchronized (store) {
                address = store.address(Long.parseLong(file.substring(0, file.length() - 4)));
            }
        }
        if (address == null) {
            send(ex, 404, TEXT, "no such snapshot");
            return;
        }
        // A plain tile whose colour follows the address id.
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, Color.HSBtoRGB((float) ((address.id * 0.618034) % 1.0), 0.45f, 0.9f));
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    // ---- request reading helpers (wrong JSON types give 400)

    private static JsonPrimitive primitive(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (!e.isJsonPrimitive()) {
            throw new HttpError(400, "'" + key + "' must be a plain value");
        }
        return e.getAsJsonPrimitive();
    }

    private static String text(JsonObject o, String key) {
        JsonPrimitive p = primitive(o, key);
        return p == null ? null : p.getAsString();
    }

    private static String required(JsonObject o, String key) {
        String value = text(o, key);
        if (value == null || value.trim().isEmpty()) {
            throw new HttpError(400, "'" + key + "' is required");
        }
        return value.trim();
    }

    private static double number(JsonObject o, String key) {
        JsonPrimitive p = primitive(o, key);
        if (p == null) {
            return 0;
        }
        try {
            double d = Double.parseDouble(p.getAsString());
            if (Double.isFinite(d)) {
                return d;
            }
        } catch (NumberFormatException e) {
            // reported below
        }
        throw new HttpError(400, "'" + key + "' must be a number");
    }

    private static int integer(JsonObject o, String key) {
        return (int) number(o, key);
    }

    /** {latitude, longitude} as a two-element array. */
    private static double[] coordinate(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonObject()) {
            throw new HttpError(400, "'" + key + "' must be {latitude, longitude}");
        }
        JsonObject c = e.getAsJsonObject();
        double lat = number(c, "latitude");
        double lon = number(c, "longitude");
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
            throw new HttpError(400, "'" + key + "' is out of range");
        }
        return new double[]{lat, lon};
    }

    /** The int value (1..4) of a transfer type given by enum name. */
    private static int typeByName(JsonObject o, String key) {
        int index = Store.TYPES.indexOf(text(o, key));
        if (index < 0) {
            throw new HttpError(400, "'" + key + "' must be one of " + Store.TYPES);
        }
        return index + 1;
    }

    // ---- response helpers

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> result(boolean valid, String message) {
        return obj("valid", valid, "message", message);
    }

    private static Map<String, Object> location(double lat, double lon) {
        return obj("latitude", lat, "longitude", lon);
    }

    /** ListResponse {items, total} of one page (page counts from 1). */
    private static Map<String, Object> page(JsonObject query, List<?> all) {
        int page = Math.max(1, integer(query, "page"));
        int size = integer(query, "itemsPerPage") < 1 ? 10 : integer(query, "itemsPerPage");
        long from = (long) (page - 1) * size;
        List<?> items = from >= all.size() ? List.of()
                : all.subList((int) from, (int) Math.min(all.size(), from + size));
        return obj("items", items, "total", all.size());
    }

    // ---- account and profile

    private Object login(Store.Session none, JsonObject b) {
        Store.Session session = store.login(required(b, "mobile"), required(b, "name"));
        return obj("sessionId", session.id);
    }

    private Object activate(Store.Session s, JsonObject b) {
        boolean ok = integer(b, "code") == s.code;
        if (ok) {
            s.user.activated = true;
        }
        return ok;
    }

    private Object resendCode(Store.Session s, JsonObject b) {
        store.newCode(s);
        return true;
    }

    private Object profile(Store.Session s, JsonObject b) {
        String pusheId = text(b, "pusheId");
        if (pusheId != null) {
            s.user.pusheId = pusheId;
        }
        return obj("name", s.user.name, "supportTelephone", store.settings.supportTelephone, "balance", s.user.balance);
    }

    // ---- drivers, prices and search

    private Object driversByPosition(Store.Session s, JsonObject b) {
        int type = typeByName(b, "transferType");
        double[] at = coordinate(b, "location");
        return store.driversNear(type, at[0], at[1]).stream()
                .map(d -> obj("id", d.id, "name", d.name, "location", location(d.latitude, d.longitude)))
                .collect(Collectors.toList());
    }

    private Object tripDetail(Store.Session s, JsonObject b) {
        double[] from = coordinate(b, "origin");
        double[] to = coordinate(b, "destination");
        int type = integer(b, "transferType");
        if (type < 1 || type > Store.TYPES.size()) {
            throw new HttpError(400, "'transferType' must be 1 to 4");
        }
        long price = store.hasDriverNear(type, from[0], from[1])
                ? store.price(type, Geo.distanceKm(from[0], from[1], to[0], to[1])) : -1;
        String route = Geo.encodePolyline(Geo.path(from[0], from[1], to[0], to[1], 3));
        return obj("price", price, "route", route, "startAddress", store.nearestPlace(from[0], from[1]).description);
    }

    private Object search(Store.Session s, JsonObject b) {
        String term = text(b, "term");
        if (term == null) {
            throw new HttpError(400, "'term' is required");
        }
        return store.searchPlaces(term).stream()
                .map(p -> obj("description", p.description, "location", location(p.latitude, p.longitude)))
                .collect(Collectors.toList());
    }

    // ---- trips

    private Object initializeTrip(Store.Session s, JsonObject b) {
        int type = typeByName(b, "transferType");
        double[] from = coordinate(b, "origin");
        double[] to = coordinate(b, "Destination");
        if (!store.hasDriverNear(type, from[0], from[1])) {
            throw new HttpError(400, "راننده‌ای از این نوع در نزدیکی مبدا نیست");
        }
        Store.Trip trip = store.addTrip(s.user);
        trip.type = type;
        trip.originLat = from[0];
        trip.originLon = from[1];
        trip.destLat = to[0];
        trip.destLon = to[1];
        String source = text(b, "sourceAddress");
        String destination = text(b, "destinationAddress");
        trip.startAddress = source != null && !source.isBlank() ? source : store.nearestPlace(from[0], from[1]).description;
        trip.endAddress = destination != null && !destination.isBlank() ? destination : store.nearestPlace(to[0], to[1]).description;
        trip.roundTrip = "true".equals(text(b, "roundTrip"));
        long price = store.price(type, Geo.distanceKm(from[0], from[1], to[0], to[1]));
        // A round trip adds half of the one-way price, as the app shows it.
        trip.price = trip.roundTrip ? price + price * 50 / 100 : price;
        return obj("tripId", trip.id);
    }

    private Object tripDriver(Store.Session s, JsonObject b) {
        Store.Trip t = store.userTrip(s.user, text(b, "id"));
        if (t == null) {
            return NO_CONTENT;
        }
        Map<String, Object> r = obj("tripId", t.id);
        Store.Driver d = t.driver;
        if (d != null) {
            r.putAll(obj("driverId", d.id, "driverName", d.name, "driverMobile", d.mobile, "driverImage", d.image,
                    "carName", d.carName, "carColor", d.carColor,
                    "plate", d.plateLeftLeftSide + " " + d.plateAlphabet + " " + d.plateLeftRightSide + " ایران " + d.plateStateCode,
                    "plateStateCode", d.plateStateCode, "plateLeftLeftSide", d.plateLeftLeftSide,
                    "plateAlphabet", d.plateAlphabet, "plateLeftRightSide", d.plateLeftRightSide,
                    "driverLatitude", t.driverLat, "driverLongitude", t.driverLon));
        }
        // tripPrice here is what is left to pay: the trip's price less its discount
        r.putAll(obj("tripPrice", Math.max(0, t.price - t.discount), "passengerBalance", s.user.balance, "paid", t.paid,
                "paymentType", t.paymentType, "originEnd", t.originEnd, "done", t.done,
                "canceled", t.canceled, "stop", false));
        return r;
    }

    private Object cancelTrip(Store.Session s, JsonObject b) {
        Store.Trip t = store.userTrip(s.user, text(b, "id"));
        if (t == null || t.done) {
            return result(false, t == null ? "سفر یافت نشد" : "سفر پایان یافته و قابل لغو نیست");
        }
        if (!t.canceled) {
            store.cancel(t);
        }
        return result(true, "سفر لغو شد");
    }

    private Object submitRate(Store.Session s, JsonObject b) {
        Store.Trip t = store.userTrip(s.user, text(b, "tripId"));
        int rate = integer(b, "rate");
        String error = t == null ? "سفر یافت نشد" : !t.done ? "سفر هنوز پایان نیافته است"
                : t.rate != 0 ? "این سفر قبلا امتیاز گرفته است"
                : rate < 1 || rate > 5 ? "امتیاز باید بین ۱ تا ۵ باشد" : null;
        if (error != null) {
            return obj("done", false, "message", error);
        }
        List<Integer> details = new ArrayList<>();
        JsonElement list = b.get("details");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : (JsonArray) list) {
                if (!e.isJsonObject()) {
                    throw new HttpError(400, "'details' items must be {id}");
                }
                details.add(integer(e.getAsJsonObject(), "id"));
            }
        }
        t.rate = rate;
        t.rateDescription = text(b, "description");
        t.rateDetails = details;
        return obj("done", true, "message", "امتیاز شما ثبت شد");
    }

    private Object trips(Store.Session s, JsonObject b) {
        return page(b, store.userTrips(s.user).stream()
                .map(t -> obj("transferType", t.type, "startAddress", t.startAddress, "endAddress", t.endAddress,
                        "tripPrice", t.price, "discountPrice", t.discount, "status", t.status(),
                        "paymentType", t.paymentType))
                .collect(Collectors.toList()));
    }

    private Object changePaymentType(Store.Session s, JsonObject b) {
        Store.Trip t = store.userTrip(s.user, text(b, "tripId"));
        int type = integer(b, "paymentType");
        if (type != 0 && type != 1) {
            throw new HttpError(400, "'paymentType' must be 0 (cash) or 1 (online)");
        }
        if (t == null || t.paid || t.canceled) {
            return result(false, t == null ? "سفر یافت نشد"
                    : t.paid ? "هزینه این سفر قبلا پرداخت شده است" : "سفر لغو شده است");
        }
        if (type == 0) {
            t.paymentType = 0;
            return result(true, "پرداخت نقدی ثبت شد");
        }
        long payable = Math.max(0, t.price - t.discount);
        if (s.user.balance >= payable) {
            t.paymentType = 1;
            t.paid = true;
            if (payable > 0) {
                store.credit(s.user, "پرداخت هزینه سفر " + t.id, -payable);
            }
            return result(true, "هزینه سفر از کیف پول پرداخت شد");
        }
        Map<String, Object> r = result(true, "اعتبار کافی نیست؛ کسری را از درگاه پرداخت کنید");
        r.put("url", gatewayUrl(payable - s.user.balance));
        return r;
    }

    private String gatewayUrl(long amount) {
        return baseUrl() + "gateway/pay?amount=" + amount;
    }

    private Object applyDiscount(Store.Session s, JsonObject b) {
        String code = text(b, "discount");
        Store.Discount d = code == null ? null : store.discount(code.trim());
        if (d == null) {
            return result(false, "کد تخفیف نامعتبر است");
        }
        if (s.user.usedDiscounts.contains(d.code)) {
            return result(false, "این کد تخفیف قبلا استفاده شده است");
        }
        Store.Trip t = store.userTrip(s.user, text(b, "tripId"));
        if (t == null || t.paid || t.canceled) {
            return result(false, t == null ? "سفر یافت نشد" : "تخفیف برای این سفر قابل اعمال نیست");
        }
        long amount = d.percent > 0 ? Store.roundToThousand(t.price * d.percent / 100.0) : d.amount;
        t.discount = Math.min(t.price, amount);
        s.user.usedDiscounts.add(d.code);
        return result(true, "تخفیف " + t.discount + " ریالی اعمال شد");
    }

    // ---- wallet

    private Object accounting(Store.Session s, JsonObject b) {
        return page(b, s.user.wallet);
    }

    private Object charge(Store.Session s, JsonObject b) {
        int amount = integer(b, "charge");
        if (amount < store.settings.minCharge) {
            return result(false, "مبلغ شارژ باید حداقل " + store.settings.minCharge + " ریال باشد");
        }
        Map<String, Object> r = result(true, "برای پرداخت به درگاه بروید");
        r.put("url", gatewayUrl(amount));
        return r;
    }

    // ---- addresses and tickets

    private Map<String, Object> addressView(Store.Address a) {
        return obj("id", a.id, "exactAddress", a.exactAddress, "snapshot", baseUrl() + "snapshot/" + a.id + ".png");
    }

    private Object addresses(Store.Session s, JsonObject b) {
        return page(b, store.userAddresses(s.user).stream().map(this::addressView).collect(Collectors.toList()));
    }

    private Object createAddress(Store.Session s, JsonObject b) {
        String text = required(b, "exactAddress");
        double lat = number(b, "latitude");
        double lon = number(b, "longitude");
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
            throw new HttpError(400, "coordinates out of range");
        }
        return addressView(store.addAddress(s.user, text, lat, lon));
    }

    private Object deleteAddress(Store.Session s, JsonObject b) {
        double id = number(b, "id");
        if (id == Math.rint(id) && store.removeAddress(s.user, (long) id)) {
            return result(true, "آدرس حذف شد");
        }
        return result(false, "آدرس یافت نشد");
    }

    private Object tickets(Store.Session s, JsonObject b) {
        return page(b, s.user.tickets.stream().map(t -> obj("title", t.title, "dateString", TICKET_DATE.format(t.created)))
                .collect(Collectors.toList()));
    }

    private Object createTicket(Store.Session s, JsonObject b) {
        Store.Ticket t = new Store.Ticket();
        t.content = required(b, "content");
        String title = text(b, "title");
        t.title = title == null ? "" : title.trim();
        t.typeId = integer(b, "ticketTypeId");
        t.created = LocalDateTime.now();
        s.user.tickets.add(0, t);
        return result(true, "پیام شما ثبت شد");
    }

    // ---- driver side (no session): accept, arrive, finish, cancel

    private Object driverAction(String action, JsonObject b) {
        Store.Trip t = store.trip(text(b, "tripId"));
        if (t == null || t.done || t.canceled) {
            return result(false, "سفر یافت نشد یا فعال نیست");
        }
        if (action.equals("cancel")) {
            store.cancel(t);
            return result(true, "سفر لغو شد");
        }
        if (action.equals("accept")) {
            Store.Driver d = store.nearestDriver(t.type, t.originLat, t.originLon);
            if (t.driver != null || d == null) {
                return result(false, t.driver != null ? "سفر قبلا پذیرفته شده است" : "راننده‌ای برای این سفر نیست");
            }
            double km = Geo.distanceKm(t.originLat, t.originLon, d.latitude, d.longitude);
            moveDriver(t, Geo.between(t.originLat, t.originLon, d.latitude, d.longitude,
                    km <= ACCEPT_DISTANCE_KM ? 1 : ACCEPT_DISTANCE_KM / km));
            t.driver = d;
            return result(true, "راننده " + d.name + " سفر را پذیرفت");
        }
        if (t.driver == null) {
            return result(false, "سفر هنوز راننده ندارد");
        }
        t.originEnd = true;
        if (action.equals("arrive")) {
            moveDriver(t, new double[]{t.originLat, t.originLon});
            return result(true, "راننده به مبدا رسید");
        }
        t.done = true;
        moveDriver(t, new double[]{t.destLat, t.destLon});
        return result(true, "سفر پایان یافت");
    }

    private static void moveDriver(Store.Trip t, double[] at) {
        t.driverLat = at[0];
        t.driverLon = at[1];
    }
}
