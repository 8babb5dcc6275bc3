/*
 * Shows a splash image and then hands over to LoginActivity. onCreate first seeds default country
 * preferences if none are stored, and it reads the network country code only to log it. It then
 * precomputes eight blurred copies of the splash image at rising radii and schedules doanimation
 * 1500 ms later. doanimation shrinks and lowers the background image, nudges the splash image, and
 * runs a 1500 ms countdown that swaps in blurrier frames as time runs out. When the countdown ends
 * it starts LoginActivity and finishes itself, and the Back button is ignored throughout.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.viewanimator.ViewAnimator;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.BlurBuilder;

public class SplashActivity extends AppCompatActivity {

    public int width;
    public int height;
    String activity_status;
    @BindView(R.id.progressWheel)
    public RelativeLayout progressWheel;

    @BindView(R.id.company_logo_test)
    ImageView iview_bg;
    @BindView(R.id.company_logo)
    ImageView iview_logo;

    @BindView(R.id.imgSplash)
    ImageView imgSplash;

    /**
     * Blurred frames in order of increasing radius, from blurredBitmap at 3 to blurredBitmap7 at
     * 25; onTick chooses among them by the time remaining.
     */
    Bitmap blurredBitmap,blurredBitmap1,blurredBitmap2,blurredBitmap3,blurredBitmap4,blurredBitmap5,blurredBitmap6,blurredBitmap7;

    @Override
    public void onDestroy() {
        Log.d("sk_log","onDestroy");
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or Android throws once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        Log.d("sk_log", "cstart pg");
        Log.d("sk_log","activity_status"+activity_status);
        activity_status = "1";
        Log.d("sk_log", "testssss==========");
        ButterKnife.bind(SplashActivity.this);
        // Runs before the country code is read, so the default country entries exist from the
        // first launch onward.
        checkCountry();
        Log.d("sk_log", "TelephonyManager==========");
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String countryCodeValue = tm.getNetworkCountryIso();
        Log.d("sk_log", "countryCodeValue==========" + countryCodeValue);

        Drawable myDrawable = getResources().getDrawable(R.mipmap.splash_katrina);
        // The cast requires the mipmap to decode to a BitmapDrawable; any other drawable type
        // would throw ClassCastException here.
        Bitmap anImage     = ((BitmapDrawable) myDrawable).getBitmap();

        // Pre-compute increasingly blurred frames for the splash transition
        blurredBitmap   = BlurBuilder.blur( getApplicationContext( ), anImage ,3);
        blurredBitmap1   = BlurBuilder.blur( getApplicationContext( ), anImage ,6);
        blurredBitmap2   = BlurBuilder.blur( getApplicationContext( ), anImage ,9);
        blurredBitmap3   = BlurBuilder.blur( getApplicationContext( ), anImage ,12);
        blurredBitmap4   = BlurBuilder.blur( getApplicationContext( ), anImage ,15);
        blurredBitmap5   = BlurBuilder.blur( getApplicationContext( ), anImage ,18);
        blurredBitmap6   = BlurBuilder.blur( getApplicationContext( ), anImage ,21);
        // All eight blurs run synchronously in onCreate, so the first frame is not drawn until
        // every one has finished.
        blurredBitmap7   = BlurBuilder.blur( getApplicationContext( ), anImage ,25);


        // The logo view stays hidden; doanimation animates only iview_bg and imgSplash.
        iview_logo.setVisibility(View.GONE);

        // A Handler created on the main thread runs the Runnable on the UI thread, 1500 ms after
        // onCreate, so the view animations start there.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doanimation();
            }
        }, 1500);
    }
    public void doanimation( )
    {
        if(this !=null){
            try
            {
                // Scales the background from full size to 70% and moves it down by the animheight
                // integer resource over 1000 ms, running at the same time as the blur countdown
                // below.
                ViewAnimator.animate(iview_bg)
                        .scale(1.0f, 0.7f)
                        .duration(1000)
                        .translationY(0,getResources().getInteger(R.integer.animheight))
                        .start();


                // dp() makes the translation values density-independent, so the image rises by 1dp
                // over 1000 ms.
                ViewAnimator.animate(imgSplash)
                        .duration(1000)
                        .dp().translationY(0,-1)
                        .start();

                // Lasts 1500 ms and ticks about every 100 ms, and the remaining time drives which
                // blur frame is shown.
                new CountDownTimer(1500, 100) {

                    public void onTick(long millisUntilFinished) {
                        Log.i ( "android", "ontick " + millisUntilFinished );
                        // Each 200 ms band of remaining time maps to one frame, blurrier as time
                        // runs out. For example, 700 ms left falls in 600–800 and shows
                        // blurredBitmap4 (radius 15), and 150 ms left shows blurredBitmap7 (radius
                        // 25). Ticks with more than 1400 ms left change nothing.
                        if(millisUntilFinished<200){
                            imgSplash.setImageBitmap(blurredBitmap7);
                        } else if(millisUntilFinished>200 && millisUntilFinished<=400){
                            imgSplash.setImageBitmap(blurredBitmap6);
                        }else if(millisUntilFinished>400 && millisUntilFinished<=600){
                            imgSplash.setImageBitmap(blurredBitmap5);
                        }else if(millisUntilFinished>600 && millisUntilFinished<=800){
                            imgSplash.setImageBitmap(blurredBitmap4);
                        }else if(millisUntilFinished>800 && millisUntilFinished<=1000){
                            imgSplash.setImageBitmap(blurredBitmap3);
                        }else if(millisUntilFinished>1000 && millisUntilFinished<=1200){
                            imgSplash.setImageBitmap(blurredBitmap2);
                        }else if(millisUntilFinished>1200 && millisUntilFinished<=1400){
                            imgSplash.setImageBitmap(blurredBitmap1);
                        }
                    }

                    public void onFinish() {
                        Log.d("sk_log","onFinish");
                        // finish removes the splash from the back stack, so Back from the login
                        // page does not return here. overridePendingTransition(0, 0) after
                        // startActivity and finish turns off the switch animation.
                        Intent i= new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(i);
                        finish();
                        overridePendingTransition(0, 0);
                        imgSplash.setImageBitmap(blurredBitmap7);
                    }
                }.start();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onBackPressed() {
        Log.d("sk_log", "back done splash");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //Check For Country
    public void checkCountry() {
        // Only when COUNTRY_NAME is empty or absent (its default here is "") are all six country
        // entries written. Any stored name leaves every entry unchanged, even if others are
        // missing.
        if (SharedPrefsManager.getString(getApplicationContext(), "COUNTRY_NAME", "").equals("")) {
            SharedPrefsManager.putString(getApplicationContext(), "COUNTRY_ID", "1");
            SharedPrefsManager.putString(getApplicationContext(), "COUNTRY_CODE", "+91");
            SharedPrefsManager.putString(getApplicationContext(), "COUNTRY_NAME", "india");
            SharedPrefsManager.putString(getApplicationContext(), "COUNTRY_CURRENCY", "INR");
            SharedPrefsManager.putString(getApplicationContext(), "COUNTRY_PHONE_LENGTH", "10");
            SharedPrefsManager.putString(getApplicationContext(), "COUNTRY_POINTS", "10");
        }
    }
}
