// Part of the shop backend stand-in (test code): app version, countries, login by OTP. No SMS can be sent here: login
// prints each OTP it issues to the log (and keeps it, Backend.lastOtp), where a person trying the app reads it.
package standin.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

class Account {
    private static final String[] PROFILE_KEYS = {"first_name", "last_name", "email_id", "gender", "city", "pincode", "state", "dob",
            "marital_status", "profile_image", "anniversary_date", "husband_spouse_name", "husband_spouse_dob"};
    private final Store s;
    private final SecureRandom random = new SecureRandom();

    Account(Backend b) {
        s = b.store;
        b.on("apiv1/app_version.php", "app_version", this::appVersion);
        b.on("apiv1/country_listing.php", "country_listing", this::countryListing);
        b.on("apiv1/user_login.php", "Login", this::login);
        b.on("apiv1/user_otp.php", "otp_confirm", this::otpConfirm);
    }

    /** version_update when the app's version is below the current one, force_update when below the minimum. */
    JsonObject appVersion(Backend.Req r) {
        JsonObject v = s.seed.getAsJsonObject("app_version");
        String current = v.get("current").getAsString();
        JsonObject o = Backend.ok("App version details");
        o.addProperty("force_update", String.valueOf(compare(r.p("version"), v.get("minimum").getAsString()) < 0));
        o.addProperty("version_update", String.valueOf(compare(r.p("version"), current) < 0));
        o.addProperty("app_title", v.get("app_title").getAsString());
        o.addProperty("app_description", v.get("app_description").getAsString());
        o.addProperty("app_url", v.get("app_url").getAsString());
        o.addProperty("version", current);
        return o;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try { return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0; } catch (NumberFormatException e) { return 0; }
    }

    JsonObject countryListing(Backend.Req r) {
        JsonObject o = Backend.ok("Country list");
        o.add("country", s.list("countries"));
        return o;
    }

    /** Issues a 4-digit OTP for mobile_no in country_code/country; creates the user when new. */
    JsonObject login(Backend.Req r) {
        String mobile = r.p("mobile_no"), code = r.p("country_code");
        JsonObject c = s.country(code, r.p("country"));
        if (c == null) throw new Backend.Fail("Please select your country");
        if (!mobile.matches("\\d+") || mobile.length() != c.get("cntr_mob_length").getAsInt())
            throw new Backend.Fail("Enter " + c.get("cntr_mob_length").getAsString() + " digit valid mobile number.");
        Store.User u = s.login(code, mobile, c.get("cntr_country_value").getAsString());
        u.otp = String.valueOf(1000 + random.nextInt(9000));
        s.otps.put(mobile, u.otp);
        System.out.println("OTP for " + code + " " + mobile + ": " + u.otp + " (stand-in: no SMS is sent)");
        JsonObject o = Backend.ok("OTP has been sent to " + code + " " + mobile);
        o.addProperty("user_id", u.id);
        return o;
    }

    /** Checks the OTP of user_id/mobile_no; answers whether the profile is filled and its fields. */
    JsonObject otpConfirm(Backend.Req r) {
        Store.User u = s.users.get(r.p("user_id"));
        if (u == null || !u.mobile.equals(r.p("mobile_no"))) throw new Backend.Fail("Invalid user. Please login again.");
        if (u.otp == null || !u.otp.equals(r.p("otp"))) throw new Backend.Fail("Invalid OTP. Please enter the OTP sent to your mobile number.");
        u.verified = true;
        JsonObject o = Backend.ok("OTP verified successfully");
        o.addProperty("profile_filled_status", u.profileFilled ? "1" : "0");
        o.addProperty("user_flag", u.flag);
        for (String k : PROFILE_KEYS) o.addProperty(k, u.get(k));
        JsonObject lists = s.seed.getAsJsonObject("profile_options");
        if (lists.has("frequency_list")) o.add("frequency", options(u, "frequency_list", "frequency"));
        if (lists.has("bank_list")) o.add("bank_name", options(u, "bank_list", "bank_name"));
        return o;
    }

    /** {"<list>": [...the seed's profile_options...], "selected": the user's choice}; sent only when the seed has that list. */
    JsonObject options(Store.User u, String list, String field) {
        JsonObject o = new JsonObject();
        o.add(list, s.seed.getAsJsonObject("profile_options").get(list));
        o.addProperty("selected", u.get(field));
        return o;
    }
}
