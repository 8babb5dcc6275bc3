/*
 * Robolectric tests exercise the home screen and the screens it opens: home page sections,
 * navigation drawer, search, likes, category listings, brand pages, the product-of-the-month
 * carousel, refer-a-friend sharing and back handling. Most tests sign in a distinct number, call
 * home() to build HomeScreenActivity and wait until both the carousel and the drawer are filled,
 * then click views and assert on texts, started intents, current fragments, dialogs, toasts or the
 * backend's Store.User fields. Tests that change the backend's shared seed or product list restore
 * it in a finally block, because that data outlives a single test. Helpers read drawer entries by
 * name, find the fragment in content_frame, wait for pager pages and list rows to be laid out, and
 * fetch the showing MaterialDialog.
 */
package com.ixtania.kalyanjewellers;

import static com.ixtania.kalyanjewellers.TestSupport.tap;
import static com.ixtania.kalyanjewellers.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtania.kalyanjewellers.Activity.HP_Categories_Activity;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Activity.MyFavoritesDetailActivity;
import com.ixtania.kalyanjewellers.Activity.SocialFeedsActivity;
import com.ixtania.kalyanjewellers.Activity.SplashActivity;
import com.ixtania.kalyanjewellers.Activity.TermsAndConditions;
import com.ixtania.kalyanjewellers.Activity.ViewProfileActivity;
import com.ixtania.kalyanjewellers.Fragment.FrgBrandDashboard;
import com.ixtania.kalyanjewellers.Fragment.FrgContactUs;
import com.ixtania.kalyanjewellers.Fragment.FrgPhotoBooth;
import com.ixtania.kalyanjewellers.Fragment.FrgSelectStoreKK;
import com.ixtania.kalyanjewellers.Fragment.Frg_Brand_Data;
import com.ixtania.kalyanjewellers.Fragment.frg_about_us;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.backend.Store;

/** Home page, drawer, search, categories, likes, brands, refer a friend, about us, exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The glyph texts a like icon shows when liked and when not liked; tests compare them only as
     * exact strings.
     */
    private static final String LIKED = "\ue921", NOT_LIKED = "\ue908";
    private final Context app = RuntimeEnvironment.getApplication();

    /** Every section of the home page; a failed load shows the reload image, which loads it again. */
    @Test
    public void homePageFillsEverySectionAndReloads() {
        // Points and a favourite are set before the screen loads, so the points text and the
        // favourites row have data to show.
        Store.User user = TestSupport.signedIn(app, "9000000111");
        user.points = 1500;
        user.favourites.add("103");
        // Removing home_page makes the first load fail so the reload image appears; the finally
        // block puts it back even if the wait fails, because the seed is shared with later tests.
        JsonElement home = TestSupport.backend().store.seed.remove("home_page");
        // The controller is built without setup so the activity reference exists before setup runs
        // inside the try.
        ActivityController<HomeScreenActivity> c = Robolectric.buildActivity(HomeScreenActivity.class);
        HomeScreenActivity a = c.get();
        try {
            c.setup();
            TestSupport.waitFor(() -> a.img_reload.getVisibility() == View.VISIBLE);
        } finally {
            TestSupport.backend().store.seed.add("home_page", home);
        }
        // Reloading fetches again, now with the seed restored, which fills every section and hides
        // the reload image.
        a.img_reload.performClick();
        TestSupport.waitFor(() -> ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter() != null);
        assertEquals(View.GONE, a.img_reload.getVisibility());
        assertEquals(3, ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals("Product of the month: Heritage Temple Necklace", text(a, R.id.tv_pom_text));
        assertEquals(3, rows(a, R.id.recycler_brands));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_photo).getVisibility());
        assertEquals("1500", text(a, R.id.my_points2));
        assertEquals(2, rows(a, R.id.recycler_offer));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_store).getVisibility());
        assertEquals("Necklaces", text(a, R.id.cat_text1));
        assertEquals("Earrings", text(a, R.id.cat_text4));
        // The fifth category tile is hidden, so the seed fills only four category slots.
        assertEquals(View.GONE, a.findViewById(R.id.rl_cat5).getVisibility());
        assertEquals(4, rows(a, R.id.recycler_popular_products));
        // The one favourite row is product 103 added above, priced 65000 INR.
        assertEquals(1, rows(a, R.id.recycler_myfav));
        assertEquals("65000 INR", text(row(a, R.id.recycler_myfav, 0), R.id.amount_text));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_sf).getVisibility());
        assertEquals(2, ((ViewPager) a.findViewById(R.id.rf_viewpager)).getAdapter().getCount());

        // the carousel's product page opens the product; a favourite tile opens its product
        ((ViewPager) a.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.imageView).performClick();
        assertEquals("105", shadowOf(a).getNextStartedActivity().getStringExtra("product_id"));
        tap(a.findViewById(R.id.recycler_myfav), 0);
        assertEquals("103", shadowOf(a).getNextStartedActivity().getStringExtra("product_id"));
    }

    /** Without products of the month or photo booth celebrities, the home page still builds the sections after them. */
    @Test
    public void homeWithoutProductOfTheMonthOrPhotoBoothBuildsTheRest() {
        TestSupport.signedIn(app, "9000000112");
        // The carousel and celebrity arrays are replaced in place and the originals restored in
        // finally, because both objects belong to the shared seed.
        JsonObject page = TestSupport.backend().store.seed.getAsJsonObject("home_page"), booth = TestSupport.backend().store.seed.getAsJsonObject("photo_booth");
        JsonElement carousel = page.get("carousel"), celebrities = booth.get("celebrity");
        page.add("carousel", new JsonArray());
        booth.add("celebrity", new JsonArray());
        try {
            HomeScreenActivity a = home();
            // The offers section is built after the carousel, so waiting on its two rows shows the
            // build did not stop at the empty carousel.
            TestSupport.waitFor(() -> rows(a, R.id.recycler_offer) == 2);
            assertEquals(0, ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter().getCount());
            assertEquals(View.GONE, a.findViewById(R.id.ll_photo).getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(R.id.ll_sf).getVisibility());
        } finally {
            page.add("carousel", carousel);
            booth.add("celebrity", celebrities);
        }
    }

    /** The drawer lists the brands and every item opens its screen; about us and shop online use the home page's URLs. */
    @Test
    public void drawerItemsOpenTheirScreens() {
        TestSupport.signedIn(app, "9000000121");
        HomeScreenActivity a = home();
        ListView drawer = a.findViewById(R.id.navigation_drawer_lv);
        // The drawer takes 75% of the screen width with integer division; for example 1080 px
        // gives 810.
        assertEquals(a.getResources().getDisplayMetrics().widthPixels * 75 / 100, drawer.getLayoutParams().width);
        // The home menu item starts the drawer animation; each step below advances the main looper
        // by 20 ms and calls computeScroll, for at most 60 steps or 1.2 s, until the drawer counts
        // as open.
        a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        DrawerLayout layout = a.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 60 && !layout.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            layout.computeScroll();
        }
        assertTrue(layout.isDrawerOpen(GravityCompat.START));
        List<String> names = names(drawer);
        // The brand names come last in the drawer, after the fixed items.
        assertEquals(List.of("Aurum", "Solitaire", "Heritage"), names.subList(names.size() - 3, names.size()));

        // Choosing a brand swaps in a brand fragment whose brand_id argument is "2" for Solitaire;
        // its pager then gets two pages.
        click(drawer, "Solitaire");
        Frg_Brand_Data brand = (Frg_Brand_Data) current(a);
        ViewPager pages = a.findViewById(R.id.viewpager_brand_data);
        TestSupport.waitFor(() -> pages.getAdapter().getCount() == 2);
        assertEquals("2", brand.getArguments().getString("brand_id"));
        click(drawer, "Brands");
        assertTrue(current(a) instanceof FrgBrandDashboard);
        // Profile starts an activity and leaves the current fragment unchanged.
        click(drawer, "Profile");
        assertEquals(ViewProfileActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(current(a) instanceof FrgBrandDashboard);
        // Connect and Fun Corner are clicked before the items that follow them; click then finds
        // those items by name.
        click(drawer, "Connect");
        click(drawer, "Stores");
        assertTrue(current(a) instanceof FrgSelectStoreKK);
        click(drawer, "Social Feeds");
        assertEquals(SocialFeedsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(drawer, "Fun Corner");
        click(drawer, "Photo Booth");
        assertTrue(current(a) instanceof FrgPhotoBooth);
        click(drawer, "Redeem");
        // Redeem starts an activity whose Type extra is "Redeem".
        assertEquals("Redeem", shadowOf(a).getNextStartedActivity().getStringExtra("Type"));
        click(drawer, "Contact");
        assertTrue(current(a) instanceof FrgContactUs);
        click(drawer, "Shop Online");
        // Shop Online starts an ACTION_VIEW intent with the URL taken from the home page data.
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("https://www.shop.example/shop-online", shop.getDataString());
        click(drawer, "About Us");
        assertTrue(current(a) instanceof frg_about_us);
        // About Us loads its URL from the home page data into the fragment's WebView.
        assertEquals("https://www.shop.example/about-us", shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
        click(drawer, "Terms and Conditions");
        assertEquals(TermsAndConditions.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Fragment before = current(a);
        click(drawer, "Contest");
        // Contest may show a dialog, start an activity or replace the fragment, and any of these
        // passes.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null || shadowOf(a).peekNextStartedActivity() != null || current(a) != before);
        click(drawer, "Logout");
        // Logout only asks for confirmation here; nothing is chosen in the dialog.
        assertEquals("Are you sure you want to logout?", dialog().getContentView().getText().toString());
    }

    /** Search from the home box, like and unlike a row (a guest is asked to log in), open a row; a category tile. */
    @Test
    public void searchLikesAndCategories() {
        Store.User user = TestSupport.signedIn(app, "9000000131");
        user.favourites.add("103");
        HomeScreenActivity a = home();
        EditText search = a.findViewById(R.id.edit_search);
        // A one-letter query comes first, so the count checked below must come from the later,
        // full query.
        search.setText("n");
        search.setText("necklace");
        TestSupport.waitFor(() -> "2 products found".equals(text(a, R.id.tv_search_count)));
        // The brand section hides while a search is shown and comes back when the box is cleared.
        assertEquals(View.GONE, a.findViewById(R.id.ll_brand).getVisibility());
        View row = row(a, R.id.recycler_search_names, 0);
        assertEquals("Aurum Gold Necklace", text(row, R.id.bookings_product_name));
        assertEquals("85000 INR", text(row, R.id.bookings_store_addres));

        row.findViewById(R.id.liked_icon_pager).performClick();
        // The like reaches the backend before the icon is checked, so both the favourites set and
        // the glyph are verified.
        TestSupport.waitFor(() -> user.favourites.contains("101"));
        assertEquals(LIKED, text(row, R.id.liked_icon_pager));
        // A narrower search binds the row again; it still shows LIKED, so the icon follows the
        // user's favourites rather than earlier view state.
        search.setText("gold necklace");
        TestSupport.waitFor(() -> "1 product found".equals(text(a, R.id.tv_search_count)));
        View again = row(a, R.id.recycler_search_names, 0);
        assertEquals(LIKED, text(again, R.id.liked_icon_pager));
        again.findViewById(R.id.liked_icon_pager).performClick();
        TestSupport.waitFor(() -> !user.favourites.contains("101"));
        assertEquals(NOT_LIKED, text(again, R.id.liked_icon_pager));
        // As a guest, the like click shows a login dialog instead of toggling; the user type is
        // set back to normal afterwards so the later steps act as a signed-in user.
        SharedPrefsManager.putString(a, "USER_TYPE", "USER_TYPE_GUEST");
        again.findViewById(R.id.liked_icon_pager).performClick();
        assertEquals("Please login to use this feature", dialog().getContentView().getText().toString());
        SharedPrefsManager.putString(a, "USER_TYPE", "USER_TYPE_NORMAL");

        again.findViewById(R.id.ll_fullscreen).performClick();
        Intent product = shadowOf(a).getNextStartedActivity();
        assertEquals(MyFavoritesDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("101", product.getStringExtra("product_id"));
        // the product page likes it too
        MyFavoritesDetailActivity page = Robolectric.buildActivity(MyFavoritesDetailActivity.class, product).setup().get();
        TestSupport.waitFor(() -> page.findViewById(R.id.product_type) != null && text(page, R.id.product_type).length() > 0);
        page.findViewById(R.id.like_icon).performClick();
        TestSupport.waitFor(() -> user.favourites.contains("101") && LIKED.equals(text(page, R.id.like_icon)));

        // A query with no match shows the no-products text; clearing the box restores the brand
        // section.
        search.setText("platinum");
        TestSupport.waitFor(() -> "No products found".equals(text(a, R.id.tv_search_count)));
        search.setText("");
        TestSupport.waitFor(() -> a.findViewById(R.id.ll_brand).getVisibility() == View.VISIBLE);

        // Rings lists the ring, not the earrings
        a.findViewById(R.id.iv_cat2).performClick();
        Intent cat = shadowOf(a).getNextStartedActivity();
        assertEquals("Rings", cat.getStringExtra("search_text"));
        // The category screen is built from the intent the tile started; it shows one row, which
        // appears liked because of the favourites set for this user.
        HP_Categories_Activity cats = Robolectric.buildActivity(HP_Categories_Activity.class, cat).setup().get();
        assertEquals("Solitaire Diamond Ring", text(row(cats, R.id.recycler_search_names, 0), R.id.bookings_product_name));
        assertEquals(1, rows(cats, R.id.recycler_search_names));
        assertEquals("Rings", text(cats, R.id.txt_title_toolbar));
        assertEquals(LIKED, text(row(cats, R.id.recycler_search_names, 0), R.id.liked_icon_pager));
    }

    /** Offline, a server error on a product without a brand, or a product listed without its weight: the category's spinner hides, a message shows. */
    @Test
    public void categoryFailuresHideTheSpinner() {
        TestSupport.signedIn(app, "9000000141");
        Intent coins = new Intent(app, HP_Categories_Activity.class).putExtra("search_text", "Coins");
        // The active network is saved and removed so the first screen sees no connection; with no
        // load started, its spinner is already invisible right after setup, and the network is
        // restored before the server cases.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo net = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(View.INVISIBLE, Robolectric.buildActivity(HP_Categories_Activity.class, coins).setup().get().findViewById(R.id.progress_bookings).getVisibility());
        shadowOf(cm).setActiveNetworkInfo(net);
        JsonArray products = TestSupport.backend().store.list("products");
        // answers[i] is the toast expected for coin[i]: a product with a null brand gets the
        // server error, a product without a weight the generic message.
        String[] answers = {"Server error, please try again", "Something went wrong"};
        String[] coin = {"{\"product_id\": \"190\", \"brand_id\": null, \"category\": \"Coins\"}",
                "{\"product_id\": \"191\", \"brand_id\": \"1\", \"product_name\": \"Gold Coin\", \"product_type\": \"Coin\", \"product_price\": \"5000\", \"category\": \"Coins\"}"};
        for (int i = 0; i < 2; i++) {
            JsonElement product = new JsonParser().parse(coin[i]);
            // Each product is added before its screen is built and removed in finally, so the
            // shared product list is left as it was.
            products.add(product);
            try {
                HP_Categories_Activity cats = Robolectric.buildActivity(HP_Categories_Activity.class, coins).setup().get();
                TestSupport.waitFor(() -> cats.findViewById(R.id.progress_bookings).getVisibility() == View.INVISIBLE);
                assertEquals(answers[i], ShadowToast.getTextOfLatestToast());
            } finally {
                products.remove(product);
            }
        }
    }

    /** The brand dashboard lists the brands; a brand's pages show its products, like and unlike one, open one. */
    @Test
    public void brandDashboardOpensBrandPagesWithLikes() {
        Store.User user = TestSupport.signedIn(app, "9000000161");
        HomeScreenActivity a = home();
        // The brands icon replaces the content with the dashboard; idling the looper runs that
        // transaction before rows are read.
        a.findViewById(R.id.brands_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Solitaire", text(row(a, R.id.brand_dashboard_recyclerview, 1), R.id.tv_brand_name));
        assertEquals(3, rows(a, R.id.brand_dashboard_recyclerview));
        // Row 1 is Solitaire, whose pager shows two products, the first a 65000 INR ring that
        // starts unliked.
        tap(a.findViewById(R.id.brand_dashboard_recyclerview), 1);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = a.findViewById(R.id.viewpager_brand_data);
        assertEquals("Ring", text(page(pages), R.id.product_type_pager));
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("65000 INR", text(page(pages), R.id.product_amount_pager));
        assertEquals(NOT_LIKED, text(page(pages), R.id.liked_icon_pager));

        page(pages).findViewById(R.id.liked_icon_pager).performClick();
        // The wait checks the backend and the pager's first child together, because the page views
        // can be rebuilt after a like and an earlier reference could be stale.
        TestSupport.waitFor(() -> user.favourites.contains("103") && pages.getChildCount() > 0 && LIKED.equals(text(pages.getChildAt(0), R.id.liked_icon_pager)));
        page(pages).findViewById(R.id.liked_icon_pager).performClick();
        TestSupport.waitFor(() -> !user.favourites.contains("103") && pages.getChildCount() > 0 && NOT_LIKED.equals(text(pages.getChildAt(0), R.id.liked_icon_pager)));

        // The product image opens product 103 and passes the brand name along.
        page(pages).findViewById(R.id.bnd_image).performClick();
        Intent product = shadowOf(a).getNextStartedActivity();
        assertEquals("103", product.getStringExtra("product_id"));
        assertEquals("Solitaire", product.getStringExtra("brand_name"));
    }

    /** The product-of-the-month carousel likes and unlikes its product; a guest is asked to log in. */
    @Test
    public void carouselLikesTheProductOfTheMonth() {
        Store.User user = TestSupport.signedIn(app, "9000000151");
        HomeScreenActivity a = home();
        ViewPager pom = a.findViewById(R.id.viewpager_product_data);
        // The carousel's first page is product 105 and starts unliked for this user.
        assertEquals(NOT_LIKED, text(page(pom), R.id.pom_liked_icon_pager));
        page(pom).findViewById(R.id.pom_liked_icon_pager).performClick();
        TestSupport.waitFor(() -> user.favourites.contains("105") && pom.getChildCount() > 0 && LIKED.equals(text(pom.getChildAt(0), R.id.pom_liked_icon_pager)));
        page(pom).findViewById(R.id.pom_liked_icon_pager).performClick();
        TestSupport.waitFor(() -> !user.favourites.contains("105") && pom.getChildCount() > 0 && NOT_LIKED.equals(text(pom.getChildAt(0), R.id.pom_liked_icon_pager)));
        // As a guest, the like click shows the login dialog instead of calling the backend.
        SharedPrefsManager.putString(a, "USER_TYPE", "USER_TYPE_GUEST");
        page(pom).findViewById(R.id.pom_liked_icon_pager).performClick();
        assertEquals("Please login to use this feature", dialog().getContentView().getText().toString());
    }

    /** A refer-a-friend page gets the user's referral code and shares it; the code stays the same. */
    @Test
    public void referAFriendSharesTheCode() {
        TestSupport.signedIn(app, "9000000291");
        HomeScreenActivity a = home();
        ViewPager refer = a.findViewById(R.id.rf_viewpager);
        // The share intent is started only after the code arrives, so the test waits for it before
        // reading; a code starting with KN comes from the first page.
        refer.getChildAt(0).findViewById(R.id.imageView).performClick();
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String code = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(code, code.startsWith("KN"));
        // Sharing the first page again must give the same code.
        refer.getChildAt(0).findViewById(R.id.imageView).performClick();
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(code, shadowOf(a).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        // The second page shares a different code, starting with KM.
        refer.getChildAt(1).findViewById(R.id.imageView).performClick();
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).startsWith("KM"));
    }

    /** Back on the home page asks before leaving the app; back from a page returns home; a guest's drawer logs in. */
    @Test
    public void backOnHomeAsksToExit() {
        // Country, currency and guest type are written straight to preferences instead of signing
        // in.
        SharedPrefsManager.putString(app, "COUNTRY_NAME", "india");
        SharedPrefsManager.putString(app, "COUNTRY_CURRENCY", "INR");
        SharedPrefsManager.putString(app, "USER_TYPE", "USER_TYPE_GUEST");
        HomeScreenActivity a = home();
        a.findViewById(R.id.brands_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back from the brand dashboard returns to the home content rather than leaving the app.
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(current(a) instanceof FrgBrandDashboard);
        // A second back on the home content shows the exit dialog; choosing the negative action
        // closes it and leaves the activity running.
        a.onBackPressed();
        MaterialDialog exit = dialog();
        assertEquals("Are you sure you want to exit?", exit.getContentView().getText().toString());
        exit.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(exit.isShowing());
        assertFalse(a.isFinishing());
        // A guest's drawer has a Login item that starts SplashActivity.
        click(a.findViewById(R.id.navigation_drawer_lv), "Login");
        assertEquals(SplashActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private static HomeScreenActivity home() {
        TestSupport.backend();
        HomeScreenActivity a = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // The page counts as loaded once the carousel adapter is set and the drawer lists more
        // than 13 entries.
        TestSupport.waitFor(() -> ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter() != null
                && ((ListView) a.findViewById(R.id.navigation_drawer_lv)).getAdapter().getCount() > 13);
        return a;
    }

    private static Fragment current(HomeScreenActivity a) {
        // The fragment shown in content_frame, which the drawer items replace.
        return a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static List<String> names(ListView drawer) {
        List<String> names = new ArrayList<>();
        // Position 0 is skipped, so index k of the result is adapter position k + 1; getView with
        // no convert view builds a fresh view for each entry.
        for (int i = 1; i < drawer.getAdapter().getCount(); i++)
            names.add(text(drawer.getAdapter().getView(i, null, drawer), R.id.tv_element_name));
        return names;
    }

    private static void click(ListView drawer, String name) {
        // Adding 1 maps the name back to its adapter position; a missing name gives -1 + 1 = 0,
        // which the assertion rejects.
        int i = names(drawer).indexOf(name) + 1;
        assertTrue(name, i > 0);
        // The click is passed with no view and id 0; idling the looper then runs the fragment
        // transaction or started activity it causes.
        drawer.performItemClick(null, i, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first page once the pager has built it. */
    private static View page(ViewPager pager) {
        // Both the adapter count and an attached child are needed, because the pager adds page
        // views after the adapter is set.
        TestSupport.waitFor(() -> pager.getAdapter().getCount() > 0 && pager.getChildCount() > 0);
        return pager.getChildAt(0);
    }


    private static MaterialDialog dialog() {
        // The latest dialog must be a showing MaterialDialog, so an earlier dialog that was
        // dismissed fails the check.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof MaterialDialog && d.isShowing());
        return (MaterialDialog) d;
    }

    private static int rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // -1 when no adapter is set, so a list that was never filled is told apart from an empty
        // one.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** Row pos of the list once it is laid out. */
    private static View row(Activity a, int id, int pos) {
        RecyclerView rv = a.findViewById(id);
        // findViewHolderForAdapterPosition is null until that position is laid out, so the wait
        // also needs more than pos items.
        TestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos && rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }
}
