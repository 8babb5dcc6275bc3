// Part of the shop backend stand-in (test code): its in-memory state, starting from the seed file (the catalogue).
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    /** The catalogue (seed.json); handlers read it live, so a test may change it. */
    public final JsonObject seed;
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** The last OTP issued per mobile number. */
    public final Map<String, String> otps = new ConcurrentHashMap<>();
    private int nextUserId = 1;
    /** While true the server is out of service: it closes each connection without an answer. */
    public volatile boolean down;

    public static class User {
        public final String id, mobile, countryCode, country;
        public String otp, flag = "0";
        public boolean verified, profileFilled;
        /** Profile fields under the names the app sends and reads (first_name, email_id, frequency, ...). */
        public final JsonObject profile = new JsonObject();
        /** Product ids the user liked. */
        public final java.util.Set<String> favourites = ConcurrentHashMap.newKeySet();
        /** The user's pre-bookings: product_id, store_id, capillary_item_code, expiry (yyyy-MM-dd). */
        public final java.util.List<JsonObject> bookings = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** The user's points balance. */
        public int points;
        /** The user's notifications (alert fields and notif_date; null until first read) and the pushed ones clicked. */
        public JsonArray notifications;
        public int notificationClicks;
        /** The device_token the app last sent with the home page. */
        public String deviceToken;
        /** The user's saved selfies (JPEG), in the order saved; image_id is "<user id>-<n>", n from 1. */
        public final java.util.List<byte[]> selfies = new java.util.concurrent.CopyOnWriteArrayList<>();

        User(String id, String mobile, String countryCode, String country) {
            this.id = id; this.mobile = mobile; this.countryCode = countryCode; this.country = country;
        }

        public String get(String key) {
            JsonElement e = profile.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    Store(Path seedFile) throws Exception {
        try (Reader r = Files.newBufferedReader(seedFile)) { seed = new Gson().fromJson(r, JsonObject.class); }
    }

    public JsonArray list(String key) { return seed.getAsJsonArray(key); }

    /** The seed country with this ISD code (and name, when given). */
    public JsonObject country(String isdCode, String name) {
        for (JsonElement e : list("countries")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("cntr_isdcode").getAsString().equals(isdCode)
                    && (name.isEmpty() || c.get("cntr_country_value").getAsString().equalsIgnoreCase(name))) return c;
        }
        return null;
    }

    /** The user of this mobile number in this country, created on first login. */
    public synchronized User login(String countryCode, String mobile, String country) {
        for (User u : users.values()) if (u.mobile.equals(mobile) && u.countryCode.equals(countryCode)) return u;
        User u = new User(String.valueOf(nextUserId++), mobile, countryCode, country);
        for (JsonElement e : list("points_start")) u.points += e.getAsJsonObject().get("points").getAsInt();
        users.put(u.id, u);
        return u;
    }
}
