/*
 * Shows each Tv as a CheckedTextView numbered from 1 and checks the row at mSelectedPosition.
 * setSelectedPosition redraws the list at once, while setSelectedUrl only updates the index.
 */
package com.belrofen.sport.ui.checkListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * The streams of a live item, one numbered row each, the selected one checked.
 */
public class ListViewAdapter extends BaseAdapter {
    private final Context mContext;
    private final int mLayoutId;
    private final List<Tv> mTvs;
    /**
     * -1 checks no row.
     */
    private int mSelectedPosition = -1;

    public ListViewAdapter(Context context, int layoutId, List<Tv> tvs) {
        mContext = context;
        mLayoutId = layoutId;
        mTvs = tvs;
    }

    /** The stream whose address is url becomes the selected one. */
    public void setSelectedUrl(String url) {
        // The whole list is scanned, so when several streams equal url the last one wins. With no
        // match the old selection stays, and no redraw happens here.
        for (int i = 0; i < mTvs.size(); i++) {
            if (mTvs.get(i).getStream().equals(url)) {
                mSelectedPosition = i;
            }
        }
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    public Tv getTv(int position) {
        return mTvs.get(position);
    }

    @Override
    public int getCount() {
        return mTvs.size();
    }

    @Override
    public Object getItem(int position) {
        return mTvs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout's root must be a CheckedTextView, since the row is cast to one below.
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        }
        CheckedTextView row = (CheckedTextView) convertView;
        // Example: the third stream, at position 2, shows "3".
        row.setText(String.valueOf(position + 1));
        row.setChecked(position == mSelectedPosition);
        return convertView;
    }
}
