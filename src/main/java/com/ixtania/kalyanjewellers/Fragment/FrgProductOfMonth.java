/*
 * Builds the home screen as a fragment: it inflates and binds the layout, wires four horizontal
 * lists and two pagers to empty adapters, then posts a home-page request whose JSON reply fills
 * every section. The product-of-month items land in the static pom_listings, which backs the main
 * pager, the cover-flow product pager handled by the static setSelection, and the title text; the
 * first product item also supplies pid, which the like, pre-book and contest actions send. Typing
 * in the search box posts autocomplete requests, fills the static search_list, and hides or
 * restores all home sections through hide_all_layout. Most actions first check connectivity and
 * work through the host HomeScreenActivity for its spinner, reload image and fragment replacement.
 * onCreateView must run first, because it sets the static views and adapter and the root view v
 * that later callbacks use.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixtania.kalyanjewellers.Activity.HP_Categories_Activity;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Activity.MyFavoritesDetailActivity;
import com.ixtania.kalyanjewellers.Activity.PointsActivity;
import com.ixtania.kalyanjewellers.Activity.SocialFeedsActivity;
import com.ixtania.kalyanjewellers.Activity.SplashActivity;
import com.ixtania.kalyanjewellers.Activity.TermsAndConditions;
import com.ixtania.kalyanjewellers.Adapter.Brand_HP_Adapter;
import com.ixtania.kalyanjewellers.Adapter.CustomPagerAdapter;
import com.ixtania.kalyanjewellers.Adapter.CustomPagerRFAdapter;
import com.ixtania.kalyanjewellers.Adapter.HP_Myfav_Adapter;
import com.ixtania.kalyanjewellers.Adapter.HP_Offer_Adapter;
import com.ixtania.kalyanjewellers.Adapter.HP_Popular_Products_Adapter;
import com.ixtania.kalyanjewellers.Adapter.ProductOfMonthPagerAdapter;
import com.ixtania.kalyanjewellers.Adapter.SearchAdapter;
import com.ixtania.kalyanjewellers.App.AppConstants;
import com.ixtania.kalyanjewellers.DataModel.HP_Brands_Entity;
import com.ixtania.kalyanjewellers.DataModel.HP_Myfav_Entity;
import com.ixtania.kalyanjewellers.DataModel.HP_Offer_Entity;
import com.ixtania.kalyanjewellers.DataModel.HP_Popular_Products_Entity;
import com.ixtania.kalyanjewellers.DataModel.POM_Listing;
import com.ixtania.kalyanjewellers.DataModel.RF_Listing;
import com.ixtania.kalyanjewellers.DataModel.Search_Entity;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.ClickListener;
import com.ixtania.kalyanjewellers.Utils.RecyclerTouchListener;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.VolleyController;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.crosswall.lib.coverflow.CoverFlow;
import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONObject;

public class FrgProductOfMonth extends Fragment implements View.OnClickListener {
    private static String TAG = "FrgProductOfMonth";
    /**
     * Static so the static setSelection can attach it to pom_viewpager; onCreateView builds it
     * with only the activity, and setSelection attaches it once the landing reply has filled
     * pom_listings.
     */
    public static ProductOfMonthPagerAdapter mCustomPagerAdapter;
    /**
     * Static so close_search_panel can clear it without an instance. It is looked up by id in
     * onCreateView rather than bound by ButterKnife, so each new view replaces it.
     */
    public static EditText edit_search;
    /**
     * Holds search results; getOnlySearchData gives it a new adapter per successful reply and
     * hides it when the reply has no products. It is also passed as the view argument to each
     * RecyclerTouchListener in getLandingData.
     */
    @BindView(R.id.recycler_search_names)
    RecyclerView rv_recycler_search_names;
    /**
     * Horizontal lists for brands, offers, popular products and favourites. Each gets its layout
     * manager and adapter in onCreateView, before any data arrives.
     */
    @BindView(R.id.recycler_brands)
    public RecyclerView recycler_brands;
    @BindView(R.id.recycler_offer)
    public RecyclerView recycler_offer;
    @BindView(R.id.recycler_popular_products)
    public RecyclerView recycler_popular_products;
    @BindView(R.id.recycler_myfav)
    public RecyclerView recycler_myfav;
    /**
     * Main product-of-month pager. It gets a CustomPagerAdapter over pom_listings on each
     * successful landing reply, and its height is set to 0.6 of the stored screen width.
     */
    @BindView(R.id.viewpager)
    ViewPager mviewPager;
    /**
     * Replaced by a new adapter on every successful landing reply, because pom_listings is then a
     * new list object.
     */
    CustomPagerAdapter mCustomPagerAdapter1;
    /**
     * Refer-a-friend pager; its height is set to 0.3 of the stored screen width and it only gets
     * an adapter when the reply has at least one refer_a_friend entry.
     */
    @BindView(R.id.rf_viewpager)
    ViewPager rf_viewPager;
    /**
     * Built from rf_listings in getLandingData.
     */
    CustomPagerRFAdapter rfCustomPagerAdapter1;
    private static FrgProductOfMonth mainAct;
    public static FrgProductOfMonth getInstance() {
        return mainAct;
    }

    @BindView(R.id.enter_contest_text)
    public TextView tv_enter_contest_text;
    @BindView(R.id.enter_contest_icon)
    public TextView tv_enter_contest_icon;
    @BindView(R.id.city_text)
    public TextView tv_city_text;
    @BindView(R.id.pre_book_text)
    public TextView tv_pre_book_text;
    @BindView(R.id.pre_book_icon)
    public TextView tv_pre_book_icon;
    @BindView(R.id.txt_brands)
    public TextView tv_txt_brands;
    @BindView(R.id.tv_store_locator_text)
    public TextView tv_store_locator_text;
    /**
     * Shows the result count or the server message for the latest search. It is visible only while
     * the search box holds text.
     */
    @BindView(R.id.tv_search_count)
    TextView tv_search_count;

    @BindView(R.id.brands_icon)
    public  TextView m_tv_brands_icon;

    @BindView(R.id.tv_fav_icon)
    public  TextView m_tv_fav_icon;

    /**
     * Tabs come in selected and unselected pairs; the main pager's page listener shows exactly one
     * view of each pair for tabs 1 and 2. Only the unselected views get click listeners.
     */
    @BindView(R.id.tab1_unselected)
    public TextView tab1_unselected;
    @BindView(R.id.tab2_unselected)
    public TextView tab2_unselected;
/**
 * Static so the listener added in the static setSelection can set the product title; onCreateView
 * looks it up by id.
 */
public static TextView tv_pom_text;
    @BindView(R.id.tab3_unselected)
    public TextView tab3_unselected;

    /**
     * Shown in place of the matching unselected tab when the main pager lands on a page of the
     * corresponding type.
     */
    @BindView(R.id.tab1_selected)
    public TextView tab1_selected;
    @BindView(R.id.tab2_selected)
    public TextView tab2_selected;


    @BindView(R.id.edit_search_icon)
    public TextView edit_search_icon;
    @BindView(R.id.iview_celebrity_pom)
    public ImageView imageview_celebrity_pom;
    @BindView(R.id.iv_photo_booth)
    public ImageView iv_photo_booth;
    @BindView(R.id.iv_store_locator)
    public ImageView iv_store_locator;
    @BindView(R.id.iv_social_feed)
    public ImageView iv_social_feed;
    @BindView(R.id.iv_refer_a_married_friend)
    public ImageView iv_refer_a_married_friend;
    @BindView(R.id.iv_refer_a_friend)
    public ImageView iv_refer_a_friend;
    @BindView(R.id.iv_my_points)
    public ImageView iv_my_points;


    /**
     * Section containers. getLandingData shows or hides each one from its part of the reply, and
     * hide_all_layout sets them all to one visibility during a search.
     */
    @BindView(R.id.ll_tab_hp)
    public LinearLayout ll_tab_hp;
    @BindView(R.id.ll_brand)
    public LinearLayout ll_brand;
    @BindView(R.id.ll_points)
    public LinearLayout ll_points;
    @BindView(R.id.ll_offer)
    public LinearLayout ll_offer;
    @BindView(R.id.ll_store)
    public LinearLayout ll_store;
    @BindView(R.id.ll_myfav)
    public LinearLayout ll_myfav;
    @BindView(R.id.ll_sf)
    public LinearLayout ll_sf;
    @BindView(R.id.ll_ramf)
    public LinearLayout ll_ramf;
    @BindView(R.id.ll_raf)
    public LinearLayout ll_raf;
    @BindView(R.id.ll_photo)
    public LinearLayout ll_photo;
    @BindView(R.id.ll_cat)
    public LinearLayout ll_cat;
    @BindView(R.id.cat_container)
    public LinearLayout cat_container;
    @BindView(R.id.ll_cat_main)
    public LinearLayout ll_cat_main;
    @BindView(R.id.ll_popular_products)
    public LinearLayout ll_popular_products;

    /**
     * Left decoration, right decoration and centre title for each section header. onCreateView
     * fills all three and gives the side views the icon typeface.
     */
    @BindView(R.id.brand_listing_text_l)
    public TextView brand_listing_text_l;

    @BindView(R.id.brand_listing_text_r)
    public TextView brand_listing_text_r;
    @BindView(R.id.offers_discounts_text_l)
    public TextView offers_discounts_text_l;

    @BindView(R.id.offers_discounts_text_r)
    public TextView offers_discounts_text_r;
    @BindView(R.id.my_points_text_l)
    public TextView my_points_text_l;

    @BindView(R.id.my_points_text_r)
    public TextView my_points_text_r;
    @BindView(R.id.ramf_text_l)
    public TextView ramf_text_l;

    @BindView(R.id.ramf_text_r)
    public TextView ramf_text_r;
    @BindView(R.id.raf_text_l)
    public TextView raf_text_l;

    @BindView(R.id.raf_text_r)
    public TextView raf_text_r;
    @BindView(R.id.photo_booth_text_l)
    public TextView photo_booth_text_l;

    @BindView(R.id.photo_booth_text_r)
    public TextView photo_booth_text_r;

    @BindView(R.id.cat_text)
    public TextView cat_text;
    @BindView(R.id.cat_text_l)
    public TextView cat_text_l;

    @BindView(R.id.cat_text_r)
    public TextView cat_text_r;
    @BindView(R.id.pp_text)
    public TextView pp_text;
    @BindView(R.id.pp_text_l)
    public TextView pp_text_l;

    @BindView(R.id.pp_text_r)
    public TextView pp_text_r;
    @BindView(R.id.myfav_text)
    public TextView myfav_text;
    @BindView(R.id.myfav_text_l)
    public TextView myfav_text_l;

    @BindView(R.id.myfav_text_r)
    public TextView myfav_text_r;
    @BindView(R.id.sf_text)
    public TextView sf_text;
    @BindView(R.id.sf_text_l)
    public TextView sf_text_l;

    @BindView(R.id.sf_text_r)
    public TextView sf_text_r;

    @BindView(R.id.my_points_text)
    public TextView my_points_text;
    @BindView(R.id.raf_text)
    public TextView raf_text;

    @BindView(R.id.ramf_text)
    public TextView ramf_text;

    @BindView(R.id.store_locator_text)
    public TextView store_locator_text;

    @BindView(R.id.store_locator_text_l)
    public TextView store_locator_text_l;
    @BindView(R.id.store_locator_text_r)
    public TextView store_locator_text_r;

    @BindView(R.id.offers_discounts_text)
    public TextView offers_discounts_text;
    @BindView(R.id.brand_listing_text)
    public TextView brand_listing_text;
    @BindView(R.id.photo_booth_text)
    public TextView photo_booth_text;

    @BindView(R.id.brands_text_layout)
    public RelativeLayout brands_text_layout;

    /**
     * Shows user_points from the first my_points entry; it is cleared to an empty string when the
     * reply has no my_points entries.
     */
    @BindView(R.id.my_points2)
    public TextView my_points2;


    /**
     * One horizontal, non-reversed manager per list, built in onCreateView.
     */
    LinearLayoutManager horizontallinear_brand;
    LinearLayoutManager horizontallinear_offer;
    LinearLayoutManager horizontallinear_popular_products;
    LinearLayoutManager horizontallinear_myfav;

    /**
     * Backing lists handed to the adapters in onCreateView. getLandingData appends to these same
     * list objects and then notifies, so the adapters and these fields must keep referring to the
     * same instances.
     */
    ArrayList<HP_Brands_Entity> hp_brands_entities;
    ArrayList<HP_Offer_Entity> hp_offer_entities;
    ArrayList<HP_Popular_Products_Entity> hp_popular_products_entities;
    ArrayList<HP_Myfav_Entity> hp_myfav_entities;
    /**
     * Adapters for the four horizontal lists; each is notified after every item added in
     * getLandingData.
     */
    Brand_HP_Adapter brand_hp_adapter;
    HP_Offer_Adapter hp_offer_adapter;
    HP_Popular_Products_Adapter hp_popular_products_adapter;
    HP_Myfav_Adapter hp_myfav_adapter;
    /**
     * Rebuilt over search_list on every successful search reply that has products.
     */
    private SearchAdapter sAdapter;
    /**
     * pid starts empty and takes the product_id of the first non-video, non-offer
     * product-of-the-month item; like, pre-book and contest send it. brand_id goes to
     * Frg_Brand_Data when the celebrity image is tapped.
     */
    String  pid="",brand_id="";
    /**
     * Set to a new list at the start of every landing reply and filled in order. setSelection,
     * both pager listeners and CustomPagerAdapter read it, so it is null until the first reply and
     * setSelection must not run before then.
     */
    public static ArrayList<POM_Listing> pom_listings;
    /**
     * Also set to a new list per landing reply; each entry holds only the image from one
     * refer_a_friend item.
     */
    public static ArrayList<RF_Listing> rf_listings;


    /**
     * Image URLs of the product-of-month items, cleared and refilled on each successful reply:
     * thumb_image for video and offer items, pom_banner for the rest, skipping empty strings.
     * Static and public, so its order follows the JSON array order.
     */
    public static ArrayList<String> mResources = new ArrayList<>();
    /**
     * indicator follows pom_viewpager, indicator2 the main pager and rf_indicator2 the
     * refer-a-friend pager; they are static so setSelection can use indicator.
     */
    static CircleIndicator indicator,indicator2,indicator_brand,indicator_offer,rf_indicator2;
    /**
     * Cover-flow product pager, static so the static setSelection can configure it; onCreateView
     * looks it up by id.
     */
    static ViewPager pom_viewpager;
    /**
     * Root view kept after onCreateView so later callbacks can look up views and the window token
     * from it.
     */
    View v;
    /**
     * Set to 0 when a like reply's message contains "Unliked" and to 1 after any other successful
     * like reply.
     */
    int isliked_landing;
    Handler handler;
    Runnable runnable;
    ViewFlipper viewFlipper;
    /**
     * "0" until the search watcher has seen its first change, then "1" for the life of the view.
     */
    String init_val;
    /**
     * Set to "" in onCreateView and only compared afterwards.
     */
    String search_text;
    /**
     * Set true when the search box is tapped or its text changes.
     */
    Boolean keyboardVisible;

    /**
     * Shared with SearchAdapter; each successful search reply clears it and then refills it in
     * reply order.
     */
    public static ArrayList<Search_Entity> search_list = new ArrayList<Search_Entity>();

    /**
     * Box around the points image. It is hidden along with ll_points when the reply has no
     * my_points entries, and shown when the first entry has a non-empty image.
     */
    @BindView(R.id.rl_points)
    public RelativeLayout rl_points;
    /**
     * Bound from the layout; only the binding touches it here.
     */
    @BindView(R.id.frame_pom)
    public RelativeLayout frame_pom;


    /**
     * Seven fixed category slots. getLandingData makes slot n visible only when category n-1 in
     * the reply has a non-empty image, and it never hides a slot.
     */
    @BindView(R.id.rl_cat1)
    public RelativeLayout rl_cat1;
    @BindView(R.id.rl_cat2)
    public RelativeLayout rl_cat2;
    @BindView(R.id.rl_cat3)
    public RelativeLayout rl_cat3;

    @BindView(R.id.rl_cat4)
    public RelativeLayout rl_cat4;
    @BindView(R.id.rl_cat5)
    public RelativeLayout rl_cat5;
    @BindView(R.id.rl_cat6)
    public RelativeLayout rl_cat6;
    @BindView(R.id.rl_cat7)
    public RelativeLayout rl_cat7;


    /**
     * Keyword labels for the seven category slots; a slot's click reads its label back at click
     * time.
     */
    @BindView(R.id.cat_text1)
    public TextView cat_text1;
    @BindView(R.id.cat_text2)
    public TextView cat_text2;
    @BindView(R.id.cat_text3)
    public TextView cat_text3;
    @BindView(R.id.cat_text4)
    public TextView cat_text4;
    @BindView(R.id.cat_text5)
    public TextView cat_text5;
    @BindView(R.id.cat_text6)
    public TextView cat_text6;
    @BindView(R.id.cat_text7)
    public TextView cat_text7;


    /**
     * Inflates and binds the layout, wires empty adapters and section headers, sets up the search
     * box and click handlers, then either starts the landing request or shows the reload image
     * when offline. It also installs the cover-flow transformer, swaps in a custom scroller by
     * reflection and sizes both pagers from the stored screen width. Returns the root view, which
     * is also kept in v.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // v must be stored before addTextListener and the later callbacks, which look up views and
        // the window token through it.
        v = inflater.inflate(R.layout.frg_product_of_month, container, false);
        // Binding must come before any use of the @BindView fields below; without it they would
        // all be null.
        ButterKnife.bind(this, v);
        Log.d("sk_log","onCreateView = FrgProductOfMonth");

        // Brands
        horizontallinear_brand = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false);
        recycler_brands.setLayoutManager(horizontallinear_brand);
        hp_brands_entities = new ArrayList<>();
        // The adapter keeps the list passed here, and getLandingData later adds to that same list.
        brand_hp_adapter = new Brand_HP_Adapter(getActivity(), hp_brands_entities);
        recycler_brands.setAdapter(brand_hp_adapter);

        /*
        * Offer
        */
        horizontallinear_offer = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false);
        recycler_offer.setLayoutManager(horizontallinear_offer);
        hp_offer_entities = new ArrayList<>();
        hp_offer_adapter = new HP_Offer_Adapter(getActivity(), hp_offer_entities);
        recycler_offer.setAdapter(hp_offer_adapter);

        /*
        * Popular_Products
        */
        horizontallinear_popular_products = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false);
        recycler_popular_products.setLayoutManager(horizontallinear_popular_products);
        hp_popular_products_entities = new ArrayList<>();
        hp_popular_products_adapter = new HP_Popular_Products_Adapter(getActivity(), hp_popular_products_entities);
        recycler_popular_products.setAdapter(hp_popular_products_adapter);
        /*
        * MyFav
        */
        horizontallinear_myfav = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false);
        recycler_myfav.setLayoutManager(horizontallinear_myfav);
        hp_myfav_entities = new ArrayList<>();
        hp_myfav_adapter = new HP_Myfav_Adapter(getActivity(), hp_myfav_entities);
        recycler_myfav.setAdapter(hp_myfav_adapter);


        // Section headers with icon-font decorations on both sides

        Utilities.setTypeface(getActivity(), brand_listing_text_l);
        // Each header follows the same pattern: set the icon typeface on a side view before its
        // glyph text, and give the centre title plain text with no typeface call here.
        brand_listing_text_l.setText("\ue91e");
        brand_listing_text.setText("BRANDS");
        Utilities.setTypeface(getActivity(), brand_listing_text_r);
        brand_listing_text_r.setText("\ue926");

        Utilities.setTypeface(getActivity(), photo_booth_text_l);
        photo_booth_text_l.setText("\ue91e");
        photo_booth_text.setText("PHOTO BOOTH");
        Utilities.setTypeface(getActivity(), photo_booth_text_r);
        photo_booth_text_r.setText("\ue926");

        Utilities.setTypeface(getActivity(), my_points_text_l);
        my_points_text_l.setText("\ue91e");
        my_points_text.setText("MY POINTS");
        Utilities.setTypeface(getActivity(), my_points_text_r);
        my_points_text_r.setText("\ue926");

        Utilities.setTypeface(getActivity(), offers_discounts_text_l);
        offers_discounts_text_l.setText("\ue91e");
        offers_discounts_text.setText("OFFERS AND DISCOUNTS");
        Utilities.setTypeface(getActivity(), offers_discounts_text_r);
        offers_discounts_text_r.setText("\ue926");

        Utilities.setTypeface(getActivity(), store_locator_text_l);
        store_locator_text_l.setText("\ue91e");
        store_locator_text.setText("STORE LOCATOR");
        Utilities.setTypeface(getActivity(), store_locator_text_r);
        store_locator_text_r.setText("\ue926");

        Utilities.setTypeface(getActivity(), cat_text_l);
        cat_text_l.setText("\ue91e");
        cat_text.setText("CATEGORIES");
        Utilities.setTypeface(getActivity(), cat_text_r);
        cat_text_r.setText("\ue926");

        Utilities.setTypeface(getActivity(), pp_text_l);
        pp_text_l.setText("\ue91e");
        pp_text.setText("POPULAR PRODUCTS");
        Utilities.setTypeface(getActivity(), pp_text_r);
        pp_text_r.setText("\ue926");

        Utilities.setTypeface(getActivity(), myfav_text_l);
        myfav_text_l.setText("\ue91e");
        myfav_text.setText("MY FAVOURITES");
        Utilities.setTypeface(getActivity(), myfav_text_r);
        myfav_text_r.setText("\ue926");

        Utilities.setTypeface(getActivity(), sf_text_l);
        sf_text_l.setText("\ue91e");
        sf_text.setText("SOCIAL FEEDS");
        Utilities.setTypeface(getActivity(), sf_text_r);
        sf_text_r.setText("\ue926");


        Utilities.setTypeface(getActivity(), raf_text_l);
        raf_text_l.setText("\ue91e");
        raf_text.setText("REFER A FRIEND");
        Utilities.setTypeface(getActivity(), raf_text_r);
        raf_text_r.setText("\ue926");


        Utilities.setTypeface(getActivity(), ramf_text_l);
        ramf_text_l.setText("\ue91e");
        ramf_text.setText("REFER A MARRIED FRIEND");
        Utilities.setTypeface(getActivity(), ramf_text_r);
        ramf_text_r.setText("\ue926");

        // edit_search is static, so this lookup replaces it each time the view is created.
        edit_search = (EditText) v.findViewById(R.id.edit_search);
        // search_text and keyboardVisible must be reset before addTextListener attaches the
        // watcher, because the watcher reads search_text on every change.
        search_text = "";
        keyboardVisible = false;
        // Must run after edit_search and v are set, since it attaches the watcher to edit_search
        // and walks v's scroll view.
        addTextListener();

        // A click only marks the keyboard as visible; searching is driven by the text watcher.
        edit_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardVisible = true;
            }
        });
        // pom img -start
        mCustomPagerAdapter = new ProductOfMonthPagerAdapter(getActivity());
        // The product pager's adapter is created just before this and stays unattached until
        // setSelection runs from the landing reply.
        tv_pom_text = (TextView) v.findViewById(R.id.tv_pom_text);

        // The static indicators are looked up from the new view on every creation, so the static
        // setSelection always uses the current view's indicator.
        indicator = (CircleIndicator) v.findViewById(R.id.indicator);
        indicator2 = (CircleIndicator) v.findViewById(R.id.indicator2);
        rf_indicator2 = (CircleIndicator) v.findViewById(R.id.rf_indicator2);

        indicator_brand = (CircleIndicator) v.findViewById(R.id.indicator_brand);
        indicator_offer = (CircleIndicator) v.findViewById(R.id.indicator_offer);
        // Found by id rather than bound, because it is a static field.
        pom_viewpager = (ViewPager) v.findViewById(R.id.viewpager_product_data);

        // Casting getActivity() and reaching into HomeScreenActivity.getInstance() both sit inside
        // the try, so a different host or a missing view only logs. On success the host switches
        // its action bar to the home mode and hides the pre-book button and strip.
        try {
            if (((HomeScreenActivity) getActivity()) != null) {
                HomeScreenActivity.getInstance().action_bar_btn("home", "");
                HomeScreenActivity.getInstance().btn_pre_book.setVisibility(View.GONE);
                HomeScreenActivity.getInstance().linear_strip_pre_button.setVisibility(View.GONE);

            }
        }
        catch ( Exception e)
        {
            e.printStackTrace();
        }

        // The search icon starts with the same glyph that the watcher restores when the box is
        // emptied.
        Utilities.setTypeface(getActivity(), edit_search_icon );
        edit_search_icon.setText("\ue922");


        Utilities.setTypeface(getActivity(), m_tv_fav_icon );
        m_tv_fav_icon.setText("\ue908");

        Utilities.setTypeface(getActivity(), m_tv_brands_icon );
        m_tv_brands_icon.setText("\ue923");

        // The contest icon's glyph is set in setFonts; the other icons are set inline above.
        setFonts();
        // All of these go to this fragment's onClick, which branches on the view id after a
        // connectivity check.
        edit_search_icon.setOnClickListener(this);
        tv_pre_book_icon.setOnClickListener(this);
        tv_pre_book_text.setOnClickListener(this);
        m_tv_brands_icon.setOnClickListener(this);
        m_tv_fav_icon.setOnClickListener(this);

        imageview_celebrity_pom.setOnClickListener(this);
        tv_enter_contest_icon.setOnClickListener(this);
        tv_enter_contest_text.setOnClickListener(this);
        tab1_unselected.setOnClickListener(this);
        tab2_unselected.setOnClickListener(this);
        tab3_unselected.setOnClickListener(this);


        // When online the spinner is shown and the landing request goes out; when offline the
        // spinner is hidden, the reload image is shown so the user can retry, and a no-internet
        // toast appears.
        if (Utilities.isConnected())
        {
            if (((HomeScreenActivity) getActivity()) != null) {
                if (((HomeScreenActivity) getActivity()).pwheel != null) {
                    ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.VISIBLE);
                }
            }
            getLandingData();
        }
        else {
            if (((HomeScreenActivity) getActivity()) != null) {
                if (((HomeScreenActivity) getActivity()).pwheel != null) {
                    ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.INVISIBLE);
                }
                if (((HomeScreenActivity) getActivity()).img_reload != null) {
                    ((HomeScreenActivity) getActivity()).img_reload.setVisibility(View.VISIBLE);
                }
            }
            // Uses the host's reload image as the retry control, which the listener below wires to
            // getLandingData.
            Utilities.showToast(getActivity(), getResources().getString(R.string.nointernet));
        }

        ((HomeScreenActivity) getActivity()).img_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The retry works like the first load. When connected it hides the reload image
                // and shows the spinner, but only if the spinner exists, and then requests again.
                // When offline it hides the spinner and shows the toast, leaving the reload image
                // in place.
                if (Utilities.isConnected())
                {
                    if (((HomeScreenActivity) getActivity()) != null) {
                        if (((HomeScreenActivity) getActivity()).pwheel != null) {
                            ((HomeScreenActivity) getActivity()).img_reload.setVisibility(View.GONE);
                            ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.VISIBLE);
                        }
                    }
                    getLandingData();
                }
                else
                {
                    if (((HomeScreenActivity) getActivity()) != null) {
                        if (((HomeScreenActivity) getActivity()).pwheel != null) {
                            ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.INVISIBLE);
                        }
                    }
                    Utilities.showToast(getActivity(), getResources().getString(R.string.nointernet));
                }
            }
        });



        // Cover-flow transformer on the product pager, set to scale 0.1, Y rotation 0.2 and zero
        // margin and space size.
        new CoverFlow.Builder()
                .with(pom_viewpager)
                .pagerMargin(0)
                .scale(0.1f)
                .spaceSize(0f)
                .rotationY(0.2f)
                .build();
        // Margin 0 is also set directly on the pager, after the builder has run.
        pom_viewpager.setPageMargin(0);


        // Swap the pager's internal scroller to control the page change speed
        try {
            Interpolator sInterpolator = new AccelerateInterpolator();
            Field mScroller;
            // The reflection depends on ViewPager having a private field named mScroller. If that
            // field is absent, NoSuchFieldException is caught and the default scroller stays in
            // place.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            FixedSpeedScroller scroller = new FixedSpeedScroller(pom_viewpager.getContext(), sInterpolator);
            // setAccessible must run before set, or set throws IllegalAccessException, which is
            // also caught.
            mScroller.setAccessible(true);
            mScroller.set(pom_viewpager, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Screen width comes from preferences with default 0. Any value of 0 or less leaves both
        // pagers at their layout sizes, although setLayoutParams still runs.
        int wt_s =   SharedPrefsManager.getInt(getActivity(), "screen_width", 0);
        SharedPrefsManager.getInt(getActivity(), "screen_height", 0);
        ViewGroup.LayoutParams params = mviewPager.getLayoutParams();
        ViewGroup.LayoutParams params2 = rf_viewPager.getLayoutParams();

        if (wt_s > 0)
        {
            // Example: a stored width of 1080 gives the main pager 1080 x 648, since (int)(1080 *
            // 0.6) = 648.
            int ht_s_new = (int)(wt_s * 0.6);

            params.height = ht_s_new;
            params.width = wt_s;

            // Example: the same 1080 gives the refer-a-friend pager 1080 x 324.
            int ht_s_new2 = (int)(wt_s * 0.3);

            params2.height = ht_s_new2;
            params2.width = wt_s;
        }


        // Reapplying the params object is what makes the changed width and height take effect on
        // the next layout.
        mviewPager.setLayoutParams(params);

        rf_viewPager.setLayoutParams(params2);


        return v;
    }

    //set ViewFlipper Images
    private void setImageInFlipr(String imgUrl) {
        ImageView image = new ImageView(getActivity().getApplicationContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.with(getActivity()).load(imgUrl).into(image);
        viewFlipper.addView(image);
    }

    //set selected index
    public static void setSelection(int set_ind) {
        // The indicator is hidden when there are zero or one listings, because there is nothing to
        // page through. Throws NullPointerException if pom_listings has not yet been set by a
        // landing reply.
        if (pom_listings.size() <= 1) {
            indicator.setVisibility(View.GONE);
        }

        // The adapter is attached to the pager before the indicator so the indicator can read the
        // page count from it.
        pom_viewpager.setAdapter(mCustomPagerAdapter);
        indicator.setViewPager(pom_viewpager);
        // Keeps two pages on each side of the current one attached, so neighbouring cover-flow
        // pages stay built.
        pom_viewpager.setOffscreenPageLimit(2);
        // Jumps without animation, so set_ind is shown immediately. getLandingData passes 0.
        pom_viewpager.setCurrentItem(set_ind, false);


        pom_viewpager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {

            }
        });


        // The title changes only after a swipe settles, using the last selected index. Example:
        // swiping from page 0 to page 2 shows pom_listings[2]'s title only once the pager goes
        // idle. index starts at 0, so an idle state before any selection shows item 0's title.
        pom_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int index = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // This only records the position; the title is written in
                // onPageScrollStateChanged.
                index = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The title is read straight from pom_listings, so it reflects the list as it is
                // when scrolling stops.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    String title = pom_listings.get(index).getTitle();
                    tv_pom_text.setText(title);
                }
            }
        });


    }

    private void AlertDialogSaved(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Gem Boutique")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Only the contest icon gets its typeface and glyph here; onCreateView sets the other icons
     * inline.
     */
    private void setFonts() {
        Utilities.setTypeface(getActivity(), tv_enter_contest_icon);
        tv_enter_contest_icon.setText("\ue920");
    }

    /**
     * Prompt for guest users, who cannot dismiss it by tapping outside. Login clears stored
     * preferences, sends the com.package.ACTION_LOGOUT broadcast and opens SplashActivity; Cancel
     * only closes the dialog.
     */
    public void not_login_popup() {
        new MaterialDialog.Builder(getActivity())
                .content(getActivity().getResources().getString(R.string.not_login_clicked))
                .positiveText(getActivity().getResources().getString(R.string.login))
                .typeface(Utilities.setFonts(getActivity(), Utilities.getBoldFont()), Utilities.setFonts(getActivity(), Utilities.getBoldFont()))
                .cancelable(false)
                .negativeText(getActivity().getResources().getString(R.string.cancel))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Preferences are cleared both before and after the broadcast, so anything
                        // that writes during the broadcast is cleared again before the splash
                        // screen opens.
                        SharedPrefsManager.clerAllData(getActivity());
                        Intent broadcastIntent = new Intent();
                        broadcastIntent.setAction("com.package.ACTION_LOGOUT");
                        getActivity().sendBroadcast(broadcastIntent);
                        SharedPrefsManager.clerAllData(getActivity());
                        Intent intent1 = new Intent(getActivity(), SplashActivity.class);
                        getActivity().startActivity(intent1);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        // Cancelling leaves all stored data and the current screen unchanged.
                        dialog.cancel();
                    }
                }).show();
    }


    /**
     * When online, guests get the login prompt and other users get the photo booth fragment pushed
     * onto the back stack, with its tag used for both names. When offline, the host shows its
     * alert and the spinner is hidden.
     */
    @OnClick(R.id.iv_photo_booth)
    void onPhotoBoothClicked() {
        if (Utilities.isConnected()) {
            // A user counts as a guest only when USER_TYPE equals USER_TYPE_GUEST, ignoring case;
            // an unset value counts as a registered user.
            if (SharedPrefsManager.getString(getActivity(), "USER_TYPE", "").equalsIgnoreCase("USER_TYPE_GUEST")) {
                not_login_popup();
            } else {

                String tag = "FRG_PHOTO_BOOTH";
                Fragment fragment = new FrgPhotoBooth();
                try {
                    if (((HomeScreenActivity) getActivity()) != null) {
                        // The host's gallery control is made visible before the fragment is
                        // replaced. Any exception here shows the something-went-wrong toast.
                        HomeScreenActivity.getInstance().txtGallery.setVisibility(View.VISIBLE);
                        HomeScreenActivity.getInstance().replaceFragmentWithBackStack(R.id.content_frame, fragment,tag,tag);
                    }
                } catch (Exception e) {
                    Utilities.showToast(getActivity(), getResources().getString(R.string.somethingwrong));
                    e.printStackTrace();
                }

            }
        }
        else {
            // The offline branch assumes the host is HomeScreenActivity, because it casts
            // getActivity() without a try.
            HomeScreenActivity.getInstance().alert_func();
            if (((HomeScreenActivity)getActivity()).pwheel != null)
            {
                ((HomeScreenActivity)getActivity()).pwheel.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Checks run in order: offline, then guest, then whether the reward terms have been viewed.
     * Only with REWARD_TERMS_VIEWED true does PointsActivity open directly.
     */
    @OnClick(R.id.iv_my_points)
    void onMyPointsClicked() {
        if (Utilities.isConnected()) {
            if (SharedPrefsManager.getString(getActivity(), "USER_TYPE", "").equalsIgnoreCase("USER_TYPE_GUEST")) {
                not_login_popup();
            } else if (SharedPrefsManager.getBoolean(getActivity(), "REWARD_TERMS_VIEWED", false)) {
                Intent points = new Intent(getActivity(), PointsActivity.class);
                startActivity(points);
            } else {
                // Opens TermsAndConditions with Type set to Redeem instead of the points screen.
                startActivity((new Intent(getActivity(), TermsAndConditions.class)).putExtra("Type", "Redeem"));
            }
        } else {
            HomeScreenActivity.getInstance().alert_func();
            if (((HomeScreenActivity) getActivity()).pwheel != null) {
                ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Opens SocialFeedsActivity when online, with no guest check; when offline it behaves like the
     * other image taps.
     */
    @OnClick(R.id.iv_social_feed)
    void onSocialFeedClicked() {
        if (Utilities.isConnected()) {
            Intent social = new Intent(getActivity(), SocialFeedsActivity.class);
            startActivity(social);
        } else {
            HomeScreenActivity.getInstance().alert_func();
            if (((HomeScreenActivity) getActivity()).pwheel != null) {
                ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Pushes FrgSelectStoreKK with an empty PID argument when online.
     */
    @OnClick(R.id.iv_store_locator)
    void onStoreLocatorClicked() {
        if (Utilities.isConnected()) {
            Bundle bundle = new Bundle();
            // PID is put as a Serializable holding an empty string.
            bundle.putSerializable("PID", "");
            Fragment fragment3 = new FrgSelectStoreKK();
            fragment3.setArguments(bundle);
            HomeScreenActivity.getInstance().replaceFragmentWithBackStack(R.id.content_frame, fragment3,"FRG_PRODUCT_OF_MONTH","FRG_SELECT_STORE");

        } else {
            HomeScreenActivity.getInstance().alert_func();
            if (((HomeScreenActivity) getActivity()).pwheel != null) {
                ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Every click is gated on connectivity first, so even clearing the search box while offline
     * only shows the host's alert and hides the spinner.
     */
    @Override
    public void onClick(View v) {


        // Cases are matched by view id; ids not listed fall through to default and do nothing.
        if (Utilities.isConnected()) {
            switch (v.getId())
            {
                case R.id.edit_search_icon:
                    // Setting empty text runs the search watcher, which restores the home
                    // sections. Nothing is set when the box is already empty.
                    if (!edit_search.getText().toString().equals("")) {
                        edit_search.setText("");
                    }
                    break;

                    // Tabs 1 and 2 jump the main pager to pages 0 and 1 by position, whatever the
                    // types of those pages are. Tab 3 asks the host to load contests.
                    case R.id.tab1_unselected:
                        try {
                            mviewPager.setCurrentItem(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                        case R.id.tab2_unselected:
                        try {
                            mviewPager.setCurrentItem(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                        // Handled by the host's getContests; a non-HomeScreenActivity host just
                        // skips it.
                        case R.id.tab3_unselected:
                        try {
                            if(((HomeScreenActivity) getActivity()) != null) {
                                ((HomeScreenActivity) getActivity()).getContests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                case R.id.tv_fav_icon:
                    if (Utilities.isConnected())
                    {
                        // Toggles the server-side like for pid; the icon changes only when the
                        // reply comes back.
                        sendLandingLikeData();
                    }
                    else {
                        if (((HomeScreenActivity) getActivity()) != null) {
                            if (((HomeScreenActivity) getActivity()).pwheel != null) {
                                ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.INVISIBLE);
                            }
                        }
                        Utilities.showToast(getActivity(), getResources().getString(R.string.nointernet));
                    }
                    break;

                // The icon and text of each strip action share one handler.
                case R.id.enter_contest_icon:
                case R.id.enter_contest_text:
                    callEnterContest();
                    break;
                // Pre-book needs a stored mobile number; otherwise the login dialog appears.
                case R.id.pre_book_icon:
                case R.id.pre_book_text:
                    callprebook();
                    break;
                // Opens the brand dashboard with no arguments.
                case R.id.brands_icon:
                    loadBrandDashboard();
                    break;
                // Opens Frg_Brand_Data with the brand_id field, pushed with the product-of-month
                // tag as the second name.
                case R.id.iview_celebrity_pom:
                    Bundle bundle=new Bundle();
                    bundle.putString("brand_id",brand_id);
                    Fragment brand_data_obj = new Frg_Brand_Data();
                    brand_data_obj.setArguments(bundle);
                    HomeScreenActivity.getInstance().replaceFragmentWithBackStack(R.id.content_frame, brand_data_obj,"FRG_BRAND_DATA","FRG_PRODUCT_OF_MONTH");
                    break;

                default:
                    break;
            }
        }
        else {
            HomeScreenActivity.getInstance().alert_func();
            if (((HomeScreenActivity)getActivity()).pwheel != null)
            {
                ((HomeScreenActivity)getActivity()).pwheel.setVisibility(View.INVISIBLE);
            }
        }



    }


    public void forceCrash() {
        throw new RuntimeException("This is a crash");
    }

    /**
     * Disables touch, shows the spinner and posts the home-page request. The reply listener parses
     * each section in a fixed order: product of the month, brands, photo booth, points, offers,
     * store locator, categories, popular products, favourites, social feed and refer-a-friend. Any
     * JSONException stops parsing at that point, and the sections already applied stay as they
     * are. Touch is re-enabled on every path.
     */
    public void getLandingData() {
        // Tag used to cancel the request
        String tag_json = "json_brandnames_req";

        String url = "https://www.shopapp.example/apiv1/home_page_v2.php";
        // Touch stays disabled until the reply or error arrives, which keeps the user from acting
        // on a half-built screen.
        Utilities.disableTouch(getActivity());
        try {
            if (((HomeScreenActivity) getActivity()) != null) {
                if (((HomeScreenActivity) getActivity()).pwheel != null) {
                    ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.VISIBLE);
                }
            }
        }
        catch ( Exception e)
        {
            e.printStackTrace();
        }

        // Runs on the main thread when the reply arrives, so it can update views directly.
        StringRequest strReq = new StringRequest(Request.Method.POST,url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try   {
                    if (response.toString() != null) {
                        Log.i("IvaResponeLand",response);
                        String code = "", message = "";

                        int x;
                        // Both shared lists become new objects on each reply rather than being
                        // cleared. The main pager and refer-a-friend pager get new adapters built
                        // over them below.
                        pom_listings = new ArrayList<POM_Listing>();
                        rf_listings = new ArrayList<RF_Listing>();
                        // Empty defaults mean a missing key is treated as a zero-length section
                        // rather than an error.
                        JSONArray jar_pom  = new JSONArray();
                        JSONArray jar_brand  = new JSONArray();
                        JSONArray jar_photo_booth  = new JSONArray();
                        JSONArray jar_my_points  = new JSONArray();
                        JSONArray jar_offer  = new JSONArray();
                        JSONArray jar_store_locator  = new JSONArray();
                        JSONArray jar_cat  = new JSONArray();
                        JSONArray jar_popular_products  = new JSONArray();
                        JSONArray jar_myfav  = new JSONArray();
                        JSONArray jar_social_feed  = new JSONArray();
                        JSONArray jar_refer_a_friend  = new JSONArray();
                        // A body that is not a JSON object throws here and goes to the outer
                        // catch.
                        JSONObject object = new JSONObject(response);

                        // If responseCode is absent, code stays "" and fails the success test, so
                        // the toast then shows the message, which may be empty.
                        if (object.has("responseCode")) {
                            code = object.getString("responseCode");
                        }
                        if (object.has("responseMessage")) {
                            message = object.getString("responseMessage");
                        }
                        // The comparison ignores case, so "SUCCESS" also passes.
                        if (code.equalsIgnoreCase("success"))
                        {
                            // mResources is cleared only on success, so a failed reply keeps the
                            // previous URLs.
                            mResources.clear();
                            Log.d("sk_log","success"+"======home page=====");

                            Log.d("sk_log","data======"+object);

                            ///POM DATA-START
                            if (object.has("product_of_month_listing")) {
                                jar_pom = object.getJSONArray("product_of_month_listing");
                            }

                            Log.d("sk_log","jar_pom======"+jar_pom);
                            int jar_pom_length =  jar_pom.length();
                            // Touch comes back as soon as the product-of-month array is read,
                            // before the rest of the sections are parsed.
                            Utilities.enableTouch(getActivity());
                            ll_tab_hp.setVisibility(View.VISIBLE);
                            // Items are classified by type. Video and offer items keep their
                            // thumbnail, title, url and video_id; any other type is a product with
                            // brand, dates, flags and banner. getString throws for any missing
                            // key, which aborts the rest of the reply.
                            for (x = 0; x < jar_pom_length; x++)
                            {

                                // The pager image list and the listing below use the same type
                                // split, so mResources and pom_listings line up item by item
                                // except where an empty image URL was skipped.
                                if (jar_pom.getJSONObject(x).getString("type").equals("video") || jar_pom.getJSONObject(x).getString("type").equals("offer"))
                                {
                                    if (!TextUtils.isEmpty(jar_pom.getJSONObject(x).getString("thumb_image")))
                                    {
                                        mResources.add(jar_pom.getJSONObject(x).getString("thumb_image"));
                                    }
                                }
                                else
                                {
                                    if (!TextUtils.isEmpty(jar_pom.getJSONObject(x).getString("pom_banner"))) {
                                        mResources.add(jar_pom.getJSONObject(x).getString("pom_banner"));
                                    }
                                }
                                // Only type is set for every item; which other fields are set
                                // depends on the type branch below.
                                POM_Listing pom_listing = new POM_Listing();

                                pom_listing.setType(jar_pom.getJSONObject(x).getString("type"));
                                if(jar_pom.getJSONObject(x).getString("type").equals("video") || jar_pom.getJSONObject(x).getString("type").equals("offer"))
                                {
                                    pom_listing.setThumb_image(jar_pom.getJSONObject(x).getString("thumb_image"));
                                    pom_listing.setTitle(jar_pom.getJSONObject(x).getString("title"));

                                    pom_listing.setUrl(jar_pom.getJSONObject(x).getString("url"));
                                    pom_listing.setVideo_id(jar_pom.getJSONObject(x).getString("video_id"));
                                }
                                else
                                {
                                    // These are global constants overwritten by each product item.
                                    // With two product items, the second item's about_us and
                                    // redirect_url win.
                                    AppConstants.ABOUTUS_URL=jar_pom.getJSONObject(x).getString("about_us");
                                    AppConstants.SHOP_ONLINE_URL=jar_pom.getJSONObject(x).getString("redirect_url");

                                    pom_listing.setTitle(jar_pom.getJSONObject(x).getString("title"));
                                    pom_listing.setProduct_name(jar_pom.getJSONObject(x).getString("product_name"));
                                    pom_listing.setProduct_image(jar_pom.getJSONObject(x).getString("product_image"));
                                    pom_listing.setBrand_name(jar_pom.getJSONObject(x).getString("brand_name"));
                                    pom_listing.setBrand_logo_path(jar_pom.getJSONObject(x).getString("brand_logo_path"));
                                    pom_listing.setProduct_id(jar_pom.getJSONObject(x).getString("product_id"));
                                    // The strip's like, pre-book and contest act on the first product of the month.
                                    if (pid.equals("")) pid = pom_listing.getProduct_id();
                                    pom_listing.setFrom_date(jar_pom.getJSONObject(x).getString("from_date"));
                                    pom_listing.setTo_date(jar_pom.getJSONObject(x).getString("to_date"));
                                    pom_listing.setIs_current_pom(jar_pom.getJSONObject(x).getString("is_current_pom"));
                                    pom_listing.setRedirect_url(jar_pom.getJSONObject(x).getString("redirect_url"));
                                    pom_listing.setContest_flag(jar_pom.getJSONObject(x).getString("contest_flag"));
                                    // is_fav is read with getInt, so a non-numeric value throws
                                    // JSONException.
                                    pom_listing.setIs_fav(jar_pom.getJSONObject(x).getInt("is_fav"));
                                    pom_listing.setCity_name(jar_pom.getJSONObject(x).getString("city_name"));
                                    pom_listing.setPom_banner(jar_pom.getJSONObject(x).getString("pom_banner"));
                                }

                                pom_listings.add(pom_listing);
                            }
                            //set first index title
                            if (jar_pom_length > 0 && !TextUtils.isEmpty(jar_pom.getJSONObject(0).getString("title"))) {
                                // Items 1 and later get their titles through the page listeners
                                // once the user swipes.
                                tv_pom_text.setText(jar_pom.getJSONObject(0).getString("title"));
                            }




                            if (((HomeScreenActivity) getActivity()).img_reload != null) {
                                ((HomeScreenActivity) getActivity()).img_reload.setVisibility(View.GONE);
                            }
                                // The offscreen limit of 3 keeps three pages on each side
                                // attached.
                                mCustomPagerAdapter1 = new CustomPagerAdapter(getActivity(), pom_listings);
                                mviewPager.setAdapter(mCustomPagerAdapter1);
                                mviewPager.setOffscreenPageLimit(3);

                            // Bound after the adapter is set so the indicator can take its page
                            // count from it.
                            indicator2.setViewPager(mviewPager);
                            // setSelection can run now because pom_listings has just been filled.
                            // It attaches the product pager and selects item 0.
                            setSelection(0);


                            // Example: a reply with one item hides indicator2, while two items
                            // leave it as the layout set it.
                            if (jar_pom_length <= 1) {
                                indicator2.setVisibility(View.GONE);
                            }

                            // Highlight the tab matching the type of the selected page
                            mviewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Video pages mark tab 2 as selected; every other type, offer
                                    // or product, marks tab 1. This fires only when the page
                                    // changes, so page 0 keeps whatever tab state the layout
                                    // started with.
                                    if (pom_listings.get(position).getType().equals("video")) {
                                        tab1_selected.setVisibility(View.GONE);
                                        tab1_unselected.setVisibility(View.VISIBLE);
                                        tab2_selected.setVisibility(View.VISIBLE);
                                        tab2_unselected.setVisibility(View.GONE);
                                    } else {
                                        tab1_selected.setVisibility(View.VISIBLE);
                                        tab1_unselected.setVisibility(View.GONE);
                                        tab2_selected.setVisibility(View.GONE);
                                        tab2_unselected.setVisibility(View.VISIBLE);
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                }
                            });


                            ///POM DATA-END


                           ///BRAND DATA-START
                            if (object.has("brand_listing")) {
                                jar_brand = object.getJSONArray("brand_listing");
                            }
                            int jar_brand_length =  jar_brand.length();
                            // No brands hides both the header row and the list. Otherwise each
                            // item needs brand_id, brand_name and brand_image_path, or the whole
                            // reply aborts.
                            if(jar_brand_length < 1)
                            {
                                ll_brand.setVisibility(View.GONE);
                                recycler_brands.setVisibility(View.GONE);
                            }
                            else
                            {
                                ll_brand.setVisibility(View.VISIBLE);
                                // Items are appended in reply order to the list the adapter
                                // already holds.
                                for (int y = 0; y < jar_brand_length; y++)
                                {
                                HP_Brands_Entity hp_brands_entity = new HP_Brands_Entity(jar_brand.getJSONObject(y).getString("brand_id"),
                                            jar_brand.getJSONObject(y).getString("brand_name"),
                                            jar_brand.getJSONObject(y).getString("brand_image_path")
                                    );

                                hp_brands_entities.add(hp_brands_entity);
                                // The adapter is notified after each item rather than once at the
                                // end.
                                brand_hp_adapter.notifyDataSetChanged();
                                }

                                // Positions reported here index hp_brands_entities, so taps follow
                                // the list order built above.
                                recycler_brands.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_recycler_search_names, new ClickListener() {
                                    @Override
                                    public void onClick(View view, int position) {

                                        if (Utilities.isConnected())
                                        {
                                            // This local brand_id shadows the field, so the
                                            // celebrity-image handler's brand_id is not affected.
                                            String brand_id = hp_brands_entities.get(position).getBrand_id();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("brand_id",brand_id);
                                            Fragment brand_data_obj = new Frg_Brand_Data();
                                            brand_data_obj.setArguments(bundle);

                                            try
                                            {
                                                if (((HomeScreenActivity) getActivity()) != null)
                                                {
                                                    if (((HomeScreenActivity) getActivity()).pwheel != null)
                                                    {
                                                        ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.INVISIBLE);
                                                    }
                                                }
                                            }

                                            catch ( Exception e)
                                            {
                                                e.printStackTrace();
                                            }
                                            // Pushed with the brand-dashboard name as its second
                                            // tag, unlike the celebrity-image path, which uses the
                                            // product-of-month name.
                                            HomeScreenActivity.getInstance().replaceFragmentWithBackStack(R.id.content_frame,brand_data_obj,"FRG_BRAND_DATA","FRG_BRAND_DASHBOARD");
                                        }
                                        else
                                        {
                                            HomeScreenActivity.getInstance().alert_func();
                                            if (HomeScreenActivity.getInstance().pwheel != null)
                                            {
                                                HomeScreenActivity.getInstance().pwheel.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onLongClick(View view, int position) {

                                    }
                                }));
                            }
                            ///BRAND DATA-END

                            //PHOTO BOOTH-START
                                if (object.has("photo_booth")) {
                                    jar_photo_booth = object.getJSONArray("photo_booth");
                                }
                            // An empty photo_booth array counts as an empty URL, which shows the
                            // placeholder and leaves ll_photo's visibility unchanged.
                            String photo_img_url =  jar_photo_booth.length() < 1 ? "" : jar_photo_booth.getJSONObject(0).getString("display_image");

                            // A non-empty URL shows ll_photo and loads the image over a
                            // placeholder.
                            if(!TextUtils.isEmpty(photo_img_url))
                            {
                                ll_photo.setVisibility(View.VISIBLE);
                                Picasso.with(getActivity())
                                        .load(photo_img_url)
                                        .placeholder(getResources().getDrawable(R.mipmap.brandplaceholder))
                                        .into(iv_photo_booth);
                            }
                            else {

                                Picasso.with(getActivity())
                                        .load(R.mipmap.brandplaceholder)
                                        .placeholder(getResources().getDrawable(R.mipmap.brandplaceholder))
                                        .error(getResources().getDrawable(R.mipmap.brandplaceholder))
                                        .into(iv_photo_booth);
                            }

                                //PHOTO BOOTH-END

                            //MY POINTS-START
                                if (object.has("my_points")) {
                                    jar_my_points = object.getJSONArray("my_points");
                                }
                            int jar_my_points_length =  jar_my_points.length();
                            // No entries hides both point containers and clears the number.
                            // Otherwise entry 0 supplies both the image and user_points, and an
                            // empty image still shows the number over the placeholder without
                            // changing the containers.
                            if(jar_my_points_length < 1)
                            {
                                ll_points.setVisibility(View.GONE);
                                rl_points.setVisibility(View.GONE);
                                my_points2.setText("");
                            }
                            else {

                                // Only entry 0 is read; any further my_points entries are ignored.
                                String my_points_url = jar_my_points.getJSONObject(0).getString("image");

                                if (!TextUtils.isEmpty(my_points_url)) {
                                    ll_points.setVisibility(View.VISIBLE);
                                    rl_points.setVisibility(View.VISIBLE);

                                    Picasso.with(getActivity())
                                            .load(my_points_url)
                                            .placeholder(getResources().getDrawable(R.mipmap.brandplaceholder))
                                            .into(iv_my_points);
                                } else {

                                    Picasso.with(getActivity())
                                            .load(R.mipmap.brandplaceholder)
                                            .placeholder(getResources().getDrawable(R.mipmap.brandplaceholder))
                                            .error(getResources().getDrawable(R.mipmap.brandplaceholder))
                                            .into(iv_my_points);
                                }
                                // user_points is read even when the image is empty, so a missing
                                // key still aborts the reply.
                                String my_pts = jar_my_points.getJSONObject(0).getString("user_points");
                                my_points2.setText(my_pts);
                            }



                                //MY POINTS-END

                            //OFFERS-START
                                if (object.has("offer_discount")) {
                                    jar_offer = object.getJSONArray("offer_discount");
                                }

                            int jar_offer_length =  jar_offer.length();
                            // No offers hides the header and list. Each offer item needs title,
                            // thumb_image, url and type.
                            if(jar_offer_length < 1)
                            {
                                ll_offer.setVisibility(View.GONE);
                                recycler_offer.setVisibility(View.GONE);
                            }
                            else {
                                ll_offer.setVisibility(View.VISIBLE);

                                    // Appends to the same hp_offer_entities list the adapter was
                                    // given in onCreateView.
                                    for (int y = 0; y < jar_offer_length; y++) {
                                        HP_Offer_Entity hp_offer_entity = new HP_Offer_Entity(jar_offer.getJSONObject(y).getString("title"),
                                                jar_offer.getJSONObject(y).getString("thumb_image"),
                                                jar_offer.getJSONObject(y).getString("url"),
                                                jar_offer.getJSONObject(y).getString("type")
                                        );

                                        hp_offer_entities.add(hp_offer_entity);
                                        hp_offer_adapter.notifyDataSetChanged();
                                    }
                                    recycler_offer.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_recycler_search_names, new ClickListener() {
                                        @Override
                                        public void onClick(View view, int position) {
                                        }


                                        @Override
                                        public void onLongClick(View view, int position) {

                                        }
                                    }));
                            }
                                //OFFERS-END

                            //STORE LOCATOR-START
                                if (object.has("store_locator")) {
                                    jar_store_locator = object.getJSONArray("store_locator");
                                }
                            // Same index 0 rule as the photo booth. An empty array or image URL loads
                            // the placeholder and leaves ll_store as it is.
                            String store_locator_url =  jar_store_locator.length() < 1 ? "" : jar_store_locator.getJSONObject(0).getString("image");
                            if(!TextUtils.isEmpty(store_locator_url))
                            {
                                ll_store.setVisibility(View.VISIBLE);
                                Picasso.with(getActivity())
                                        .load(store_locator_url)
                                        .placeholder(getResources().getDrawable(R.mipmap.brandplaceholder))
                                        .into(iv_store_locator);
                            }
                            else {

                                Picasso.with(getActivity())
                                        .load(R.mipmap.brandplaceholder)
                                        .placeholder(getResources().getDrawable(R.mipmap.brandplaceholder))
                                        .error(getResources().getDrawable(R.mipmap.brandplaceholder))
                                        .into(iv_store_locator);
                            }
                              //STORE LOCATOR-END


                           //CATEGORIES-START

                                if (object.has("categories")) {
                                    jar_cat = object.getJSONArray("categories");
                                }
                            int jar_cat_length =  jar_cat.length();
                            Log.d("sk_log_18130","cat_len="+jar_cat_length);


                            // With no categories, both category containers are hidden; with any,
                            // both are shown before the slots are filled.
                            if(jar_cat_length < 1)
                            {
                                ll_cat.setVisibility(View.GONE);
                                ll_cat_main.setVisibility(View.GONE);
                            }
                            else {
                                ll_cat.setVisibility(View.VISIBLE);
                                ll_cat_main.setVisibility(View.VISIBLE);
                            // These image views are looked up from v rather than bound, and they
                            // are final so the click listeners below can capture them.
                            final ImageView iv_cat1 = (ImageView) v.findViewById(R.id.iv_cat1);
                                final ImageView iv_cat2 = (ImageView) v.findViewById(R.id.iv_cat2);
                                final ImageView iv_cat3 = (ImageView) v.findViewById(R.id.iv_cat3);
                                final ImageView iv_cat4 = (ImageView) v.findViewById(R.id.iv_cat4);
                                final ImageView iv_cat5 = (ImageView) v.findViewById(R.id.iv_cat5);
                                final ImageView iv_cat6 = (ImageView) v.findViewById(R.id.iv_cat6);
                                final ImageView iv_cat7 = (ImageView) v.findViewById(R.id.iv_cat7);



                                // Only the first seven categories have slots in the layout
                                for (int y = 0; y < jar_cat_length; y++)
                                {

                                    // An entry with an empty image leaves its slot untouched, and
                                    // later entries still go to their own index, not to the gap.
                                    // Example: if entry 1 has no image, slot 2 is not shown and
                                    // entry 2 still fills slot 3. Entries from index 7 onward
                                    // match no branch.
                                    final String cat_image_url =  jar_cat.getJSONObject(y).getString("image");
                                    if(!TextUtils.isEmpty(cat_image_url))
                                    {
                                        // keyword is read only for entries with an image, so a
                                        // missing keyword on an image-less entry does not throw.
                                        final String cat_text =  jar_cat.getJSONObject(y).getString("keyword");

                                        // Each branch shows its slot, sets the keyword, loads the
                                        // image over the placeholder and sets the click handler,
                                        // so re-running replaces the previous handler.
                                        if (y == 0)
                                        {
                                            rl_cat1.setVisibility(View.VISIBLE);
                                            cat_text1.setText(cat_text);
                                            Picasso.with(getActivity())
                                                    .load(cat_image_url)
                                                    .placeholder(getResources().getDrawable(R.mipmap.brandplaceholder))
                                                    .into(iv_cat1);
                                            iv_cat1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v)
                                                {
                                                    // The keyword is read back from the slot's text view
                                                    // at click time, while the image URL is the one
                                                    // captured when the slot was filled.
                                                    click_cat_func(cat_text1.getText().toString(), cat_image_url);
                                                }
                                            });
                                        }
                                        else if (y == 1)
                                        {
                                            rl_cat2.setVisibility(View.VISIBLE);
                                            cat_text2.setText(cat_text);

                                            Picasso.with(getActivity())
                                                    .load(cat_image_url)
                                                    .placeholder(getResources().getDrawable(R.mipmap.brandplaceholder))
                                                    .into(iv_cat2);
                                            iv_cat2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v)
                                                {
                                                    click_cat_func(cat_text2.getText().toString(), cat_image_url);
                                                }
                                            });
                                        }
                                        else if (y == 2)
                                        {
                                            rl_cat3.setVisibility(View.VISIBLE);
                                            cat_text3.setText(cat_text);

                                            Picasso.with(getActivity())
                                                    .load(cat_image_url)
                                                    .placeholder(getResources().getDrawable(R.mipmap.brandplaceholder))
                                                    .into(iv_cat3);
                                            iv_cat3.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v)
                                                {
                                                    click_cat_func(cat_text3.getText().toString(), cat_image_url);
                                                }
                                            });



                                        }
                                        else if (y == 3) {
                                            rl_cat4.setVisibility(View.VISIBLE);
                                            cat_text4.setText(cat_text);


                                            Picasso.with(getActivity())
                                                    .load(cat_image_url)
                                                    .placeholder(getResources().getDrawable(R.mipmap.brandplaceholder))
                                                    .into(iv_cat4);
                                            iv_cat4.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v)
                                                {
                                                    click_cat_func(cat_text4.getText().toString(), cat_image_url);
                                                }
                                            });

                                        }
                                        else if (y == 4) {
                                            rl_cat5.setVisibility(View.VISIBLE);
                                            cat_text5.setText(cat_text);


                                            Picasso.with(getActivity())
                                                    .load(cat_image_url)
                                                    .placeholder(getResources().getDrawable(R.mipmap.brandplaceholder))
                                                    .into(iv_cat5);
                                            iv_cat5.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v)
                                                {
                                                    click_cat_func(cat_text5.getText().toString(), cat_image_url);
                                                }
                                            });



                                        }
                                        else if (y == 5) {
                                            rl_cat6.setVisibility(View.VISIBLE);
                                            cat_text6.setText(cat_text);


                                            Picasso.with(getActivity())
                                                    .load(cat_image_url)
                                                    .placeholder(getResources().getDrawable(R.mipmap.brandplaceholder))
                                                    .into(iv_cat6);
                                            iv_cat6.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v)
                                                {
                                                    click_cat_func(cat_text6.getText().toString(), cat_image_url);
                                                }
                                            });



                                        }

                                        else if (y == 6) {
                                            rl_cat7.setVisibility(View.VISIBLE);
                                            cat_text7.setText(cat_text);


                                            Picasso.with(getActivity())
                                                    .load(cat_image_url)
                                                    .placeholder(getResources().getDrawable(R.mipmap.brandplaceholder))
                                                    .into(iv_cat7);
                                            iv_cat7.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v)
                                                {
                                                    click_cat_func(cat_text7.getText().toString(), cat_image_url);
                                                }
                                            });



                                        }

                                    }
                                }



                            }
                              //CATEGORIES-END


                            //POPULAR PRODUCTS-START
                                if (object.has("most_liked")) {
                                    jar_popular_products = object.getJSONArray("most_liked");
                                }
                            int jar_popular_products_length =  jar_popular_products.length();

                            // No products hides the header and list. Otherwise each item needs all
                            // eight keys used below, including total_fav_count.
                            if(jar_popular_products_length < 1)
                            {
                                ll_popular_products.setVisibility(View.GONE);
                                recycler_popular_products.setVisibility(View.GONE);
                            }
                            else {
                                ll_popular_products.setVisibility(View.VISIBLE);

                                for (int y = 0; y < jar_popular_products_length; y++) {
                                    // The price text is product_price, a space, then the stored
                                    // currency. Example: "1200" with currency "USD" gives "1200
                                    // USD"; with no currency stored it ends in a trailing space.
                                    HP_Popular_Products_Entity hp_popular_products_entity = new HP_Popular_Products_Entity(jar_popular_products.getJSONObject(y).getString("product_id"),
                                            jar_popular_products.getJSONObject(y).getString("product_image"),
                                            jar_popular_products.getJSONObject(y).getString("brand_name"),
                                            jar_popular_products.getJSONObject(y).getString("brand_id"),
                                            jar_popular_products.getJSONObject(y).getString("product_price") + " " + SharedPrefsManager.getString(getActivity(), "COUNTRY_CURRENCY", ""),
                                            jar_popular_products.getJSONObject(y).getString("product_name"),
                                            jar_popular_products.getJSONObject(y).getString("brand_logo"),
                                            jar_popular_products.getJSONObject(y).getString("total_fav_count")
                                    );


                                    hp_popular_products_entities.add(hp_popular_products_entity);
                                    hp_popular_products_adapter.notifyDataSetChanged();
                                }
                                // A tap opens MyFavoritesDetailActivity with the item's brand_id,
                                // product_id and brand_name, and where_from set to home_page.
                                recycler_popular_products.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_recycler_search_names, new ClickListener() {
                                    @Override
                                    public void onClick(View view, int position) {


                                        String brand_id = hp_popular_products_entities.get(position).getBrand_id();

                                        String  product_id = hp_popular_products_entities.get(position).getProduct_id();

                                        String  brand_name = hp_popular_products_entities.get(position).getBrand_name();


                                        Intent intent = new Intent(getActivity(), MyFavoritesDetailActivity.class);
                                        intent.putExtra("brand_id", brand_id);
                                        intent.putExtra("product_id", product_id);
                                        intent.putExtra("brand_name", brand_name);
                                        intent.putExtra("where_from", "home_page");
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onLongClick(View view, int position) {

                                    }
                                }));
                            }
                                //POPULAR PRODUCTS-END

                                //MY FAVORITES-START
                                if (object.has("my_favorite")) {
                                    jar_myfav = object.getJSONArray("my_favorite");
                                }

                            int jar_myfav_length =  jar_myfav.length();
                            // Same rules as popular products, except that favourite items have no
                            // total_fav_count key.
                            if(jar_myfav_length < 1)
                            {
                                ll_myfav.setVisibility(View.GONE);
                                recycler_myfav.setVisibility(View.GONE);
                            }
                            else {
                                ll_myfav.setVisibility(View.VISIBLE);

                                    Log.d("sk_log_26","jar_myfav_length=="+jar_myfav_length);

                                    for (int y = 0; y < jar_myfav_length; y++) {
                                        Log.d("sk_log_26","y=="+y);
                                        // The price is built in the same product_price plus space
                                        // plus currency form as in popular products.
                                        HP_Myfav_Entity hp_myfav_entity = new HP_Myfav_Entity(jar_myfav.getJSONObject(y).getString("product_id"),
                                                jar_myfav.getJSONObject(y).getString("product_image"),
                                                jar_myfav.getJSONObject(y).getString("brand_name"),
                                                jar_myfav.getJSONObject(y).getString("brand_id"),
                                                jar_myfav.getJSONObject(y).getString("product_price") + " " + SharedPrefsManager.getString(getActivity(), "COUNTRY_CURRENCY", ""),
                                                jar_myfav.getJSONObject(y).getString("product_name"),
                                                jar_myfav.getJSONObject(y).getString("brand_logo")
                                        );


                                        hp_myfav_entities.add(hp_myfav_entity);
                                        hp_myfav_adapter.notifyDataSetChanged();
                                    }
                                    // Favourites open the same detail screen with the same extras
                                    // as popular products.
                                    recycler_myfav.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_recycler_search_names, new ClickListener() {
                                        @Override
                                        public void onClick(View view, int position) {

                                            String brand_id = hp_myfav_entities.get(position).getBrand_id();

                                            String  product_id = hp_myfav_entities.get(position).getProduct_id();

                                            String  brand_name = hp_myfav_entities.get(position).getBrand_name();



                                            Intent intent = new Intent(getActivity(), MyFavoritesDetailActivity.class);
                                            intent.putExtra("brand_id", brand_id);
                                            intent.putExtra("product_id", product_id);
                                            intent.putExtra("brand_name", brand_name);
                                            intent.putExtra("where_from", "home_page");
                                            startActivity(intent);


                                        }

                                        @Override
                                        public void onLongClick(View view, int position) {

                                        }
                                    }));
                            }
                                //MY FAVORITES-END

                                //SOCIAL FEEDS-START
                                if (object.has("social_feed")) {
                                    jar_social_feed = object.getJSONArray("social_feed");
                                }


                                // Same index 0 rule. An empty array or image shows the placeholder
                                // and leaves ll_sf untouched.
                                String social_feed_url =  jar_social_feed.length() < 1 ? "" : jar_social_feed.getJSONObject(0).getString("image");
                                if(!TextUtils.isEmpty(social_feed_url))
                                {
                                    ll_sf.setVisibility(View.VISIBLE);
                                    Picasso.with(getActivity())
                                            .load(social_feed_url)
                                            .placeholder(getResources().getDrawable(R.mipmap.brandplaceholder))
                                            .into(iv_social_feed);
                                }
                                else {

                                    Picasso.with(getActivity())
                                            .load(R.mipmap.brandplaceholder)
                                            .placeholder(getResources().getDrawable(R.mipmap.brandplaceholder))
                                            .error(getResources().getDrawable(R.mipmap.brandplaceholder))
                                            .into(iv_social_feed);
                                }

                                //SOCIAL FEEDS-END

                                //Refer Friend -START

                                Log.d("sk_log", "reffer===== START");
                                // Each refer item only needs an image. The pager, its adapter and
                                // the indicator binding are set up only when there is at least one
                                // item.
                                if (object.has("refer_a_friend")) {
                                    jar_refer_a_friend = object.getJSONArray("refer_a_friend");
                                }



                                 int jar_raf_length =  jar_refer_a_friend.length();

                                // A reply with no items leaves the refer-a-friend pager and ll_raf
                                // as they were.
                                if (jar_raf_length >= 1) {

                                    for ( x = 0; x < jar_raf_length; x++)
                                    {
                                        // rf_listings was replaced at the start of the reply, so
                                        // these items are not mixed with an earlier reply's.
                                        RF_Listing rf_listing = new RF_Listing();
                                        rf_listing.setImage(jar_refer_a_friend.getJSONObject(x).getString("image"));

                                        rf_listings.add(rf_listing);
                                    }
                                    ll_raf.setVisibility(View.VISIBLE);
                                    rfCustomPagerAdapter1 = new CustomPagerRFAdapter(getActivity(), rf_listings);
                                    rf_viewPager.setAdapter(rfCustomPagerAdapter1);
                                    rf_viewPager.setOffscreenPageLimit(3);

                                    rf_indicator2.setViewPager(rf_viewPager);
                                }


                                // Zero or one item hides rf_indicator2.
                                if (jar_raf_length <= 1) {
                                    rf_indicator2.setVisibility(View.GONE);
                                }


                                String refer_a_friend_url =  jar_refer_a_friend.getJSONObject(0).getString("image");
                                Log.d("sk_log", "reffer===== refer_a_friend_url="+refer_a_friend_url);

//Refer Friend -END

                            try {
                                // The spinner is hidden only after every section has been parsed;
                                // an earlier exception leaves hiding it to the outer catch.
                                if (((HomeScreenActivity) getActivity()) != null) {
                                    if (((HomeScreenActivity) getActivity()).pwheel != null) {
                                        ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                            catch ( Exception e1)
                            {
                                e1.printStackTrace();
                            }
                        }
                        else
                        {
                            // A non-success code hides the spinner, re-enables touch and shows the
                            // server's responseMessage, leaving the sections as they were.
                            try {
                                if (((HomeScreenActivity) getActivity()) != null) {
                                    if (((HomeScreenActivity) getActivity()).pwheel != null) {
                                        ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                            catch ( Exception e1)
                            {
                                e1.printStackTrace();
                            }
                            Utilities.enableTouch(getActivity());
                            Utilities.showToast(getActivity().getApplicationContext(), message);
                        }
                    }
                    else
                    {
                        try {
                            if (((HomeScreenActivity) getActivity()) != null) {
                                if (((HomeScreenActivity) getActivity()).pwheel != null) {
                                    ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                        catch ( Exception e1)
                        {
                            e1.printStackTrace();
                        }
                        Utilities.enableTouch(getActivity());
                        Utilities.showToast(getActivity().getApplicationContext(),getResources().getString(R.string.somethingwrong));
                    }
                } catch (Exception ex) {
                    Log.i("TAG", ex.toString());
                    ex.printStackTrace();
                    Utilities.enableTouch(getActivity());
                    try {
                        if (((HomeScreenActivity) getActivity()) != null) {
                            if (((HomeScreenActivity) getActivity()).pwheel != null) {
                                ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    catch ( Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Utilities.enableTouch(getActivity());

                try {
                    if (((HomeScreenActivity) getActivity()) != null)
                    {
                        if (((HomeScreenActivity) getActivity()).pwheel != null)
                        {
                            ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.INVISIBLE);
                        }
                        if (((HomeScreenActivity) getActivity()).img_reload != null) {
                            ((HomeScreenActivity) getActivity()).img_reload.setVisibility(View.VISIBLE);
                        }
                    }
                }
                catch ( Exception e)
                {
                    e.printStackTrace();
                }


                try {
                    if (error.toString() != null) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "home_page");
                params.put("device_type", "android");
                // An unset USER_ID is sent as an empty string.
                params.put("user_id", SharedPrefsManager.getString(getActivity(), "USER_ID", ""));
                params.put("device_token",SharedPrefsManager.getString(getActivity(), "REGISTRATION_ID", ""));
                params.put("mobile_no", SharedPrefsManager.getString(getActivity(), "MOBILE_NO", ""));
                params.put("country", SharedPrefsManager.getString(getActivity(), "COUNTRY_NAME", ""));

                Log.d("Ivask_logLand","params"+params.keySet());
                return params;
            }
        };
        // A 30 second timeout with zero retries means a slow server produces a single failure
        // after 30 seconds, which then shows the reload image.
        int socketTimeout = 30000;//30 seconds
        Log.d("Ivask_logLand","Req"+strReq.toString());
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);

        // The tag is passed along with the request to the shared queue.
        VolleyController.getInstance().addToRequestQueue(strReq, tag_json);
    }


/**
 * When online it opens HP_Categories_Activity with the keyword as search_text and the category
 * image as header_image_url; when offline it shows the host alert and hides the spinner.
 */
public void click_cat_func(String search_text, String header_image_url)
{
    if (Utilities.isConnected())
    {
        // The keyword doubles as the search text for the category screen.
        Intent intent = new Intent(getActivity(), HP_Categories_Activity.class);
        intent.putExtra("search_text", search_text);
        intent.putExtra("header_image_url", header_image_url);
        startActivity(intent);

    }
    else
    {
        HomeScreenActivity.getInstance().alert_func();
        if (HomeScreenActivity.getInstance().pwheel != null)
        {
            HomeScreenActivity.getInstance().pwheel.setVisibility(View.INVISIBLE);
        }
    }

}



    /**
     * Posts a like/unlike toggle for pid; the server decides the new state. On success the icon
     * follows the reply message: a message containing "Unliked" restores the glyph set in
     * onCreateView and sets isliked_landing to 0, and any other success message sets the alternate
     * glyph and 1.
     */
    public void sendLandingLikeData() {

        // Tag used to cancel the request
        String tag_json = "json_user_fav_product_req";

        String url = "https://www.shopapp.example/apiv1/user_fav_product.php";


        // Touch stays disabled until one of the callbacks below re-enables it.
        Utilities.disableTouch(getActivity());
        try {
            if (((HomeScreenActivity) getActivity()) != null) {
                if (((HomeScreenActivity) getActivity()).pwheel != null) {
                    ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.VISIBLE);
                }
            }
        }
        catch ( Exception e)
        {
            e.printStackTrace();
        }

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    if (response.toString() != null) {
                        String code = "", message = "";
                        JSONObject object = new JSONObject(response);


                        if (object.has("responseCode")) {
                            code = object.getString("responseCode");
                        }


                        if (object.has("responseMessage")) {
                            message = object.getString("responseMessage");
                        }

                        // A successful reply also shows the server message as a toast before the
                        // icon changes.
                        if (code.equalsIgnoreCase("success")) {
                            Utilities.enableTouch(getActivity());

                            Utilities.showToast(getActivity(), message);

                                // The match is case-sensitive; a message with "unliked" in lower
                                // case would take the liked branch.
                                if(message.contains("Unliked"))
                                {
                                    m_tv_fav_icon.setText("\ue908");
                                    isliked_landing=0;


                                } else {
                                    m_tv_fav_icon.setText("\ue921");
                                    isliked_landing = 1;
                                }

                            try {
                                if (((HomeScreenActivity) getActivity()) != null) {
                                    if (((HomeScreenActivity) getActivity()).pwheel != null) {
                                        ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.INVISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A failed reply leaves the icon and isliked_landing unchanged and
                            // shows the server message.
                            Utilities.enableTouch(getActivity());
                            try {
                                if (((HomeScreenActivity) getActivity()) != null) {
                                    if (((HomeScreenActivity) getActivity()).pwheel != null) {
                                        ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.INVISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Utilities.showToast(getActivity().getApplicationContext(), message);
                        }
                    } else {
                        Utilities.enableTouch(getActivity());
                        try {
                            if (((HomeScreenActivity) getActivity()) != null) {
                                if (((HomeScreenActivity) getActivity()).pwheel != null) {
                                    ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.INVISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utilities.showToast(getActivity().getApplicationContext(), getResources().getString(R.string.somethingwrong));
                    }
                } catch (Exception ex) {
                    Log.i(TAG, ex.toString());
                    ex.printStackTrace();
                    Utilities.enableTouch(getActivity());
                    try {
                        if (((HomeScreenActivity) getActivity()) != null) {
                            if (((HomeScreenActivity) getActivity()).pwheel != null) {
                                ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.INVISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Utilities.enableTouch(getActivity());

                try {
                    if (((HomeScreenActivity) getActivity()) != null) {
                        if (((HomeScreenActivity) getActivity()).pwheel != null) {
                            ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (error.toString() != null) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            // pid is read when Volley builds the body, not when the request is created.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "like_unlike_product");
                params.put("device_type", "android");
                // pid is an empty string until the landing reply has included at least one product
                // item.
                params.put("product_id", pid);
                params.put("user_id", SharedPrefsManager.getString(getActivity(), "USER_ID", ""));
                params.put("mobile_no", SharedPrefsManager.getString(getActivity(), "MOBILE_NO", ""));
                return params;
            }
        };
        Log.i("like-request", strReq.toString());
        // A 6 second timeout with no retries, much shorter than the landing and search requests.
        int socketTimeout = 6000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);

        VolleyController.getInstance().addToRequestQueue(strReq, tag_json);
    }




    /**
     * Turns the pre-book icon and text orange. With a stored mobile number it opens Frg_pre_book
     * with PID set to pid and TYPE set to pom; otherwise it turns them back to white and shows the
     * login dialog.
     */
    public void callprebook() {

        tv_pre_book_icon.setTextColor(getResources().getColor(R.color.orange_text));
        tv_pre_book_text.setTextColor(getResources().getColor(R.color.orange_text));
        // The check is only for a non-empty MOBILE_NO, not for USER_TYPE.
        if (!SharedPrefsManager.getString(getActivity(), "MOBILE_NO", "").equals("")) {
            Bundle args = new Bundle();
            args.putString("PID", pid);
            args.putString("TYPE", "pom");

            Fragment pre_book_obj;
            pre_book_obj = new Frg_pre_book();
            pre_book_obj.setArguments(args);

            HomeScreenActivity.getInstance().replaceFragmentWithBackStack(R.id.content_frame, pre_book_obj,"FRG_PRE_BOOK","FRG_PRODUCT_OF_MONTH");
        } else {
            // The controls go back to white because no screen opened.
            tv_pre_book_icon.setTextColor(getResources().getColor(R.color.white));
            tv_pre_book_text.setTextColor(getResources().getColor(R.color.white));
            showLoginDialog(getResources().getString(R.string.login), getResources().getString(R.string.login_request));
        }

    }


    //contests - call
    public void callEnterContest() {
        // Uses the same MOBILE_NO gate as callprebook and opens FrgEnterContest with PID set to
        // pid and TYPE set to pom.
        tv_enter_contest_icon.setTextColor(getResources().getColor(R.color.orange_text));
        tv_enter_contest_icon.setTextColor(getResources().getColor(R.color.orange_text));

        // An empty stored number sends the user to the login dialog instead.
        if (!SharedPrefsManager.getString(getActivity(), "MOBILE_NO", "").equals("")) {
            Bundle args = new Bundle();
            args.putString("PID", pid);
            args.putString("TYPE", "pom");

            Fragment enter_contest;
            enter_contest = new FrgEnterContest();
            enter_contest.setArguments(args);

            HomeScreenActivity.getInstance().replaceFragmentWithBackStack(R.id.content_frame, enter_contest,"enter_contest","FRG_PRODUCT_OF_MONTH");

        } else {
            tv_pre_book_icon.setTextColor(getResources().getColor(R.color.white));
            tv_pre_book_text.setTextColor(getResources().getColor(R.color.white));

            showLoginDialog(getResources().getString(R.string.login), getResources().getString(R.string.login_request));
        }
    }

    /**
     * The user can dismiss this dialog. Login opens SplashActivity without clearing stored data,
     * unlike not_login_popup, and Cancel just closes it.
     */
    public void showLoginDialog(String title, String message) {
        new MaterialDialog.Builder(getActivity())
                .content(message)
                .positiveText(getResources().getString(R.string.login))
                .positiveColor(getResources().getColor(R.color.orange_text))
                .negativeText(getResources().getString(R.string.cancel))
                .negativeColor(getResources().getColor(R.color.orange_text))
                .cancelable(true)
                .typeface(Utilities.setFonts(getActivity(), Utilities.getBookFont()), Utilities.setFonts(getActivity(), Utilities.getBookFont()))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Starts the splash screen on top; this fragment's activity is not
                        // finished here.
                        Intent intent = new Intent(getActivity(), SplashActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.cancel();
                    }
                }).show();
    }
    /**
     * Pushes FrgBrandDashboard with no arguments onto the back stack.
     */
    public void loadBrandDashboard() {

        Fragment dashboard = new FrgBrandDashboard();
        HomeScreenActivity.getInstance().replaceFragmentWithBackStack(R.id.content_frame, dashboard,"FRG_BRAND_DASHBOARD","FRG_PRODUCT_OF_MONTH");

    }

    public void testfn() {
        Fragment test = new FrgMyBookings();
        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right).add(R.id.content_frame, test,"vvv").commit();
    }
  public void scroll_control_func(String txt){

    }
    // Clears the search box
    public static void close_search_panel() {
        // When connected, and after the watcher's first change, clearing the box runs a search for
        // the empty string and restores the home sections.
        edit_search.setText("");
    }

    /**
     * "gone" hides every home section and sets the host's search status to "on". Any other value
     * shows them all and clears the status. It applies one visibility to all views, whatever each
     * section's data left it as.
     */
    public void hide_all_layout(String status){
        int set;
        if (status.equals("gone")) {
            HomeScreenActivity.getInstance().setSearch_status("on");
            set = View.GONE;
        } else {
            HomeScreenActivity.getInstance().setSearch_status("");
            set = View.VISIBLE;
        }

        brand_listing_text.setVisibility(set);
        recycler_brands.setVisibility(set);

        Log.d("sk_log","hide_all_layout");
        ll_tab_hp.setVisibility(set);
        ll_brand.setVisibility(set);


        ll_photo.setVisibility(set);
        ll_points.setVisibility(set);
        rl_points.setVisibility(set);
        ll_offer.setVisibility(set);
        ll_store.setVisibility(set);

        mviewPager.setVisibility(set);
        indicator2.setVisibility(set);
        recycler_brands.setVisibility(set);
        iv_photo_booth.setVisibility(set);
        recycler_offer.setVisibility(set);
            iv_store_locator.setVisibility(set);
        ll_cat.setVisibility(set);
            cat_container.setVisibility(set);
        ll_cat_main.setVisibility(set);
        ll_popular_products.setVisibility(set);
            recycler_popular_products.setVisibility(set);

        ll_myfav.setVisibility(set);
            recycler_myfav.setVisibility(set);

            ll_sf.setVisibility(set);



            iv_social_feed.setVisibility(set);

        ll_raf.setVisibility(set);


        rf_viewPager.setVisibility(set);

        rf_indicator2.setVisibility(set);
    }

    // Runs a search on every text change after the first and hides the home sections while searching
    public void addTextListener() {
        // Sets init_val to "0" before attaching the watcher, so the watcher's first change after
        // attaching does not search.
        Log.d("sk_log","addTextListener");
        init_val = "0";
        ScrollView view1 = (ScrollView) v.findViewById(R.id.scroll_view);

        // All searching happens in afterTextChanged; onTextChanged only marks the keyboard as
        // visible.
        edit_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String search_text1;
                search_text1 = edit_search.getText().toString();
                Log.d("sk_log","afterTextChanged");

                // The first change is only recorded. Example: typing "a" into a fresh box does not
                // search, while the next keystroke, "ab", does.
                if (init_val.equals("0")) {
                    init_val = "1";
                } else {

                    if (Utilities.isConnected())
                    {

                        // A request goes out on every change after the first, including the empty
                        // string after clearing, with no debounce.
                        getOnlySearchData(search_text1);
                        // Non-empty text shows the count row, switches the search icon glyph and
                        // hides the home sections; empty text reverses all three and closes the
                        // keyboard.
                        if (!search_text1.equals("")) {
                            tv_search_count.setVisibility(View.VISIBLE);



                            Utilities.setTypeface(getActivity(), edit_search_icon );
                            edit_search_icon.setText("\ue941");
                            hide_all_layout("gone");


                        } else {

                            // An empty box hides the count row, which getOnlySearchData has just
                            // emptied.
                            tv_search_count.setVisibility(View.GONE);




                            Utilities.setTypeface(getActivity(), edit_search_icon );
                            edit_search_icon.setText("\ue922");
                            hide_all_layout("visible");
                            hideKeyboard();
                        }
                    }
                    else {
                        HomeScreenActivity.getInstance().alert_func();
                        if (((HomeScreenActivity)getActivity()).pwheel != null)
                        {
                            ((HomeScreenActivity)getActivity()).pwheel.setVisibility(View.INVISIBLE);
                        }
                    }

                }

                if (search_text.equals("") && !edit_search.getText().toString().equals("")) {
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence query, int start, int before, int count) {
                keyboardVisible = true;
            }
        });

        // Touching anywhere in the scroll view except a text field closes the keyboard.
        setupUI(v.findViewById(R.id.scroll_view));
    }

    /**
     * Posts an autocomplete search for the given text, then fills search_list and the result list,
     * and shows a count line. Unlike the landing reply, responseCode and responseMessage are read
     * with getString, so a missing key throws into the catch below.
     */
    public void getOnlySearchData(final String search_string_trf) {

        Log.d("sk_log","getOnlySearchData called");
        // The count is cleared before the request so an old count never sits next to new results.
        tv_search_count.setText("");
        String url = "https://www.shopapp.example/apiv1/search.php";
        Utilities.disableTouch(getActivity());
        try {
            if (((HomeScreenActivity) getActivity()) != null) {
                if (((HomeScreenActivity) getActivity()).pwheel != null) {
                    ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.VISIBLE);
                }
            }
        }
        catch ( Exception e)
        {
            e.printStackTrace();
        }

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try   {
                    if (response.toString() != null) {
                        JSONObject object = new JSONObject(response);
                        // Both keys are required here; a missing key throws JSONException.
                        String code = object.getString("responseCode");
                        String message = object.getString("responseMessage");

                        if (code.equalsIgnoreCase("success")) {
                            // Cleared before refilling, so the adapter built below sees only this
                            // reply's products.
                            search_list.clear();
                            JSONArray jar_search = object.getJSONArray("product_data");
                            int jar_search_length =  jar_search.length() ;
                            tv_search_count.setText("");

                            Log.d("sk_log","success ok jar_search_length=="+jar_search_length) ;
                            // The count line shows the server message when there are no results.
                            // Example: 1 result shows "1 product found" and 3 results show "3
                            // products found".
                            if(jar_search_length==0)
                            {
                                tv_search_count.setText(message);
                            }
                            else if(jar_search_length==1)
                            {
                                tv_search_count.setText(jar_search_length+" product found");
                            }
                            else
                            {
                                tv_search_count.setText(jar_search_length+" products found");
                            }

                            if(jar_search_length > 0)
                            {
                                rv_recycler_search_names.setVisibility(View.VISIBLE);
                                for (int y = 0; y < jar_search_length; y++) {
                                    Search_Entity search_entity = new Search_Entity();
                                    search_entity.setProduct_id(jar_search.getJSONObject(y).getString("product_id"));
                                    search_entity.setBrand_id(jar_search.getJSONObject(y).getString("brand_id"));
                                    search_entity.setBrand_name(jar_search.getJSONObject(y).getString("brand_name"));
                                    search_entity.setProduct_category(jar_search.getJSONObject(y).getString("product_category"));
                                    search_entity.setProduct_name(jar_search.getJSONObject(y).getString("product_name"));
                                    search_entity.setProduct_type(jar_search.getJSONObject(y).getString("product_type"));
                                    search_entity.setProduct_price(jar_search.getJSONObject(y).getString("product_price"));
                                    search_entity.setGross_weight(jar_search.getJSONObject(y).getString("gross_weight"));
                                    search_entity.setProduct_image(jar_search.getJSONObject(y).getString("product_image"));
                                    search_entity.setBrand_image(jar_search.getJSONObject(y).getString("brand_image"));

                                    search_entity.setBrand_logo(jar_search.getJSONObject(y).getString("brand_logo"));
                                    search_entity.setIs_fav(jar_search.getJSONObject(y).getString("is_fav"));
                                    search_list.add(search_entity);
                                }

                                // A new adapter and layout manager are set on every reply that has
                                // results.
                                sAdapter = new SearchAdapter(getActivity(), search_list, "from_fragment");
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
                                rv_recycler_search_names.setLayoutManager(mLayoutManager);
                                rv_recycler_search_names.setItemAnimator(new DefaultItemAnimator());
                                rv_recycler_search_names.setAdapter(sAdapter);

                                // Touching the results closes the keyboard, and returning false
                                // lets the list still scroll and handle taps.
                                rv_recycler_search_names.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View view, MotionEvent ev) {
                                        hideKeyboard();
                                        return false;
                                    }
                                });

                            }
                            else
                            {
                                rv_recycler_search_names.setVisibility(View.GONE);
                            }

                            Utilities.enableTouch(getActivity());
                            try {
                                if (((HomeScreenActivity) getActivity()) != null) {
                                    if (((HomeScreenActivity) getActivity()).pwheel != null) {
                                        ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.INVISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            Utilities.enableTouch(getActivity());
                            try {
                                if (((HomeScreenActivity) getActivity()) != null) {
                                    if (((HomeScreenActivity) getActivity()).pwheel != null) {
                                        ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                            catch ( Exception e)
                            {
                                Log.i("Test","error");
                                e.printStackTrace();
                            }

                            Utilities.showToast(getActivity(), message);
                        }
                    } else {
                        Utilities.enableTouch(getActivity());
                        try {
                            if (((HomeScreenActivity) getActivity()) != null) {
                                if (((HomeScreenActivity) getActivity()).pwheel != null) {
                                    ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.INVISIBLE);
                                }
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        Utilities.showToast(getActivity(), getResources().getString(R.string.somethingwrong));
                    }
                } catch (Exception ex) {
                    Log.i(TAG, ex.toString());
                    ex.printStackTrace();
                    Utilities.enableTouch(getActivity());
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Utilities.enableTouch(getActivity());
                try {
                    if (((HomeScreenActivity) getActivity()) != null) {
                        if (((HomeScreenActivity) getActivity()).pwheel != null) {
                            ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                catch ( Exception e)
                {
                    e.printStackTrace();
                }

                try {
                    if (error.toString() != null) {

                        Utilities.VolleyError(getActivity(), error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "autocomplete");
                params.put("device_type", "android");
                params.put("search_string", search_string_trf);
                params.put("user_id", SharedPrefsManager.getString(getActivity(), "USER_ID", ""));
                params.put("country", SharedPrefsManager.getString(getActivity(), "COUNTRY_NAME", ""));

                return params;
            }
        };
        int socketTimeout = 30000;//30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);

        // Queued without a tag, unlike the landing and like requests.
        VolleyController.getInstance().addToRequestQueue(strReq);
    }

    public static void setSearchSelection(int set_ind) {

    }

    /**
     * Uses the root view's window token, so it needs v to be attached and the fragment to have an
     * activity.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Recursively gives every view that is not an EditText a touch listener that closes the
     * keyboard, and returns false so the touch still reaches the view. setOnTouchListener replaces
     * any listener those views already had.
     */
    public void setupUI(View view) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }
}
