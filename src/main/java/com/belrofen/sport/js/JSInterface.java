/*
 * Bridges a page in the Tencent SDK WebView to Java: the page calls foundElement to report whether
 * a searched element was found, and getPlayUrl to pass back a URL. The two-argument constructor
 * keeps one flag per entry of the news item's search list, and the no-argument constructor leaves
 * the flags null.
 */
package com.belrofen.sport.js;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.belrofen.sport.ui.news.NewsItem;

public class JSInterface {
    public WebView mWebview;
    public NewsItem mNewsItem;
    /**
     * Null when the item has no search entries or the no-argument constructor is used, so
     * foundElement must then only be called with 0.
     */
    public boolean mSearchList[];

    public JSInterface(WebView webView, NewsItem newsItem) {
        mWebview = webView;
        mNewsItem = newsItem;

        // init search list.
        if (mNewsItem.search != null && !mNewsItem.search.isEmpty()) {
            mSearchList = new boolean[mNewsItem.search.size()];
            for (int i = 0; i < mNewsItem.search.size(); i++) {
                mSearchList[i] = false;
            }
        }
    }

    public JSInterface() {

    }

    @JavascriptInterface
    public boolean foundElement(int foundOrClicked, int count) {
        boolean isNeedInject = true;

        // 0 means not found and returns false; any other value marks flag count, e.g. (1, 2) sets
        // mSearchList[2], and returns true, so count must be below the search list size.
        switch (foundOrClicked) {
            case 0:
                Log.i("JSInterface", "-----notfoundElement");
                isNeedInject = false;
                break;

            default:
                if (!mSearchList[count]) {
                    Log.i("JSInterface", " hide element---> " + count);
                    mSearchList[count] = true;
                }
                isNeedInject = true;
                break;
        }

        return isNeedInject;
    }

    @JavascriptInterface
    public String getPlayUrl(String url) {
        Log.i("jsinterface", url);
        return url;
    }
}
