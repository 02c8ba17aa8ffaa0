/*
 * Stand-in for the share SDK's WeChat callback screen (com.bilibili.socialize.share), which no
 * registry serves; the sign-in and share service behind it is not rebuilt. It takes the Intent it
 * was opened with for the app id that getAppId gives, and closes.
 */
package com.bilibili.socialize.share.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public abstract class BaseWXEntryActivity extends Activity {

    protected abstract String getAppId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        Log.i("BaseWXEntryActivity", "handled " + intent + " for " + getAppId());
        finish();
    }
}
