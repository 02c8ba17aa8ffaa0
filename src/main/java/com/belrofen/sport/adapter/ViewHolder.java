/*
 * Holds one RecyclerView row, inflated by get, and caches its child views by id so each id is
 * searched once. setText and the image setter look views up through that cache and return the
 * holder so calls can be chained.
 */
package com.belrofen.sport.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * A RecyclerView row that finds its views by id once and keeps them.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final Context mContext;
    /**
     * Set by the adapter to the position being bound, just before the row is filled.
     */
    public int mPosition;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    public static ViewHolder get(Context context, ViewGroup parent, int layoutId) {
        return new ViewHolder(context, LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A miss, including an id that was searched before and not found, searches the row again.
        // If the view has another type, the cast fails at the caller.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return itemView;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public ViewHolder setImageWithUrlAndSizeAndPlaceHolder(int viewId, String url, int width, int height,
                                                           int placeholderRes) {
        ImageView imageView = getView(viewId);
        // Glide loads url scaled to width by height and shows placeholderRes until the image
        // arrives.
        Glide.with(mContext).load(url).override(width, height).placeholder(placeholderRes).into(imageView);
        return this;
    }
}
