/*
 * Finds the toolbar and the fragment container FrameLayout by id in the given source, casts them
 * and assigns them to VideoListActivity's fields, failing when either view is absent. unbind nulls
 * both fields so the activity stops holding those views after release.
 */
package com.belrofen.sport.ui.videolist;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.belrofen.sport.R;

public class VideoListActivity$$ViewBinder<T extends VideoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'");
    target.mFragmentContainer = finder.castView(view, R.id.fragment_container, "field 'mFragmentContainer'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mFragmentContainer = null;
  }
}
