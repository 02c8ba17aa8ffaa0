/*
 * Gives the app's activities shared helpers. mCompositeSubscription collects request subscriptions
 * and is unsubscribed in onDestroy, and setUpToolbar installs the layout's toolbar. startShare
 * sends the item last passed to setmShareItem as plain text and logs a share event.
 */
package com.belrofen.sport.ui;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.belrofen.sport.R;
import com.belrofen.sport.helper.ShareItem;
import com.belrofen.sport.umengStatic.UmengEvent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's screens: holds their requests until the screen is destroyed, and shares an
 * item through the system share sheet.
 */
public class BaseActivity extends AppCompatActivity {

    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    private ShareItem mShareItem;

    public void setmShareItem(ShareItem shareItem) {
        mShareItem = shareItem;
    }

    /**
     * setmShareItem must be called first, or reading mShareItem fails. The text is CONTENT, a
     * space, then TARGET_URL, so CONTENT "Final" and TARGET_URL "u" give "Final u".
     */
    public void startShare(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, mShareItem.TITLE);
        intent.putExtra(Intent.EXTRA_TEXT, mShareItem.CONTENT + " " + mShareItem.TARGET_URL);
        startActivity(Intent.createChooser(intent, mShareItem.TITLE));
        // Logged as soon as the chooser opens, under the item's title, whether or not the share is
        // completed.
        HashMap<String, String> map = new HashMap<>();
        map.put(UmengEvent.SHARE_EVENT_TAG, mShareItem.TITLE);
        MobclickAgent.onEvent(this, UmengEvent.SHARE_EVENT, map);
    }

    /** Makes the layout's toolbar the action bar, titled title, whose Up arrow goes back. */
    protected void setUpToolbar(String title) {
        // The layout must contain a Toolbar with id toolbar, or the cast result is null and
        // setTitle fails.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeSubscription.unsubscribe();
    }
}
