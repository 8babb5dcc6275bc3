/*
 * Feeds a ViewPager with one page per entry of the static list FrgProductOfMonth.pom_listings,
 * which is the only data source, so the list and this adapter must change together. Each
 * instantiateItem call inflates a page, binds the annotated fields to it with ButterKnife and
 * fills it according to the item's type: video and offer items show a thumbnail, while other items
 * show the product image, brand logo, like icon and optional pre-book and contest links. Clicks
 * either open a screen (pre-book fragment, contest screen, video activity) or, for the like icon,
 * post to the server through likedatapager. A successful like flips is_fav in the shared list and
 * calls notifyDataSetChanged, which rebuilds every page because getItemPosition returns
 * POSITION_NONE. Navigation and the progress wheel assume the context is a HomeScreenActivity.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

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
import com.ixtania.kalyanjewellers.Activity.PuzzleContest;
import com.ixtania.kalyanjewellers.Activity.SplashActivity;
import com.ixtania.kalyanjewellers.Activity.VideoActivity;
import com.ixtania.kalyanjewellers.Fragment.FrgContest;
import com.ixtania.kalyanjewellers.Fragment.FrgProductOfMonth;
import com.ixtania.kalyanjewellers.Fragment.Frg_pre_book;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.Interfaces.Callback;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.VolleyController;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProductOfMonthPagerAdapter extends PagerAdapter {
    /**
     * The view fields below are rebound by ButterKnife on every instantiateItem call, so after
     * each call they point at the views of the page most recently inflated, not at any fixed page;
     * click handlers therefore take their item index from the captured position or a view tag
     * rather than from these fields.
     */
    @BindView(R.id.city_name)
    TextView city_name;

    @BindView(R.id.pom_logo_image)
    ImageView pom_logo_image;

    Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * Holds the like state of the item being rendered or clicked; it is one field for the whole
     * adapter, written both while pages are built and just before a like request, and read later
     * inside that request's callback.
     */
    Boolean isliked;
    VideoView videoview;

    @BindView(R.id.pom_liked_icon_pager)
    TextView tv_like_icon_pager;

    @BindView(R.id.pom_play_icon_pager)
    TextView tv_play_icon_pager;

    @BindView(R.id.pom_image)
    ImageView imageView;

    @BindView(R.id.pre_book_text)
    TextView pre_book_text;

    @BindView(R.id.enter_contest_text)
    TextView enter_contest_text;

    @BindView(R.id.pom_linear_strip)
    LinearLayout pom_linear_strip;

    /**
     * The inflater comes from the given context, and that same context is used for dialogs,
     * toasts, preferences and starting activities, and is cast to HomeScreenActivity for the
     * progress wheel.
     */
    public ProductOfMonthPagerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The page count is read live from the static list, so any change to that list must be
        // followed by notifyDataSetChanged or the pager and list fall out of step.
        return FrgProductOfMonth.pom_listings.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the inflated page itself, so a page
        // matches its key only by identity; the cast requires the root of
        // product_of_month_pager_item to be a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without attaching to the container so the layout parameters come from the
        // container, and the page is added by hand at the end of this method.
        View itemView = mLayoutInflater.inflate(R.layout.product_of_month_pager_item, container, false);

        // Rebinds every annotated field to the new page's views; all the lookups and listeners
        // below act on this page only because they run before the next instantiateItem call
        // rebinds them.
        ButterKnife.bind(this, itemView);

        // The like icon is made visible for every type, but its glyph and typeface are set only in
        // the product branch below, so video and offer pages keep the layout's own text for it.
        tv_like_icon_pager.setVisibility(View.VISIBLE);
        city_name.setText(FrgProductOfMonth.pom_listings.get(position).getCity_name());

        // Type strings are compared exactly and case-sensitively, and getType must not return null
        // or equals throws; only "video" gets the play icon, with its glyph drawn through the
        // typeface from Utilities.setTypeface.
        if (FrgProductOfMonth.pom_listings.get(position).getType().equals("video")) {
            Utilities.setTypeface(mContext, tv_play_icon_pager);
            tv_play_icon_pager.setText("\uE940");
            tv_play_icon_pager.setVisibility(View.VISIBLE);
        } else {
            tv_play_icon_pager.setVisibility(View.GONE);
        }
        // Video and offer items share the thumbnail path and always hide the strip holding the
        // pre-book and contest links; every other type falls into the product branch.
        if (FrgProductOfMonth.pom_listings.get(position).getType().equals("video") || FrgProductOfMonth.pom_listings.get(position).getType().equals("offer")) {
            Picasso.with(mContext).load(FrgProductOfMonth.pom_listings.get(position).getThumb_image())
                    .placeholder(R.mipmap.product_landscapeplaceholder).into(imageView);

            pom_linear_strip.setVisibility(View.INVISIBLE);
        } else {
            // When the product image is empty nothing else on the page is set, so the logo, strip,
            // labels and like glyph all keep their layout defaults for that item.
            if (!TextUtils.isEmpty(FrgProductOfMonth.pom_listings.get(position).getProduct_image())) {
                Picasso.with(mContext).load(FrgProductOfMonth.pom_listings.get(position).getProduct_image())
                        .placeholder(R.mipmap.product_landscapeplaceholder).into(imageView);

                Picasso.with(mContext).load(FrgProductOfMonth.pom_listings.get(position).getBrand_logo_path())
                        .placeholder(R.mipmap.product_landscapeplaceholder).into(pom_logo_image);

                // The strip is hidden only when both labels are empty; for example, is_current_pom
                // "" with contest_flag "Enter" still shows the strip, with the pre-book text
                // hidden inside it and the contest text shown.
                if (FrgProductOfMonth.pom_listings.get(position).getIs_current_pom().equals("") && FrgProductOfMonth.pom_listings.get(position).getContest_flag().equals("")) {
                    pom_linear_strip.setVisibility(View.INVISIBLE);
                } else {
                    pom_linear_strip.setVisibility(View.VISIBLE);
                }
                if (FrgProductOfMonth.pom_listings.get(position).getIs_current_pom().equals("")) {
                    pre_book_text.setVisibility(View.INVISIBLE);
                } else {
                    pre_book_text.setVisibility(View.VISIBLE);
                    // The server string is shown as the link label with " >" appended, so a value
                    // of "Pre Book" is displayed as "Pre Book >".
                    String pre_book_text_str = FrgProductOfMonth.pom_listings.get(position).getIs_current_pom() + " >";
                    pre_book_text.setText(pre_book_text_str);
                }
                // An is_fav of exactly 1 picks the liked glyph and any other value picks the
                // unliked one; isliked is also updated here, so rendering pages overwrites the
                // shared field.
                if (!TextUtils.isEmpty(String.valueOf(FrgProductOfMonth.pom_listings.get(position).getIs_fav()))) {
                    if (FrgProductOfMonth.pom_listings.get(position).getIs_fav() == 1) {
                        isliked = true;
                        Utilities.setTypeface(mContext, tv_like_icon_pager);
                        tv_like_icon_pager.setText("\uE921");
                    } else {
                        isliked = false;
                        Utilities.setTypeface(mContext, tv_like_icon_pager);
                        tv_like_icon_pager.setText("\uE908");
                    }
                }
                // The contest link follows the same pattern as the pre-book link: hidden on an
                // empty flag, otherwise labelled with the flag plus " >".
                if (FrgProductOfMonth.pom_listings.get(position).getContest_flag().equals("")) {
                    enter_contest_text.setVisibility(View.INVISIBLE);
                } else {
                    enter_contest_text.setVisibility(View.VISIBLE);
                    String enter_contest_text_str = FrgProductOfMonth.pom_listings.get(position).getContest_flag() + " >";
                    enter_contest_text.setText(enter_contest_text_str);
                }
            }
        }
        // Contest entry needs a logged-in user; without one a dialog offers login, and with one
        // getContests asks the server what kind of contest to open.
        enter_contest_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is judged only by what SharedPrefsManager.checkString reports for the
                // "IS_LOGIN" key; the dialog cannot be dismissed by tapping outside because it is
                // not cancelable.
                if (!SharedPrefsManager.checkString(mContext, "IS_LOGIN")) {
                    new MaterialDialog.Builder(mContext)
                            .content("Please login to use this feature")
                            .positiveText(mContext.getResources().getString(R.string.login))
                            .typeface(Utilities.setFonts(mContext, Utilities.getBoldFont()), Utilities.setFonts(mContext, Utilities.getBoldFont()))
                            .cancelable(false)
                            .negativeText(mContext.getResources().getString(R.string.cancel))
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    // Choosing login wipes stored preferences, broadcasts the
                                    // logout action to any registered receivers and then opens
                                    // SplashActivity so the user can sign in again.
                                    SharedPrefsManager.clerAllData(mContext);
                                    Intent broadcastIntent = new Intent();
                                    broadcastIntent.setAction("com.package.ACTION_LOGOUT");
                                    mContext.sendBroadcast(broadcastIntent);
                                    SharedPrefsManager.clerAllData(mContext);
                                    Intent intent1 = new Intent(mContext, SplashActivity.class);
                                    mContext.startActivity(intent1);
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    dialog.cancel();
                                }
                            })
                            .show();
                } else {
                    getContests();
                }
            }
        });
        // Pre-booking uses the same login gate and dialog as the contest link; a logged-in user
        // gets Frg_pre_book for this page's item.
        pre_book_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharedPrefsManager.checkString(mContext, "IS_LOGIN")) {
                    new MaterialDialog.Builder(mContext)
                            .content(mContext.getResources().getString(R.string.not_login_clicked))
                            .positiveText(mContext.getResources().getString(R.string.login))
                            .typeface(Utilities.setFonts(mContext, Utilities.getBoldFont()), Utilities.setFonts(mContext, Utilities.getBoldFont()))
                            .cancelable(false)
                            .negativeText(mContext.getResources().getString(R.string.cancel))
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    SharedPrefsManager.clerAllData(mContext);
                                    Intent broadcastIntent = new Intent();
                                    broadcastIntent.setAction("com.package.ACTION_LOGOUT");
                                    mContext.sendBroadcast(broadcastIntent);
                                    SharedPrefsManager.clerAllData(mContext);
                                    Intent intent1 = new Intent(mContext, SplashActivity.class);
                                    mContext.startActivity(intent1);
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    dialog.cancel();
                                }
                            })
                            .show();
                } else {
                    // The product id and brand name are copied from the list at click time, so
                    // they reflect the list as it is when clicked; BRAND_ID is always empty here
                    // and DATA_FROM and TYPE tell the fragment the request came from the pre-book
                    // button of a product-of-month item.
                    Fragment pre_book_obj = new Frg_pre_book();
                    Bundle args = new Bundle();
                    args.putString("PID", FrgProductOfMonth.pom_listings.get(position).getProduct_id());
                    args.putString("BRAND_NAME", FrgProductOfMonth.pom_listings.get(position).getBrand_name());
                    args.putString("BRAND_ID", "");
                    args.putString("DATA_FROM", "pre_book_button");
                    args.putString("TYPE", "pom");
                    pre_book_obj.setArguments(args);
                    // The cast fails with a ClassCastException when the context is not a
                    // HomeScreenActivity; that and any error from the fragment transaction end in
                    // the catch, which shows the generic error toast.
                    try {
                        if ((HomeScreenActivity) mContext != null) {
                            HomeScreenActivity.getInstance().replaceFragmentWithBackStack(R.id.content_frame, pre_book_obj, "FRG_PRE_BOOK", "FRG_BRAND_DATA");
                        }
                    } catch (Exception e) {
                        Utilities.showToast(mContext, mContext.getResources().getString(R.string.somethingwrong));
                        e.printStackTrace();
                    }
                }
            }
        });
        // Tapping the main image opens the same pre-book fragment without any login check, marked
        // with DATA_FROM "pre_book_image" and TYPE "brand" instead of the button's values.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment pre_book_obj = new Frg_pre_book();
                Bundle args = new Bundle();
                args.putString("PID", FrgProductOfMonth.pom_listings.get(position).getProduct_id());
                args.putString("BRAND_NAME", FrgProductOfMonth.pom_listings.get(position).getBrand_name());
                args.putString("BRAND_ID", "");
                args.putString("DATA_FROM", "pre_book_image");
                args.putString("TYPE", "brand");
                pre_book_obj.setArguments(args);
                try {
                    if ((HomeScreenActivity) mContext != null) {
                        HomeScreenActivity.getInstance().replaceFragmentWithBackStack(R.id.content_frame, pre_book_obj, "FRG_PRE_BOOK", "FRG_BRAND_DATA");
                    }
                } catch (Exception e) {
                    Utilities.showToast(mContext, mContext.getResources().getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
            }
        });

        // The page position is stored as a string tag so the listener can look up the item from
        // the view it receives.
        tv_play_icon_pager.setTag("" + position);
        tv_play_icon_pager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer tag;
                // The tag is parsed back into the list index, for example "3" becomes 3, and that
                // item's URL is passed to play_video.
                tag = Integer.valueOf(v.getTag().toString());
                String video_path = String.valueOf(FrgProductOfMonth.pom_listings.get(tag).getUrl());
                Log.d("sk_log", "video tag =" + tag);
                Log.d("sk_log", "video=" + video_path);
                play_video(v, video_path);

            }
        });
        // The like icon gets the same position tag so the listener can find the item to toggle.
        tv_like_icon_pager.setTag("" + position);
        tv_like_icon_pager.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Liking is gated on the stored USER_TYPE being "USER_TYPE_GUEST", compared
                // ignoring case, rather than on IS_LOGIN as the links above are; a missing value
                // defaults to "" and passes the gate.
                if (SharedPrefsManager.getString(mContext, "USER_TYPE", "").equalsIgnoreCase("USER_TYPE_GUEST")) {
                    new MaterialDialog.Builder(mContext)
                            .content(mContext.getResources().getString(R.string.not_login_clicked))
                            .positiveText(mContext.getResources().getString(R.string.login))
                            .typeface(Utilities.setFonts(mContext, Utilities.getBoldFont()), Utilities.setFonts(mContext, Utilities.getBoldFont()))
                            .cancelable(false)
                            .negativeText(mContext.getResources().getString(R.string.cancel))
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    SharedPrefsManager.clerAllData(mContext);
                                    Intent broadcastIntent = new Intent();
                                    broadcastIntent.setAction("com.package.ACTION_LOGOUT");
                                    mContext.sendBroadcast(broadcastIntent);
                                    SharedPrefsManager.clerAllData(mContext);
                                    Intent intent1 = new Intent(mContext, SplashActivity.class);
                                    mContext.startActivity(intent1);
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    dialog.cancel();
                                }
                            })
                            .show();
                } else {
                    // The tag is final so the asynchronous callback below can still use it to find
                    // the same list entry.
                    final Integer tag = Integer.valueOf(v.getTag().toString());
                    // The item's current is_fav is copied into the shared isliked just before the
                    // request, and the callback uses it to decide which way to flip.
                    if (FrgProductOfMonth.pom_listings.get(tag).getIs_fav() == 1) {
                        isliked = true;
                    } else {
                        isliked = false;
                    }
                    // likedatapager sends one like_unlike_product request for this product and
                    // reports whether the server answered with responseCode "success".
                    likedatapager(FrgProductOfMonth.pom_listings.get(tag).getProduct_id(), new Callback() {
                        @Override
                        public void onSuccess(boolean result) {
                            if (result) {
                                // On success the stored flag is inverted: an item that was 1
                                // becomes 0 and any other value becomes 1.
                                if (isliked) {

                                    FrgProductOfMonth.pom_listings.get(tag).setIs_fav(0);
                                } else {
                                    FrgProductOfMonth.pom_listings.get(tag).setIs_fav(1);
                                }
                                // Rebuilding the pages shows the new glyph, and
                                // FrgProductOfMonth.setSelection is then handed the index of the
                                // toggled item.
                                notifyDataSetChanged();
                                FrgProductOfMonth.setSelection(tag);
                            } else {
                                Log.i("isliked", "returned false");
                            }
                        }
                    });
                }
            }
        });
        // The inflated page is added to the container and also returned as the key object that
        // isViewFromObject and destroyItem work with.
        container.addView(itemView);
        return itemView;
    }

    /**
     * Starts VideoActivity with the URL under the "video_path" extra; if starting the activity
     * throws, the exception is caught and printed, so the tap simply does nothing visible.
     */
    public void play_video(View v, String video_path) {
        try {
            Log.d("sk_log", "play video ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Intent intent = new Intent(mContext, VideoActivity.class);
            intent.putExtra("video_path", video_path);
            mContext.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and recreate
        // all pages, which is how a like toggle appears on screen.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned; the cast holds only while that view
        // is a LinearLayout.
        container.removeView((LinearLayout) object);
    }

    /**
     * Posts a like or unlike toggle for one product and reports the outcome through the callback:
     * true when responseCode equals "success" ignoring case, otherwise false. Touch input is
     * disabled for the whole screen until the reply arrives, and the activity's progress wheel is
     * shown meanwhile.
     */
    public void likedatapager(final String product_id_adapter, final Callback callback) {

        String tag_json = "json_user_fav_product_req";
        String url = "https://www.shop-api.example/apiv1/user_fav_product.php";

        // Blocks further taps while the request is in flight; every listener path below, including
        // the JSON parse catch and the error listener, calls enableTouch again.
        Utilities.disableTouch(mContext);

        try {
            // The wheel belongs to HomeScreenActivity; with any other context the cast throws, the
            // exception is caught and the request still goes out without the wheel.
            if ((HomeScreenActivity) mContext != null) {
                if (((HomeScreenActivity) mContext).pwheel != null) {
                    ((HomeScreenActivity) mContext).pwheel.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        String responseCode = "";
                        String responseMessage = "";
                        try {
                            if (response.toString() != null) {

                                // Both keys are optional: a missing responseCode leaves "" and
                                // counts as failure, and a missing responseMessage leaves "" for
                                // the toast.
                                JSONObject object = new JSONObject(response);
                                if (object.has("responseCode")) {
                                    responseCode = object.getString("responseCode");
                                }
                                if (object.has("responseMessage")) {
                                    responseMessage = object.getString("responseMessage");
                                }
                                // Touch is re-enabled before the callback runs, so the pager
                                // rebuild triggered by the callback happens with input already
                                // restored.
                                Utilities.enableTouch(mContext);
                                if (responseCode.equalsIgnoreCase("success")) {
                                    callback.onSuccess(true);
                                } else {
                                    // On failure the callback gets false, so the list is left as
                                    // it was, and the server's message is shown using the
                                    // application context.
                                    callback.onSuccess(false);
                                    Utilities.showToast(mContext.getApplicationContext(), responseMessage);
                                }
                                try {
                                    if ((HomeScreenActivity) mContext != null) {
                                        if (((HomeScreenActivity) mContext).pwheel != null) {
                                            ((HomeScreenActivity) mContext).pwheel.setVisibility(View.GONE);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Utilities.enableTouch(mContext);
                                try {
                                    if ((HomeScreenActivity) mContext != null) {
                                        if (((HomeScreenActivity) mContext).pwheel != null) {
                                            ((HomeScreenActivity) mContext).pwheel.setVisibility(View.GONE);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Utilities.showToast(mContext.getApplicationContext(), mContext.getResources().getString(R.string.somethingwrong));
                            }
                        } catch (Exception ex) {
                            // Unparsable JSON lands here; the callback is never invoked, so the
                            // item's liked state stays unchanged.
                            Log.i("TAG", ex.toString());
                            ex.printStackTrace();
                            Utilities.enableTouch(mContext);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // A network error or timeout re-enables touch and hides the wheel but
                        // never calls the callback, so the like state stays as it was.
                        Utilities.enableTouch(mContext);

                        try {
                            if ((HomeScreenActivity) mContext != null) {
                                if (((HomeScreenActivity) mContext).pwheel != null) {
                                    ((HomeScreenActivity) mContext).pwheel.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                        try {
                            if (error.toString() != null) {

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
            // Form fields sent with the POST; user_id and mobile_no come from stored preferences
            // and default to "" when absent.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("request", "like_unlike_product");
                params.put("device_type", "android");
                params.put("product_id", product_id_adapter);
                params.put("user_id", SharedPrefsManager.getString(mContext, "USER_ID", ""));
                params.put("mobile_no", SharedPrefsManager.getString(mContext, "MOBILE_NO", ""));
                return params;
            }
        };

        Log.i("like-request", stringRequest.toString());
        // One attempt with a 6 second timeout: zero retries means a slow reply goes straight to
        // the error listener instead of being sent again.
        int socketTimeout = 6000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // Queued on the shared Volley queue under a tag so requests of this kind can be found or
        // cancelled by that tag.
        VolleyController.getInstance().addToRequestQueue(stringRequest, tag_json);
    }

    /**
     * Asks the server for the current contest and opens it: a "words" contest starts
     * PuzzleContest, any other type opens FrgContest, and both receive the raw response string
     * under the key "Object" to parse themselves. Failures surface as a toast or a dialog carrying
     * the server's message.
     */
    private void getContests() {
        // The wheel is created in code and only its visibility is switched in the handlers below.
        final ProgressWheel wheel = new ProgressWheel(mContext);
        wheel.setBarColor(Color.BLUE);
        wheel.setVisibility(View.VISIBLE);
        String tag_json = "json_brandnames_req";
        String url = "https://www.shop-api.example/apiv1/contest_listing.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String responseCode = "";
                        String responseMessage = "";
                        try {
                            if (response.toString() != null) {

                                JSONObject object = new JSONObject(response);
                                if (object.has("responseCode")) {
                                    responseCode = object.getString("responseCode");
                                }
                                if (object.has("responseMessage")) {
                                    responseMessage = object.getString("responseMessage");
                                }
                                // A usable reply needs responseCode "success" plus both the
                                // "contest" and "contest_type" keys; each missing piece has its
                                // own message below.
                                if (responseCode.equalsIgnoreCase("success")) {
                                    if (object.has("contest")) {
                                        if (object.has("contest_type")) {
                                            wheel.setVisibility(View.GONE);
                                            // The contest type is compared exactly, so only the
                                            // lowercase value "words" selects the puzzle activity.
                                            if (object.getString("contest_type").equals("words")) {
                                                Intent puzzel = new Intent(mContext,
                                                        PuzzleContest.class);
                                                puzzel.putExtra("Object", response);
                                                mContext.startActivity(puzzel);
                                            } else {
                                                Fragment frgContest = new FrgContest();
                                                Bundle args = new Bundle();
                                                args.putString("Object", response);
                                                frgContest.setArguments(args);
                                                try {
                                                    // As with pre-booking, a context that is not a
                                                    // HomeScreenActivity throws the cast exception and
                                                    // ends in the generic error toast.
                                                    if ((HomeScreenActivity) mContext != null) {
                                                        HomeScreenActivity.getInstance().replaceFragmentWithBackStack(R.id.content_frame, frgContest, "FRG_PRE_BOOK", "FRG_BRAND_DATA");
                                                    }
                                                } catch (Exception e) {
                                                    Utilities.showToast(mContext, mContext.getResources().getString(R.string.somethingwrong));
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            // A success reply with a contest but no contest_type
                                            // shows the R.string.contest message.
                                            Utilities.showToast(mContext, mContext.getResources().getString(R.string.contest));
                                        }
                                    } else {
                                        wheel.setVisibility(View.GONE);
                                        // A success reply without any "contest" key shows the
                                        // server's own message as a toast.
                                        Utilities.showToast(mContext, responseMessage);
                                    }
                                } else {
                                    wheel.setVisibility(View.GONE);
                                    // A non-success code shows the server message in a dialog with
                                    // a single OK button; it cannot be dismissed by tapping
                                    // outside because it is not cancelable.
                                    new MaterialDialog.Builder(mContext)
                                            .content(responseMessage)
                                            .positiveText(mContext.getResources().getString(R.string.ok))
                                            .typeface(Utilities.setFonts(mContext, Utilities.getBoldFont()), Utilities.setFonts(mContext, Utilities.getBoldFont()))
                                            .cancelable(false)
                                            .callback(new MaterialDialog.ButtonCallback() {
                                                @Override
                                                public void onPositive(MaterialDialog dialog) {
                                                    dialog.dismiss();
                                                }

                                                @Override
                                                public void onNegative(MaterialDialog dialog) {
                                                    dialog.cancel();
                                                }
                                            })
                                            .show();
                                }
                            } else {
                                // Reached only when response.toString() yields null; the generic
                                // error toast is shown.
                                wheel.setVisibility(View.GONE);
                                Utilities.showToast(mContext, mContext.getResources().getString(R.string.somethingwrong));
                            }
                        } catch (Exception ex) {
                            // Unparsable JSON or any other exception in the handler is printed and
                            // nothing is opened.
                            wheel.setVisibility(View.GONE);
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error or timeout the stack trace is printed and the wheel
                        // hidden, with no message to the user.
                        error.printStackTrace();
                        try {
                            if (error.toString() != null) {
                                wheel.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                        }
                    }
                }) {
            // Same identifying fields as the like request, with the request name "contest_listing"
            // and no product id.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("request", "contest_listing");
                params.put("device_type", "android");
                params.put("user_id", SharedPrefsManager.getString(mContext, "USER_ID", ""));
                params.put("mobile_no", SharedPrefsManager.getString(mContext, "MOBILE_NO", ""));
                return params;
            }
        };
        Log.i("request", stringRequest.toString());
        int socketTimeout = 30000;// 30 seconds
        // Zero retries again, but the 30 second timeout gives this request far longer to answer
        // than the 6 second like request.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        VolleyController.getInstance().addToRequestQueue(stringRequest, tag_json);
    }
}
