/*
 * Gives the app's fragments a shared lifecycle. The layout is inflated on the first onCreateView
 * only, and initView and initData follow on every onActivityCreated. Subscriptions added to
 * mCompositeSubscription end together in onDestroy.
 */
package com.belrofen.sport.commonView;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's fragments: inflates getLayoutResource() once and keeps it, so a fragment that
 * comes back from the back stack shows its views as they were, then runs initView and initData.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected Activity mContext;
    /**
     * Unsubscribing this in onDestroy also ends every request a subclass added, so none delivers
     * after the fragment is gone.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    protected abstract int getLayoutResource();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs each time the activity is created for this view, including a return from the back
        // stack, so subclasses must guard work that should happen once.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeSubscription.unsubscribe();
    }
}
