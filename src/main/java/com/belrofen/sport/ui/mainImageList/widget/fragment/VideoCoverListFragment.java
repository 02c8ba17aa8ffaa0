/*
 * Loads a category's games page by page from VideoCoverListModel and shows them in a RecyclerView,
 * through a CommonAdapter over mCoverList. The first page loads once in initData. Pull to refresh
 * sets mCurrentPage to 0 and reloads, and a scroll that stops at the last row asks for the next
 * page when every earlier page came back full. onSuccess replaces the rows for page 0 and appends
 * them otherwise, OnError rolls the page back, and both stop the refresh spinner. Each request's
 * Subscription goes into mCompositeSubscription.
 */
package com.belrofen.sport.ui.mainImageList.widget.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrofen.sport.R;
import com.belrofen.sport.adapter.ViewHolder;
import com.belrofen.sport.adapter.recyclerview.CommonAdapter;
import com.belrofen.sport.commonView.BaseFragment;
import com.belrofen.sport.ui.mainImageList.model.VideoCategoryItem;
import com.belrofen.sport.ui.mainImageList.model.VideoCoverItem;
import com.belrofen.sport.ui.mainImageList.model.VideoCoverListModel;
import com.belrofen.sport.ui.mainImageList.model.VideoCoverListModelImpl;
import com.belrofen.sport.ui.videolist.VideoListActivity;
import com.belrofen.sport.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A category's games in pages of PAGE_COUNT, a cover and a title each, under a gray band with the
 * category's name; a tap opens the game's videos.
 */
public class VideoCoverListFragment extends BaseFragment implements VideoCoverListModelImpl.GetVideoCoverListenter,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Argument key under which newInstance stores the VideoCategoryItem that initData reads back.
     */
    public static final String CATEGORY_ITEM = "CATEGORY_ITEM";
    /**
     * Page size sent with each request, also used to tell whether the last page came back full.
     */
    public static final int PAGE_COUNT = 20;

    public SwipeRefreshLayout mSwipeRefreshLayout;
    public View grayCover;
    public TextView videoTitle;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private CommonAdapter<VideoCoverItem> mAdapter;
    /**
     * Backing list of mAdapter; it is only changed in onSuccess, each time with the matching
     * notify call.
     */
    private final List<VideoCoverItem> mCoverList = new ArrayList<>();
    private final VideoCoverListModel mModel = new VideoCoverListModelImpl();
    private VideoCategoryItem mCategory;
    /**
     * Zero-based page of the latest request; it starts at 0, the first page.
     */
    private int mCurrentPage;

    public static VideoCoverListFragment newInstance(VideoCategoryItem item) {
        VideoCoverListFragment fragment = new VideoCoverListFragment();
        Bundle args = new Bundle();
        args.putParcelable(CATEGORY_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_video_cover_list;
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.sw_layout);
        grayCover = rootView.findViewById(R.id.gray_cover);
        videoTitle = (TextView) rootView.findViewById(R.id.video_title);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.receiverview);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    @Override
    protected void initData() {
        // A null mCategory marks the first run, so the adapter is built and the first page
        // requested only once.
        if (mCategory == null) {
            mCategory = getArguments().getParcelable(CATEGORY_ITEM);
            videoTitle.setText(mCategory.getName());
            mAdapter = new CommonAdapter<VideoCoverItem>(mContext, R.layout.item_video_cover, mCoverList) {
                @Override
                public void convert(ViewHolder holder, final VideoCoverItem item) {
                    ImageUtils.loadImage((ImageView) holder.getView(R.id.video_cover), item.getCover(), mContext);
                    holder.setText(R.id.video_cover_title, item.getTitle());
                    // Each bind sets a new listener holding that row's item, so a recycled row
                    // opens the game it shows now.
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, VideoListActivity.class);
                            intent.putExtra(VideoListActivity.VIDEO_COVER_ITEM, item);
                            startActivity(intent);
                        }
                    });
                }
            };
            mRecyclerView.setAdapter(mAdapter);
            loadPage();
        }
    }

    private void loadPage() {
        // Requests mCurrentPage with the category's tag, so callers set mCurrentPage first; the
        // answer comes back to onSuccess or OnError.
        mCompositeSubscription.add(mModel.GetVideoCoverList(mCurrentPage, PAGE_COUNT, mCategory.getTag(), this));
    }

    @Override
    public void onRefresh() {
        // Going back to the first page makes onSuccess replace the rows instead of appending to
        // them.
        mCurrentPage = 0;
        loadPage();
    }

    @Override
    public void onSuccess(List<VideoCoverItem> videoCoverItems) {
        mSwipeRefreshLayout.setRefreshing(false);
        // An empty or null answer leaves both the rows and mCurrentPage as they are. On a later
        // page this also stops paging: after page 2 comes back empty, 40 rows stay below (2 + 1) *
        // 20 = 60, so no further load is asked for.
        if (videoCoverItems == null || videoCoverItems.isEmpty()) {
            Toast.makeText(mContext, R.string.no_more_pics, Toast.LENGTH_SHORT).show();
            return;
        }
        if (mCurrentPage == 0) {
            mCoverList.clear();
            mCoverList.addAll(videoCoverItems);
            mAdapter.notifyDataSetChanged();
        } else {
            // Appends after the existing rows; for example, 20 rows plus a page of 20 reports 20
            // items inserted from position 20.
            int start = mCoverList.size();
            mCoverList.addAll(videoCoverItems);
            mAdapter.notifyItemRangeInserted(start, videoCoverItems.size());
        }
    }

    @Override
    public void OnError(Exception e) {
        mSwipeRefreshLayout.setRefreshing(false);
        // a failed next page is asked for again at the next scroll to the end
        if (mCurrentPage > 0) {
            // Page 0 is never decremented, so a refresh that fails still asks for the first page
            // next time.
            mCurrentPage--;
        }
        Toast.makeText(mContext, R.string.load_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes the list back to its top when it is scrolled down; false when it is at the top already.
     */
    public boolean onBackPressed() {
        // canScrollVertically(-1) is true while rows are hidden above, that is, while the list is
        // not at its top.
        if (mRecyclerView.canScrollVertically(-1)) {
            mRecyclerView.scrollToPosition(0);
            return true;
        }
        return false;
    }

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Asks for the next page only when scrolling has stopped, the last row is visible and
            // every page so far came back full. With 20 rows after page 0, 20 >= (0 + 1) * 20, so
            // page 1 loads; with 15 rows, 15 < 20 and nothing more is asked for.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()
                    && mAdapter.getItemCount() >= (mCurrentPage + 1) * PAGE_COUNT) {
                mCurrentPage++;
                loadPage();
            }
        }
    };
}
