// Part of the shop backend stand-in (test code): states and cities, the user's profile and profile photo.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;

class Profiles {
    private static final String[] FIELDS = {"first_name", "last_name", "email_id", "gender", "city", "state", "pincode", "marital_status",
            "anniversary_date", "husband_spouse_name", "husband_spouse_dob", "frequency", "bank_name", "occasions"};
    private final Backend b;
    private final Store s;
    private int photos;

    Profiles(Backend b) {
        this.b = b;
        s = b.store;
        b.on("apiv1/city_listing.php", "city_listing", this::cities);
        b.on("apiv1/user_profile.php", "view_profile", this::view);
        b.on("apiv1/user_profile.php", "create_profile", this::save);
        b.on("apiv1/user_profile.php", "update_profile", this::save);
    }

    /** {"city_array": {"<state>": ["<city>", ...]}} for the states of the country; a failure when it has none. */
    JsonObject cities(Backend.Req r) {
        JsonObject states = new JsonObject();
        for (JsonElement e : s.list("states")) {
            JsonObject st = e.getAsJsonObject();
            if (st.get("country").getAsString().equalsIgnoreCase(r.p("country"))) states.add(st.get("state").getAsString(), st.get("cities"));
        }
        if (states.size() == 0) throw new Backend.Fail("No states are listed for your country");
        JsonObject o = Backend.ok("City list");
        o.add("city_array", states);
        return o;
    }

    JsonObject view(Backend.Req r) throws Exception {
        Store.User u = r.user();
        JsonObject o = Backend.ok("Profile details");
        for (String k : FIELDS) o.addProperty(k, u.get(k));
        for (String k : new String[]{"dob", "anniversary_date", "husband_spouse_dob"}) o.addProperty(k, u.get(k).isEmpty() ? "0000-00-00" : u.get(k));
        o.addProperty("old_email_id", u.get("email_id"));
        o.addProperty("profile_image", u.get("profile_image"));
        o.addProperty("user_flag", u.flag);
        o.add("relation", u.profile.has("relation") ? u.profile.get("relation") : new JsonArray());
        o.add("frequency", options(u, "frequency_list", "frequency"));
        o.add("bank_name", options(u, "bank_list", "bank_name"));
        o.addProperty("user_points", String.valueOf(u.points));
        o.addProperty("fav_count", String.valueOf(u.favourites.size()));
        o.addProperty("notification_count", String.valueOf(notifications(u)));
        return o;
    }

    /** create_profile / update_profile (multipart): the fields, the family members ("relation" JSON) and the photo "profile_image"; the
     * answer always carries profile_image (the app reads it before responseCode). */
    JsonObject save(Backend.Req r) throws Exception {
        Store.User u = r.user();
        JsonObject o;
        try {
            o = Backend.ok(store(r, u));
        } catch (Backend.Fail f) {
            o = Backend.fail(f.getMessage());
        }
        o.addProperty("profile_image", u.get("profile_image"));
        return o;
    }

    /** Checks and keeps what was sent; the reply's message. */
    private String store(Backend.Req r, Store.User u) {
        String email = r.p("email_id");
        for (Store.User o : s.users.values())
            if (o != u && !email.isEmpty() && o.get("email_id").equalsIgnoreCase(email)) throw new Backend.Fail("This email id is already registered");
        JsonArray relation = r.p("relation").isEmpty() ? new JsonArray() : new JsonParser().parse(r.p("relation")).getAsJsonArray();
        for (JsonElement e : relation) {
            JsonObject m = e.getAsJsonObject();
            if (!date(m.get("dob").getAsString())) throw new Backend.Fail("Please enter a valid birthday for " + m.get("name").getAsString());
        }
        if (!date(r.p("date_of_birth"))) throw new Backend.Fail("Please enter a valid date of birth");
        for (String k : FIELDS) u.profile.addProperty(k, r.p(k));
        u.profile.addProperty("dob", r.p("date_of_birth"));
        u.profile.add("relation", relation);
        Backend.Part photo = r.files.get("profile_image");
        if (photo != null && photo.data.length > 0) {
            String name = "profile_" + u.id + "_" + (++photos);
            b.images.put("images/" + name + ".png", photo.data);
            u.profile.addProperty("profile_image", r.img(name));
        }
        u.profileFilled = true;
        return "create_profile".equals(r.p("request")) ? "Profile created successfully" : "Profile updated successfully";
    }

    private static boolean date(String d) {
        try {
            return LocalDate.parse(d).isBefore(LocalDate.now());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** As Service lists them: the user's, or until first listed the seed's for their mobile number. */
    private int notifications(Store.User u) {
        if (u.notifications != null) return u.notifications.size();
        int n = 0;
        for (JsonElement e : s.list("notifications")) if (e.getAsJsonObject().get("mobile_no").getAsString().equals(u.mobile)) n++;
        return n;
    }

    private JsonObject options(Store.User u, String list, String field) {
        JsonObject o = new JsonObject();
        o.add(list, s.seed.getAsJsonObject("profile_options").get(list));
        o.addProperty("selected", u.get(field));
        return o;
    }
}
