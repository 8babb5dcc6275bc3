/*
 * Runs the photo-booth screen around two pieces of shared state: the selfie_celebrities list that
 * feeds the pager and the picUrl chosen by the user. onCreateView binds views, sets the action
 * bar, wires the camera callback and pager, and starts getCelebrities, whose response refills the
 * list in place and notifies the adapter. A choice arrives through setPic, which records the big
 * URL in picUrl. A later capture comes back asynchronously to savePicture, which writes the bytes
 * to a file and sends its path with picUrl to the share screen. The camera runs only between
 * onResume and onPause.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.android.cameraview.CameraView;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Adapter.SelfiePageAdapter;
import com.ixtania.kalyanjewellers.DataModel.Selfie_Celebrity;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.VolleyController;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Camera preview with a celebrity picture beside it. The pager lists the celebrities, a thumbnail
 * tap calls setPic, and the save button takes the picture and opens FrgSelfieShareSave.
 */
public class FrgSelfie extends Fragment implements View.OnClickListener {

    @BindView(R.id.llPicSeletcion)
    LinearLayout llPicSeletcion;
    @BindView(R.id.layout)
    FrameLayout frmLayout;
    @BindView(R.id.viewpager_brand_data)
    public ViewPager viewpager_brand_data;
    @BindView(R.id.imgPic)
    public ImageView imgPic;
    @BindView(R.id.txtSaveIcon)
    TextView txtSaveIcon;
    @BindView(R.id.txtCamfocus)
    TextView txtCamfocus;
    @BindView(R.id.txtCamIcon)
    TextView txtCamIcon;
    @BindView(R.id.rlSave)
    public RelativeLayout rlSave;
    @BindView(R.id.rlChangePic)
    public RelativeLayout rlChangePic;
    @BindView(R.id.camera)
    CameraView mCameraView;

    View v;
    /**
     * Holds the big-image URL of the last chosen picture and stays empty until setPic runs.
     * savePicture forwards whatever it holds at capture time.
     */
    String picUrl = "";
    /**
     * This same list object is handed to the adapter, then cleared and refilled in place rather
     * than replaced, after which the adapter is notified.
     */
    ArrayList<Selfie_Celebrity> selfie_celebrities = new ArrayList<>();
    /**
     * Set each time onCreateView runs, so getInstance returns null before any view exists and
     * otherwise returns the fragment whose view was created last.
     */
    private static FrgSelfie mainAct;

    public static FrgSelfie getInstance() {
        return mainAct;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frg_selfie, container, false);
        ButterKnife.bind(this, v);
        mainAct = this;
        // Any failure while setting the action bar is only logged, so the rest of the view is
        // still built.
        try {
            if (HomeScreenActivity.getInstance() != null) {
                HomeScreenActivity.getInstance().action_bar_btn("selfie", getResources().getString(R.string.nav_item_personal_pbooth));
                HomeScreenActivity.getInstance().setTitle(getResources().getString(R.string.nav_item_personal_pbooth));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The icon typeface is applied before each glyph is set, so the character is drawn from
        // that font.
        Utilities.setTypeface(getActivity(), txtCamIcon);
        txtCamIcon.setText("\ue933");
        Utilities.setTypeface(getActivity(), txtSaveIcon);
        txtSaveIcon.setText("\ue93e");
        Utilities.setTypeface(getActivity(), txtCamfocus);
        txtCamfocus.setText("\ue935");

        rlSave.setOnClickListener(this);
        rlChangePic.setOnClickListener(this);
        // Picture bytes arrive here some time after takePicture, which is why saving happens in
        // savePicture rather than in onClick.
        mCameraView.addCallback(new CameraView.Callback() {
            @Override
            public void onPictureTaken(CameraView cameraView, byte[] data) {
                savePicture(data);
            }
        });

        // The adapter gets the still-empty list so the pager exists before any data arrives.
        // getCelebrities fills it later.
        viewpager_brand_data.setAdapter(new SelfiePageAdapter(getActivity(), selfie_celebrities));
        // When there is no connection, no request is sent and the pager stays empty.
        if (Utilities.isConnected())
            getCelebrities();
        else
            Utilities.showToast(getActivity(), getResources().getString(R.string.nointernet));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting here and stopping in onPause keeps the camera open only while the screen is in
        // front.
        mCameraView.start();
    }

    @Override
    public void onPause() {
        // The camera is stopped before the rest of pause handling runs.
        mCameraView.stop();
        super.onPause();
    }

    /**
     * tag is "bigUrl,mediumUrl" from SelfiePageAdapter. The medium image is shown over the
     * preview and the big one is handed to the save screen.
     */
    public void setPic(String tag) {
        // For example, "b.jpg,m.jpg" gives picUrl "b.jpg" and shows "m.jpg". A tag with no comma
        // yields one element, so that single URL is used for both.
        String[] urls = tag.split(",");
        picUrl = urls[0];
        String shown = urls.length > 1 ? urls[1] : urls[0];
        imgPic.setVisibility(View.VISIBLE);
        Picasso.with(getActivity()).load(shown).into(imgPic);
        // The save and change buttons appear only once a picture has been chosen.
        rlSave.setVisibility(View.VISIBLE);
        rlChangePic.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlSave:
                // This only requests a capture; the bytes come back through the callback
                // registered in onCreateView.
                mCameraView.takePicture();
                break;
            case R.id.rlChangePic:
                imgPic.setVisibility(View.GONE);
                rlSave.setVisibility(View.GONE);
                rlChangePic.setVisibility(View.GONE);
                // Resetting the vertical offset puts the pager back in its resting place for a new
                // choice.
                viewpager_brand_data.setTranslationY(0);
                break;
        }
    }

    /**
     * Writes the JPEG bytes to a file in the app's external files directory, named from the
     * current time in milliseconds. It then opens the share screen with the absolute path under
     * "fileName" and picUrl under "url". Any exception is logged and shown as a toast, and the
     * screen does not change.
     */
    private void savePicture(byte[] data) {
        try {
            File file = new File(getActivity().getExternalFilesDir(null), "selfie_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream os = new FileOutputStream(file);
            os.write(data);
            os.close();

            Bundle bundle = new Bundle();
            bundle.putString("fileName", file.getAbsolutePath());
            bundle.putString("url", picUrl);
            Fragment fragment = new FrgSelfieShareSave();
            fragment.setArguments(bundle);
            HomeScreenActivity.getInstance().replaceFragmentWithBackStack(R.id.content_frame, fragment, "FRG_SELFIE_SHARE", "selfie");
        } catch (Exception e) {
            e.printStackTrace();
            Utilities.showToast(getActivity(), getResources().getString(R.string.somethingwrong));
        }
    }

    /**
     * Returns at most the first three strings of the array under key; for example, five images
     * give a list of three. A missing key yields an empty list, while a value that is not an array
     * throws, which aborts the whole parse in onResponse.
     */
    private static ArrayList<String> toList(JSONObject o, String key) throws Exception {
        ArrayList<String> list = new ArrayList<>();
        JSONArray jar = o.has(key) ? o.getJSONArray(key) : new JSONArray();
        for (int i = 0; i < jar.length() && i < 3; i++)
            list.add(jar.getString(i));
        return list;
    }

    /**
     * Posts the listing request with the stored user id and mobile number, each an empty string
     * when not stored, and shows the activity's wheel until the response or error arrives. On
     * success, the list is replaced by one Selfie_Celebrity per element of "celebrity". A
     * non-success code shows the server's message, and a parse failure is only logged.
     */
    public void getCelebrities() {
        String tag_json = "json_photo_booth_celebrity_req";
        String url = "https://www.shop-api.example/apiv1/photo_booth.php";
        if (HomeScreenActivity.getInstance() != null && HomeScreenActivity.getInstance().pwheel != null)
            HomeScreenActivity.getInstance().pwheel.setVisibility(View.VISIBLE);

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (HomeScreenActivity.getInstance() != null && HomeScreenActivity.getInstance().pwheel != null)
                    HomeScreenActivity.getInstance().pwheel.setVisibility(View.GONE);
                try {
                    JSONObject jObj = new JSONObject(response);
                    String responseCode = jObj.has("responseCode") ? jObj.getString("responseCode") : "";
                    String responseMessage = jObj.has("responseMessage") ? jObj.getString("responseMessage") : "";
                    // The comparison ignores case, and a missing responseCode reads as empty,
                    // which counts as failure.
                    if (responseCode.equalsIgnoreCase("success")) {
                        JSONArray jar = jObj.has("celebrity") ? jObj.getJSONArray("celebrity") : new JSONArray();
                        // Clearing just before the refill means repeated calls replace the list
                        // instead of appending to it.
                        selfie_celebrities.clear();
                        for (int i = 0; i < jar.length(); i++) {
                            JSONObject c = jar.getJSONObject(i);
                            // optString gives empty text for a missing name or description instead
                            // of throwing.
                            selfie_celebrities.add(new Selfie_Celebrity(c.optString("name"), c.optString("description"),
                                    toList(c, "images"), toList(c, "big_images"), toList(c, "medium_images")));
                        }
                        viewpager_brand_data.getAdapter().notifyDataSetChanged();
                    } else {
                        Utilities.showToast(getActivity(), responseMessage);
                    }
                } catch (Exception e) {
                    Log.i("TAG", e.toString());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (HomeScreenActivity.getInstance() != null && HomeScreenActivity.getInstance().pwheel != null)
                    HomeScreenActivity.getInstance().pwheel.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "photo_booth_listing");
                params.put("device_type", "android");
                params.put("user_id", SharedPrefsManager.getString(getActivity(), "USER_ID", ""));
                params.put("mobile_no", SharedPrefsManager.getString(getActivity(), "MOBILE_NO", ""));
                return params;
            }
        };
        // A 30-second timeout with zero retries, so the POST is sent at most once.
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyController.getInstance().addToRequestQueue(strReq, tag_json);
    }
}
