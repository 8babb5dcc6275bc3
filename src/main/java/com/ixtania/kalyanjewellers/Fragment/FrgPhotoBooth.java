/*
 * Shows a photo booth screen: when the view is created it binds the layout's views, puts icon
 * glyphs into the step labels through a custom typeface, sets the host activity's action bar and
 * title, and posts a request whose JSON reply supplies the banner image. Tapping the selfie button
 * opens FrgSelfie on the activity's back stack if camera permission is already held. Otherwise it
 * calls checkPermission, which asks for storage and camera permissions, and
 * onRequestPermissionsResult opens the same screen once both come back granted. The progress wheel
 * owned by HomeScreenActivity is shown before the request and hidden on success, on a parse
 * failure and on a network error.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.VolleyController;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Its view fields are filled by FrgPhotoBooth_ViewBinding from frg_photo_booth, so they are null
 * before onCreateView binds them.
 */
public class FrgPhotoBooth extends Fragment implements View.OnClickListener {

    @BindView(R.id.circular_selfie_icon)
    TextView tv_circular_selfie_icon;

    @BindView(R.id.selfie_text)
    TextView tv_selfie_text;

    @BindView(R.id.celebrity_text)
    TextView tv_celebrity_text;

    @BindView(R.id.subheading_text)
    TextView tv_subheading_text;

    @BindView(R.id.instruction_text)
    TextView tv_instruction_text;

    @BindView(R.id.selfie_dashboard_image)
    ImageView iv_dashboard_image;

    @BindView(R.id.take_selfie)
    Button btn_take_selfie;

    @BindView(R.id.selfie_first_step)
    TextView tv_selfie_first_step;

    @BindView(R.id.selfie_first_step_text)
    TextView tv_selfie_first_step_text;

    @BindView(R.id.selfie_first_step_arrow)
    TextView tv_selfie_first_step_arrow;

    @BindView(R.id.selfie_second_step)
    TextView tv_selfie_second_step;

    @BindView(R.id.selfie_second_step_text)
    TextView tv_selfie_second_step_text;

    @BindView(R.id.selfie_second_step_arrow)
    TextView tv_selfie_second_step_arrow;

    @BindView(R.id.selfie_third_step)
    TextView tv_selfie_third_step;

    @BindView(R.id.selfie_third_step_text)
    TextView tv_selfie_third_step_text;

    @BindView(R.id.selfie_third_step_arrow)
    TextView tv_selfie_third_step_arrow;

    @BindView(R.id.selfie_fourth_step)
    TextView tv_selfie_fourth_step;

    @BindView(R.id.selfie_fourth_step_text)
    TextView tv_selfie_fourth_step_text;

    /**
     * Root view inflated in onCreateView; the parameter of onClick has the same name and hides it
     * inside that method.
     */
    View v;

    /**
     * Request code passed to every requestPermissions call here; onRequestPermissionsResult uses
     * it to recognise the reply.
     */
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;

    public FrgPhotoBooth() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.frg_photo_booth, container, false);

        // Binding has to run before setFonts, because setFonts writes to the bound fields and
        // would throw on null views without it.
        ButterKnife.bind(this, v);

        setFonts();
        // The banner request runs each time the view is created, including when the user comes
        // back to this fragment from the back stack.
        getPhotoBooth();

        // Guarding the action bar update keeps a failure there from stopping the view being
        // returned.
        try {
            if (HomeScreenActivity.getInstance() != null) {
                HomeScreenActivity.getInstance().action_bar_btn("photo_booth", getResources().getString(R.string.nav_item_personal_pbooth));
                HomeScreenActivity.getInstance().setTitle(getResources().getString(R.string.nav_item_personal_pbooth));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }

    /**
     * Each icon label gets the Utilities typeface and then a private-use character, which shows as
     * an icon only under that typeface. The method also registers the click listener.
     */
    private void setFonts() {
        Utilities.setTypeface(getActivity(), tv_circular_selfie_icon);
        tv_circular_selfie_icon.setText("\ue934");

        Utilities.setTypeface(getActivity(), tv_selfie_first_step);
        tv_selfie_first_step.setText("\ue930");

        Utilities.setTypeface(getActivity(), tv_selfie_second_step);
        tv_selfie_second_step.setText("\ue933");

        Utilities.setTypeface(getActivity(), tv_selfie_third_step);
        tv_selfie_third_step.setText("\ue935");

        Utilities.setTypeface(getActivity(), tv_selfie_first_step_arrow);
        tv_selfie_first_step_arrow.setText("\ue92b");

        Utilities.setTypeface(getActivity(), tv_selfie_second_step_arrow);
        tv_selfie_second_step_arrow.setText("\ue92b".trim());

        Utilities.setTypeface(getActivity(), tv_selfie_third_step_arrow);
        tv_selfie_third_step_arrow.setText("\ue92b");

        Utilities.setTypeface(getActivity(), tv_selfie_fourth_step);
        tv_selfie_fourth_step.setText("\ue936");

        // Only this button is given the listener, so onClick needs no case other than take_selfie.
        btn_take_selfie.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.take_selfie:
                // Only the camera permission is checked here; when it is held, the selfie screen
                // opens at once.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    checkPermission();
                    // Returning skips navigation for now; if permission is then granted,
                    // onRequestPermissionsResult performs the navigation instead.
                    return;
                }

                Fragment FrgSelfie_frg = new FrgSelfie();
                // The "FRG_PHOTO_BOOTH" back stack entry makes Back return to this fragment.
                HomeScreenActivity.getInstance().replaceFragmentWithBackStack(R.id.content_frame, FrgSelfie_frg, "selfie", "FRG_PHOTO_BOOTH");

                break;
        }
    }

    /**
     * PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
     * permissions are granted. For example, storage granted and camera denied gives 0 + -1 = -1,
     * which starts a request.
     */
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            // The rationale check is true after an earlier plain denial. In that case an
            // indefinite Snackbar appears and its ENABLE action makes the request; otherwise the
            // request is made directly.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                Snackbar.make(getActivity().findViewById(android.R.id.content), "Please Grant Permissions to camera",
                        Snackbar.LENGTH_INDEFINITE).setAction("ENABLE",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This is the Fragment's requestPermissions, so the reply is
                                // delivered to this fragment's onRequestPermissionsResult.
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.CAMERA},
                                        PERMISSIONS_MULTIPLE_REQUEST);
                            }
                        }).show();
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        PERMISSIONS_MULTIPLE_REQUEST);
            }
        }
    }

    /**
     * Results come back in the order they were requested: storage at index 0 and camera at index
     * 1.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_MULTIPLE_REQUEST:
                // An empty result array means the permission dialog was cancelled; nothing happens
                // and the user stays on this screen.
                if (grantResults.length > 0) {
                    boolean cameraPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean readExternalFile = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (cameraPermission && readExternalFile) {
                        Fragment FrgSelfie_frg = new FrgSelfie();
                        HomeScreenActivity.getInstance().replaceFragmentWithBackStack(R.id.content_frame, FrgSelfie_frg, "selfie", "FRG_PHOTO_BOOTH");

                    } else {
                        // If either permission is refused, the Snackbar offers ENABLE again, and
                        // that reply comes back through this same method.
                        Snackbar.make(getActivity().findViewById(android.R.id.content), "Please Grant Permissions to camera",
                                Snackbar.LENGTH_INDEFINITE).setAction("ENABLE",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                                        Manifest.permission.CAMERA},
                                                PERMISSIONS_MULTIPLE_REQUEST);
                                    }
                                }).show();
                    }
                }
                break;
        }
    }

    /**
     * Checks only the camera permission through TedPermission. On grant it does nothing; on denial
     * it shows a toast, and the denied-message text tells the user where to turn the permission
     * on.
     */
    private void checkPermission1() {
        PermissionListener permissionlistener = new PermissionListener() {

            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                Utilities.showToast(getActivity(), "Permission Denied");
            }

        };

        new TedPermission(getActivity())
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.CAMERA)
                .check();
    }

    /**
     * Reads the system display metrics, so the value is the full screen width in pixels and needs
     * no attached context.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Posts the photo booth listing request through the shared Volley queue. The reply either
     * loads display_image into iv_dashboard_image or shows the server's responseMessage.
     */
    public void getPhotoBooth() {
        String tag_json = "json_brand_wise_prod_list_req";
        String url = "https://www.shop-api.example/apiv1/photo_booth.php";

        try {
            // getActivity is null when the fragment is detached. The cast expects
            // HomeScreenActivity, and the try catches any failure so it cannot stop the request.
            if (((HomeScreenActivity) getActivity()) != null) {
                if (((HomeScreenActivity) getActivity()).pwheel != null) {
                    ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // POST whose form fields come from getParams below; both listeners are called on the main
        // thread, so they can touch views.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.i("android", "resposne is " + response);

                // The wheel is hidden before parsing so it disappears whatever the reply contains.
                if (((HomeScreenActivity) getActivity()) != null) {
                    if (((HomeScreenActivity) getActivity()).pwheel != null) {
                        ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                    }
                }

                try {
                    if (response.toString() != null) {
                        JSONObject jObj = new JSONObject(response);

                        // getString throws if a key is missing; the catch below then logs the
                        // error and leaves the image as it was.
                        String responseCode = jObj.getString("responseCode");
                        String responseMessage = jObj.getString("responseMessage");

                        if (responseCode.equalsIgnoreCase("success")) {

                            String imgPath = jObj.getString("display_image");

                            Log.d("sk_log", "image_path_string=" + imgPath);

                            // The height is 45% of the screen width. For example, a screen 1080 px
                            // wide gives (int)(1080 × 0.45) = 486 px.
                            iv_dashboard_image.getLayoutParams().height = (int) (getScreenWidth() * .45);

                            // An empty path loads the placeholder resource itself, so the view
                            // still shows an image.
                            if (!TextUtils.isEmpty(imgPath)) {
                                Picasso.with(getActivity())
                                        .load(imgPath)
                                        .placeholder(getResources().getDrawable(R.mipmap.placeholder3x))
                                        .error(getResources().getDrawable(R.mipmap.placeholder3x))
                                        .into(iv_dashboard_image);
                            } else {
                                Picasso.with(getActivity())
                                        .load(R.mipmap.placeholder3x)
                                        .placeholder(getResources().getDrawable(R.mipmap.placeholder3x))
                                        .error(getResources().getDrawable(R.mipmap.placeholder3x))
                                        .into(iv_dashboard_image);
                            }
                        } else {
                            // Any responseCode other than "success", compared without regard to
                            // case, shows the server's message as a toast.
                            Utilities.showToast(getActivity(), responseMessage);
                        }

                    } else {
                        Utilities.showToast(getActivity(), getResources().getString(R.string.somethingwrong));
                    }

                } catch (Exception e) {
                    // This catch also covers failures that happen after the fragment is detached,
                    // such as a call to getResources. The wheel is hidden again for the case where
                    // the failure came before the first hide.
                    e.printStackTrace();
                    if (((HomeScreenActivity) getActivity()) != null) {
                        if (((HomeScreenActivity) getActivity()).pwheel != null) {
                            ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                // hide the progress indicator
                try {
                    if (((HomeScreenActivity) getActivity()) != null) {
                        if (((HomeScreenActivity) getActivity()).pwheel != null) {
                            ((HomeScreenActivity) getActivity()).pwheel.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        try {
                            e1.printStackTrace();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }

                try {
                    error.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }) {

            // Volley calls this when it builds the POST body. USER_ID and MOBILE_NO default to
            // empty strings when they are not stored, and they are still sent.
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to photo booth url
                Map<String, String> params = new HashMap<String, String>();

                params.put("request", "photo_booth_listing");
                params.put("device_type", "android");
                params.put("user_id", SharedPrefsManager.getString(getActivity(), "USER_ID", ""));
                params.put("mobile_no", SharedPrefsManager.getString(getActivity(), "MOBILE_NO", ""));

                return params;
            }

        };

        Log.i("request", strReq.toString());

        // Zero retries together with a 30 s timeout means exactly one attempt, which fails after
        // 30 seconds without a reply.
        int socketTimeout = 30000;// 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        // The tag groups this request in VolleyController's queue under the name given in
        // tag_json.
        strReq.setRetryPolicy(policy);
        // Adding request to request queue
        VolleyController.getInstance().addToRequestQueue(strReq, tag_json);
    }

}
