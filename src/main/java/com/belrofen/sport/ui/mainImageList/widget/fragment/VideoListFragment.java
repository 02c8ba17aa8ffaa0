/*
 * Shows one match's videos, with related pictures and news, in a RecyclerView fed by
 * VideoListAdapter, and loads more videos page by page as the user scrolls. initData runs its
 * setup once because of the mInit flag: it reads the VideoCoverItem argument, builds the
 * presenter, requests page 0, and wires the adapter and scroll listener around the shared
 * mVideoAndPicList entity. receiveListMore fills that entity in place and redraws it. The scroll
 * listener moves mCurrentPage up and showLoadFaild moves it back down. initData needs
 * mRecyclerView to be already set by initView.
 */
package com.belrofen.sport.ui.mainImageList.widget.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.Toast;

import com.belrofen.sport.R;
import com.belrofen.sport.adapter.recyclerview.CommonAdapter;
import com.belrofen.sport.commonView.BaseFragment;
import com.belrofen.sport.model.VideoListEntity;
import com.belrofen.sport.ui.mainImageList.model.VideoCoverItem;
import com.belrofen.sport.ui.mainImageList.model.VideoItem;
import com.belrofen.sport.ui.mainImageList.persenter.VideoItemListPersenter;
import com.belrofen.sport.ui.mainImageList.persenter.VideoItemListPersenterImpl;
import com.belrofen.sport.ui.mainImageList.view.CommonListView;
import com.belrofen.sport.ui.videolist.VideoListAdapter;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends BaseFragment implements CommonListView<VideoItem>, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle key under which newInstance stores the VideoCoverItem and initData reads it back.
     */
    public static final String VIDEO_COVER_ITEM = "VIDEO_COVER_ITEM";
    /**
     * Page size sent with each request, and also the count the scroll check uses to decide whether
     * a full page came back.
     */
    public static final int PAGE_COUNT = 20;

    private VideoItemListPersenter mPersenter;
    /**
     * Zero-based index of the last page requested; it starts at 0, goes up on each
     * scroll-triggered request and goes back down on failure.
     */
    private int mCurrentPage;
    private String mType;
    private CommonAdapter mAdapter;
    private List<VideoItem> mPicCoverList = new ArrayList<>();
    /**
     * Keeps the request and the adapter setup in initData to one run per fragment instance, even
     * if initData is called again.
     */
    private boolean mInit = false;
    private boolean mNomore = false;
    /**
     * The single entity the adapter is built with; receiveListMore changes its list, pics and news
     * fields in place, so the adapter sees new data without being replaced.
     */
    VideoListEntity mVideoAndPicList = new VideoListEntity();
    private VideoListAdapter mVideoListAdapter;
    private JCVideoPlayerStandard jcVideoPlayerStandard;
    private LinearLayoutManager mLayoutManager;
    private VideoCoverItem mVideoCoverItem;
    private RecyclerView mRecyclerView;
    ListView mListView;
    private RecyclerView mPiclist;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_video_list;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any video playing through the JCVideoPlayer library when the fragment leaves the
        // foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // Position of the last visible row, refreshed on every scroll so onScrollStateChanged can
        // tell whether the end of the list is showing.
        private int lastVisibleItem;


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The count check asks for another page only while every page so far came back full.
            // For example, 20 videos on page 0 meet 20 >= 20, so page 1 is requested; 15 videos do
            // not. The picture and news rows below the videos are not counted.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && (lastVisibleItem) + 1 == mVideoListAdapter.getItemCount() &&
                    mVideoAndPicList.list.size() >= (mCurrentPage + 1) * PAGE_COUNT) {
                // The page is raised before the request, so receiveListMore sees a page above 0
                // and appends the response instead of replacing the list.
                mCurrentPage++;
                mCompositeSubscription.add(mPersenter.startGetVideoItemList(mCurrentPage, PAGE_COUNT, mVideoCoverItem.getMatch_id()));
            }
        }
    };

    /**
     * Puts the match cover item in the arguments, which is the only place initData looks for it.
     */
    public static VideoListFragment newInstance(VideoCoverItem videoCoverItem) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putParcelable(VIDEO_COVER_ITEM, videoCoverItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {


        if (!mInit) {
            mInit = true;
            // Needs the arguments set by newInstance; without them getArguments returns null and
            // this line throws.
            mVideoCoverItem = getArguments().getParcelable(VIDEO_COVER_ITEM);
            mPersenter = new VideoItemListPersenterImpl(this);
            mCompositeSubscription.add(mPersenter.startGetVideoItemList(mCurrentPage, PAGE_COUNT, mVideoCoverItem.getMatch_id()));
            // The list is created here so that the adapter and the scroll check have a non-null
            // list before the first response replaces it.
            mVideoAndPicList.list = new ArrayList<>();
            // setHasFixedSize(true) tells RecyclerView that changes to its items do not change its
            // own size.
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(mLayoutManager);

            mVideoListAdapter = new VideoListAdapter(getActivity(), mVideoAndPicList, mVideoCoverItem);
            mRecyclerView.setAdapter(mVideoListAdapter);
            // The listener reads mLayoutManager and mVideoListAdapter, so it is attached only
            // after both are set.
            mRecyclerView.addOnScrollListener(mOnScrollListener);
        }
    }


    @Override
    protected void initView() {
        // Both views are looked up through mContext rather than through the fragment's own root
        // view.
        mRecyclerView = (RecyclerView) mContext.findViewById(R.id.receiverview);
        mListView = (ListView) mContext.findViewById(R.id.video_list_view);
    }

    @Override
    public void showLaoding() {

    }

    @Override
    public void hideLoading() {

    }

    /** A failed next page is asked for again at the next scroll to the end. */
    @Override
    public void showLoadFaild(Exception e) {
        if (mCurrentPage > 0) {
            // Page 0 is never decremented, so after a failed first load the index stays at 0 and a
            // later success still replaces the list.
            mCurrentPage--;
        }
        Toast.makeText(mContext, R.string.load_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void receiveItemList(List<VideoItem> VideoItemList) {

    }

    @Override
    public void receiveListMore(VideoListEntity listMore) {

        // The first page replaces the videos and a later one adds its videos below them; each
        // response replaces the pics and news. The entity object stays the same and only its
        // fields change. The whole adapter is then redrawn.
        if (mCurrentPage == 0) {
            // On page 0 the response's own list object becomes the entity's list, and later pages
            // are appended into that same object.
            mVideoAndPicList.list = listMore.list;
        } else {
            mVideoAndPicList.list.addAll(listMore.list);
        }
        mVideoAndPicList.pics = listMore.pics;
        mVideoAndPicList.news = listMore.news;
        showVideo(mVideoAndPicList);

    }

    private void showVideo(VideoListEntity listMore) {
        // The argument is not used; the adapter already holds mVideoAndPicList and simply redraws
        // all rows.
        mVideoListAdapter.notifyDataSetChanged();
    }
}
