/*
 * Plays a live item whose page must be scripted to reveal its stream. A WebView loads the page and
 * runs the item's scripts when loading finishes. It receives the stream address through a
 * JavaScript bridge named jsinterface, which starts the video player. All videos are released when
 * the screen pauses.
 */
package com.belrofen.sport.ui;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.belrofen.sport.R;
import com.belrofen.sport.js.JSInterface;
import com.belrofen.sport.ui.livelist.LiveItem;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * A live item whose stream must be parsed from its page: the page loads out of sight, its scripts
 * run once it has loaded, and the stream they hand to JSInterface.getPlayUrl plays.
 */
public class LiveParseActivity extends BaseActivity {

    private LiveItem mLiveItem;
    private JCVideoPlayerStandard mVideoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_parse);
        // The starting intent must carry the item under LiveActivity.LIVE_ITEM, since every later
        // step reads it.
        mLiveItem = getIntent().getParcelableExtra(LiveActivity.LIVE_ITEM);

        setUpToolbar(mLiveItem.getTitle());

        mVideoPlayer = (JCVideoPlayerStandard) findViewById(R.id.live_video_player);
        WebView webView = (WebView) findViewById(R.id.webview_live);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JSInterface() {
            @Override
            @JavascriptInterface
            public String getPlayUrl(final String url) {
                // The player is touched only on the UI thread, as bridge calls can arrive on
                // another thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mVideoPlayer.setUp(url, 0, "");
                        mVideoPlayer.startPlayLocic();
                    }
                });
                return super.getPlayUrl(url);
            }
        }, "jsinterface");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Scripts run in list order in the page that just finished, and they run again
                // whenever another page finishes.
                for (String script : mLiveItem.script) {
                    view.loadUrl(script);
                }
            }
        });
        // State 1 loads the live url, and any other state loads replay_url.
        webView.loadUrl(mLiveItem.getState() == 1 ? mLiveItem.getUrl() : mLiveItem.getReplay_url());
    }

    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }
}
