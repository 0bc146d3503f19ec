// Stand-in for the passenger app's back end (a replacement, not the real server): the in-memory
// state (users, sessions, trips, addresses, tickets, wallets) and the data read from drivers.json
// and places.json. Not thread-safe by itself: PassengerServer synchronizes on the Store.
package server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

final class Store {

    /** Transfer type names in the order of their int values 1..4. */
    static final List<String> TYPES = List.of("Taxi", "Nissan", "Vanet", "Motor");

    static final class Settings {
        String supportTelephone;
        double radiusKm;
        long welcomeCredit, minCharge;
    }

    static final class Tariff {
        long base, perKm;
    }

    static final class Discount {
        String code;
        int percent;
        long amount;
    }

    static final class Driver {
        String id, type, name, mobile, carName, carColor, image;
        String plateStateCode, plateLeftLeftSide, plateAlphabet, plateLeftRightSide;
        double latitude, longitude;
    }

    static final class Place {
        String description;
        double latitude, longitude;
    }

    /** Shape of drivers.json. */
    static final class Data {
        Settings settings;
        Map<String, Tariff> tariffs;
        List<Discount> discounts;
        List<Driver> drivers;
    }

    /** Shape of places.json. */
    static final class Places {
        List<Place> places;
    }

    static final class User {
        String mobile, name, pusheId;
        boolean activated;
        long balance;
        /** Newest first, like tickets. */
        final List<Entry> wallet = new ArrayList<>();
        final List<Ticket> tickets = new ArrayList<>();
        final Set<String> usedDiscounts = new HashSet<>();
    }

    static final class Session {
        String id;
        User user;
        int code;
    }

    /** A wallet line: positive = credit, negative = debit. */
    static final class Entry {
        String description;
        long amount;
    }

    static final class Ticket {
        String title, content;
        int typeId;
        LocalDateTime created;
    }

    static final class Address {
        long id;
        User owner;
        String exactAddress;
        double latitude, longitude;
    }

    static final class Trip {
        String id, startAddress, endAddress, rateDescription;
        User owner;
        Driver driver;
        int type, paymentType, rate;
        double originLat, originLon, destLat, destLon, driverLat, driverLon;
        long price, discount;
        boolean roundTrip, paid, originEnd, done, canceled;
        List<Integer> rateDetails;

        String status() {
            return canceled ? "لغو شده" : done ? "پایان یافته" : originEnd ? "راننده به مبدا رسید"
                    : driver != null ? "پذیرفته شده" : "در انتظار راننده";
        }
    }

    final Settings settings;
    private final Map<String, Tariff> tariffs;
    private final List<Discount> discounts;
    private final List<Driver> drivers;
    private final List<Place> places;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, Trip> trips = new LinkedHashMap<>();
    private final Map<Long, Address> addresses = new LinkedHashMap<>();
    private long lastTripId = 1000;
    private long lastAddressId = 0;

    Store() throws IOException {
        Gson gson = new Gson();
        Data data = gson.fromJson(resource("drivers.json"), Data.class);
        settings = data.settings;
        tariffs = data.tariffs;
        discounts = data.discounts;
        drivers = data.drivers;
        places = gson.fromJson(resource("places.json"), Places.class).places;
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("missing class path resource server/" + name);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ---- users and sessions

    Session login(String mobile, String name) {
        User user = users.get(mobile);
        if (user == null) {
            user = new User();
            user.mobile = mobile;
            users.put(mobile, user);
            if (settings.welcomeCredit > 0) {
                credit(user, "اعتبار هدیه عضویت", settings.welcomeCredit);
            }
        }
        user.name = name;
        Session session = new Session();
        session.id = UUID.randomUUID().toString().replace("-", "");
        session.user = user;
        sessions.put(session.id, session);
        newCode(session);
        return session;
    }

    Session session(String id) {
        return sessions.get(id);
    }

    /** Gives the session a fresh 4-digit code and "sends" it by SMS (to the log). */
    void newCode(Session session) {
        session.code = 1000 + random.nextInt(9000);
        System.out.println("SMS to " + session.user.mobile + ": activation code " + session.code);
    }

    /** Adds a wallet entry (negative = debit) in front and changes the balance by the amount. */
    void credit(User user, String description, long amount) {
        Entry entry = new Entry();
        entry.description = description;
        entry.amount = amount;
        user.balance += amount;
        user.wallet.add(0, entry);
    }

    // ---- drivers, places and prices

    Driver nearestDriver(int type, double lat, double lon) {
        return drivers.stream().filter(d -> d.type.equals(TYPES.get(type - 1)))
                .min(Comparator.comparingDouble(d -> Geo.distanceKm(lat, lon, d.latitude, d.longitude))).orElse(null);
    }

    List<Driver> driversNear(int type, double lat, double lon) {
        return drivers.stream().filter(d -> d.type.equals(TYPES.get(type - 1))
                && Geo.distanceKm(lat, lon, d.latitude, d.longitude) <= settings.radiusKm).collect(Collectors.toList());
    }

    boolean hasDriverNear(int type, double lat, double lon) {
        return !driversNear(type, lat, lon).isEmpty();
    }

    Place nearestPlace(double lat, double lon) {
        return places.stream()
                .min(Comparator.comparingDouble(p -> Geo.distanceKm(lat, lon, p.latitude, p.longitude))).orElseThrow();
    }

    /** Places whose description contains the term, ignoring case; none for a blank term. */
    List<Place> searchPlaces(String term) {
        String needle = term.trim().toLowerCase(Locale.ROOT);
        return places.stream().filter(p -> !needle.isEmpty() && p.description.toLowerCase(Locale.ROOT).contains(needle))
                .collect(Collectors.toList());
    }

    /** Base fare plus per-km rate of the type, rounded to a whole 1000 rials. */
    long price(int type, double km) {
        Tariff t = tariffs.get(TYPES.get(type - 1));
        return roundToThousand(t.base + t.perKm * km);
    }

    static long roundToThousand(double rials) {
        return Math.round(rials / 1000.0) * 1000;
    }

    Discount discount(String code) {
        return discounts.stream().filter(d -> d.code.equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    // ---- trips

    Trip addTrip(User owner) {
        Trip trip = new Trip();
        trip.id = String.valueOf(++lastTripId);
        trip.owner = owner;
        trips.put(trip.id, trip);
        return trip;
    }

    Trip trip(String id) {
        return trips.get(id);
    }

    /** The trip if it belongs to the user, else null. */
    Trip userTrip(User user, String id) {
        Trip trip = trip(id);
        return trip != null && trip.owner == user ? trip : null;
    }

    /** The user's trips, newest first. */
    List<Trip> userTrips(User user) {
        List<Trip> list = trips.values().stream().filter(t -> t.owner == user).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    /** Marks the trip cancelled; nothing taken for it is given back. */
    void cancel(Trip trip) {
        trip.canceled = true;
    }

    // ---- addresses

    Address addAddress(User owner, String exactAddress, double lat, double lon) {
        Address a = new Address();
        a.id = ++lastAddressId;
        a.owner = owner;
        a.exactAddress = exactAddress;
        a.latitude = lat;
        a.longitude = lon;
        addresses.put(a.id, a);
        return a;
    }

    Address address(long id) {
        return addresses.get(id);
    }

    boolean removeAddress(User owner, long id) {
        Address a = addresses.get(id);
        return a != null && a.owner == owner && addresses.remove(id) != null;
    }

    List<Address> userAddresses(User user) {
        return addresses.values().stream().filter(a -> a.owner == user).collect(Collectors.toList());
    }
}
