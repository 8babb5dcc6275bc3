// Part of the shop backend stand-in (test code): purchase history, notifications and the contact offices.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class Service {
    /** The gold glyph the app's bill rows know. */
    private static final String ICON = "ue919";
    private final Store s;

    Service(Backend b) {
        s = b.store;
        b.on("apiv1/purchase_history.php", "purchase_history", this::purchaseHistory);
        b.on("apiv1/notification/notification_listing.php", "notification_listing", this::notificationListing);
        b.on("apiv1/notification_click.php", "notification_click", this::notificationClick);
        b.on("apiv1/contact_us.php", "contact_us", this::contactUs);
    }

    /** The user's purchases, newest first; filter_type "location" orders them by the store's city first. */
    JsonObject purchaseHistory(Backend.Req r) throws Exception {
        Store.User u = r.user();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : s.list("purchase_history")) if (str(e, "mobile_no").equals(u.mobile)) mine.add(e.getAsJsonObject());
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject p) -> str(p, "purchase_date")).reversed();
        mine.sort(r.p("filter_type").equalsIgnoreCase("location") ? Comparator.comparing((JsonObject p) -> str(store(p), "store_city")).thenComparing(newest) : newest);
        JsonArray year = new JsonArray();
        for (JsonObject p : mine) {
            JsonObject o = new JsonObject();
            o.addProperty("item_description", str(p, "item_description"));
            o.addProperty("purchase_date", str(p, "purchase_date"));
            o.addProperty("display_date", LocalDate.parse(str(p, "purchase_date")).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
            o.addProperty("Price", str(p, "Price"));
            o.addProperty("Store", str(store(p), "store_name"));
            o.addProperty("Invoice No", str(p, "invoice_no"));
            o.addProperty("gross_weight", str(p, "gross_weight"));
            o.addProperty("icon_path", r.img("purchase_" + str(p, "invoice_no")));
            JsonObject t = new JsonObject();
            t.addProperty("product_type", str(p, "product_type"));
            t.addProperty("product_icon", ICON);
            t.addProperty("weight", str(p, "gross_weight") + " g");
            t.addProperty("weight_icon", ICON);
            t.addProperty("carat", str(p, "carat"));
            t.addProperty("carat_icon", ICON);
            JsonArray types = new JsonArray();
            types.add(t);
            o.add("product_type_dictionary", types);
            year.add(o);
        }
        JsonObject h = new JsonObject();
        if (year.size() > 0) h.add("year", year);
        JsonObject o = Backend.ok(year.size() > 0 ? "Purchase history" : "You have no purchases yet");
        o.add("purchase_history", h);
        return o;
    }

    private JsonObject store(JsonObject purchase) {
        for (JsonElement e : s.list("stores")) if (str(e, "store_id").equals(str(purchase, "store_id"))) return e.getAsJsonObject();
        return new JsonObject();
    }

    /** The user's notifications, newest first. */
    JsonObject notificationListing(Backend.Req r) {
        List<JsonElement> l = new ArrayList<>();
        notes(s, user(r)).forEach(l::add);
        l.sort(Comparator.comparing((JsonElement e) -> str(e, "notif_date")).reversed());
        JsonArray out = new JsonArray();
        for (JsonElement e : l) {
            JsonObject aps = new JsonObject(), n = new JsonObject();
            aps.add("alert", e);
            n.add("aps", aps);
            out.add(n);
        }
        JsonObject o = Backend.ok(out.size() > 0 ? "Notifications" : "No notifications");
        o.add("myden_json", out);
        return o;
    }

    /** A pushed notification opened by the user. */
    JsonObject notificationClick(Backend.Req r) {
        user(r).notificationClicks++;
        return Backend.ok("Notification click recorded");
    }

    /** Sends the user a notification now (the push itself is the messaging service's, a stand-in). */
    public static void push(Store s, Store.User u, String body, String type) {
        JsonObject n = new JsonObject();
        n.addProperty("body", body);
        n.addProperty("type", type);
        n.addProperty("sub_type", "");
        n.addProperty("image_path", "");
        n.addProperty("notif_date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        notes(s, u).add(n);
    }

    /** The user's notifications, starting with the seed's for their mobile number. */
    private static synchronized JsonArray notes(Store s, Store.User u) {
        if (u.notifications == null) {
            u.notifications = new JsonArray();
            for (JsonElement e : s.list("notifications")) if (str(e, "mobile_no").equals(u.mobile)) u.notifications.add(e.deepCopy());
        }
        return u.notifications;
    }

    /** These requests send user_id and mobile_no as they are. */
    private Store.User user(Backend.Req r) {
        Store.User u = s.users.get(r.p("user_id"));
        if (u == null || !u.mobile.equals(r.p("mobile_no"))) throw new Backend.Fail("Please login to continue");
        return u;
    }

    /** The offices of the country the app sends. */
    JsonObject contactUs(Backend.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("contact_us")) if (str(e, "country").equalsIgnoreCase(r.p("country"))) out.add(e);
        if (out.size() == 0) throw new Backend.Fail("Contact details are not available for your country.");
        JsonObject o = Backend.ok("Contact us");
        o.add("contact_us", out);
        return o;
    }

    private static String str(JsonElement e, String key) {
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
