/*
 * Shows one NewsItem's URL in a WebView with JavaScript enabled, with a progress bar while it
 * loads and a JSInterface bound under the name jsinterface. Each time a page finishes loading,
 * hideSearchElements runs one script per search selector. Each script hides the matching elements
 * and reports to the interface whether any matched. Back walks the WebView's history before
 * leaving the screen, and each opening is counted as an analytics event tagged with the article's
 * title.
 */
package com.belrofen.sport.ui.news;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.belrofen.sport.R;
import com.belrofen.sport.js.JSInterface;
import com.belrofen.sport.ui.BaseActivity;
import com.belrofen.sport.umengStatic.UmengEvent;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * A news article's page. Once the page has loaded, the elements that the item's search entries
 * select are hidden, and JSInterface is told of each entry.
 */
public class NewsActivity extends BaseActivity {
    public static final String NEWS_ITEM = "NEWS_ITEM";
    /**
     * Name under which JSInterface is bound; the injected script calls window.jsinterface, so both
     * uses must share this constant.
     */
    public static final String JS_INTERFACE = "jsinterface";

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private NewsItem mNewsItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // The item is required here, since the title, the URL and the search selectors all come
        // from it.
        mNewsItem = getIntent().getParcelableExtra(NEWS_ITEM);

        setUpToolbar(mNewsItem.getTitle());

        mProgressBar = (ProgressBar) findViewById(R.id.news_progress);
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new JSInterface(mWebView, mNewsItem), JS_INTERFACE);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides only when progress reaches 100, and it shows again when a new load
                // reports less.
                mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page, including pages reached through links, so the
                // selectors are applied again each time.
                hideSearchElements(view);
            }
        });
        mWebView.loadUrl(mNewsItem.getUrl());

        HashMap<String, String> map = new HashMap<>();
        // Reports the article's title under the news event key to Umeng analytics.
        map.put(UmengEvent.NEWS_EVENT_TAG, mNewsItem.getTitle());
        MobclickAgent.onEvent(this, UmengEvent.NEWS_EVENT, map);
    }

    private void hideSearchElements(WebView view) {
        if (mNewsItem.search == null) {
            return;
        }
        for (int i = 0; i < mNewsItem.search.size(); i++) {
            // JSONObject.quote turns the selector into a quoted, escaped string literal, so quotes
            // inside it cannot break the script. foundElement receives 1 if anything matched and 0
            // if not, plus the entry's index: for search ["div.a", "div.b"], two scripts run and
            // report indexes 0 and 1.
            view.loadUrl("javascript:(function(){var found=document.querySelectorAll("
                    + JSONObject.quote(mNewsItem.search.get(i)) + ");"
                    + "for(var j=0;j<found.length;j++){found[j].style.display='none';}"
                    + "window." + JS_INTERFACE + ".foundElement(found.length>0?1:0," + i + ");})()");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while there is one, and only then closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
