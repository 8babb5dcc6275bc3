package com.ixtania.kalyanjewellers.Fragment;

import android.support.v4.app.Fragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class FrgSocialFeeds extends Fragment {
}
