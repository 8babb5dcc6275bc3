/*
 * Robolectric tests drive the purchase history and notification screens against a seeded backend
 * and check what their lists show. Each test signs in a different mobile number through
 * TestSupport.signedIn, builds the activity, then polls with waitFor until the RecyclerView rows
 * carry the expected texts, because the lists fill after the activity is set up. The texts helper
 * reads one view id from every attached row, so year headers and bill rows are read from the same
 * list in on-screen order. Clicking a year header expands or collapses that year's bills in place.
 * The notification test also drives the messaging service and a second home screen to check click
 * reporting and token upload.
 */
package com.ixtania.kalyanjewellers;

import static com.ixtania.kalyanjewellers.TestSupport.signedIn;
import static com.ixtania.kalyanjewellers.TestSupport.text;
import static com.ixtania.kalyanjewellers.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Activity.NotificationActivity;
import com.ixtania.kalyanjewellers.Activity.PurchaseHistoryActivity;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.Utils.MyFirebaseMessagingService;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.backend.Service;
import standin.backend.Store;

/** Purchase history, notifications. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /** The texts of view id in the list's shown rows, in order. */
    private static List<String> texts(RecyclerView rv, int id) {
        // Only rows that are attached as children are read, so rows scrolled out or not yet laid
        // out are missing, and an empty list means nothing is shown yet.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            // Rows whose layout lacks the id give null and are skipped, so asking for year_title
            // returns only headers and asking for prod_name returns only bills.
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }


    /**
     * The seeded purchases for this number fall in 2019 and 2018, with the newest year first.
     * Expanding the first header puts the single 2019 bill directly below it as child 1. The
     * location filter regroups the list so a year can head more than one group (2018, 2019, 2018),
     * and switching back to the year filter restores one header per year.
     */
    @Test
    public void purchasesGroupedByYearAndLocationFilterReloads() {
        signedIn(RuntimeEnvironment.getApplication(), "9009240001");
        PurchaseHistoryActivity p = Robolectric.buildActivity(PurchaseHistoryActivity.class).setup().get();
        RecyclerView rv = p.findViewById(R.id.purchase_bill_recyclerview);
        // Polling is needed because the history arrives after setup returns.
        waitFor(() -> texts(rv, R.id.year_title).equals(List.of("2019", "2018")));
        rv.getChildAt(0).performClick();
        // Exactly one prod_name entry shows that the 2019 group holds a single purchase.
        waitFor(() -> texts(rv, R.id.prod_name).equals(List.of("Gold Necklace")));
        View bill = rv.getChildAt(1);
        // Index 0 of each list is the one expanded bill; joining the seven fields with '|' checks
        // them in one assertion, so a failure shows every field at once.
        assertEquals("12 Mar 2019|125000 INR|INV-1901|Thrissur Round|Gold|24.5 g|22K", String.join("|",
                texts(rv, R.id.prod_date).get(0), texts(rv, R.id.prod_price).get(0), texts(rv, R.id.prod_iv_no).get(0),
                texts(rv, R.id.prod_store).get(0), texts(rv, R.id.type_text).get(0), texts(rv, R.id.size_text).get(0),
                texts(rv, R.id.purity_text).get(0)));
        // The type icon's text is compared as an exact string expected for this bill.
        assertEquals("\ue919", ((TextView) bill.findViewById(R.id.type_icon)).getText().toString());

        // The filter icon must be clicked first to reach the location and year choices.
        p.findViewById(R.id.filter_icon).performClick();
        p.findViewById(R.id.location_filter).performClick();
        waitFor(() -> texts(rv, R.id.year_title).equals(List.of("2018", "2019", "2018")));
        p.findViewById(R.id.filter_icon).performClick();
        p.findViewById(R.id.year_filter).performClick();
        waitFor(() -> texts(rv, R.id.year_title).equals(List.of("2019", "2018")));
    }

    /** A purchase without an invoice number shows none, not the one of the purchase before it. */
    @Test
    public void purchaseWithoutInvoiceShowsNone() {
        signedIn(RuntimeEnvironment.getApplication(), "9009240003");
        // The records are added to the backend's list before the activity is built, so its first
        // load already includes them.
        JsonArray all = TestSupport.backend().store.list("purchase_history");
        // Shared fields for both purchases; the prefix ends in ", " so each parse call appends its
        // own fields and the closing brace.
        String bill = "{\"mobile_no\": \"9009240003\", \"store_id\": \"1\", \"product_type\": \"Gold\", \"carat\": \"22K\", \"gross_weight\": \"8.0\", ";
        all.add(new JsonParser().parse(bill + "\"item_description\": \"Gold Chain\", \"purchase_date\": \"2020-05-02\", \"Price\": \"30000\", \"invoice_no\": \"INV-2001\"}"));
        // The second purchase has no invoice_no and is dated earlier, so it is listed after the
        // chain.
        all.add(new JsonParser().parse(bill + "\"item_description\": \"Gold Ring\", \"purchase_date\": \"2020-03-01\", \"Price\": \"9000\"}"));
        PurchaseHistoryActivity p = Robolectric.buildActivity(PurchaseHistoryActivity.class).setup().get();
        RecyclerView rv = p.findViewById(R.id.purchase_bill_recyclerview);
        waitFor(() -> texts(rv, R.id.year_title).equals(List.of("2020")));
        rv.getChildAt(0).performClick();
        waitFor(() -> texts(rv, R.id.prod_name).equals(List.of("Gold Chain", "Gold Ring")));
        // The empty second entry shows the binder clears the invoice field rather than keeping
        // INV-2001 from the previous bill.
        assertEquals(List.of("INV-2001", ""), texts(rv, R.id.prod_iv_no));
    }

    /** A bill row reused for a purchase without type or carat shows none, not the previous bill's. */
    @Test
    public void billRowReusedInAnotherYearShowsOnlyItsOwnDetails() {
        signedIn(RuntimeEnvironment.getApplication(), "9009240002");
        PurchaseHistoryActivity p = Robolectric.buildActivity(PurchaseHistoryActivity.class).setup().get();
        RecyclerView rv = p.findViewById(R.id.purchase_bill_recyclerview);
        waitFor(() -> texts(rv, R.id.year_title).equals(List.of("2019", "2018")));
        // Expanding 2019 and then collapsing it leaves a bound bill row free, so the 2018 bill
        // expanded next is shown in a row that last held the Gold bill.
        rv.getChildAt(0).performClick();
        waitFor(() -> texts(rv, R.id.type_text).equals(List.of("Gold")));
        rv.getChildAt(0).performClick();
        // Waiting for no type_text entries confirms the collapse finished before 2018 is expanded.
        waitFor(() -> texts(rv, R.id.type_text).isEmpty());
        // With 2019 collapsed, the 2018 header is child 1.
        rv.getChildAt(1).performClick();
        waitFor(() -> texts(rv, R.id.prod_name).equals(List.of("Silver Anklet")));
        // "|" means both type and purity are empty; leftover Gold or 22K from the reused row would
        // appear here.
        assertEquals("|", texts(rv, R.id.type_text).get(0) + "|" + texts(rv, R.id.purity_text).get(0));
    }

    /** The host hands the app's messaging service a message (reported once, also after a pause) and a new token (sent with the next home page). */
    @Test
    public void pushedNotificationClickIsReportedAndListedWithDates() {
        // The test waits until the backend's click count rises after the message and then checks
        // that it ends at exactly 1.
        Store.User user = signedIn(RuntimeEnvironment.getApplication(), "9009250001");
        ActivityController<HomeScreenActivity> screen = Robolectric.buildActivity(HomeScreenActivity.class).setup();
        HomeScreenActivity home = screen.get();
        MyFirebaseMessagingService messaging = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The pushed notification is stored for this user in the backend, so it is listed first on
        // the notification screen later.
        Service.push(TestSupport.backend().store, user, "Festive offer: 10% off making charges", "offer");
        // The activity is paused and resumed before the message arrives; the final count of 1
        // shows this lifecycle change does not cause a second report.
        screen.pause().resume();
        messaging.onMessageReceived(new RemoteMessage(Map.of("message", "Festive offer")));
        waitFor(() -> user.notificationClicks > 0);
        // A new token is expected in preferences under REGISTRATION_ID; idling the main looper
        // runs any work the service posted before that value is read.
        messaging.onNewToken("token-2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("token-2", SharedPrefsManager.getString(home, "REGISTRATION_ID", ""));
        // A second home screen is built so its home page request carries the stored token, which
        // the backend records as user.deviceToken.
        Robolectric.buildActivity(HomeScreenActivity.class).setup();
        waitFor(() -> "token-2".equals(user.deviceToken));

        home.findViewById(R.id.txtNotification).performClick();
        // The intent from the text click is reused to build NotificationActivity, so the screen
        // opens as the app would start it.
        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), i.getComponent().getClassName());
        NotificationActivity n = Robolectric.buildActivity(NotificationActivity.class, i).setup().get();
        RecyclerView rv = n.findViewById(R.id.notification_recyclerview);
        // Three entries are expected: the pushed one plus two seeded ones.
        waitFor(() -> texts(rv, R.id.notification_body).size() == 3);
        assertEquals(List.of("Festive offer: 10% off making charges", "New bridal collection in stores", "Your purchase earned 120 points"),
                texts(rv, R.id.notification_body));
        // subList(1, 3) compares only the two seeded entries' dates, which show month name, day,
        // year and a 12-hour time such as 12:05 AM.
        assertEquals(List.of("Apr 02, 2019 2:30 PM", "Mar 07, 2019 12:05 AM"), texts(rv, R.id.notification_date).subList(1, 3));
        // The empty-state view stays hidden when the list has entries.
        assertEquals(View.GONE, n.findViewById(R.id.no_data_available).getVisibility());
        assertEquals(1, user.notificationClicks);
    }

    /**
     * This number has no notifications, so the screen must show the empty-state text and nothing
     * else.
     */
    @Test
    public void noNotificationsSaysSo() {
        signedIn(RuntimeEnvironment.getApplication(), "9009250002");
        NotificationActivity n = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        waitFor(() -> n.findViewById(R.id.no_data_available).getVisibility() == View.VISIBLE);
        assertEquals(n.getString(R.string.form_no_notification), text(n, R.id.no_data_available));
    }
}
