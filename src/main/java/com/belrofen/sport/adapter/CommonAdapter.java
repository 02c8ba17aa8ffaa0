/*
 * Adapts one data list to ListView rows of several layouts. Each row's type, from getItemType, is
 * mapped to a small view-type index in the order types are first seen. For each new view, getView
 * builds an AdapterItem through createItem, inflates its layout, stores the item as the view's tag
 * and wires its views. On every bind it passes the row's data, first run through getConvertedData,
 * to handleData.
 */
package com.belrofen.sport.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrofen.sport.adapter.item.AdapterItem;
import com.belrofen.sport.adapter.util.IAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter of several row types. Each row's AdapterItem is made once per view, by
 * createItem for the row's getItemType, and kept with the view; handleData runs on every bind.
 */
public abstract class CommonAdapter<T> extends BaseAdapter implements IAdapter<T> {
    /**
     * May be null, in which case getCount reports 0, but getItem, getItemViewType and getView all
     * need a list.
     */
    private List<T> mDataList;
    private final int mViewTypeCount;
    /**
     * Row types in first-seen order, and a type's index here is its view type for ListView.
     */
    private final List<Object> mTypes = new ArrayList<>();
    private int mPosition;

    public CommonAdapter(List<T> data, int viewTypeCount) {
        mDataList = data;
        mViewTypeCount = viewTypeCount;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return mViewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Types are matched by equals. Example: rows typed "b", "a", "b" get view types 0, 1, 0.
        // The number of distinct types must not exceed mViewTypeCount, as ListView expects view
        // types from 0 to getViewTypeCount() - 1.
        Object type = getItemType(mDataList.get(position));
        if (!mTypes.contains(type)) {
            mTypes.add(type);
        }
        return mTypes.indexOf(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Holds the position of the latest getView call, which getCurrentPosition returns and
        // which need not be a visible row.
        mPosition = position;
        T data = mDataList.get(position);
        Object type = getItemType(data);
        AdapterItem<T> item;
        if (convertView == null) {
            item = createItem(type);
            convertView = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
            convertView.setTag(item);
            item.bindViews(convertView);
            item.setViews();
        } else {
            // ListView hands back only a view made for the same view type, so the tag holds an
            // item built for this row's type.
            item = (AdapterItem<T>) convertView.getTag();
        }
        item.handleData((T) getConvertedData(data, type), position);
        return convertView;
    }

    @Override
    public int getCurrentPosition() {
        return mPosition;
    }

    @NonNull
    @Override
    public Object getConvertedData(T data, Object type) {
        return data;
    }

    @Override
    public void setData(@NonNull List<T> data) {
        mDataList = data;
    }

    @Override
    public List<T> getData() {
        return mDataList;
    }
}
