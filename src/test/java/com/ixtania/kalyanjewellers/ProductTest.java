/*
 * Robolectric tests for the product page and its pre-booking, the store locator, the list of
 * pre-bookings and the favourites list. Each test signs in its own user, puts data into the shared
 * backend store (bookings, favourites, products, brands), opens the screens and polls until the
 * answers are shown. Screens are built one after another from the intents they queue, so extras
 * such as product_id and where_from reach the next screen just as the app set them. Changes that
 * later steps or tests could trip over, such as the down flag or a blank brand name, are undone in
 * finally blocks. Private helpers wait for the store list or a MaterialDialog, build booking
 * records and read map markers.
 */
package com.ixtania.kalyanjewellers;

import static com.ixtania.kalyanjewellers.TestSupport.row;
import static com.ixtania.kalyanjewellers.TestSupport.tap;
import static com.ixtania.kalyanjewellers.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Activity.MyBookingsActivity;
import com.ixtania.kalyanjewellers.Activity.MyFavoritesActivity;
import com.ixtania.kalyanjewellers.Activity.MyFavoritesDetailActivity;
import com.ixtania.kalyanjewellers.Activity.ViewProfileActivity;
import com.ixtania.kalyanjewellers.Fragment.FrgSelectStoreKK;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.backend.Store;

/** Product page and pre-booking, store locator, my pre-bookings, my favourites. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {
    /**
     * The application context is shared by all tests, for signing in users and building intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The product page from the home carousel shows images and details; Pre-Book in a store lists the booking. */
    @Test
    public void productPagePreBooksInAStore() {
        Store.User user = TestSupport.signedIn(app, "9000000171");
        Robolectric.buildActivity(HomeScreenActivity.class).setup();
        // Product 101 opened with an empty brand_id, home_pre set to yes and where_from set to
        // home_page; where_from decides where Back goes at the end of the test.
        Intent intent = new Intent(app, MyFavoritesDetailActivity.class).putExtra("brand_id", "").putExtra("product_id", "101")
                .putExtra("brand_name", "Aurum").putExtra("home_pre", "yes").putExtra("where_from", "home_page");
        MyFavoritesDetailActivity page = Robolectric.buildActivity(MyFavoritesDetailActivity.class, intent).setup().get();
        // The details arrive asynchronously, and the view may not exist until the layout is in
        // place, so both are checked before reading the price.
        TestSupport.waitFor(() -> page.findViewById(R.id.product_price) != null && text(page, R.id.product_price).length() > 0);
        assertEquals(2, ((ViewPager) page.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals("\ue908", text(page, R.id.like_icon));
        assertEquals("Aurum Gold Necklace", text(page, R.id.product_type));
        assertEquals("85000 INR", text(page, R.id.product_price));
        assertEquals("90000", text(page, R.id.product_mrp));
        // Price 85000 against MRP 90000 is 5000 off, about 5.6 percent, shown as 6.
        assertEquals("6% Off", text(page, R.id.discount_percent));
        assertEquals("A 22 carat gold necklace.", text(page, R.id.expandable_text));
        assertEquals(4, ((ListView) page.findViewById(R.id.listview_product_description)).getAdapter().getCount());
        assertEquals(1, ((ListView) page.findViewById(R.id.listProduct)).getAdapter().getCount());

        // the fully opened panel lets its content scroll
        SlidingUpPanelLayout panel = page.findViewById(R.id.sliding_layout);
        View spec = page.findViewById(R.id.spec_parent_scrollview);
        // While the panel is collapsed, the spec scroll view is disabled.
        assertFalse(spec.isEnabled());
        panel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        // The panel slides open as an animation, so each step idles the looper for 50 ms and calls
        // computeScroll; the cap of 60 steps, about 3 seconds, lets a stuck panel fail the
        // assertion instead of hanging.
        for (int i = 0; i < 60 && panel.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            panel.computeScroll();
        }
        assertTrue(spec.isEnabled());
        assertEquals("\ue925", text(page, R.id.layout_arrow));

        View preBook = page.findViewById(R.id.btn_pre_book);
        assertEquals(View.VISIBLE, preBook.getVisibility());
        preBook.performClick();
        // Pre-Book opens the store list, which holds two stores for this product.
        RecyclerView stores = waitForRows(page, 2);
        assertEquals("Thrissur Round", text(row(stores, 0), R.id.store_name));
        // In this list the map button books at that store, and the backend records exactly one
        // booking.
        row(stores, 0).findViewById(R.id.mapbutton).performClick();
        MaterialDialog done = waitForDialog("confirmed");
        assertEquals(1, user.bookings.size());
        done.getActionButton(DialogAction.POSITIVE).performClick();
        // The intent to the bookings screen is kept here and used at the end to build that screen.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MyBookingsActivity.class.getName(), next.getComponent().getClassName());

        // a second store for the same product is refused with the stand-in's message
        row(stores, 1).findViewById(R.id.mapbutton).performClick();
        TestSupport.waitFor(() -> "You have already pre-booked this product".equals(ShadowToast.getTextOfLatestToast()));
        // with the server out of service the booking's failure is said
        TestSupport.backend().store.down = true;
        try {
            row(stores, 1).findViewById(R.id.mapbutton).performClick();
            TestSupport.waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestSupport.backend().store.down = false;
        }
        // back from a page opened on the home page goes home and leaves the page
        page.onBackPressed();
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());

        // The bookings screen, built from the kept intent, lists the one booking just made, with a
        // day counter of 7.
        MyBookingsActivity bookings = Robolectric.buildActivity(MyBookingsActivity.class, next).setup().get();
        RecyclerView rows = bookings.findViewById(R.id.recycler_my_bookings);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        View row = row(rows, 0);
        assertEquals("Aurum Gold Necklace", text(row, R.id.bookings_product_name));
        assertEquals("Thrissur Round", text(row, R.id.bookings_store_name));
        assertEquals("7", text(row, R.id.day_counter));
    }

    /** The store locator from the home tile and the drawer: pins, city filter, a row moves the map, calling a store. */
    @Test
    public void storeLocatorFiltersMovesMapAndCalls() throws Exception {
        TestSupport.signedIn(app, "9000000181");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // The home tile opens the locator, and Close is tapped before the map has loaded; the
        // store list must still fill with three rows.
        home.findViewById(R.id.iv_store_locator).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        home.findViewById(R.id.txtClose).performClick(); // before the map has loaded
        waitForRows(home, 3);

        ListView drawer = home.findViewById(R.id.navigation_drawer_lv);
        drawer.performItemClick(null, 3, 0); // Connect: shows Stores and Social feeds under it
        drawer.performItemClick(null, 4, 0); // Stores
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails at once if any other fragment fills the content frame.
        FrgSelectStoreKK locator = (FrgSelectStoreKK) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(locator.isAdded());
        RecyclerView stores = waitForRows(home, 3);
        GoogleMap[] map = new GoogleMap[1];
        // The callback only runs once the looper is idled, so map[0] is null until the next line.
        locator.mapFragment.getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        // Three stores give three pins, and the second pin carries the second store's name.
        List<Marker> pins = markers(map[0]);
        assertEquals(3, pins.size());
        assertEquals("Kochi MG Road", pins.get(1).getTitle());
        // The map starts at zoom 4; tapping a store's map button moves the camera onto that store
        // at zoom 12.
        assertEquals(4f, map[0].getCameraPosition().zoom, 0);

        ((EditText) home.findViewById(R.id.et_store_search)).setText("koch");
        TestSupport.waitFor(() -> stores.getAdapter().getItemCount() == 1);
        View row = row(stores, 0);
        assertEquals("Kochi MG Road", text(row, R.id.store_name));
        row.findViewById(R.id.mapbutton).performClick();
        assertEquals(9.9816, map[0].getCameraPosition().target.latitude, 1e-6);
        assertEquals(12f, map[0].getCameraPosition().zoom, 0);

        // The first call is confirmed before CALL_PHONE is granted, so confirming asks for the
        // permission instead of calling.
        row.findViewById(R.id.callButton2).performClick();
        MaterialDialog ask = waitForDialog("Call Kochi MG Road, Kochi");
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(List.of(shadowOf(home).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CALL_PHONE));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // After the grant, confirming starts ACTION_CALL with the store's number as a tel URI.
        row.findViewById(R.id.callButton2).performClick();
        waitForDialog("Call Kochi MG Road, Kochi").getActionButton(DialogAction.POSITIVE).performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:04842000002", call.getDataString());
    }

    /** Pre Booking in the profile lists the bookings (days left or status); a row opens the product page. */
    @Test
    public void bookingsListShowsDaysLeftAndOpensProduct() {
        Store.User user = TestSupport.signedIn(app, "9000000191");
        // Seven bookings of product 101 at store 1 (two ending in 2 days, five in 1 day), one of
        // 103 at store 2 ending in 1 day and one of 105 that ended 2 days ago: 9 in all.
        for (int i = 0; i < 7; i++) user.bookings.add(booking("101", "1", LocalDate.now().plusDays(i < 2 ? 2 : 1))); // listed last
        user.bookings.add(booking("103", "2", LocalDate.now().plusDays(1)));
        user.bookings.add(booking("105", "3", LocalDate.now().minusDays(2)));
        ViewProfileActivity profile = Robolectric.buildActivity(ViewProfileActivity.class).setup().get();
        ListView menu = profile.findViewById(R.id.lv_items_profile);
        // The profile menu has four items once loaded; item 1 opens the pre-bookings.
        TestSupport.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getCount() == 4);
        menu.performItemClick(null, 1, 0);
        MyBookingsActivity bookings = Robolectric.buildActivity(MyBookingsActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        RecyclerView rows = bookings.findViewById(R.id.recycler_my_bookings);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 9);
        // The expired booking comes first and shows Expired in place of a day counter.
        View expired = row(rows, 0);
        assertEquals("Heritage Temple Necklace", text(expired, R.id.bookings_product_name));
        assertEquals("Expired", text(expired, R.id.bookings_purchased_order));
        assertEquals(View.GONE, expired.findViewById(R.id.day_counter).getVisibility());
        View open = row(rows, 1);
        assertEquals("Kochi MG Road", text(open, R.id.bookings_store_name));
        assertEquals("1", text(open, R.id.day_counter));
        assertEquals("day", text(open, R.id.day_text));
        // Rows 2 to 6 are the five bookings with 1 day left (day) and rows 7 and 8 the two with 2
        // days (days), which checks the wording when rows are rebound.
        for (int i = 2; i < 9; i++) assertEquals(i < 7 ? "day" : "days", text(row(rows, i), R.id.day_text)); // also in reused rows
        // Tapping the second row, the store-2 booking, opens the product page for product 103.
        tap(rows, 1);
        Intent next = shadowOf(bookings).getNextStartedActivity();
        assertEquals(MyFavoritesDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("product_id"));
    }

    /** My favourites lists the liked products, a tile opens the product page; with none, the stand-in's message. */
    @Test
    public void favouritesListOpensProductOrSaysNone() {
        Store.User user = TestSupport.signedIn(app, "9000000201");
        user.favourites.add("103"); // as a like leaves it
        // Product 103's images are replaced with an empty array, so the favourite must still be
        // listed with no pictures.
        for (JsonElement p : TestSupport.backend().store.list("products"))
            if (p.getAsJsonObject().get("product_id").getAsString().equals("103")) p.getAsJsonObject().add("images", new JsonArray()); // no pictures yet
        Robolectric.buildActivity(HomeScreenActivity.class).setup();
        MyFavoritesActivity favs = Robolectric.buildActivity(MyFavoritesActivity.class).setup().get();
        RecyclerView tiles = favs.findViewById(R.id.my_favorites_recyclerview);
        TestSupport.waitFor(() -> tiles.getAdapter().getItemCount() == 1);
        // Brand name and description are joined with a bar so that one assertion checks both.
        assertEquals("Solitaire|An 18 carat ring with a solitaire diamond.", text(row(tiles, 0), R.id.fav_brand_name) + "|" + text(row(tiles, 0), R.id.fav_brand_des));
        tap(tiles, 0);
        Intent next = shadowOf(favs).getNextStartedActivity();
        assertEquals("Solitaire", next.getStringExtra("brand_name"));
        MyFavoritesDetailActivity page = Robolectric.buildActivity(MyFavoritesDetailActivity.class, next).setup().get();
        TestSupport.waitFor(() -> page.findViewById(R.id.product_type) != null && text(page, R.id.product_type).length() > 0);
        assertEquals("Solitaire Diamond Ring", text(page, R.id.product_type));
        // Product 103 is a favourite, so its like icon differs from the one on the product page in
        // the first test.
        assertEquals("\ue921", text(page, R.id.like_icon));
        // The expected like count is taken over every user in the shared store, so it holds
        // whatever other tests have liked.
        long likes = TestSupport.backend().store.users.values().stream().filter(u -> u.favourites.contains("103")).count();
        assertEquals(String.valueOf(likes), text(page, R.id.product_likes_count));
        // On this path the Pre-Book button is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.btn_pre_book).getVisibility());

        // a brand without a name: the description is still shown
        JsonObject brand = TestSupport.backend().store.list("brands").get(1).getAsJsonObject();
        // The second brand's name is blanked only for the next screen and put back in finally, so
        // later steps see it unchanged.
        brand.addProperty("brand_name", "");
        try {
            RecyclerView unnamed = Robolectric.buildActivity(MyFavoritesActivity.class).setup().get().findViewById(R.id.my_favorites_recyclerview);
            TestSupport.waitFor(() -> unnamed.getAdapter().getItemCount() == 1);
            assertEquals("An 18 carat ring with a solitaire diamond.", text(row(unnamed, 0), R.id.fav_brand_des));
        } finally {
            brand.addProperty("brand_name", "Solitaire");
        }

        // With no favourites left, the list is replaced by the message view.
        user.favourites.clear();
        MyFavoritesActivity none = Robolectric.buildActivity(MyFavoritesActivity.class).setup().get();
        TestSupport.waitFor(() -> none.findViewById(R.id.no_data_available).getVisibility() == View.VISIBLE);
        assertEquals("You have not added any favourites yet", text(none, R.id.no_data_available));
    }



    /**
     * Polls until recycler_store_names exists, has an adapter and holds exactly n items, then
     * looks the view up again; both the pre-book store list and the locator use this id.
     */
    private static RecyclerView waitForRows(Activity a, int n) {
        TestSupport.waitFor(() -> {
            RecyclerView rv = a.findViewById(R.id.recycler_store_names);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == n;
        });
        return a.findViewById(R.id.recycler_store_names);
    }


    /**
     * Polls until the latest dialog is a showing MaterialDialog whose content contains the given
     * text, so an older or closed dialog does not count, then returns it.
     */
    private static MaterialDialog waitForDialog(String content) {
        TestSupport.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getContentView().getText().toString().contains(content);
        });
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }


    /**
     * Builds a booking record in the form the backend store keeps; expiry is the ISO date from
     * LocalDate.toString, for example 2 days from today for one still open.
     */
    private static JsonObject booking(String product, String store, LocalDate expiry) {
        JsonObject b = new JsonObject();
        b.addProperty("product_id", product);
        b.addProperty("store_id", store);
        b.addProperty("capillary_item_code", "0");
        b.addProperty("expiry", expiry.toString());
        return b;
    }

    @SuppressWarnings("unchecked")
    private static List<Marker> markers(GoogleMap map) throws Exception {
        Field f = GoogleMap.class.getDeclaredField("mMarkers");
        f.setAccessible(true);
        return (List<Marker>) f.get(map);
    }
}
