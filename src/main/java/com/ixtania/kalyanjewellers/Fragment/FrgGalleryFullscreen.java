/*
 * Shows one gallery image full screen from a URL passed in its arguments, and records that image's
 * id in AppConstants.SHARE_IMGID for other code to read.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtania.kalyanjewellers.App.AppConstants;
import com.ixtania.kalyanjewellers.R;
import com.squareup.picasso.Picasso;

public class FrgGalleryFullscreen extends Fragment {


    View v;

    @BindView(R.id.iview_fullscreen)
    public ImageView iview_fullscreen;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.frg_gallery_fullscreen, container, false);
        ButterKnife.bind(this, v);

        // Arguments must be set before the fragment is shown, as FrgGallary does; getArguments()
        // is not checked for null.
        String user_image_url = getArguments().getString("user_image_url");
        AppConstants.SHARE_IMGID = getArguments().getString("user_image_id");
        // An empty or null URL skips loading and leaves the image view blank; otherwise the
        // placeholder shows until Picasso finishes.
        if (!TextUtils.isEmpty(user_image_url))
            Picasso.with(getActivity())
                    .load(user_image_url)
                    .placeholder(getResources().getDrawable(R.mipmap.brandplaceholder))
                    .into(iview_fullscreen);

        return v;
    }


}
