/*
 * Plays a video whose path and id arrive as intent extras and starts playback as soon as the
 * player is prepared. When playback completes, it posts a video-points request carrying stored
 * user data, a timestamp and a value derived from that timestamp. A "success" response shows the
 * server's message and opens `HomeScreenActivity`; any other outcome is only logged. The
 * `video_id` field carries the id from `onCreate` to `getParams`, which Volley calls later, when
 * the request is built.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.VolleyController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoActivity extends BaseActivity {

	/**
	 * Read inside `getParams` when the request is sent, so it holds whatever extra `onCreate`
	 * found, including null if none was passed.
	 */
	String video_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN ,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.video_activity);



		String video_path = getIntent().getStringExtra("video_path");
		video_id = getIntent().getStringExtra("video_id");

		play_video(video_path);

	}

	public void play_video(String video_path) {
		Log.d("sk_log", "play video B");

		// Declared final so the anonymous prepared listener below can call `start` on it.
		final VideoView videoview = (VideoView) findViewById(R.id.videoView1);


		// An exception while attaching the controller or URI is only logged; the listeners below
		// are still attached regardless.
		try {
			MediaController mediacontroller = new MediaController(this);
			mediacontroller.setAnchorView(videoview);
			Uri video = Uri.parse(video_path);
			videoview.setMediaController(mediacontroller);
			videoview.setVideoURI(video);
		}

		catch (Exception e) {
			Log.e("Error", e.getMessage());
			e.printStackTrace();
		}

		videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				videoview.start();
			}
		});

		// Reports the watched video to the server once playback ends
		videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				Log.d("sk_log","video completed");
				// Runs on every completion, so replaying the video to the end through the
				// controller sends another points request.
				SubmitVideo();
			}
		});


	}

	public void SubmitVideo() {

		String tag_json = "json_my_video_complete";
		String url = "https://www.shop.example/apiv1/video_points.php";
		StringRequest stringRequest = new StringRequest(
				Request.Method.POST,
				url,
				new com.android.volley.Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							if (response.toString() != null) {
								String code = "";
								String message = "";

								Log.d("sk_log","BB");

								JSONObject jsonObjOutput = new JSONObject(response);
								// A missing key leaves an empty string, so a reply without
								// "responseCode" fails the success check and shows nothing.
								if(jsonObjOutput.has("responseCode"))code = jsonObjOutput.getString("responseCode");
								if(jsonObjOutput.has("responseMessage"))message = jsonObjOutput.getString("responseMessage");


								Log.d("sk_log","code="+code);
								Log.d("sk_log","message="+message);

								// Matching ignores case, so "SUCCESS" also passes; any other code
								// is only logged.
								if (code.equalsIgnoreCase("success")) {
									Utilities.showToast(VideoActivity.this, message);
									// `HomeScreenActivity` is started without finishing this
									// activity.
									Intent in =new Intent(VideoActivity.this,HomeScreenActivity.class);
									startActivity(in);
								}
							} else
								Utilities.showToast(VideoActivity.this, getResources().getString(R.string.somethingwrong));

						} catch (Exception ex) {
							Log.i("TAG", ex.toString());
							ex.printStackTrace();
						}

					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

						// Network and server errors are printed only and never shown to the user.
						error.printStackTrace();
						try{
							error.toString();
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
				}){

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("request","video_points");
				params.put("device_type","android");
				params.put("user_id",getBase64(SharedPrefsManager.getString(getApplicationContext(), "USER_ID", "")));
				params.put("mobile_no",getBase64(SharedPrefsManager.getString(getApplicationContext(), "MOBILE_NO", "")));
				// The timestamp is taken once so that "timestamp" and the value `MD5` derives from
				// it are based on the same string.
				String TimeStamp	=	getTimeStamp();
				params.put("timestamp",TimeStamp);
				params.put("encrypted_value",MD5(TimeStamp));
				params.put("video_id",video_id);

				return params;
			}};
		Log.i("request",stringRequest.toString());
		int socketTimeout = 30000;// 30 seconds
		// 30000 ms timeout with 0 retries, so the request is sent exactly once; the backoff
		// multiplier only affects retries and so has no effect here.
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		stringRequest.setRetryPolicy(policy);
		// Queued on the shared `VolleyController` instance under `tag_json`.
		VolleyController.getInstance().addToRequestQueue(stringRequest, tag_json);

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the options menu has no items.
		return true;
	}


}
