/*
 * Stand-in for the X5 web engine's WebChromeClient (com.tencent.smtt): the page progress that
 * sdk.WebView hands on from the framework's web view.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {

    /**
     * X5's client has many more callbacks; only this one reaches it here.
     */
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
