// Part of the shop backend stand-in (test code): the photo booth (banner, celebrity images), saved selfies, share links.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class PhotoBooth {
    private final Backend b;

    PhotoBooth(Backend b) {
        this.b = b;
        b.on("apiv1/photo_booth.php", "photo_booth_listing", this::listing);
        b.on("apiv1/photo_booth_save.php", "save_image", this::save);
        b.on("apiv1/gallery_listing.php", "gallery_listing", this::gallery);
        b.on("apiv1/share_link.php", "share_selfie", this::share);
    }

    /** The banner and each celebrity with its thumbnails and the big and medium images of the same pictures. */
    JsonObject listing(Backend.Req r) {
        JsonObject seed = b.store.seed.getAsJsonObject("photo_booth"), o = Backend.ok("Photo booth");
        o.addProperty("display_image", r.img(seed.get("display_image").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("celebrity")) {
            JsonObject c = e.getAsJsonObject(), x = new JsonObject();
            x.add("name", c.get("name"));
            x.add("description", c.get("description"));
            String[][] sizes = {{"images", "_small"}, {"big_images", "_big"}, {"medium_images", "_medium"}};
            for (String[] size : sizes) {
                JsonArray a = new JsonArray();
                for (JsonElement n : c.getAsJsonArray("images")) a.add(r.img(n.getAsString() + size[1]));
                x.add(size[0], a);
            }
            list.add(x);
        }
        o.add("celebrity", list);
        return o;
    }

    /** Stores the uploaded selfie (multipart user_image) in the user's gallery. */
    JsonObject save(Backend.Req r) throws Exception {
        Store.User u = r.user();
        Backend.Part p = r.files.get("user_image");
        if (p == null || p.data.length == 0) throw new Backend.Fail("Please take a selfie first");
        u.selfies.add(p.data);
        JsonObject o = Backend.ok("Your selfie is saved in your gallery");
        o.addProperty("user_image", url(r, u, u.selfies.size()));
        return o;
    }

    JsonObject gallery(Backend.Req r) throws Exception {
        Store.User u = r.user();
        JsonArray list = new JsonArray();
        for (int i = 1; i <= u.selfies.size(); i++) {
            JsonObject x = new JsonObject();
            x.addProperty("user_image", url(r, u, i));
            x.addProperty("image_id", u.id + "-" + i);
            list.add(x);
        }
        JsonObject o = Backend.ok(list.size() == 0 ? "No selfies in your gallery yet" : "Your gallery");
        o.add("user_gallery", list);
        return o;
    }

    /** A link to one of the user's own selfies (image_id as gallery_listing gives it). */
    JsonObject share(Backend.Req r) throws Exception {
        Store.User u = r.user();
        String id = r.p("image_id");
        int n = id.startsWith(u.id + "-") && id.substring(u.id.length() + 1).matches("\\d{1,6}") ? Integer.parseInt(id.substring(u.id.length() + 1)) : 0;
        if (n < 1 || n > u.selfies.size()) throw new Backend.Fail("Selfie not found");
        JsonObject o = Backend.ok("Share link");
        o.addProperty("share_url", url(r, u, n));
        return o;
    }

    /** The URL serving the user's n-th selfie (1-based). */
    private String url(Backend.Req r, Store.User u, int n) {
        String name = "selfie_" + u.id + "_" + n;
        b.images.put("images/" + name + ".png", u.selfies.get(n - 1));
        return r.img(name);
    }
}
