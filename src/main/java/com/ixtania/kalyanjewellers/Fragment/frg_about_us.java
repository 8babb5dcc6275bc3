/*
 * Shows one web page in a WebView, with JavaScript on, loaded from AppConstants.ABOUTUS_URL when
 * the view is created.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtania.kalyanjewellers.App.AppConstants;
import com.ixtania.kalyanjewellers.R;

/**
 * Shows the about-us page whose address came with the home page data (AppConstants.ABOUTUS_URL).
 */
public class frg_about_us extends Fragment {
    View v;
    WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frg_about_us, container, false);
        webView = (WebView) v.findViewById(R.id.webview);
        // Links open inside the same view.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Stays blank until the home page request has set the address.
        if (AppConstants.ABOUTUS_URL != null) {
            // The address is read once per view creation. An address set later appears only when
            // the view is created again.
            webView.loadUrl(AppConstants.ABOUTUS_URL);
        }
        return v;
    }
}
