/*
 * Finds the caption TextView and the FriendlyViewPager by id in the given source, casts them and
 * assigns them to the gallery fragment's fields, failing when either view is absent. unbind nulls
 * both fields so the fragment no longer holds the views after release.
 */
package com.belrofen.sport.ui.videolist;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrofen.sport.R;
import com.belrofen.sport.commonView.FriendlyViewPager;

public class PicViewpagerFragment$$ViewBinder<T extends PicViewpagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_indicator, "field 'tv_indicator'");
    target.tv_indicator = finder.castView(view, R.id.tv_indicator, "field 'tv_indicator'");
    view = finder.findRequiredView(source, R.id.news_view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.news_view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tv_indicator = null;
    target.viewPager = null;
  }
}
