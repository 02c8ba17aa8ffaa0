/*
 * Shows a league's news items in a swipe-to-refresh RecyclerView, loading them 50 at a time
 * through NewsListPersenterImpl. initData, guarded by mInited, reads the League argument and
 * requests page 0. The presenter shows and hides the refresh spinner through showLaoding and
 * hideLoading, and delivers items to receiveItemList. On the first result, showNewsList creates
 * the CommonAdapter; after that it either replaces or appends to mNewsList. Pull-to-refresh resets
 * the page to 0, the scroll listener requests the next page once the last row is visible and every
 * page so far was full, and showLoadFaild steps the page back after a failure.
 */
package com.belrofen.sport.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.belrofen.sport.R;
import com.belrofen.sport.adapter.ViewHolder;
import com.belrofen.sport.adapter.recyclerview.CommonAdapter;
import com.belrofen.sport.commonView.BaseFragment;
import com.belrofen.sport.model.VideoListEntity;
import com.belrofen.sport.ui.livelist.League;
import com.belrofen.sport.ui.mainImageList.view.CommonListView;
import com.belrofen.sport.utils.ImageUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends BaseFragment implements CommonListView<NewsItem>, SwipeRefreshLayout.OnRefreshListener {
    public static final String LEAGUE_NAME = "LEAGUE_NAME";
    /**
     * Page size, also used by the scroll listener to tell whether the last page came back full.
     */
    public static final int PAGE_COUNT = 50;


    private NewsListPersenter mPersenter;
    /**
     * Zero-based index of the last page requested; at 0 the next result replaces the list, and at
     * anything higher it is appended.
     */
    private int mCurrentPage;
    private League mLeague;
    private CommonAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; it is only changed in place and never reassigned, so the
     * adapter always sees the current items.
     */
    private List<NewsItem> mNewsList = new ArrayList<>();
    /**
     * Keeps initData from starting a second first-page request when it runs again on the same
     * instance.
     */
    private boolean mInited = false;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;

    public static NewsListFragment newInstance(League league) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putParcelable(LEAGUE_NAME, league);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated only once and returned again on later calls, so the views
        // bound in initView and the adapter stay on the same hierarchy.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
        }
        return rootView;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live_list;
    }

    @Override
    protected void initData() {
        if (!mInited) {
            mInited = true;
            mLeague = getArguments().getParcelable(LEAGUE_NAME);
            mPersenter = new NewsListPersenterImpl(this);
            // mLeague.league goes through to the model, which leaves the league filter out for one
            // literal value.
            mCompositeSubscription.add(mPersenter.startGetNewsItemList(mCurrentPage, PAGE_COUNT, mLeague.league));
        }
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.sw_layout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.receiverview);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The listener reads mLayoutManager only when scroll events arrive, which is after the
        // next line has set it.
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void showLaoding() {
        mSwipeRefreshLayout.measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /** A failed next page is asked for again at the next scroll to the end. */
    @Override
    public void showLoadFaild(Exception e) {
        if (mCurrentPage > 0) {
            // Page 0 is never decremented, so after a failed first load or refresh the next
            // success still replaces the list.
            mCurrentPage--;
        }
        Toast.makeText(mContext, R.string.load_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void receiveListMore(VideoListEntity listMore) {

    }

    @Override
    public void onRefresh() {
        JCVideoPlayer.releaseAllVideos();
        // Resetting to 0 makes receiveItemList replace the list instead of appending, and makes
        // the scroll check count pages from the start again.
        mCurrentPage = 0;
        mCompositeSubscription.add(mPersenter.startGetNewsItemList(mCurrentPage, PAGE_COUNT, mLeague.league));
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void receiveItemList(List<NewsItem> newsItemList) {
        // A null or empty page only shows a toast, and mCurrentPage stays where it is. For
        // example, 100 items are shown and page 2 comes back empty: the page stays 2, the check
        // 100 >= 3 * 50 fails, and no more pages are requested until a refresh.
        if (newsItemList == null || newsItemList.size() == 0) {
            Toast.makeText(mContext, R.string.no_more_pics, Toast.LENGTH_SHORT).show();
        } else {
            if (mCurrentPage == 0) {
                showNewsList(newsItemList, true);
            } else {
                showNewsList(newsItemList, false);
            }
        }
    }

    private void showNewsList(List<NewsItem> newsItemList, boolean refresh) {
        // The first non-empty result builds the adapter around mNewsList, whatever the refresh
        // flag says.
        if (mAdapter == null) {
            mNewsList.addAll(newsItemList);
            mAdapter = new CommonAdapter<NewsItem>(mContext, R.layout.view_news_item, mNewsList) {
                @Override
                public void convert(ViewHolder holder, NewsItem newsItem) {
                    showNewsItem(holder, newsItem);
                }
            };
            mRecyclerView.setAdapter(mAdapter);
        } else {
            if (refresh) {
                mNewsList.clear();
                mNewsList.addAll(newsItemList);
                mAdapter.notifyDataSetChanged();
            } else {
                // Example: 50 items are shown and 50 more arrive; lastPosition is 49, so 50 rows
                // are announced as inserted starting at position 50.
                int lastPosition = mNewsList.size() - 1;
                mNewsList.addAll(newsItemList);
                mAdapter.notifyItemRangeInserted(lastPosition + 1, newsItemList.size());
            }
        }
    }

    private void showNewsItem(ViewHolder holder, final NewsItem newsItem) {
        String startTime = newsItem.getTime();

        ImageUtils.loadImageAsBitmap((ImageView) holder.getView(R.id.icon_img), newsItem.getThumb(), mContext);
        // All spaces are removed from the title before it is shown.
        holder.setText(R.id.live_title, newsItem.getTitle().replace(" ", ""));
        holder.setText(R.id.start_time, startTime);
        // The comment count is shown followed by a fixed suffix string.
        holder.setText(R.id.comment, newsItem.getComment() + "跟帖");
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewsActivity.class);
                // The whole item goes to NewsActivity as an extra under the key NEWS_ITEM.
                intent.putExtra("NEWS_ITEM", newsItem);
                startActivity(intent);
            }
        });
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // The null check covers scrolling before the first result has created the adapter.
            // Example: pages 0 and 1 bring 50 items each, so at page 1 the check 100 >= 2 * 50
            // passes and page 2 is requested; if page 2 brings 30, then 130 < 150 and paging
            // stops.
            if (mAdapter != null && newState == RecyclerView.SCROLL_STATE_IDLE
                    && (lastVisibleItem) + 1 == mAdapter.getItemCount() &&
                    mAdapter.getItemCount() >= (mCurrentPage + 1) * PAGE_COUNT) {
                mCurrentPage++;
                mCompositeSubscription.add(mPersenter.startGetNewsItemList(mCurrentPage, PAGE_COUNT, mLeague.league));
            }
        }
    };
}
