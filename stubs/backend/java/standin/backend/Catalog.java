// Part of the shop backend stand-in (test code): home page, brands, search, likes, referral codes.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers the catalog routes from the Store's seed lists, building brand and product JSON whose
 * image URLs point back at the requesting host through Req.img. The private user() lookup takes a
 * plain user_id and checks mobile_no only when it is sent, so a guest gets is_fav "0" and the home
 * page gives no points or favourites. Likes are kept in each user's favourites set, and most_liked
 * sorts the products by how many users like each one and keeps the top four. Referral codes are
 * cached per user and rtype in codes, so repeated requests return the same code.
 */
class Catalog {
    private final Store s;
    private final SecureRandom random = new SecureRandom();
    /** Referral code per user and rtype, made on the first request. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();

    Catalog(Backend b) {
        s = b.store;
        b.on("apiv1/home_page_v2.php", "home_page", this::home);
        b.on("apiv1/brand_listing.php", "brand_listing", this::brands);
        b.on("apiv1/brand_products.php", "brand_products", this::brandProducts);
        b.on("apiv1/search.php", "autocomplete", this::search);
        b.on("apiv1/user_fav_product.php", "like_unlike_product", this::like);
        b.on("apiv1/refer_friend.php", "gen_code", this::referFriend);
    }

    /** The user of the plain user_id (and mobile_no when sent), or null for a guest. */
    private Store.User user(Backend.Req r) {
        Store.User u = s.users.get(r.p("user_id"));
        return u != null && (r.p("mobile_no").isEmpty() || u.mobile.equals(r.p("mobile_no"))) ? u : null;
    }

    private JsonObject find(String list, String key, String id) {
        for (JsonElement e : s.list(list)) if (e.getAsJsonObject().get(key).getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static String str(JsonObject o, String key) { return o.has(key) ? o.get(key).getAsString() : ""; }

    private int likes(String productId) {
        int n = 0;
        for (Store.User u : s.users.values()) if (u.favourites.contains(productId)) n++;
        return n;
    }

    private static String fav(Store.User u, String productId) { return u != null && u.favourites.contains(productId) ? "1" : "0"; }

    private JsonObject brand(Backend.Req r, JsonObject b) {
        JsonObject o = new JsonObject();
        o.addProperty("brand_id", str(b, "brand_id"));
        o.addProperty("brand_name", str(b, "brand_name"));
        o.addProperty("brand_image_path", r.img("brand_" + str(b, "brand_id")));
        return o;
    }

    /** A product as the lists read it: ids, names, price, images; a field the product lacks (e.g. no weight) is left out. */
    private JsonObject product(Backend.Req r, JsonObject p) {
        JsonObject b = find("brands", "brand_id", str(p, "brand_id"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"product_id", "brand_id", "product_name", "product_type", "product_price", "gross_weight"}) if (p.has(k)) o.addProperty(k, str(p, k));
        o.addProperty("product_category", str(p, "category"));
        o.addProperty("brand_name", b == null ? "" : str(b, "brand_name"));
        o.addProperty("product_image", r.img("product_" + str(p, "product_id")));
        o.addProperty("brand_image", r.img("brand_" + str(p, "brand_id")));
        o.addProperty("brand_logo", r.img("brand_logo_" + str(p, "brand_id")));
        return o;
    }

    private static JsonArray one(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /** Every section of the home page, from the seed's home_page and the user's likes and points. */
    JsonObject home(Backend.Req r) {
        Store.User u = user(r);
        if (u != null) u.deviceToken = r.p("device_token");
        JsonObject h = s.seed.getAsJsonObject("home_page");
        JsonObject o = Backend.ok("Home page");
        JsonArray pom = new JsonArray();
        for (JsonElement e : h.getAsJsonArray("carousel")) {
            JsonObject c = e.getAsJsonObject().deepCopy(), p = find("products", "product_id", str(c, "product_id"));
            String type = str(c, "type");
            if (type.equals("video") || type.equals("offer")) {
                c.addProperty("thumb_image", r.img(str(c, "image")));
            } else if (p != null) {
                JsonObject q = product(r, p);
                for (String k : new String[]{"product_name", "product_image", "brand_name"}) c.add(k, q.get(k));
                c.addProperty("brand_logo_path", q.get("brand_logo").getAsString());
                c.addProperty("pom_banner", r.img(str(c, "image")));
                c.addProperty("is_fav", u != null && u.favourites.contains(str(p, "product_id")) ? 1 : 0);
                c.addProperty("about_us", str(h, "about_us"));
                c.addProperty("redirect_url", str(h, "shop_online"));
            } else continue;
            c.remove("image");
            pom.add(c);
        }
        o.add("product_of_month_listing", pom);
        JsonArray brands = new JsonArray();
        for (JsonElement e : s.list("brands")) brands.add(brand(r, e.getAsJsonObject()));
        o.add("brand_listing", brands);
        // No celebrity to take a selfie with: no photo booth section.
        o.add("photo_booth", s.seed.getAsJsonObject("photo_booth").getAsJsonArray("celebrity").size() == 0 ? new JsonArray() : one("display_image", r.img("photo_booth")));
        JsonArray points = new JsonArray();
        if (u != null) {
            points = one("image", r.img("my_points"));
            points.get(0).getAsJsonObject().addProperty("user_points", String.valueOf(u.points));
        }
        o.add("my_points", points);
        JsonArray offers = new JsonArray();
        for (JsonElement e : h.getAsJsonArray("offers")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("thumb_image", r.img(str(c, "image")));
            c.remove("image");
            offers.add(c);
        }
        o.add("offer_discount", offers);
        o.add("store_locator", one("image", r.img("store_locator")));
        JsonArray cats = new JsonArray();
        for (JsonElement e : h.getAsJsonArray("categories")) {
            JsonObject c = new JsonObject();
            c.addProperty("keyword", e.getAsString());
            c.addProperty("image", r.img("category_" + e.getAsString().toLowerCase(Locale.ROOT)));
            cats.add(c);
        }
        o.add("categories", cats);
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.list("products")) all.add(e.getAsJsonObject());
        all.sort((a, b) -> likes(str(b, "product_id")) - likes(str(a, "product_id")));
        JsonArray liked = new JsonArray(), mine = new JsonArray();
        for (JsonObject p : all.subList(0, Math.min(4, all.size()))) {
            JsonObject q = product(r, p);
            q.addProperty("total_fav_count", String.valueOf(likes(str(p, "product_id"))));
            liked.add(q);
        }
        o.add("most_liked", liked);
        for (JsonElement e : s.list("products"))
            if (u != null && u.favourites.contains(str(e.getAsJsonObject(), "product_id"))) mine.add(product(r, e.getAsJsonObject()));
        o.add("my_favorite", mine);
        o.add("social_feed", one("image", r.img("social_feed")));
        JsonArray refer = new JsonArray();
        for (JsonElement e : h.getAsJsonArray("refer_a_friend")) refer.add(one("image", r.img(e.getAsString())).get(0));
        o.add("refer_a_friend", refer);
        return o;
    }

    JsonObject brands(Backend.Req r) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.list("brands")) a.add(brand(r, e.getAsJsonObject()));
        JsonObject o = Backend.ok("Brand list");
        o.add("brand", a);
        return o;
    }

    /** One brand's banner, logo and products, each with the user's like. */
    JsonObject brandProducts(Backend.Req r) {
        JsonObject b = find("brands", "brand_id", r.p("brand_id"));
        if (b == null) throw new Backend.Fail("Brand not found");
        Store.User u = user(r);
        JsonArray a = new JsonArray();
        for (JsonElement e : s.list("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!str(p, "brand_id").equals(str(b, "brand_id"))) continue;
            JsonObject q = product(r, p);
            q.addProperty("is_fav", fav(u, str(p, "product_id")));
            a.add(q);
        }
        JsonObject o = Backend.ok("Brand products");
        o.addProperty("brand_image_path", r.img("brand_" + str(b, "brand_id")));
        o.addProperty("brand_logo_path", r.img("brand_logo_" + str(b, "brand_id")));
        o.add("products", a);
        return o;
    }

    /** Products whose name, type, category or brand has every word of search_string as a whole word ("rings" is not in "earrings"). */
    JsonObject search(Backend.Req r) {
        String[] words = r.p("search_string").toLowerCase(Locale.ROOT).split("\\s+");
        Store.User u = user(r);
        JsonArray a = new JsonArray();
        if (!r.p("search_string").isEmpty())
            for (JsonElement e : s.list("products")) {
                JsonObject q = product(r, e.getAsJsonObject());
                String text = (str(q, "product_name") + " " + str(q, "product_type") + " " + str(q, "product_category") + " " + str(q, "brand_name")).toLowerCase(Locale.ROOT);
                List<String> have = Arrays.asList(text.split("\\W+"));
                boolean all = true;
                for (String w : words) all &= have.contains(w);
                if (!all) continue;
                q.addProperty("is_fav", fav(u, str(q, "product_id")));
                a.add(q);
            }
        JsonObject o = Backend.ok(a.size() == 0 ? "No products found" : "Search results");
        o.add("product_data", a);
        return o;
    }

    /** Likes product_id for the user, or unlikes it when already liked. */
    JsonObject like(Backend.Req r) {
        Store.User u = user(r);
        if (u == null) throw new Backend.Fail("Please login to continue");
        String id = r.p("product_id");
        if (find("products", "product_id", id) == null) throw new Backend.Fail("Product not found");
        if (u.favourites.remove(id)) return Backend.ok("Product Unliked");
        u.favourites.add(id);
        return Backend.ok("Product Liked");
    }

    /** The user's referral code for rtype (normal or married), the same on every request. */
    JsonObject referFriend(Backend.Req r) {
        Store.User u = s.users.get(r.p("user_id"));
        if (u == null) throw new Backend.Fail("Please login to continue");
        if (!r.p("rtype").equals("normal") && !r.p("rtype").equals("married")) throw new Backend.Fail("Invalid referral type");
        String code = codes.computeIfAbsent(u.id + "#" + r.p("rtype"),
                k -> (r.p("rtype").equals("married") ? "KM" : "KN") + u.id + String.format("%04d", random.nextInt(10000)));
        JsonObject o = Backend.ok("Referral code generated");
        o.addProperty("referralCode", code);
        return o;
    }
}
