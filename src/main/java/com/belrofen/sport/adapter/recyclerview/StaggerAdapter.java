/*
 * Adapter base for staggered-grid lists that reuses the parent adapter's binding unchanged.
 */
package com.belrofen.sport.adapter.recyclerview;

import android.content.Context;

import com.belrofen.sport.adapter.ViewHolder;

import java.util.List;

/**
 * 针对瀑布流的Adapter
 */
public abstract class StaggerAdapter<T> extends CommonAdapter<T> {


    /**
     * The parent is built with -1 as its layout id, and the given id is written to mLayoutId only
     * after the super constructor returns.
     */
    public StaggerAdapter(Context context, int layoutId, List<T> datas) {
        super(context, -1, datas);
        this.mLayoutId = layoutId;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

}
