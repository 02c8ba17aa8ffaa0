/*
 * Loads the URL given to newInstance into the layout's WebView, with JavaScript enabled. All the
 * work happens in initData, because initView has nothing to set up.
 */
package com.belrofen.sport.ui.videolist;

import android.os.Bundle;

import com.belrofen.sport.R;
import com.belrofen.sport.commonView.BaseFragment;
import com.tencent.smtt.sdk.WebView;

/**
 * Shows one web page (a news article or a web video) in place of the video list.
 */
public class NewsFragment extends BaseFragment {
    /**
     * Argument key for the page address, written by newInstance and read by initData.
     */
    public static final String URL = "URL";

    public static NewsFragment newInstance(String url) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        WebView webView = (WebView) rootView.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getArguments().getString(URL));
    }
}
