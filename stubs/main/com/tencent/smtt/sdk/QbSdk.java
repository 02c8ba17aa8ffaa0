/*
 * Stand-in for the X5 web engine SDK (com.tencent.smtt), which no registry serves in the form the
 * app calls. It downloads and installs nothing: the web views it stands in for are the framework's.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public enum WebviewInitType {
        FIRSTUSE_AND_PRELOAD
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean x5Core);
    }

    /** The framework's engine downloads no third-party app, so there is nothing to allow. */
    public static void allowThirdPartyAppDownload(boolean allow) {
    }

    /** The framework's web engine is ready at once, so the callback (when given) hears so. */
    public static void initX5Environment(Context context, WebviewInitType type, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            // X5 reports false when it falls back to the system web view; this stub always reports
            // false.
            callback.onViewInitFinished(false);
        }
    }
}
