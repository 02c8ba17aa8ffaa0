/*
 * Binds UMengFbActivity's toolbar. bind finds the required view with id toolbar in the source,
 * casts it and stores it in mToolbar, and unbind clears that field again.
 */
package com.belrofen.sport.feedback;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.belrofen.sport.R;

public class UMengFbActivity$$ViewBinder<T extends UMengFbActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    }

    @Override public void unbind(T target) {
        target.mToolbar = null;
    }
}
