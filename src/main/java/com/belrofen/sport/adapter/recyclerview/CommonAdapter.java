/*
 * Binds a list to RecyclerView rows that share one layout. Each new row is a ViewHolder inflated
 * from mLayoutId, and each bind records the position on the holder and passes the item to the
 * subclass's convert.
 */
package com.belrofen.sport.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.belrofen.sport.adapter.ViewHolder;

import java.util.List;

/**
 * A RecyclerView adapter of one row layout; subclasses fill each row in convert.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    /**
     * Must not be null, since getItemCount reads its size.
     */
    protected List<T> mDatas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    public abstract void convert(ViewHolder holder, T t);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.get(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Set before convert so that convert can read the row's position.
        holder.mPosition = position;
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
