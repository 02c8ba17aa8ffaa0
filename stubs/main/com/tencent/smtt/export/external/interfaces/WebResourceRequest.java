/*
 * Stand-in for the X5 web engine's WebResourceRequest (com.tencent.smtt): the request a web view
 * is about to make.
 */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    /**
     * This is the only method; X5's request also gives the method and headers.
     */
    Uri getUrl();
}
