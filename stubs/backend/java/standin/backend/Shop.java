// Part of the shop backend stand-in (test code): product page, store locator, pre-bookings and the favourites list.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

class Shop {
    /** How many days a pre-booking holds the product in the store. */
    static final int BOOKING_DAYS = 7;
    private final Store s;

    Shop(Backend b) {
        s = b.store;
        b.on("apiv1/product_detail.php", "product_detail", this::productDetail);
        b.on("apiv1/store_locator.php", "store_locator", this::storeLocator);
        b.on("apiv1/booking.php", "create_booking", this::createBooking);
        b.on("apiv1/booking.php", "booking_listing", this::bookingListing);
        b.on("apiv1/my_favorite.php", "my_favorite", this::myFavorite);
    }

    private JsonObject find(String list, String key, String id) {
        for (JsonElement e : s.list(list)) if (e.getAsJsonObject().get(key).getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject product(String id) {
        JsonObject p = find("products", "product_id", id);
        if (p == null) throw new Backend.Fail("Product not found");
        return p;
    }

    private static String str(JsonObject o, String key) { return o.get(key).getAsString(); }

    private String brandName(JsonObject p) { return str(find("brands", "brand_id", str(p, "brand_id")), "brand_name"); }

    private static boolean holds(JsonObject p, String storeId) {
        for (JsonElement e : p.getAsJsonArray("stores")) if (e.getAsString().equals(storeId)) return true;
        return false;
    }

    /** Unsigned: user_id/mobile_no come plain and only decide is_fav. */
    JsonObject productDetail(Backend.Req r) {
        JsonObject p = product(r.p("product_id"));
        String id = str(p, "product_id");
        Store.User u = s.users.get(r.p("user_id"));
        int likes = 0;
        for (Store.User o : s.users.values()) if (o.favourites.contains(id)) likes++;
        double price = p.get("product_price").getAsDouble(), mrp = p.get("mrp").getAsDouble();
        JsonObject d = new JsonObject();
        JsonArray images = new JsonArray();
        // The product's own "images" names when the store gives it some (maybe none), else its two standard pictures.
        JsonArray names = p.has("images") ? p.getAsJsonArray("images") : new JsonArray();
        if (!p.has("images")) for (String n : new String[]{"product_" + id, "product_" + id + "_2"}) names.add(n);
        for (JsonElement n : names) {
            JsonObject i = new JsonObject();
            i.addProperty("image_path", r.img(n.getAsString()));
            images.add(i);
        }
        d.add("product_image_path", images);
        d.addProperty("is_fav", u != null && u.mobile.equals(r.p("mobile_no")) && u.favourites.contains(id) ? "1" : "0");
        d.addProperty("brand_logo_path", r.img("brand_logo_" + str(p, "brand_id")));
        d.addProperty("product_name", str(p, "product_name"));
        d.addProperty("price", str(p, "product_price"));
        d.addProperty("mrp", str(p, "mrp"));
        d.addProperty("discount", Math.round(mrp > price ? (mrp - price) * 100 / mrp : 0) + "% Off");
        d.addProperty("total_fav_count", String.valueOf(likes));
        d.addProperty("description", str(p, "description"));
        d.addProperty("product_specification_title", "Specifications");
        JsonArray spec = new JsonArray();
        String[][] rows = {{"Brand", brandName(p)}, {"Category", str(p, "category")},
                {"Gross Weight", str(p, "gross_weight") + " g"}, {"Purity", str(p, "carat") + " Carat"}};
        for (String[] kv : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("key", kv[0]);
            o.addProperty("value", kv[1]);
            spec.add(o);
        }
        d.add("product_specification_dictionary", spec);
        JsonObject t = new JsonObject();
        t.addProperty("product_type", str(p, "product_type"));
        t.addProperty("product_icon", str(p, "product_name").contains("Diamond") ? "ue924" : "ue919");
        t.addProperty("weight", str(p, "gross_weight") + " g");
        t.addProperty("weight_icon", "ue927");
        t.addProperty("carat", str(p, "carat") + " Carat");
        t.addProperty("carat_icon", "ue932");
        JsonArray types = new JsonArray();
        types.add(t);
        d.add("product_type_dictionary", types);
        JsonObject o = Backend.ok("Product details");
        o.add("product_detail", d);
        return o;
    }

    /** The stores of the country; with a product_id, only those that hold it. */
    JsonObject storeLocator(Backend.Req r) {
        JsonObject p = r.p("product_id").isEmpty() ? null : product(r.p("product_id"));
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("stores")) {
            JsonObject st = e.getAsJsonObject();
            if (!str(st, "country").equalsIgnoreCase(r.p("country")) || p != null && !holds(p, str(st, "store_id"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("store_id", str(st, "store_id"));
            o.addProperty("store_name", str(st, "store_name"));
            o.addProperty("city", str(st, "store_city"));
            o.addProperty("address", str(st, "store_address"));
            o.addProperty("store_phone_no", str(st, "store_phone_no"));
            o.addProperty("lat", str(st, "lat"));
            o.addProperty("long", str(st, "log"));
            out.add(o);
        }
        if (out.size() == 0) throw new Backend.Fail(p == null ? "No stores found in your country" : "This product is not available in any store in your country");
        JsonObject o = Backend.ok("Store list");
        o.add("store_locator", out);
        return o;
    }

    JsonObject createBooking(Backend.Req r) throws Exception {
        Store.User u = r.user();
        JsonObject p = product(r.p("product_id"));
        JsonObject st = find("stores", "store_id", r.p("store_id"));
        if (st == null || !holds(p, str(st, "store_id"))) throw new Backend.Fail("This product is not available at the selected store");
        for (JsonObject b : u.bookings)
            if (str(b, "product_id").equals(str(p, "product_id")) && !LocalDate.parse(str(b, "expiry")).isBefore(LocalDate.now()))
                throw new Backend.Fail("You have already pre-booked this product");
        LocalDate expiry = LocalDate.now().plusDays(BOOKING_DAYS);
        JsonObject b = new JsonObject();
        b.addProperty("product_id", str(p, "product_id"));
        b.addProperty("store_id", str(st, "store_id"));
        b.addProperty("capillary_item_code", r.p("capillary_item_code"));
        b.addProperty("expiry", expiry.toString());
        u.bookings.add(b);
        return Backend.ok("Your pre-booking at " + str(st, "store_name") + " is confirmed till " + expiry.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")) + ".");
    }

    /** Newest first; booking_status is the days left, or "Expired". */
    JsonObject bookingListing(Backend.Req r) throws Exception {
        Store.User u = r.user();
        JsonArray out = new JsonArray();
        for (int i = u.bookings.size() - 1; i >= 0; i--) {
            JsonObject b = u.bookings.get(i), p = product(str(b, "product_id")), st = find("stores", "store_id", str(b, "store_id"));
            LocalDate expiry = LocalDate.parse(str(b, "expiry"));
            long left = ChronoUnit.DAYS.between(LocalDate.now(), expiry);
            JsonObject o = new JsonObject();
            o.addProperty("product_id", str(p, "product_id"));
            o.addProperty("product_name", str(p, "product_name"));
            o.addProperty("brand_name", brandName(p));
            o.addProperty("store_name", str(st, "store_name"));
            o.addProperty("store_address", str(st, "store_address"));
            o.addProperty("store_phone_no", str(st, "store_phone_no"));
            o.addProperty("booking_expiry_date", expiry.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
            o.addProperty("booking_status", left < 0 ? "Expired" : String.valueOf(left));
            o.addProperty("capillary_item_code", "0".equals(str(b, "capillary_item_code")) ? "" : str(b, "capillary_item_code"));
            o.addProperty("product_image_path", r.img("product_" + str(p, "product_id")));
            o.addProperty("brand_logo_path", r.img("brand_logo_" + str(p, "brand_id")));
            out.add(o);
        }
        JsonObject o = Backend.ok(out.size() == 0 ? "You have no pre-bookings yet" : "My pre-bookings");
        o.add("booking_list", out);
        return o;
    }

    JsonObject myFavorite(Backend.Req r) throws Exception {
        Store.User u = r.user();
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!u.favourites.contains(str(p, "product_id"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("product_id", str(p, "product_id"));
            o.addProperty("product_image", r.img("product_" + str(p, "product_id")));
            o.addProperty("brand_id", str(p, "brand_id"));
            o.addProperty("brand_name", brandName(p));
            o.addProperty("description", str(p, "description"));
            out.add(o);
        }
        JsonObject o = Backend.ok(out.size() == 0 ? "You have not added any favourites yet" : "My favourites");
        o.add("my_favorite", out);
        return o;
    }
}
