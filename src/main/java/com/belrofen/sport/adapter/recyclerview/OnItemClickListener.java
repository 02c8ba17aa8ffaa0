/*
 * Callback for taps and long presses on list rows, receiving the parent, the row view, the bound
 * item and its position.
 */
package com.belrofen.sport.adapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * for RVAdapter ItemClick Listener
 *
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
