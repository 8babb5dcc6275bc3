/*
 * Loads one contest from the JSON string passed in the "Object" argument and then either shows it
 * on this screen or hands it to another activity. Q&a and slogan contests are answered here, while
 * word-search and jigsaw contests start PuzzleContest or jigsaw instead. getContests runs first
 * and fills contest_type, contestObject, contestId and optionList. onClick reads those fields
 * later, so parsing must finish before a tap on next can submit. A submission is posted once
 * through Volley with a timestamp, Base64-encoded user id and mobile number, and an uppercase MD5
 * signature from MD5.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixtania.kalyanjewellers.Activity.BaseActivity;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.Activity.PuzzleContest;
import com.ixtania.kalyanjewellers.Activity.jigsaw;
import com.ixtania.kalyanjewellers.Adapter.ContestAdapter;
import com.ixtania.kalyanjewellers.App.AppConstants;
import com.ixtania.kalyanjewellers.DataModel.ContestEntity;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.VolleyController;
import com.squareup.picasso.Picasso;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrgContest  extends Fragment implements View.OnClickListener{
    /**
     * Root view inflated in onCreateView; every widget below is looked up inside it.
     */
    View v;

    Button next;

    Button back;

    TextView txtQuestion;

    ImageView imgBrandLogo;


    EditText comment;


    RecyclerView listView;

    TextView txtBrandName;

    Bundle bundle = new Bundle();

    /**
     * The list is static, so the same list is reachable across instances and from other classes.
     * getContests replaces it with a new list on each q&a load, and onClick scans it for the
     * chosen option.
     */
    public static List<ContestEntity> optionList = new ArrayList<>();

    /**
     * Holds the inner "contest" object of the last successful response. SubmitContests reads
     * question_array.correct_ans from it again when building the q&a parameters.
     */
    JSONObject contestObject = new JSONObject();

    /**
     * Empty means no option chosen yet; onClick sets it to the text of the first flagged option.
     */
    String selectedAns ="";
    /**
     * Set from the response and compared case-sensitively against "q&a", "words", "slogan" and
     * "jigsaw"; any other value leaves the screen unchanged.
     */
    String contest_type ="";
    String objectString ="";
    String contestId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.frg_enter_contest,container,false);


        ButterKnife.bind(this, v);

        // The fragment must be created with an arguments bundle. Without one, getArguments()
        // returns null and this line throws outside any try block.
        objectString = getArguments().getString("Object");
        imgBrandLogo = (ImageView) v.findViewById(R.id.imgBrandLogo);
        comment = (EditText) v.findViewById(R.id.comment);
        txtBrandName = (TextView) v.findViewById(R.id.txtBrandName);
        txtQuestion = (TextView) v.findViewById(R.id.txtQuestion);

        next = (Button) v.findViewById(R.id.next);
        next.setOnClickListener(this);

        back = (Button) v.findViewById(R.id.back);
        back.setOnClickListener(this);

        listView = (RecyclerView) v.findViewById(R.id.listView);

        // Only Resources.NotFoundException is caught here. The action bar button and the title are
        // set through the static HomeScreenActivity instance, not through the cast activity.
        try{
            if(((HomeScreenActivity)getActivity()) != null){
                HomeScreenActivity.getInstance().action_bar_btn("contest", getResources().getString(R.string.contest_pom));
                HomeScreenActivity.getInstance().setTitle(getResources().getString(R.string.contest_pom));
            }
        }catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // This runs after every view has been found, because each branch of getContests writes to
        // txtBrandName, txtQuestion, listView, comment or imgBrandLogo.
        getContests(objectString);

        return  v;
    }

    /**
     * Parses the response and picks a branch by contest_type, but only when responseCode equals
     * "success" ignoring case. Any other code shows the message in a dialog whose OK button opens
     * HomeScreenActivity. A null response shows a toast.
     */
    private void getContests(String response) {
        try {
            if (response != null) {
                // The defaults stay empty when a key is absent, so a response without responseCode
                // takes the failure dialog with an empty message.
                String code = "";
                String message = "";
                JSONObject object = new JSONObject(response);

                if(object.has("contest_type"))
                contest_type = object.getString("contest_type");


                if(object.has("responseCode"))
                code = object.getString("responseCode");


                if(object.has("responseMessage"))
                message = object.getString("responseMessage");


                if (code.equalsIgnoreCase("success")) {
                    if(object.has("contest")) {
                        contestObject =  object.getJSONObject("contest");
                        // contest_id is read from the outer object, not from "contest". If it is
                        // missing, the exception skips all branch handling.
                        contestId = object.getString("contest_id");

                        if(contest_type.equals("q&a")){

                            txtBrandName.setText("Brand Contest");
                            listView.setVisibility(View.VISIBLE);
                            comment.setVisibility(View.GONE);

                            // For q&a, question_array must contain question_name and image.
                            // options is optional and defaults to an empty array, which gives an
                            // empty list.
                            JSONObject question_array = contestObject.getJSONObject("question_array");

                            txtQuestion.setText(question_array.getString("question_name"));

                            Picasso.with(getActivity()).load(question_array.getString("image"))
                                    .placeholder(R.mipmap.placeholder3x).into(imgBrandLogo);

                            JSONArray options = new JSONArray();
                            if(question_array.has("options")){
                                options = question_array.getJSONArray("options");
                            }
                            int length = options.length();
                            optionList = new ArrayList<>();
                            // Each option starts unselected and gets a 1-based count. For example,
                            // the third entry in options gets contest_count 3.
                            for(int i =0; i<length; i++){
                                ContestEntity contestEntity  = new ContestEntity();
                                contestEntity.setFlag(false);
                                contestEntity.setContest_text(options.get(i).toString());
                                contestEntity.setContest_count(i+1);
                                optionList.add(contestEntity);
                            }

                            // The adapter receives only the activity and no list.
                            ContestAdapter contestAdapter = new ContestAdapter(getActivity());
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                            listView.setLayoutManager(mLayoutManager);
                            listView.setItemAnimator(new DefaultItemAnimator());
                            listView.setAdapter(contestAdapter);

                        }
                        else if(contest_type.equals("words")){

                            txtBrandName.setText("Word Search Contest");

                            // A word-search contest is played entirely in PuzzleContest. This
                            // fragment only sets the heading and starts that activity.
                            Intent puzzleContestIntent=new Intent(getActivity(), PuzzleContest.class);
                            getActivity().startActivity(puzzleContestIntent);

                        }
                        else if(contest_type.equals("slogan")){
                            txtBrandName.setText("Slogan Contest");
                            listView.setVisibility(View.GONE);
                            comment.setVisibility(View.VISIBLE);

                            JSONObject slogan_array = contestObject.getJSONObject("slogan_array");

                            txtQuestion.setText(slogan_array.getString("caption"));

                            Picasso.with(getActivity()).load(slogan_array.getString("image"))
                                    .placeholder(R.mipmap.winner_placeholder).into(imgBrandLogo);

                        }
                        else if(contest_type.equals("jigsaw")){

                            // The jigsaw image URL, caption and contest id are passed as extras.
                            // The image URL is also saved under "ZigSaw"/"ZigSawImg" in private
                            // preferences. apply() writes that value asynchronously after the
                            // activity has already been started.
                            JSONObject jigsaw_array = contestObject.getJSONObject("jigsaw_array");

                            String ImageUrlZig=jigsaw_array.getString("image");
                            Log.d("sk_log",ImageUrlZig);
                            String Caption=jigsaw_array.getString("caption");
                            Log.d("sk_log",Caption);

                            Log.d("sk_log","contest_id"+contestId);

                            Intent jigsawIntent=new Intent(getActivity(), jigsaw.class);
                            jigsawIntent.putExtra("ImageUrlZig",ImageUrlZig);
                            jigsawIntent.putExtra("Caption",Caption);
                            jigsawIntent.putExtra("contest_id",contestId);
                            startActivity(jigsawIntent);

                            SharedPreferences.Editor editor = getActivity().getSharedPreferences("ZigSaw", Activity.MODE_PRIVATE).edit();
                            editor.putString("ZigSawImg", ImageUrlZig);
                            editor.apply();
                        }

                    }
                    else
                    Utilities.showToast(getActivity(), message);
                } else {
                    new MaterialDialog.Builder(getActivity())
                            .content(message)
                            .positiveText(getActivity().getResources().getString(R.string.ok))
                            .typeface(Utilities.setFonts(getActivity(), Utilities.getBoldFont()),
                                    Utilities.setFonts(getActivity(), Utilities.getBoldFont()))
                            .cancelable(false)
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    Intent intent = new Intent(getActivity(), HomeScreenActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    dialog.cancel();
                                }
                            }).show();
                }
            } else {
                Utilities.showToast(getActivity(), getResources().getString(R.string.somethingwrong));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * back always opens HomeScreenActivity. next validates the answer for the current contest_type
     * and submits it; for "words" it does nothing, because that contest was handed to
     * PuzzleContest.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                Intent intent = new Intent(getActivity(), HomeScreenActivity.class);
                startActivity(intent);
                break;

            case R.id.next:

                if(contest_type.equals("q&a")) {

                    // The scan stops at the first option whose flag is set, so only one answer is
                    // taken even if several are flagged.
                    if(optionList.size() != 0)
                    for(int i =0; i<optionList.size(); i++){
                        if(optionList.get(i).isFlag()){
                            selectedAns = optionList.get(i).getContest_text();
                            break;
                        }


                    }

                    // selectedAns is only overwritten when a flagged option is found. An empty
                    // value means nothing has ever been chosen.
                    if(selectedAns.equals(""))
                    showPopUp("Please select option ");
                    else
                        SubmitContests("q&a");
                }

                else if(contest_type.equals("words")) {
                }

                else if(contest_type.equals("slogan")){

                    // Trimming rejects input made only of whitespace. The untrimmed text is what
                    // getParams later sends.
                    if(comment.getText().toString().trim().equals("")){
                        showPopUp("Please enter slogan ");
                    }
                    else{
                        SubmitContests("slogan");
                    }
                }

                break;

            default:
                break;
        }

    }

    /**
     * Shows a non-cancelable dialog with one OK button. Pressing it only closes the dialog and
     * stays on this screen, unlike the failure dialog in getContests.
     */
    public void showPopUp(String message){
        new MaterialDialog.Builder(getActivity())
                .content(message)
                .positiveText(getActivity().getResources().getString(R.string.ok))
                .typeface(Utilities.setFonts(getActivity(), Utilities.getBoldFont()),
                        Utilities.setFonts(getActivity(), Utilities.getBoldFont()))
                .cancelable(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.cancel();
                    }
                }).show();
    }

    /**
     * Signs the request by hashing "mobile_no=…||user_id=…||timestamp=…||private_key=…". It uses
     * the raw stored mobile number and user id rather than the Base64 forms sent as parameters.
     * The result is 32 uppercase hex characters, or null if MD5 is unavailable, because the empty
     * catch leaves md5 null.
     */
    public String MD5(String TimeStamp) {


        String validateString ="mobile_no="+SharedPrefsManager.getString(getActivity().getApplicationContext(), "MOBILE_NO", "")
                +"||user_id="+SharedPrefsManager.getString(getActivity().getApplicationContext(), "USER_ID", "")+
                "||timestamp="+TimeStamp+ "||private_key="+ AppConstants.private_key;


        String md5 = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII values hash according to
            // that encoding.
            byte[] array = digest.digest(validateString.getBytes());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; ++i) {
                // OR-ing with 0x100 forces three hex digits so substring(1,3) keeps a leading
                // zero. For example, byte 0x0A becomes 0x10A, which is "10a", which becomes "0a".
                sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1, 3));
            }
            md5 = sb.toString();
            md5 = md5.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
        }
        return md5;
    }

    /**
     * Builds and queues one POST to contest_submit.php. The same timestamp goes into both the
     * timestamp parameter and the MD5 signature, so the two match. On success a dialog leads back
     * to HomeScreenActivity; otherwise showPopUp displays the server message.
     */
    private void SubmitContests(String contestType){
        // BaseActivity is created directly, just to reach getTimeStamp and getBase64; it is never
        // attached to a context.
        BaseActivity base=new BaseActivity();
        final String TimeStamp=base.getTimeStamp();
        final String user_id=base.getBase64(SharedPrefsManager.getString(getActivity().getApplicationContext(), "USER_ID", ""));
        final String mobile_no=base.getBase64(SharedPrefsManager.getString(getActivity().getApplicationContext(), "MOBILE_NO", ""));
        final String encrypted_value=MD5(TimeStamp);

        Log.d("sk_log","user_id"+user_id);
        Log.d("sk_log","mobile_no"+mobile_no);
        Log.d("sk_log","timestamp"+TimeStamp);
        Log.d("sk_log","encrypted_value"+encrypted_value);
        Log.d("sk_log","contestId"+contestId);
        Log.d("sk_log","++++++++++++++");

        final String tag_json = "json_brandnames_req";
        String url = "https://contest-api.example/apiv1/contest_submit.php";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (response.toString() != null) {
                                String code  = "" ,message = "";
                                JSONObject object = new JSONObject(response);

                                if(object.has("responseCode"))
                                    code = object.getString("responseCode");


                                if(object.has("responseMessage"))
                                    message = object.getString("responseMessage");

                                if (code.equalsIgnoreCase("success")) {

                                    // The success dialog can only be closed through OK, which
                                    // opens HomeScreenActivity.
                                    new MaterialDialog.Builder(getActivity())
                                            .content("You have successfully completed the contest.")
                                            .positiveText(getActivity().getResources().getString(R.string.ok))
                                            .typeface(Utilities.setFonts(getActivity(), Utilities.getBoldFont()),
                                                    Utilities.setFonts(getActivity(), Utilities.getBoldFont()))
                                            .cancelable(false)
                                            .callback(new MaterialDialog.ButtonCallback() {
                                                @Override
                                                public void onPositive(MaterialDialog dialog) {
                                                    Intent intent = new Intent(getActivity(), HomeScreenActivity.class);
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void onNegative(MaterialDialog dialog) {
                                                    dialog.cancel();
                                                }
                                            }).show();

                                }
                                else
                                    showPopUp(message);

                            } else {
                                Utilities.showToast(getActivity(), getResources().getString(R.string.somethingwrong));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // A network or HTTP failure is only printed, so the user sees no message and stays on
            // this screen.
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                try {
                    error.toString();
                } catch (Exception ex) {

                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                try{
                    params.put("request", "submit_contest");
                    params.put("device_type","android");
                    params.put("user_id",user_id);
                    params.put("mobile_no",mobile_no);
                    params.put("timestamp",TimeStamp);
                    params.put("encrypted_value",encrypted_value);
                    params.put("contest_id", contestId);

                    if(contestType.equals("slogan")) {

                        params.put("answer", comment.getText().toString());
                        params.put("is_correct", "1");
                    }
                    else if(contestType.equals("q&a")) {

                        // For q&a, is_correct is decided on the device by an exact, case-sensitive
                        // match between the chosen option text and question_array.correct_ans.
                        // Slogan and words entries always send "1".
                        String correct_ans = contestObject.getJSONObject("question_array").getString("correct_ans");
                        params.put("answer", selectedAns);
                        if(correct_ans.equals(selectedAns))
                        params.put("is_correct", "1");
                        else
                        params.put("is_correct", "0");

                    }
                    else if(contestType.equals("words")){

                        params.put("answer", "");
                        params.put("is_correct", "1");
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                return params;
            }
        };

        Log.i("request",stringRequest.toString());
        int socketTimeout = 30000;// 30 seconds
        // The timeout is 30 seconds with zero retries, so Volley never sends a submission a second
        // time on its own.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // The request is queued under the tag "json_brandnames_req" in the shared VolleyController
        // queue.
        VolleyController.getInstance().addToRequestQueue(stringRequest, tag_json);
    }

}
