/*
 * Application subclass that, on startup, publishes its context through a static field and
 * initialises the Fresco image pipeline and the X5 web view SDK. The other methods are helpers
 * read by the rest of the app: the distribution channel from manifest meta-data, the version name,
 * whether the locale is Chinese, and recording that the user rated the app in Settings.
 */
package com.belrofen.sport.application;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.smtt.sdk.QbSdk;
import com.belrofen.sport.settings.info.Settings;

import java.util.Locale;

public class SportApp extends MultiDexApplication {

    private static final String TAG = "SportApp";

    /** the Application Context */
    private static Context context;


    @Override
    public void onCreate() {
        super.onCreate();
        // Other classes reach the application only through this static field, so it is assigned
        // before anything else in startup runs.
        context = getApplicationContext();

        Fresco.initialize(this);

        QbSdk.allowThirdPartyAppDownload(true);
        QbSdk.initX5Environment(this, QbSdk.WebviewInitType.FIRSTUSE_AND_PRELOAD, null);

        dummyCodeForGoogle();
    }

    /**
     * Get the context for application
     * @return  the Application Context
     */
    public static Context getContext(){
        return context;
    }


    public static SportApp getInstance(){
        // The cast holds because the stored context is the application context, which is this
        // SportApp instance.
        return (SportApp) context;
    }

    public String getChannel() {
        String channel = null;
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Reads the UMENG_CHANNEL manifest meta-data entry; if the package lookup fails the
            // error is logged and null is returned.
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("SportApp", e.getMessage());
        }
        return channel;
    }

    public boolean isGoogleChannel() {
        // Matches case-insensitively anywhere in the name, e.g. "GooglePlay" gives true; no channel
        // gives false.
        String channel = getChannel();
        return channel != null && channel.toLowerCase().contains("google");
    }

    public void setRated() {
        // Stores the rated flag together with the moment it was set, in milliseconds since the
        // epoch.
        Settings.SETTING_RATED.putValue(true, this);
        Settings.SETTING_RATED_DATE.putValue(System.currentTimeMillis(), this);
    }

    public boolean isZh() {
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Locale.getLanguage gives codes such as "zh", so any Chinese locale returns true whatever
        // its country.
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }

    public String getVersionName(){
        PackageManager manager = this.getPackageManager();
        String versionName = null;
        try
        {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            // Stays null if the lookup fails, in which case QueryParam puts a null version entry.
            versionName = info.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
        }
        return versionName;
    }


    public void dummyCodeForGoogle() {
        Log.i("SportApp", "to please google play");
    }
}
