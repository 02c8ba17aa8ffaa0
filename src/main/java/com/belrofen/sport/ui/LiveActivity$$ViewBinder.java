/*
 * Connects LiveActivity's bound view fields to the views of its inflated layout and releases them
 * again. bind looks up ten views by resource id in the given source and stores each one in the
 * matching field of the target. unbind clears the same ten fields. bind needs the layout to exist
 * already, which LiveActivity ensures by calling ButterKnife.bind after setContentView.
 */
package com.belrofen.sport.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebView;
import com.belrofen.sport.R;
import com.wang.avi.AVLoadingIndicatorView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The type parameter accepts any LiveActivity subclass, and the fields are written directly, so
 * those fields must stay non-private and keep these view types.
 */
public class LiveActivity$$ViewBinder<T extends LiveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is missing from the layout, the finder fails with the
   * quoted field description, so a layout change that drops one of these ids breaks the screen at
   * bind time. castView then checks each view against the declared field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_live, "field 'mWebView'");
    target.mWebView = finder.<WebView>castView(view, R.id.webview_live, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.avi, "field 'mProgress'");
    target.mProgress = finder.<AVLoadingIndicatorView>castView(view, R.id.avi, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.share_btn, "field 'mShare'");
    target.mShare = finder.<TextView>castView(view, R.id.share_btn, "field 'mShare'");
    view = finder.findRequiredView(source, R.id.title_custom, "field 'mTitle'");
    target.mTitle = finder.<TextView>castView(view, R.id.title_custom, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.webview_container, "field 'mWebviewContainer'");
    // No cast is needed here because the field is declared as a plain View.
    target.mWebviewContainer = view;
    view = finder.findRequiredView(source, R.id.live_video_player, "field 'mLiveVideoPlayer'");
    target.mLiveVideoPlayer = finder.<JCVideoPlayerStandard>castView(view, R.id.live_video_player, "field 'mLiveVideoPlayer'");
    view = finder.findRequiredView(source, R.id.player_container, "field 'mPlayerContainer'");
    target.mPlayerContainer = finder.<LinearLayout>castView(view, R.id.player_container, "field 'mPlayerContainer'");
    view = finder.findRequiredView(source, R.id.stream_list, "field 'mStreamList'");
    target.mStreamList = finder.<ListView>castView(view, R.id.stream_list, "field 'mStreamList'");
    view = finder.findRequiredView(source, R.id.news_progress, "field 'mProgressBar'");
    target.mProgressBar = finder.<ProgressBar>castView(view, R.id.news_progress, "field 'mProgressBar'");
  }

  /**
   * Clears exactly the fields that bind set, so the target holds no view references afterwards; a
   * new bound field must be added to both methods.
   */
  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mProgress = null;
    target.mToolbar = null;
    target.mShare = null;
    target.mTitle = null;
    target.mWebviewContainer = null;
    target.mLiveVideoPlayer = null;
    target.mPlayerContainer = null;
    target.mStreamList = null;
    target.mProgressBar = null;
  }
}
