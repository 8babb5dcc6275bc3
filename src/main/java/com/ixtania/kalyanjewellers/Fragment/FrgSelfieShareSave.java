/*
 * Shows a captured selfie over an optional model image loaded from a URL. From there the user can
 * share a snapshot of the combined layout, open the gallery screen, go back, or upload the
 * picture. onCreateView reads the "fileName" and "url" arguments, decodes and reorients the photo
 * with rotateBitmap, and wires the four clickable views to onClick. The save button fills the
 * timestamp, Base64 user fields and MD5 signature into fields, shows the progress overlay, then
 * runs uploadSelfyData. That task writes the rendered rlImage to a new JPEG on the UI thread,
 * posts it as multipart form data on a worker thread, and reports the server's answer as a dialog
 * or a toast.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtania.kalyanjewellers.Activity.BaseActivity;
import com.ixtania.kalyanjewellers.Activity.HomeScreenActivity;
import com.ixtania.kalyanjewellers.App.AppConstants;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.CustomHttpClient;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.webservice.MulipartResponse;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Holds the views bound by ButterKnife plus request and response fields shared between onClick,
 * which runs on the UI thread, and the upload task, which reads them on a worker thread.
 */
public class FrgSelfieShareSave extends Fragment implements View.OnClickListener {
    View v;
    @BindView(R.id.progressWheel)
    public RelativeLayout progressWheel;
    /**
     * Points at the instance whose view was last created in onCreateView; it is null until that
     * first happens.
     */
    private static FrgSelfieShareSave mainAct;
    @BindView(R.id.imgSavePic)
    ImageView imgSavePic;
    @BindView(R.id.imgModel)
    ImageView imgModel;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    @BindView(R.id.txtBack)
    TextView txtBack;
    @BindView(R.id.txt_frg_name)
    TextView txt_frg_name;
    @BindView(R.id.txtShare)
    TextView txtShare;
    @BindView(R.id.txtSave)
    TextView txtSave;
    @BindView(R.id.rlImage)
    RelativeLayout rlImage;
    @BindView(R.id.btnSave)
    Button btnSave;
    Bitmap uploadBitmap;
    Context ctx;
    MulipartResponse mulipartResponse = new MulipartResponse();
    /**
     * Request values set in onClick for btnSave: user_id and mobile_no are Base64 forms of the
     * stored preferences, and encrypted_value is MD5(TimeStamp).
     */
    String TimeStamp, user_id, mobile_no, encrypted_value;
    /**
     * imgFile is the captured photo named by the fileName argument; uploadImgFile is the JPEG that
     * onPreExecute writes, and it is the file attached to the request.
     */
    File imgFile,uploadImgFile;
    String fileName,picture_url;
    /**
     * res, jobj and picture_url are written by doInBackground; responseCode and responsemessage
     * are read in onPostExecute only when doInBackground returned true.
     */
    String res = "null";
    String responseCode = "", responsemessage = "";
    JSONObject jobj;

    /**
     * Returns the stored instance, or null if no view has been created yet.
     */
    public static FrgSelfieShareSave getInstance() {
        return mainAct;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frg_selfie_sharepic, container, false);
        ctx = getActivity();
        // Must run before any annotated field is touched, since it assigns them through
        // FrgSelfieShareSave_ViewBinding.
        ButterKnife.bind(this, v);
        mainAct = this;
        try {
            // The action bar is updated only when a HomeScreenActivity instance exists; any
            // failure is logged so the view still builds.
            if (HomeScreenActivity.getInstance() != null) {
                try {
                    HomeScreenActivity.getInstance().action_bar_btn("photo_booth", "Photo Booth");
                    HomeScreenActivity.getInstance().setTitle("Photo Booth");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        txt_frg_name.setText("Photo Booth");


        if (getArguments() != null) {
            Bundle bundle = getArguments();


            // Without a fileName key, neither image is loaded and both image views keep their
            // layout defaults.
            if (bundle.containsKey("fileName")) {
                try {
                    fileName = bundle.getString("fileName");
                    String url = bundle.getString("url");

                    Log.d("sk_log","filename === "+fileName);
                    Log.d("sk_log","url === "+url);

                    try {
                        imgFile = new File(fileName);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                    // An empty or missing url leaves imgModel unloaded; Picasso fills it
                    // asynchronously once the download finishes.
                    if (!TextUtils.isEmpty(url)){
                        Picasso.with(getActivity()).load(url).into(imgModel);
                    }
                    // An exception while decoding leaves imgSavePic empty rather than aborting the
                    // screen.
                    if (imgFile.exists()) {
                        try {
                            Bitmap myBitmap = rotateBitmap(imgFile.getAbsolutePath());
                            imgSavePic.setImageBitmap(myBitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The share and save labels are private-use characters that only render as icons once the
        // custom typeface from Utilities.setTypeface is applied.
        Utilities.setTypeface(getActivity(),txtShare);
        txtShare.setText("\ue936");
        Utilities.setTypeface(getActivity(),txtSave);
        txtSave.setText("\ue93e");


        txtSave.setOnClickListener(this);
        txtShare.setOnClickListener(this);
        txtBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        return v;
    }


    /**
     * Decodes the file at src in two passes: the first reads only the size, and the second decodes
     * with a sample size that brings each side close to 1024 px. For a 4000x3000 photo,
     * heightRatio is ceil(3000/1024)=3 and widthRatio is ceil(4000/1024)=4, so inSampleSize is 4.
     * The decoder may round that down to a power of two, giving about 1000x750. The result is then
     * mirrored and possibly turned 90 degrees.
     */
    public static Bitmap rotateBitmap(String src) {
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this returns null and only fills outWidth and outHeight.
        Bitmap bitmap=BitmapFactory.decodeFile(src,bmpFactoryOptions);

        // downsample so that neither side exceeds about 1024 px
        int heightRatio = (int) Math.ceil(bmpFactoryOptions.outHeight/(float)1024);
        int widthRatio = (int) Math.ceil(bmpFactoryOptions.outWidth/(float)1024);

        // When both ratios are 1 or less, the image is decoded at full size.
        if (heightRatio > 1 || widthRatio > 1)
        {

            Log.d("sk_log36","TEST"+bmpFactoryOptions.outWidth/(float)1024);
            if (heightRatio > widthRatio)
            {
                Log.d("sk_log36","AA");
                bmpFactoryOptions.inSampleSize = heightRatio;
            }else {
                Log.d("sk_log36","BB");
                bmpFactoryOptions.inSampleSize = widthRatio;
            }
        }

        bmpFactoryOptions.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(src,bmpFactoryOptions);

        Matrix matrix = null;
        try {
            String deviceMan = android.os.Build.MANUFACTURER;
            matrix = new Matrix();
            // The horizontal mirror is applied first; any rotation below comes after it.
            matrix.postScale(-1, 1);

            if(deviceMan.equalsIgnoreCase("samsung")){
                Log.d("sk_log36","CC");
                matrix.postRotate(90);
            } else if(heightRatio>widthRatio) {
                Log.d("sk_log36","DD 1");
            } else {

                matrix.postRotate(90);
                Log.d("sk_log36","DD 2");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The decoded source is recycled once the transformed copy exists; if memory runs out, the
        // untransformed decode is returned instead.
        try {
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            return rotated;
        } catch (OutOfMemoryError err){
            err.printStackTrace();
            return bitmap;
        }
    }

    /**
     * Returns bitmap turned by degree with filtering; for 90 or 270, the output's width and height
     * swap.
     */
    public static Bitmap rotate(Bitmap bitmap, int degree) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        Matrix mtx = new Matrix();
        mtx.postRotate(degree);

        return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
    }

    /**
     * Mirrors src horizontally, and on Samsung devices also rotates it 90 degrees. It then takes
     * the region from the top-left corner sized src_w by src_h, keeping the aspect ratio when the
     * longer side exceeds 2500 px.
     */
    public static Bitmap flip(Bitmap src) {

        String deviceMan = android.os.Build.MANUFACTURER;

        // create new matrix object
        Matrix matrix = new Matrix();

        // setup matrix to flip the bitmap src horizontally
        matrix.preScale(-1, 1);

        if(deviceMan.equalsIgnoreCase("samsung")){
            matrix.postRotate(90);
        }


        // limit the longer side to 2500 px
        int src_w=0;
        int src_h=0;
        Log.d("sk_log89","w="+src.getWidth()+"   h="+src.getHeight());
        // A 5000x3000 source gives 2500x1500. A 2000x3000 source gives 2000*2500/3000 = 1666
        // (integer division truncates) by 2500.
        if(src.getWidth() >= src.getHeight()) {
            if(src.getWidth() > 2500) {
                src_w = 2500;
                src_h = src.getHeight() * 2500 / src.getWidth();
            } else {
                src_w = src.getWidth();
                src_h = src.getHeight();
            }
        } else {
            if(src.getHeight() > 2500) {
                src_w = src.getWidth() * 2500 / src.getHeight();
                src_h = 2500;
            } else {
                src_w = src.getWidth();
                src_h = src.getHeight();
            }
        }
        Log.d("sk_log89","w="+src_w+"   h="+src_h);

        return Bitmap.createBitmap(src, 0 ,0, src_w, src_h, matrix, true);
    }

    /**
     * Dispatches on the id of whichever of the four views registered in onCreateView was clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtShare:
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    // The drawing cache renders rlImage with the photo and model layered as on
                    // screen. insertImage stores that in the media store and returns a content URI
                    // string for EXTRA_STREAM. Any exception is swallowed, so no chooser appears
                    // on failure.
                    rlImage.setDrawingCacheEnabled(true);
                    share.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), rlImage.getDrawingCache(), "Selfie", null)));
                    startActivity(Intent.createChooser(share, "Share"));
                } catch (Exception e) {
                }
                break;
            case R.id.txtBack:
                getFragmentManager().popBackStack();
                break;
            case R.id.txtSave:
                Log.d("sk_log", "GALLERY");
                // Relies on HomeScreenActivity.getInstance() being set when the gallery icon is
                // tapped.
                HomeScreenActivity.getInstance().selectItem("PhotoBoothGallery");
                break;
            case R.id.btnSave:

                // These fields must be assigned before execute(), because doInBackground reads
                // them on a worker thread.
                BaseActivity base = new BaseActivity();
                TimeStamp = base.getTimeStamp();
                user_id = base.getBase64(SharedPrefsManager.getString(getActivity().getApplicationContext(), "USER_ID", ""));
                mobile_no = base.getBase64(SharedPrefsManager.getString(getActivity().getApplicationContext(), "MOBILE_NO", ""));

                encrypted_value = MD5(TimeStamp);

                Log.d("sk_log",""+"user_id" + user_id);
                Log.d("sk_log",""+"mobile_no" + mobile_no);
                Log.d("sk_log",""+"timestamp" + TimeStamp);
                Log.d("sk_log",""+"encrypted_value" + encrypted_value);
                Log.d("sk_log",""+"++++++++++++++");


                // Every branch of onPostExecute hides this overlay again.
                progressWheel.setVisibility(View.VISIBLE);

                new uploadSelfyData().execute();
                break;
        }
    }

    /**
     * Builds "mobile_no=…||user_id=…||timestamp=…||private_key=…" from the raw stored values
     * rather than their Base64 forms, hashes it with MD5, and returns 32 uppercase hex digits.
     * OR-ing each byte with 0x100 forces three hex digits, so substring(1,3) keeps a leading zero:
     * 0x0A becomes "10a" and then "0a". Returns null if MD5 is unavailable.
     */
    public String MD5(String TimeStamp) {
        String string = "mobile_no=" + SharedPrefsManager.getString(getActivity().getApplicationContext(), "MOBILE_NO", "") +
                "||user_id=" + SharedPrefsManager.getString(getActivity().getApplicationContext(), "USER_ID", "") + "||timestamp=" + TimeStamp + "||private_key=" + AppConstants.private_key;
        String hash = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] array = md.digest(string.getBytes());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; ++i) {
                sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1, 3));
            }
            hash = sb.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
        }
        return hash;
    }

    /**
     * Rotates src by degree with filtering; onPreExecute uses it to turn the captured layout 180
     * degrees before saving.
     */
    public static Bitmap rotateImage(Bitmap src, float degree) {

        // create new matrix object
        Matrix matrix = new Matrix();
        // setup rotation degree
        matrix.postRotate(degree);
        // return new bitmap rotated using matrix
        Bitmap bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return bmp;
    }



    /**
     * A non-static inner task, so it reads the fragment's fields and views directly. onPreExecute
     * and onPostExecute run on the UI thread, and doInBackground runs on a worker thread between
     * them.
     */
    public class uploadSelfyData extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The millisecond timestamp gives each save a distinct name inside an app-named folder
            // under external storage, which is created on first use.
            String saveFileName = "Image_" + System.currentTimeMillis() + ".jpg";
            File direct = new File(Environment.getExternalStorageDirectory() + "/" + getActivity().getResources().getString(R.string.app_name));

            if (!direct.exists()) {
                File appDirectory = new File(Environment.getExternalStorageDirectory() + "/" + getActivity().getResources().getString(R.string.app_name));
                appDirectory.mkdirs();
            }

            uploadImgFile = new File(direct, saveFileName);

            if (uploadImgFile.exists()) {
                uploadImgFile.delete();
            }


            // The captured source file is deleted here, before the request is sent.
            if(imgFile.exists()) {
                imgFile.delete();
            }

            // Renders rlImage as displayed, turns it 180 degrees and hands it to
            // Utilities.saveBitamp under saveFileName.
            rlImage.setDrawingCacheEnabled(true);
            rlImage.buildDrawingCache(true);

            Bitmap bitmap = Bitmap.createBitmap(rlImage.getDrawingCache());
            bitmap = rotateImage(bitmap, 180);
            Utilities.saveBitamp(bitmap, getActivity(), true, saveFileName);

        }

        /**
         * Returns true only if the request completes and the reply parses as JSON containing
         * user_image, responseCode and responseMessage. A network, parse or missing-key exception
         * lands in the catch and returns false.
         */
        @Override
        protected Boolean doInBackground(Void... params) {

            boolean ret = false;
            HttpClient client = CustomHttpClient.getHttpClient();
            String requestUrl = "https://www.shopapp.example/apiv1/photo_booth_save.php";

            HttpPost request = new HttpPost(requestUrl);
            MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

            FormBodyPart bodyPart;
            try {
                bodyPart = new FormBodyPart("device_type", new StringBody("android"));
                multipartEntity.addPart(bodyPart);

                bodyPart = new FormBodyPart("request", new StringBody("save_image"));
                multipartEntity.addPart(bodyPart);

                // This part is added only when imgFile is non-null, yet the body it attaches is
                // uploadImgFile.
                if (imgFile != null) {


                    Log.d("sk_log", "file: " + imgFile.toString());

                    bodyPart = new FormBodyPart("user_image", new FileBody(uploadImgFile));
                    Log.d("sk_log", "bodyPart=: " + bodyPart);
                    multipartEntity.addPart(bodyPart);
                }


                bodyPart = new FormBodyPart("mobile_no", new StringBody(mobile_no));
                multipartEntity.addPart(bodyPart);

                bodyPart = new FormBodyPart("user_id", new StringBody(user_id));
                multipartEntity.addPart(bodyPart);

                bodyPart = new FormBodyPart("device_type", new StringBody("android"));
                multipartEntity.addPart(bodyPart);

                bodyPart = new FormBodyPart("encrypted_value", new StringBody(encrypted_value));
                multipartEntity.addPart(bodyPart);

                bodyPart = new FormBodyPart("timestamp", new StringBody(TimeStamp));
                multipartEntity.addPart(bodyPart);


                request.setEntity(multipartEntity);
                HttpResponse response = client.execute(request);

                res = EntityUtils.toString(response.getEntity());
                jobj = new JSONObject(res);

                picture_url = jobj.get("user_image").toString();

                responseCode = jobj.getString("responseCode");
                responsemessage = jobj.getString("responseMessage");

                Log.d("sk_log36", "jobj is " + jobj.toString());
                ret = true;

            } catch (Exception e) {
                Log.d("sk_log", "::A exception " + e);
                ret = false;
            }

            return ret;
        }


        /**
         * A false result shows the generic error toast. On true, a responseCode equal to "success"
         * in any letter case shows the confirmation dialog; any other code toasts the server's
         * message.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            // Nothing is shown once the user has left this screen during the upload.
            if (!isAdded()) return;
            if (result) {
                if (responseCode.equalsIgnoreCase("success")) {
                    Log.d("sk_log45", "responseCode" + responsemessage);
                    progressWheel.setVisibility(View.GONE);
                    AlertDialogSaved(responsemessage);
                } else {
                    progressWheel.setVisibility(View.GONE);
                    Utilities.showToast(getActivity(), responsemessage);
                }
            } else {
                progressWheel.setVisibility(View.GONE);
                Utilities.showToast(getActivity(), getResources().getString(R.string.somethingwrong));
            }
        }

    }


    /**
     * Shows a non-cancelable dialog with the server message. OK stores IS_LOGIN as "yes", pops
     * this screen, then puts FrgPhotoBooth in content_frame without a back-stack entry.
     */
    private void AlertDialogSaved(String responsemessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Gem Store")
                .setMessage(responsemessage)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        SharedPrefsManager.putString(getActivity(), "IS_LOGIN", "yes");
                        try {
                            getFragmentManager().popBackStack();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Fragment fragment = new FrgPhotoBooth();
                        String tag = "FRG_GALLERY";
                        HomeScreenActivity.getInstance().replaceFragmentWithoutBackStack(R.id.content_frame, fragment, tag);
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Asks for a garbage collection on every resume; the runtime may ignore the request.
     */
    @Override
    public void onResume() {
        super.onResume();
        System.gc();
    }

}
