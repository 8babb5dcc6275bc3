// Part of the shop backend stand-in (test code): the open contest (seed "contests", the one with "open" "1") and its entries.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Contests {
    /** Entries by user id + "/" + contest_id: the answer sent and, for a question, is_correct as judged here. */
    public static final Map<String, JsonObject> entries = new ConcurrentHashMap<>();
    private final Store s;

    Contests(Backend b) {
        s = b.store;
        b.on("apiv1/contest_listing.php", "contest_listing", this::listing);
        b.on("apiv1/contest_submit.php", "submit_contest", this::submit);
    }

    /** Makes the seed contest with this id the open one (null: none is open). */
    public static void open(Store s, String contestId) {
        for (JsonElement e : s.list("contests"))
            e.getAsJsonObject().addProperty("open", e.getAsJsonObject().get("contest_id").getAsString().equals(contestId) ? "1" : "0");
    }

    private JsonObject openContest() {
        for (JsonElement e : s.list("contests")) if (e.getAsJsonObject().get("open").getAsString().equals("1")) return e.getAsJsonObject();
        return null;
    }

    /** The app sends plain user_id/mobile_no here. No open contest: "success" with an empty contest and no contest_type. */
    JsonObject listing(Backend.Req r) {
        Store.User u = s.users.get(r.p("user_id"));
        if (u == null || !u.mobile.equals(r.p("mobile_no"))) throw new Backend.Fail("Please login to continue");
        JsonObject c = openContest();
        JsonObject o = Backend.ok(c == null ? "success" : "Contest details");
        if (c == null) { o.add("contest", new JsonObject()); return o; }
        JsonObject contest = c.getAsJsonObject("contest").deepCopy();
        for (String k : contest.keySet()) {
            JsonObject part = contest.getAsJsonObject(k);
            if (part.has("image")) part.addProperty("image", r.img(part.get("image").getAsString()));
        }
        o.addProperty("contest_type", c.get("contest_type").getAsString());
        o.addProperty("contest_id", c.get("contest_id").getAsString());
        o.add("contest", contest);
        return o;
    }

    /** One entry per user and contest, to the open contest only. */
    JsonObject submit(Backend.Req r) throws Exception {
        Store.User u = r.user();
        JsonObject c = openContest();
        if (c == null || !c.get("contest_id").getAsString().equals(r.p("contest_id"))) throw new Backend.Fail("This contest is closed.");
        JsonObject entry = new JsonObject();
        entry.addProperty("answer", r.p("answer"));
        // Judged against the contest's own correct_ans, never taken from the is_correct the app sends.
        JsonObject q = c.getAsJsonObject("contest").getAsJsonObject("question_array");
        if (q != null) entry.addProperty("is_correct", q.get("correct_ans").getAsString().equals(r.p("answer")) ? "1" : "0");
        if (entries.putIfAbsent(u.id + "/" + r.p("contest_id"), entry) != null) throw new Backend.Fail("You have already entered this contest.");
        return Backend.ok("Thank you for entering the contest.");
    }
}
