/*
 * Plays one live or replay sports item, either in a native video player or inside a web view,
 * depending on the item passed in the launching intent. onCreate inflates and binds the views,
 * then init reads the item, configures the web view and its clients, and picks the player path or
 * the web path. On the web path the page may be hidden and later faded in, according to
 * ShowWebview, using a Handler and the mWebviewVisible flag that the page callbacks share. The
 * player path also fetches alternative streams for a selectable list. Lifecycle methods pause,
 * resume and tear down the web view and player, and loading times on both paths are sent as
 * analytics events.
 */
package com.belrofen.sport.ui;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.belrofen.sport.R;
import com.belrofen.sport.api.SportRequest;
import com.belrofen.sport.api.param.QueryTvParam;
import com.belrofen.sport.application.SportApp;
import com.belrofen.sport.helper.ShareItem;
import com.belrofen.sport.model.BasicResult;
import com.belrofen.sport.model.ListEntity;
import com.belrofen.sport.ui.checkListView.ListViewAdapter;
import com.belrofen.sport.ui.checkListView.Tv;
import com.belrofen.sport.ui.livelist.LiveItem;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveActivity extends BaseActivity {

  /**
   * Intent extra key under which init reads the parcelable LiveItem; the launcher must put the
   * item under this exact key.
   */
  public static final String LIVE_ITEM = "NEWS_ITEM";
  private String mUrl;
  /**
   * Created in init and used only for the delayed reveal after a page finishes; onDestroy clears
   * its pending callbacks.
   */
  private Handler mHandler;

  @Bind(R.id.webview_live)
  WebView mWebView;

  @Bind(R.id.avi)
  AVLoadingIndicatorView mProgress;

  @Bind(R.id.toolbar)
  Toolbar mToolbar;

  @Bind(R.id.share_btn)
  TextView mShare;

  @Bind(R.id.title_custom)
  TextView mTitle;

  @Bind(R.id.webview_container)
  View mWebviewContainer;

  @Bind(R.id.live_video_player)
  JCVideoPlayerStandard mLiveVideoPlayer;

  @Bind(R.id.player_container)
  LinearLayout mPlayerContainer;

  @Bind(R.id.stream_list)
  ListView mStreamList;

  @Bind(R.id.news_progress)
  ProgressBar mProgressBar;

  private AppBarLayout mAppbar;
  private ListViewAdapter tvAdapter;
  private LiveItem mLiveItem;

  private boolean mRecreate;
  /**
   * Set once the first fade-in has run, so later page loads become visible without animating
   * again.
   */
  private boolean mInited = false;
  /**
   * True between a page finishing and the next page starting; the delayed reveal checks it, so a
   * page that starts within the 500 ms window stays hidden.
   */
  private boolean mWebviewVisible = false;
  /**
   * Wall-clock times in milliseconds around a web page load, turned into seconds by
   * webViewLogLoadingTime.
   */
  private long webviewLoadingStart;
  private long webviewLoadingEnd;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFormat(PixelFormat.TRANSLUCENT);
    setContentView(R.layout.activity_live);
    // Binding must follow setContentView so the bound ids exist, and init relies on every bound
    // field being set.
    ButterKnife.bind(this);
    if (savedInstanceState != null) {
      mRecreate = true;
    }
    init();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result;
    // Back moves through the web view's own history first; only when it has nowhere to go back
    // does the default handling close the screen.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && mWebView
        .canGoBack()) {
      // 返回网页上的上一个页面
      mWebView.goBack();
      result = true;
    } else {
      result = super.onKeyDown(keyCode, event);
    }
    return result;
  }

  private void init() {
    mLiveItem = getIntent().getParcelableExtra(LIVE_ITEM);
    // State 1 selects the live url; any other state plays the replay url.
    if (mLiveItem.getState() == 1) {
      mUrl = mLiveItem.getUrl();
    } else {
      mUrl = mLiveItem.getReplay_url();
    }

    mHandler = new Handler();
    WebSettings webSetting = mWebView.getSettings();
    webSetting.setAllowFileAccess(true);
    webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    webSetting.setSupportZoom(true);
    webSetting.setBuiltInZoomControls(true);
    webSetting.setUseWideViewPort(true);
    webSetting.setSupportMultipleWindows(false);
    webSetting.setLoadWithOverviewMode(true);
    webSetting.setAppCacheEnabled(true);
    webSetting.setDatabaseEnabled(true);
    webSetting.setDomStorageEnabled(true);
    webSetting.setJavaScriptEnabled(true);
    webSetting.setGeolocationEnabled(true);
    webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
    // Cache, database and geolocation storage are placed in app-private directories obtained with
    // mode 0.
    webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
    webSetting.setDatabasePath(this.getDir("databases", 0).getPath());
    webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
    webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
    webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);

    //设置可以自动播放
    mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);

    QbSdk.allowThirdPartyAppDownload(true);

    // Every request from this web view carries this fixed iPhone browser user agent instead of the
    // default one.
    String mUserAgent =
        "Mozilla/5.0 (iPhone; U; CPU like Mac OS X; en) "
            + "AppleWebKit/420+ (KHTML, like Gecko) "
            + "Version/3.0 Mobile/1C28 Safari/419.3";

    webSetting.setUserAgentString(mUserAgent);

    // Drives the thin progress bar from page progress: at 100 the bar is hidden, and otherwise it
    // is shown with the current value, so 40 shows a bar at 40.
    mWebView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        /**设置进度条的进度*/
        if (newProgress == 100) {
          /**隐藏加载条*/
          mProgressBar.setVisibility(View.GONE);
        } else {
          /**显示加载条*/
          mProgressBar.setVisibility(View.VISIBLE);
          /**设置当前进度*/
          mProgressBar.setProgress(newProgress);
        }
      }
    });

    mWebView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // When ShowWebview is false, each new page hides the web view until onPageFinished
        // schedules the reveal. Clearing mWebviewVisible also cancels a reveal still pending from
        // the previous page.
        if (!ShowWebview()) {
          mWebView.setVisibility(View.GONE);
          mWebviewVisible = false;
        }
      }

      // Returning false makes the web view load every link itself rather than handing it to
      // another app.
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //使用WebView加载显示url
        return false;
      }

      @Override
      public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // After every finished page, each entry of the item's script list is passed to loadUrl in
        // list order; an empty list injects nothing.
        for (String script : mLiveItem.script) {
          Log.i("liveactivity", script);
          view.loadUrl(script);
        }
        // webviewLoadingStart is set once in init, so each finished page reports the time since
        // that first load began.
        webviewLoadingEnd = System.currentTimeMillis();
        webViewLogLoadingTime(webviewLoadingStart, webviewLoadingEnd);
        if (!ShowWebview()) {
          mWebviewVisible = true;
          // The reveal waits 500 ms. For example, if a new page starts 200 ms after this one
          // finishes, onPageStarted clears mWebviewVisible and this runnable does nothing.
          mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
              if (mWebviewVisible) {
                // The fade-in plays only on the first reveal, and the loading indicator mProgress
                // is hidden together with the reveal.
                if (!mInited) {
                  Animation fadein = AnimationUtils.loadAnimation(mWebView.getContext(),
                      R.anim.fade_in_anim);
                  mWebView.startAnimation(fadein);
                  mInited = true;
                }
                mWebView.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);
              }
            }
          }, 500);
        }
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description,
          String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
      }
    });

    // Order matters: setSupportActionBar installs the toolbar that the next two calls configure.
    mToolbar.setTitle(mLiveItem.getTitle());
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);

    setListener();

    // A direct_play value of 1 uses the native video player and hides the web container; any other
    // value loads the url in the web view instead.
    if (mLiveItem.direct_play == 1) {

      // On the Google channel the share button is INVISIBLE rather than GONE, so it keeps its
      // layout space.
      if (SportApp.getInstance().isGoogleChannel()) {
        mShare.setVisibility(View.INVISIBLE);
      } else {
        mShare.setVisibility(View.VISIBLE);
      }
      mTitle.setVisibility(View.VISIBLE);
      mTitle.setText(mLiveItem.getTitle());
      mPlayerContainer.setVisibility(View.VISIBLE);
      mWebviewContainer.setVisibility(View.GONE);
      mLiveVideoPlayer.setUp(mUrl, 0, "");
      mLiveVideoPlayer.progressBar.setOnSeekBarChangeListener(null);
      mLiveVideoPlayer.startPlayLocic();
      // The listener receives the player's prepare and play times, which logLoadingTime turns into
      // a whole-second event.
      mLiveVideoPlayer.addOnLoadingFinishListener(new JCVideoPlayer.OnLoadingFinishListener() {
        @Override
        public void onLoadingFinish(long prepare, long onPlay) {
          logLoadingTime(prepare, onPlay);
        }
      });
      // Alternative streams are requested only on the player path, because only the player can
      // switch between them.
      getTvStream();
    } else {

      mShare.setVisibility(View.GONE);
      mTitle.setVisibility(View.GONE);
      mPlayerContainer.setVisibility(View.GONE);
      mWebviewContainer.setVisibility(View.VISIBLE);

      mWebView.loadUrl(mUrl);
      // The start time is taken after loadUrl returns.
      webviewLoadingStart = System.currentTimeMillis();
    }

    // When ShowWebview is true, the page is shown at once and is never hidden by onPageStarted,
    // and the loading indicator is dismissed immediately.
    if (ShowWebview()) {
      mWebView.setVisibility(View.VISIBLE);
      mProgress.setVisibility(View.GONE);
    }
  }

  /**
   * Reports the gap between prepare and play in whole seconds, truncated by integer division: a
   * prepare of 1000 and an onPlay of 3700 give 2. The result is logged and sent as the title
   * followed by the cost text.
   */
  private void logLoadingTime(long prepare, long onPlay) {
    HashMap<String, String> map = new HashMap<>();
    long time = (onPlay - prepare) / 1000;
    Log.w("loadingtime", mLiveItem.getTitle() + "loading cost->" + time + "s");
    map.put("LOADING_TIME_EVENT_TAG", mLiveItem.getTitle() + "loading cost->" + time + "s");
    MobclickAgent.onEvent(this, "LOADING_TIME_EVENT", map);
  }

  /**
   * Same calculation as logLoadingTime, but sent under the web view event name and key, so the two
   * paths can be told apart in analytics.
   */
  private void webViewLogLoadingTime(long prepare, long onPlay) {
    HashMap<String, String> map = new HashMap<>();
    long time = (onPlay - prepare) / 1000;
    Log.w("loadingtime", mLiveItem.getTitle() + "loading cost->" + time + "s");
    map.put("WEBVIEW_LOADING_TIME_EVENT_TAG", mLiveItem.getTitle() + "loading cost->" + time + "s");
    MobclickAgent.onEvent(this, "WEBVIEW_LOADING_TIME_EVENT", map);
  }

  /**
   * Queries streams for the item's title on the io scheduler, unwraps the list from the result,
   * and delivers it to onReceiveTv on the main thread. The subscription is added to the activity's
   * composite subscription. Errors and completion are ignored, so a failed request leaves the
   * stream list as laid out.
   */
  private void getTvStream() {

    mCompositeSubscription.add(
        SportRequest.getSportApi()
            .getTvs(new QueryTvParam(mLiveItem.getTitle()))
            .subscribeOn(Schedulers.io())
            .map(new Func1<BasicResult<ListEntity<Tv>>, List<Tv>>() {
              @Override
              public List<Tv> call(BasicResult<ListEntity<Tv>> listEntityBasicResult) {
                return listEntityBasicResult.getdata().getList();
              }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<List<Tv>>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {

              }

              @Override
              public void onNext(List<Tv> tvs) {
                onReceiveTv(tvs);
              }
            })
    );
  }

  private void onReceiveTv(List<Tv> tvs) {
    // The list appears only when there is a choice: a single stream or an empty list hides it. The
    // item's own url is marked as the initial selection.
    if (tvs.size() > 1) {
      mStreamList.setVisibility(View.VISIBLE);
      tvAdapter = new ListViewAdapter(this, R.layout.item_listview, tvs);
      tvAdapter.setSelectedUrl(mLiveItem.getUrl());
      mStreamList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // A tap on the selected row is ignored. A tap on another row releases every video before
          // setting up and starting that row's stream, so the old stream stops first.
          if (tvAdapter.getSelectedPosition() != position) {
            tvAdapter.setSelectedPosition(position);
            JCVideoPlayer.releaseAllVideos();
            mLiveVideoPlayer.setUp(tvAdapter.getTv(position).getStream(),
                0, "");
            mLiveVideoPlayer.progressBar.setOnSeekBarChangeListener(null);
            mLiveVideoPlayer.startPlayLocic();
          }
        }
      });
      mStreamList.setAdapter(tvAdapter);
    } else {
      mStreamList.setVisibility(View.GONE);
    }
  }

  private void setListener() {

    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    // Builds the share target from the item's url and title, both URL-encoded as UTF-8 query
    // values, then hands it to the base class to share. If encoding throws, the values assigned
    // before the try are kept.
    mShare.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ShareItem shareItem = new ShareItem();
        shareItem.IMAGE_URL = mLiveItem.getIcon_url();
        String name_utf8 = "";
        String video_utf8 = "";

        try {
          video_utf8 = URLEncoder.encode(mLiveItem.getUrl(), "UTF-8");
          name_utf8 = URLEncoder.encode(mLiveItem.getTitle(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        shareItem.TARGET_URL =
            "http://www.share.example/dist/mobile.html?video=" + video_utf8 + "&name="
                + name_utf8;

        shareItem.CONTENT = mLiveItem.getTitle();
        shareItem.TITLE = mLiveItem.getTitle();
        setmShareItem(shareItem);
        startShare(v);
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // The web view's onResume is called by reflection, and any lookup or invocation failure is
    // only printed, so resuming the activity continues either way.
    try {
      mWebView.getClass().getMethod("onResume").invoke(mWebView, (Object[]) null);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    try {
      mWebView.getClass().getMethod("onPause").invoke(mWebView, (Object[]) null);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    }
    // All videos are released whenever the screen pauses, so native playback does not continue in
    // the background.
    JCVideoPlayer.releaseAllVideos();

  }

  @Override
  protected void onDestroy() {
    // the fade-ins still pending and the web view go with the screen
    mHandler.removeCallbacksAndMessages(null);
    mWebView.destroy();
    super.onDestroy();
  }

  /**
   * True when the item's website contains a fixed marker string or the app runs as the Google
   * channel. init and both page callbacks consult it to choose between immediate display and the
   * hide-then-reveal flow.
   */
  private boolean ShowWebview() {
    return mLiveItem.getWebsite().contains("stream2watch")
        || SportApp.getInstance().isGoogleChannel();
  }
}
