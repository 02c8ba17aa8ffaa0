/*
 * Stand-in for the X5 web engine's WebResourceResponse (com.tencent.smtt): a response a web view
 * client gives in place of the network's.
 */
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

public class WebResourceResponse {
    final String mimeType;
    final String encoding;
    final InputStream data;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }

    /**
     * X5's class has no such method: it passes these three values to a framework response.
     */
    public android.webkit.WebResourceResponse toFramework() {
        return new android.webkit.WebResourceResponse(mimeType, encoding, data);
    }
}
