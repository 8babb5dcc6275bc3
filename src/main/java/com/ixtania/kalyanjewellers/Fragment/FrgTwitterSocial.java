/*
 * Shows a fixed social page in a WebView with JavaScript on, keeps every link inside the view, and
 * shows a progress layout while pages load. Two flags track whether a load is still running and
 * whether a new request interrupted it. The progress layout is hidden only when a load finishes
 * with no redirect pending.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.ixtania.kalyanjewellers.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class FrgTwitterSocial extends Fragment {

    WebView webView;
    View v;
    RelativeLayout progressWheel;

    /**
     * True when no load is running. shouldOverrideUrlLoading and onPageStarted set it false, and
     * onPageFinished sets it true again.
     */
    boolean loadingFinished = true;
    boolean redirect = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_frg_connect, container, false);
        webView = (WebView) v.findViewById(R.id.webview);
        progressWheel = (RelativeLayout) v.findViewById(R.id.progressWheel);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A URL requested before the last load finished counts as a redirect, so the next
                // onPageFinished is treated as ending the interrupted page.
                if(!loadingFinished) {
                    redirect = true;
                }

                loadingFinished = false;
                webView.loadUrl(request.getUrl().toString());
                // The URL is loaded here and true is returned, so navigation stays in this WebView
                // instead of going to another app.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingFinished = false;
                progressWheel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url){
                // For example, a page that redirects once sets redirect; its first onPageFinished
                // leaves loadingFinished false and only clears redirect, and the wheel hides on
                // the following finish.
                if(!redirect){
                    loadingFinished = true;
                }

                if(loadingFinished && !redirect){
                    progressWheel.setVisibility(View.GONE);
                } else{
                    redirect = false;
                }
            }
        });

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl("https://twitter.com/ExampleBrandPage");

        return v;
    }
}
