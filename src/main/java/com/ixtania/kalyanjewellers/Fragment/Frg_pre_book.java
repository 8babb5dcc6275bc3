/*
 * Shows one product's detail screen, hosted by either HomeScreenActivity or
 * MyFavoritesDetailActivity; a DATA_FROM argument of "favorite" picks MyFavoritesDetailActivity
 * for toolbar and child-fragment work. onCreateView reads the arguments, decides whether the
 * pre-book button shows, sizes the image and sliding panel from the stored screen height, and then
 * posts a product_detail request. Its response fills the static mResources list with image paths
 * and shows either one image or a pager with an indicator. It also sets the like glyph from is_fav
 * and adds a specification fragment into frg_spec_container. The like icon posts a
 * like_unlike_product request, and the pre-book button opens store selection; guests get a login
 * dialog instead of either action. Both requests disable touch and show the host's progress wheel,
 * and their response and error handlers re-enable touch.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Activity.MyFavoritesDetailActivity;
import com.ixtania.kalyanjewellers.Activity.SplashActivity;
import com.ixtania.kalyanjewellers.Adapter.PreBookPagerAdapter;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.VolleyController;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for both the pre-book button and the like icon; onClick tells them
 * apart by view id.
 */
public class Frg_pre_book extends Fragment implements View.OnClickListener {
    PreBookPagerAdapter mCustomPagerAdapter;
    @BindView(R.id.iview_pom_image)
    public ImageView iview_pom_image;
    @BindView(R.id.viewpager)
    ViewPager mviewPager;
    ArrayList<String> response = new ArrayList<>();
    View v;
    @BindView(R.id.like_icon)
    TextView tv_like_icon;
    /**
     * 1 when the product is liked and 0 otherwise. It is set from is_fav in the detail response,
     * and then from each like or unlike reply.
     */
    int isliked;

    @BindView(R.id.indicator)
    CircleIndicator indicator;

    /**
     * Taken from the PID argument. It is sent as product_id in both the detail request and the
     * like request.
     */
    String product_id = "";
    String type = "";
    /**
     * brand_id and brand_name are filled only when TYPE is "brand". Otherwise brand_name stays ""
     * and that empty string is what the host toolbar receives.
     */
    String brand_id = "";
    String brand_name = "";
    public Button btn_pre_book;

    String data_from = "";
    String home_pre = "";

    /**
     * Static, so every instance shares this list. The detail response clears and refills it, and
     * the pager adapter is built over it.
     */
    public static ArrayList<String> mResources = new ArrayList<>();

    /**
     * Returns the fragment whose onCreateView ran most recently. It is null until some instance
     * has created its view.
     */
    public static Frg_pre_book getInstance() {
        return mainAct;
    }

    private static Frg_pre_book mainAct;


    /**
     * Also read from PID, but on its own. Only the pre-book navigation uses it, passing it on as
     * the store screen's PID.
     */
    String product_id_internal ;
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frg_pre_book, container, false);
        ButterKnife.bind(this, v);

        // getArguments() must be non-null and should carry PID and TYPE. TYPE is read again below
        // and dereferenced with equalsIgnoreCase.
        product_id = getArguments().getString("PID");
        type = getArguments().getString("TYPE");

        btn_pre_book=(Button)v.findViewById(R.id.btn_pre_book);
        // When a HomeScreenActivity instance exists, the button and that activity's pre-button
        // strip both start out visible. Later steps may hide the button again.
        if (HomeScreenActivity.getInstance()!=null){
            Log.d("sk_log32","AAA");
            btn_pre_book.setVisibility(View.VISIBLE);
            HomeScreenActivity.getInstance().linear_strip_pre_button.setVisibility(View.VISIBLE);
        }

        Log.d("sk_log32","EE"+getArguments().getString("TYPE").equalsIgnoreCase("pom"));
        // A "brand" product hides the button and the home strip. Every other type shows them.
        if (getArguments().getString("TYPE").equalsIgnoreCase("brand")){
            Log.d("sk_log32","B");
            btn_pre_book.setVisibility(View.GONE);
            HomeScreenActivity.getInstance().linear_strip_pre_button.setVisibility(View.GONE);
        }else {
            Log.d("sk_log32","C");
            btn_pre_book.setVisibility(View.VISIBLE);
            HomeScreenActivity.getInstance().linear_strip_pre_button.setVisibility(View.VISIBLE);
        }

        // Styles the button and registers the click listener. This happens only when a
        // HomeScreenActivity instance exists, so otherwise tapping the button does nothing here.
        if (HomeScreenActivity.getInstance()!=null){
            Log.d("sk_log32","D");
            btn_pre_book.setVisibility(View.VISIBLE);
            btn_pre_book.setText("Pre-Book");
            btn_pre_book.setTypeface(Utilities.setFonts(getActivity(), Utilities.getBookFont()));
            btn_pre_book.setTextColor(getResources().getColor(R.color.white));
            btn_pre_book.setOnClickListener(this);
        }


        // Later writes to the button's visibility win. A missing home_pre, or any value other than
        // "yes", hides the button even if the steps above showed it.
        if (getArguments().getString("home_pre")!=null){
             home_pre = getArguments().getString("home_pre");
            Log.d("sk_log32","KKK="+home_pre);
            if (!getArguments().getString("home_pre").equals("yes")){
                btn_pre_book.setVisibility(View.GONE);
            }
        }else {
            btn_pre_book.setVisibility(View.GONE);
        }

        // A product flagged as the current one, with IS_Current_POM equal to "yes", never keeps
        // the pre-book button. Any other value leaves the visibility as it stood.
        if (getArguments().getString("IS_Current_POM")!=null){

            if (getArguments().getString("IS_Current_POM").equals("yes")){
                Log.d("sk_log32","ZZZZZ= 1");
                btn_pre_book.setVisibility(View.GONE);
            }else{
                Log.d("sk_log32","ZZZZZ= 2");
            }
        }



        // Brand data is read only for the brand type. getParams then sends brand_id only under the
        // same condition.
        if (type.equalsIgnoreCase("brand")){
            brand_id = getArguments().getString("BRAND_ID");
            brand_name = getArguments().getString("BRAND_NAME");
        }


        try {
            data_from = getArguments().getString("DATA_FROM");
        } catch (Exception e) {
            e.printStackTrace();
        }



        // Assigns home_pre again whether or not the key exists, so it can end up null. It is
        // forwarded unchanged to the specification fragment.
        try {
            home_pre = getArguments().getString("home_pre");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            product_id_internal = getArguments().getString("PID");
            Log.i("product_id_internal",product_id_internal+"=>");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("sk_log","home_pre= @====="+home_pre);
        // Screen size is read from shared preferences with a default of 0. The width is only
        // logged; the height drives both sizes below.
        int wt_s= SharedPrefsManager.getInt(getActivity(),"screen_width",0);
        int ht_s= SharedPrefsManager.getInt(getActivity(),"screen_height",0);
        Log.d("sk_log99","wt_s="+wt_s);
        Log.d("sk_log99","ht_s="+ht_s);

        sliding_layout = (SlidingUpPanelLayout)v. findViewById(R.id.sliding_layout);
        ViewGroup.LayoutParams params1 =  iview_pom_image.getLayoutParams();
        // The image takes two thirds of the screen height, using integer division. Example: ht_s =
        // 1920 gives (1920/3)*2 = 1280, and ht_s = 1000 gives 333*2 = 666. When ht_s is 0 the
        // layout's own height stays.
        if (ht_s>0){
            int new_dim_ht = (ht_s/3)*2;
            params1.height=new_dim_ht;
            Log.d("sk_log99","new_dim_ht="+new_dim_ht);
        }

        ImageView shadow_bottom_image = (ImageView)v. findViewById(R.id.shadow_bottom_image);
        shadow_bottom_image.getLayoutParams();
        // params1 is the image's own LayoutParams object, changed above. Setting it again makes
        // the view lay itself out at the new height.
        iview_pom_image.setLayoutParams(params1);
        if (ht_s>0){
            // The collapsed panel height is one third of the screen plus 50. Example: 1920 gives
            // 640+50 = 690, and 1000 gives 333+50 = 383. Nothing changes when the height is
            // unknown (0).
            int new_dim = (ht_s/3)*1+50;
            sliding_layout.setPanelHeight(new_dim);
            Log.d("sk_log99","new_dim="+new_dim);
        }


        // Publishes this instance for getInstance(). It is set before the request is sent, so
        // callers can reach it while the request is pending.
        mainAct = this;



        // "favorite" means the host is the favorites detail activity, whose title is cleared. Any
        // other source uses the home activity's brand-style action bar, titled with brand_name.
        // Each branch sits in a try block, so a host of the other type only logs the exception.
        if(data_from.equals("favorite")){
            try{
                if ((MyFavoritesDetailActivity) getActivity() != null) {
                    MyFavoritesDetailActivity.getInstance().setTitle("");
                    MyFavoritesDetailActivity.getInstance().setToolbar_Item("1");
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            try{
                if ((HomeScreenActivity) getActivity() != null) {
                    HomeScreenActivity.getInstance().action_bar_btn("brand", brand_name);
                    HomeScreenActivity.getInstance().setTitle(brand_name);
                    HomeScreenActivity.getInstance().setToolbar_Item("1");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }



        // The icon uses the app's icon font. It starts with the not-liked glyph, the same one
        // isliked 0 maps to, until the detail response says otherwise.
        Utilities.setTypeface(getActivity(), tv_like_icon);
        tv_like_icon.setText("\ue908");
        tv_like_icon.setOnClickListener(this);

        // When offline, only a toast appears and no request is made. The images, like state and
        // specification fragment then stay unset.
        if (Utilities.isConnected()) {
            getPOM_DisplayImages();
        } else {
            Utilities.showToast(getActivity(), getResources().getString(R.string.nointernet));
        }


        return v;
    }

     /**
      * Shown to guests who tap pre-book or like. Because it cannot be cancelled, only its two
      * buttons dismiss it.
      */
     public void not_login_popup() {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .content(getActivity().getResources().getString(R.string.not_login_clicked))
                .positiveText(getActivity().getResources().getString(R.string.login))
                .typeface(Utilities.setFonts(getActivity(), Utilities.getBoldFont()), Utilities.setFonts(getActivity(), Utilities.getBoldFont())).cancelable(false)
                .negativeText(getActivity().getResources().getString(R.string.cancel))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Login path: clears all stored preferences and broadcasts the logout
                        // action. It clears the preferences a second time, then opens
                        // SplashActivity so the user can sign in.
                        SharedPrefsManager.clerAllData(getActivity());
                        Intent broadcastIntent = new Intent();
                        broadcastIntent.setAction("com.package.ACTION_LOGOUT");
                        getActivity().sendBroadcast(broadcastIntent);
                        SharedPrefsManager.clerAllData(getActivity());
                        Intent intent1 = new Intent(getActivity(),SplashActivity.class);
                        getActivity().startActivity(intent1);


                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        // Cancel only closes the dialog. The guest session stays as it is.
                        dialog.cancel();
                    }
                }).show();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_pre_book:
                // A stored USER_TYPE of USER_TYPE_GUEST, matched without regard to case, sends the
                // user to the login dialog instead of the action.
                if (SharedPrefsManager.getString(getActivity(), "USER_TYPE", "").equalsIgnoreCase("USER_TYPE_GUEST")) {
                    not_login_popup();
                }else {
                    Log.d("sk_log","pre btn clicked");
                    Bundle args = new Bundle();

                    // The store screen receives the product id plus a where_from marker of
                    // "fav_detail".
                    args.putString("PID", product_id_internal);
                    args.putString("where_from", "fav_detail");

                    Fragment select_store_obj = new FrgSelectStoreKK();

                    select_store_obj.setArguments(args);

                    // Touch is re-enabled before navigating, so the next screen starts
                    // interactive.
                    Utilities.enableTouch(getActivity());

                    // The store fragment replaces content_frame through the favorites detail
                    // activity. That transaction goes on the back stack, so back returns here.
                    if ((MyFavoritesDetailActivity) getActivity() != null) {
                        MyFavoritesDetailActivity.getInstance().replaceFragmentWithBackStack(R.id.content_frame, select_store_obj, "FRG_SELECT_STORE", "FRG_PRE_BOOK");
                    }

                }

                break;
            case R.id.like_icon:
                if (SharedPrefsManager.getString(getActivity(), "USER_TYPE", "").equalsIgnoreCase("USER_TYPE_GUEST")) {
                    not_login_popup();
                }else {
                    sendlikedata();
                }
                break;
        }
    }


    /**
     * Fetches the product detail and drives the rest of the screen from the reply. On success that
     * means the images, like state and specification fragment. Every outcome re-enables touch and
     * hides whichever progress wheel the host has.
     */
    public void getPOM_DisplayImages() {

        String tag_json = "json_product_month_detail_req";
        String url = "https://www.shop-api.example/apiv1/product_detail.php";



        // Touch stays blocked until a handler below calls enableTouch. Each of the success,
        // failure, parse-error and network-error paths does so.
        Utilities.disableTouch(getActivity());
        Log.d("sk_log","CC==CC");
        // Two separate try blocks handle the two host types. The cast that does not match the host
        // throws, and its catch only logs, so only the host's own wheel is shown. The same pattern
        // recurs in every handler below.
        try {
            if ((HomeScreenActivity) getActivity()!=null){
                Log.d("sk_log","AA==AA");
                if (((HomeScreenActivity) getActivity()).pwheel!=null){
                    ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if ((MyFavoritesDetailActivity) getActivity()!=null){
                Log.d("sk_log","BB==BB");
                if (((MyFavoritesDetailActivity) getActivity()).pwheel_home!=null){
                    ((MyFavoritesDetailActivity) getActivity()).pwheel_home.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String responseCode = "";
                String responseMessage = "";
                try {

                    if (response.toString() != null) {
                        JSONObject jobj_pom_detail = new JSONObject();
                        JSONArray jar_pom_imgs = new JSONArray();

                        // A reply that is not valid JSON throws here and lands in the outer catch.
                        // That catch re-enables touch and hides the wheels without showing a
                        // toast.
                        JSONObject jobj_res = new JSONObject(response);
                        if (jobj_res.has("responseCode")) {
                            responseCode = jobj_res.getString("responseCode");
                        }

                        if (jobj_res.has("responseMessage")) {
                            responseMessage = jobj_res.getString("responseMessage");
                        }
                        // The check on "success" ignores case. Any other code, or a missing one
                        // (left as ""), takes the failure branch, which toasts the server's
                        // responseMessage.
                        if (responseCode.equalsIgnoreCase("success")) {

                            // Clears the shared list before refilling it, so images from a
                            // previously shown product don't carry over into this one.
                            mResources.clear();
                            if (jobj_res.has("product_detail")) {
                                jobj_pom_detail = jobj_res.getJSONObject("product_detail");
                            }
                            // If product_detail or product_image_path is missing, the empty
                            // defaults above stand. The loop then runs zero times and the
                            // single-image branch shows nothing.
                            if (jobj_pom_detail.has("product_image_path")) {

                                jar_pom_imgs = jobj_pom_detail.getJSONArray("product_image_path");

                            }
                            int jar_pom_imgs_length = jar_pom_imgs.length();
                            String img_url = null;
                            JSONObject jo_pom_img = null;
                            // Only non-empty image_path values are kept in mResources. An entry
                            // with no image_path key makes getString throw, which ends the whole
                            // success handling in the outer catch.
                            for (int m = 0; m < jar_pom_imgs_length; m++) {
                                jo_pom_img = jar_pom_imgs.getJSONObject(m);
                                if (!TextUtils.isEmpty(jo_pom_img.getString("image_path"))) {
                                    mResources.add(jo_pom_img.getString("image_path"));
                                }
                            }

                            Log.d("sk_log","jar_pom_imgs_length======="+jar_pom_imgs_length);
                            // The JSON array length picks the display. With 0 or 1 entries a
                            // single ImageView is used; with 2 or more a swipeable pager is used.
                            // Example: 3 entries give a 3-page pager with a dot indicator.
                            if(jar_pom_imgs_length<=1)
                            {
                                // jo_pom_img is the last object the loop read. For a one-element
                                // array, that is the only image; an empty array has none to show.
                                img_url = jo_pom_img == null ? "" : jo_pom_img.getString("image_path");
                                if (!TextUtils.isEmpty(img_url)) {
                                    iview_pom_image.setVisibility(View.VISIBLE);
                                    Picasso.with(getActivity()).load(img_url).placeholder(getResources().getDrawable(R.mipmap.brandplaceholder)).error(getResources().getDrawable(R.mipmap.brandplaceholder)).into(iview_pom_image);
                                }
                                // One static image needs no page dots, so the indicator is hidden.
                                indicator.setVisibility(View.GONE);


                            }else {
                                // A new adapter over mResources is attached to the pager. The
                                // indicator is then bound to the pager so its dots follow the
                                // pages.
                                mCustomPagerAdapter = new PreBookPagerAdapter(getActivity(), mResources);
                                mviewPager.setAdapter(mCustomPagerAdapter);
                                indicator.setViewPager(mviewPager);
                            }




                            // Falls back to "0" when is_fav is empty. A missing is_fav key throws,
                            // and a value that is not an integer makes Integer.valueOf throw; both
                            // end in the outer catch. Example: "1" shows the liked glyph and sets
                            // isliked to 1.
                            String is_fav = "0";
                            if (!TextUtils.isEmpty(jobj_pom_detail.get("is_fav").toString())) {
                                is_fav = jobj_pom_detail.get("is_fav").toString();
                            }
                            isliked = Integer.valueOf(is_fav);
                            tv_like_icon.setVisibility(View.VISIBLE);
                            if (isliked == 1) {
                                tv_like_icon.setText("\ue921");
                            } else {
                                tv_like_icon.setText("\ue908");
                            }
                            // The specification fragment receives the same PID, TYPE and home_pre
                            // this screen was opened with.
                            Bundle args = new Bundle();
                            args.putString("PID", product_id);
                            args.putString("TYPE", type);
                            args.putString("home_pre",home_pre);

                            Fragment frg_spec_obj = new Frg_Product_Specification();
                            frg_spec_obj.setArguments(args);

                            FrameLayout frameLayout = (FrameLayout) v.findViewById(R.id.frg_spec_container);



                            // The same DATA_FROM rule as in onCreateView picks which host activity
                            // adds the specification fragment into frg_spec_container.
                            if(data_from.equals("favorite")){
                                Log.d("sk_log","AAAAAA");
                                MyFavoritesDetailActivity.getInstance().addFragment(R.id.frg_spec_container, frg_spec_obj, "FRG_PRODUCT_SPECIFICATION");

                            }else {
                                Log.d("sk_log","BBBBBB");
                                HomeScreenActivity.getInstance().addFragment(R.id.frg_spec_container, frg_spec_obj, "FRG_PRODUCT_SPECIFICATION");

                            }


                            frameLayout.setVisibility(View.VISIBLE);


                            // The request is finished, so the wheel is hidden and touch is
                            // restored.
                            try {
                                if ((HomeScreenActivity) getActivity()!=null) {
                                    if (((HomeScreenActivity) getActivity()).pwheel!=null){
                                        ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if ((MyFavoritesDetailActivity) getActivity()!=null) {
                                    if (((MyFavoritesDetailActivity) getActivity()).pwheel_home!=null){
                                        ((MyFavoritesDetailActivity) getActivity()).pwheel_home.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Utilities.enableTouch(getActivity());
                        } else {
                            try {
                                if ((HomeScreenActivity) getActivity()!=null) {
                                    if (((HomeScreenActivity) getActivity()).pwheel!=null){
                                        ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if ((MyFavoritesDetailActivity) getActivity()!=null) {
                                    if (((MyFavoritesDetailActivity) getActivity()).pwheel_home!=null){
                                        ((MyFavoritesDetailActivity) getActivity()).pwheel_home.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Utilities.enableTouch(getActivity());

                            Utilities.showToast(getActivity().getApplicationContext(),responseMessage);
                        }
                    } else {
                        try {
                            if ((HomeScreenActivity) getActivity()!=null) {
                                if (((HomeScreenActivity) getActivity()).pwheel!=null){
                                    ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if ((MyFavoritesDetailActivity) getActivity()!=null) {
                                if (((MyFavoritesDetailActivity) getActivity()).pwheel_home!=null){
                                    ((MyFavoritesDetailActivity) getActivity()).pwheel_home.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                            Utilities.enableTouch(getActivity());
                        Utilities.showToast(getActivity().getApplicationContext(), getResources().getString(R.string.somethingwrong));
                    }
                } catch (Exception ex) {
                    Log.i(TAG, ex.toString());
                    Utilities.enableTouch(getActivity());
                    try {
                        if ((HomeScreenActivity) getActivity()!=null) {
                            if (((HomeScreenActivity) getActivity()).pwheel!=null){
                                ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if ((MyFavoritesDetailActivity) getActivity()!=null) {
                            if (((MyFavoritesDetailActivity) getActivity()).pwheel_home!=null){
                                ((MyFavoritesDetailActivity) getActivity()).pwheel_home.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ex.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Utilities.enableTouch(getActivity());
                try {
                    if ((HomeScreenActivity) getActivity()!=null) {
                        if (((HomeScreenActivity) getActivity()).pwheel!=null){
                            ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if ((MyFavoritesDetailActivity) getActivity()!=null) {
                        if (((MyFavoritesDetailActivity) getActivity()).pwheel_home!=null){
                            ((MyFavoritesDetailActivity) getActivity()).pwheel_home.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("request", "product_detail");
                params.put("device_type", "android");
                params.put("user_id", SharedPrefsManager.getString(getActivity(), "USER_ID", ""));
                params.put("mobile_no", SharedPrefsManager.getString(getActivity(), "MOBILE_NO", ""));

                params.put("product_id", product_id);
                params.put("type", getArguments().getString("TYPE"));
                // brand_id is added only for the brand type, matching the condition under which
                // onCreateView read it.
                if (type.equalsIgnoreCase("brand")){
                    params.put("brand_id", brand_id);
                }
                params.put("country",SharedPrefsManager.getString(getActivity(),"COUNTRY_NAME",""));

                return params;
            }
        };

        Log.i("detail-request", stringRequest.toString());
        // A 30-second timeout with 0 retries means one attempt. A slow server then goes to
        // onErrorResponse instead of being asked again.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // Adding request to request queue
        VolleyController.getInstance().addToRequestQueue(stringRequest, tag_json);
    }


    /**
     * Posts a like-or-unlike request for product_id. It sends no current state, so the new state
     * is read from the reply message rather than from isliked.
     */
    public void sendlikedata() {

        String tag_json = "json_user_fav_product_req";
        String url = "https://www.shop-api.example/apiv1/user_fav_product.php";


        Utilities.disableTouch(getActivity());

        // Shows a progress wheel while the request runs. If the cast does not match the host or
        // the wheel is missing, the catch only logs.
        try {
            if ((HomeScreenActivity) getActivity()!=null){
                if (((HomeScreenActivity) getActivity()).pwheel!=null){
                    ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.VISIBLE);
                }
            }else if ((MyFavoritesDetailActivity) getActivity()!=null){
                if (((MyFavoritesDetailActivity) getActivity()).pwheel_home!=null){
                    ((MyFavoritesDetailActivity) getActivity()).pwheel_home.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String responseCode = "";
                String responseMessage = "";
                try {

                    if (response.toString() != null) {

                        JSONObject jobj_res = new JSONObject(response);
                        if (jobj_res.has("responseCode")) {
                            responseCode = jobj_res.getString("responseCode");
                        }

                        if (jobj_res.has("responseMessage")) {
                            responseMessage = jobj_res.getString("responseMessage");
                        }
                        // On success touch is restored first, then the glyph and isliked are
                        // updated from the message text.
                        if (responseCode.equalsIgnoreCase("success")) {

                            Utilities.enableTouch(getActivity());

                            // A success message containing "Unliked", matched with case, means the
                            // product is no longer liked (0). Any other success message is treated
                            // as liked (1).
                            if (responseMessage.contains("Unliked")) {
                                tv_like_icon.setText("\ue908");
                                isliked = 0;
                            } else {
                                tv_like_icon.setText("\ue921");
                                isliked = 1;
                            }

                            try {
                                if ((HomeScreenActivity) getActivity()!=null){
                                    if (((HomeScreenActivity) getActivity()).pwheel!=null){
                                        ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                    }
                                }else if ((MyFavoritesDetailActivity) getActivity()!=null){
                                    if (((MyFavoritesDetailActivity) getActivity()).pwheel_home!=null){
                                        ((MyFavoritesDetailActivity) getActivity()).pwheel_home.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Utilities.enableTouch(getActivity());
                            try {
                                if ((HomeScreenActivity) getActivity()!=null){
                                    if (((HomeScreenActivity) getActivity()).pwheel!=null){
                                        ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                    }
                                }else if ((MyFavoritesDetailActivity) getActivity()!=null){
                                    if (((MyFavoritesDetailActivity) getActivity()).pwheel_home!=null){
                                        ((MyFavoritesDetailActivity) getActivity()).pwheel_home.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Utilities.showToast(getActivity().getApplicationContext(), responseMessage);
                        }
                    } else {
                        Utilities.enableTouch(getActivity());
                        try {
                            if ((HomeScreenActivity) getActivity()!=null){
                                if (((HomeScreenActivity) getActivity()).pwheel!=null){
                                    ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                                }
                            }else if ((MyFavoritesDetailActivity) getActivity()!=null){
                                if (((MyFavoritesDetailActivity) getActivity()).pwheel_home!=null){
                                    ((MyFavoritesDetailActivity) getActivity()).pwheel_home.setVisibility(View.GONE);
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
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Utilities.enableTouch(getActivity());
                try {
                    if ((HomeScreenActivity) getActivity()!=null){
                        if (((HomeScreenActivity) getActivity()).pwheel!=null){
                            ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                        }
                    }else if ((MyFavoritesDetailActivity) getActivity()!=null){
                        if (((MyFavoritesDetailActivity) getActivity()).pwheel_home!=null){
                            ((MyFavoritesDetailActivity) getActivity()).pwheel_home.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    try{
                        e.printStackTrace();
                    }catch (Exception e1){
                        e1.printStackTrace();
                        return;
                    }

                }
                try {
                    error.toString();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("request", "like_unlike_product");
                params.put("device_type", "android");
                params.put("product_id", product_id);
                params.put("user_id", SharedPrefsManager.getString(getActivity(), "USER_ID", ""));
                params.put("mobile_no", SharedPrefsManager.getString(getActivity(), "MOBILE_NO", ""));


                return params;
            }
        };

        Log.i("like-request", stringRequest.toString());
        // A shorter 6-second timeout than the detail request, again with 0 retries.
        int socketTimeout = 6000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // Adding request to request queue
        VolleyController.getInstance().addToRequestQueue(stringRequest, tag_json);
    }


    @Override
    public void onResume() {
        super.onResume();
        mCustomPagerAdapter=new PreBookPagerAdapter(getActivity(), mResources);
    }

    private static String TAG = "Frg_pre_book";
    /**
     * Static and set in onCreateView. It holds the panel whose collapsed height comes from the
     * stored screen height.
     */
    public static SlidingUpPanelLayout sliding_layout;

}
