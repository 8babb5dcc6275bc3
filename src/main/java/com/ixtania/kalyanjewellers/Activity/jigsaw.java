/*
 * Shows a jigsaw contest screen. It loads an image with Picasso from the launching intent's
 * "ImageUrlZig" extra, shows a caption, and has a play button that passes the same URL and the
 * contest_id extra to the puzzle game's MyActivity. onCreate makes the window full screen, finds
 * the views by id, and then wires the toolbar. The toolbar has a back icon, a title and a
 * notification area that opens NotificationActivity only when Utilities.isConnected reports a
 * connection. It also shows a greyscale profile picture when the "IS_LOGIN" preference check
 * passes. Both the system back button and the toolbar back icon start HomeScreenActivity.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.jigsaw.com.example.lily.game.MyActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class jigsaw extends AppCompatActivity {
    ImageView imageJig;
    TextView captionJig;
    Button play;
    TextView tv_back_icon,tv_title,txtNotification;
    CircleImageView profile_image;
    /**
     * Stored as a field so that the play button's listener, which runs later, forwards the same
     * URL that was loaded into imageJig.
     */
    String imgUrl;
    RelativeLayout child_relative;
    TextView txt_title_toolbar;
    @Override
    public void onBackPressed() {
        // Starts the home screen. Unlike the toolbar back icon below, this path does not call
        // finish.
        Intent back = new Intent(jigsaw.this, HomeScreenActivity.class);
        startActivity(back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_jigsaw);

        imageJig=(ImageView) findViewById(R.id.imgJig);
        captionJig=(TextView) findViewById(R.id.captionJig);
        play=(Button) findViewById(R.id.button2);

        tv_back_icon= (TextView) findViewById(R.id.icon_back);
        txt_title_toolbar= (TextView) findViewById(R.id.txt_title_toolbar);
        profile_image=(CircleImageView) findViewById(R.id.circular_profile_pic_toolbar1);
        txtNotification= (TextView) findViewById(R.id.txtNotification);
        // tv_title and txt_title_toolbar are bound to the same view id, so both fields refer to
        // one TextView.
        tv_title= (TextView) findViewById(R.id.txt_title_toolbar);
        child_relative= (RelativeLayout) findViewById(R.id.child_relative);

        Intent intent=getIntent();
        // getStringExtra returns null when a key is absent, and that null is passed on unchanged
        // to Picasso, the caption and the game intent.
        imgUrl=intent.getStringExtra("ImageUrlZig");
        String caption=intent.getStringExtra("Caption");

        Picasso.with(getApplicationContext()).load(imgUrl).into(imageJig);
        captionJig.setText(caption);
        // Declared final so that the anonymous click listener below can capture it.
        final String contest_id = intent.getStringExtra("contest_id");
        Log.d("sk_log","contest_id======a ==b ==c ========="+contest_id);

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The image URL is forwarded under the key "imgUrl", which differs from the
                // "ImageUrlZig" key this screen reads. contest_id keeps the same key name.
                Intent play = new Intent(getApplicationContext(), MyActivity.class);
                play.putExtra("imgUrl", imgUrl);
                play.putExtra("contest_id", contest_id);
                jigsaw.this.startActivity(play);
            }
        });

        // The typeface is applied before the escaped character is set, so the character is drawn
        // in that typeface and not the default one.
        Utilities.setTypeface(jigsaw.this, tv_back_icon);
        tv_back_icon.setText("\ue900");
        tv_title.setText(getResources().getString(R.string.nav_item_contest));

        // The notification container is shown in every case. Only the profile picture depends on
        // the login flag.
        child_relative.setVisibility(View.VISIBLE);
        Utilities.setTypeface(jigsaw.this, txtNotification);
        txtNotification.setText("\ue910");

        if (SharedPrefsManager.checkString(jigsaw.this, "IS_LOGIN")) {
            setProfilePicture();
        }

        child_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked when the user taps, not at creation, so the result
                // reflects the network state at that moment.
                if (Utilities.isConnected())
                {
                    Intent i = new Intent(jigsaw.this, NotificationActivity.class);
                    startActivity(i);
                }
                else
                {
                    Utilities.showToast(jigsaw.this, getResources().getString(R.string.nointernet));
                }

            }
        });

        tv_back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike onBackPressed, this path finishes the activity after starting the home
                // screen.
                Intent back = new Intent(jigsaw.this, HomeScreenActivity.class);
                startActivity(back);
                jigsaw.this.finish();
            }
        });


    }

    /**
     * Loads the picture stored under the "PROFILE_URL" preference into the toolbar avatar and
     * draws it in greyscale. When the stored URL is empty, the placeholder resource itself is
     * loaded, so the view still shows an image.
     */
    private void setProfilePicture()
    {

        ColorMatrix matrix_neg = new ColorMatrix();
        // A saturation of 0 removes all colour. The filter is set once on the view, so anything
        // Picasso later draws into profile_image appears grey.
        matrix_neg.setSaturation(0);
        ColorMatrixColorFilter filter_n = new ColorMatrixColorFilter(matrix_neg);
        profile_image.setColorFilter(filter_n);

        String profile_url = SharedPrefsManager.getString(jigsaw.this, "PROFILE_URL", "");
        if (!TextUtils.isEmpty(profile_url))
        {
            // The same placeholder is used while loading and on error, so a failed download looks
            // the same as a missing URL.
            Picasso.with(jigsaw.this).load(profile_url)
                    .placeholder(getResources().getDrawable(R.mipmap.winner_placeholder))
                    .error(getResources().getDrawable(R.mipmap.winner_placeholder))
                    .into(profile_image);
        }
        else
        {
            Picasso.with(jigsaw.this).load(R.mipmap.winner_placeholder)
                    .placeholder(getResources().getDrawable(R.mipmap.winner_placeholder))
                    .error(getResources().getDrawable(R.mipmap.winner_placeholder))
                    .into(profile_image);
        }
    }
}
