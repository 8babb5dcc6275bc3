// Part of the shop backend stand-in (test code): points, levels, point history, gift vouchers and video points.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class Points {
    private final Store s;
    /** Each user's point history (point_name, points, point_date), begun with the seed's points_start (Store.login adds their points). */
    private final Map<String, JsonArray> history = new ConcurrentHashMap<>();
    /** The videos each user has earned points for. */
    private final Map<String, Set<String>> videos = new ConcurrentHashMap<>();

    Points(Backend b) {
        s = b.store;
        b.on("apiv1/points_listing.php", "points_listing", this::listing);
        b.on("apiv1/voucher_redemp.php", "redemp", this::redeem);
        b.on("apiv1/video_points.php", "video_points", this::video);
    }

    private JsonArray history(Store.User u) {
        return history.computeIfAbsent(u.id, id -> s.list("points_start").deepCopy());
    }

    /** One answer for every screen: balance, level (by points earned), history, earning rules, the country's vouchers. */
    synchronized JsonObject listing(Backend.Req r) {
        Store.User u = s.users.get(r.p("user_id"));
        if (u == null) throw new Backend.Fail("Please login to continue");
        JsonArray h = history(u);
        int earned = 0;
        for (JsonElement e : h) earned += Math.max(0, e.getAsJsonObject().get("points").getAsInt());
        JsonObject level = null;
        for (JsonElement e : s.list("points_levels"))
            if (earned >= e.getAsJsonObject().get("min_points").getAsInt()) level = e.getAsJsonObject();
        JsonObject o = Backend.ok("Points details");
        o.addProperty("user_points", String.valueOf(u.points));
        o.addProperty("short_name", level.get("short_name").getAsString());
        o.addProperty("level_name", level.get("level_name").getAsString());
        o.add("point_breakup", h.deepCopy());
        o.add("point_listing", s.list("points_rules"));
        JsonArray vouchers = new JsonArray();
        for (JsonObject v : vouchers(r.p("country").isEmpty() ? u.country : r.p("country"))) {
            JsonObject x = v.deepCopy();
            x.addProperty("image", r.img(v.get("image").getAsString()));
            x.addProperty("inner_image", r.img(v.get("inner_image").getAsString()));
            vouchers.add(x);
        }
        o.add("redeemp", vouchers);
        return o;
    }

    private List<JsonObject> vouchers(String country) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.list("points_vouchers"))
            if (e.getAsJsonObject().get("country").getAsString().equalsIgnoreCase(country)) l.add(e.getAsJsonObject());
        return l;
    }

    /** Redeems quantity x the voucher of voucher_amount: costs amount x quantity x the country's points per currency unit. */
    JsonObject redeem(Backend.Req r) throws Exception {
        Store.User u = r.user();
        double amount = number(r.p("voucher_amount"));
        JsonObject v = null;
        for (JsonObject x : vouchers(u.country)) if (x.get("voucher_amount").getAsDouble() == amount) v = x;
        if (v == null) throw new Backend.Fail("This voucher is not available");
        int qty = (int) number(r.p("quantity")), max = v.get("voucher_quantity").getAsInt();
        if (qty < 1 || qty != number(r.p("quantity")) || qty > max) throw new Backend.Fail("Please select a quantity from 1 to " + max);
        int cost = (int) Math.round(amount * qty * s.country(u.countryCode, u.country).get("cntr_point_conversion").getAsDouble());
        String title = v.get("title").getAsString();
        synchronized (this) {
            JsonArray h = history(u);
            if (u.points < cost)
                throw new Backend.Fail("You do not have enough points: " + qty + " x " + title + " needs " + cost + " points, you have " + u.points + ".");
            u.points -= cost;
            h.add(entry("Redeemed " + qty + " x " + title, -cost));
        }
        return Backend.ok(qty + " x " + title + " redeemed for " + cost + " points. The voucher will be sent to your registered mobile number.");
    }

    /** Adds the seed's video rule points once per user and video. */
    JsonObject video(Backend.Req r) throws Exception {
        Store.User u = r.user();
        String id = r.p("video_id");
        if (id.isEmpty()) throw new Backend.Fail("Invalid video");
        JsonObject rule = null;
        for (JsonElement e : s.list("points_rules"))
            if (e.getAsJsonObject().has("video")) rule = e.getAsJsonObject();
        int points = rule.get("points").getAsInt();
        synchronized (this) {
            JsonArray h = history(u);
            if (!videos.computeIfAbsent(u.id, k -> ConcurrentHashMap.newKeySet()).add(id))
                throw new Backend.Fail("You have already earned points for this video");
            u.points += points;
            h.add(entry(rule.get("point_name").getAsString(), points));
        }
        return Backend.ok(points + " points have been added to your account");
    }

    private static JsonObject entry(String name, int points) {
        JsonObject e = new JsonObject();
        e.addProperty("point_name", name);
        e.addProperty("points", String.valueOf(points));
        e.addProperty("point_date", LocalDate.now().toString());
        return e;
    }

    private static double number(String v) {
        try { return Double.parseDouble(v); } catch (NumberFormatException e) { return -1; }
    }
}
