/*
 * Shows a paged, pull-to-refresh list of live matches for the League passed in the fragment
 * arguments. Each request goes through LiveListPersenterImpl. That class calls showLaoding, then
 * the model, then receiveItemList or showLoadFaild, and hideLoading after either one; every
 * returned Subscription is added to mCompositeSubscription. Refresh, resume and the scroll
 * listener all share mCurrentPage: a page-0 result replaces the list, and a later page is appended
 * to it. initData must run before any request, because it sets mPersenter and mLeague. Tapping a
 * row opens LiveParseActivity or LiveActivity, depending on the item's parse flag, and logs an
 * analytics event.
 */
package com.belrofen.sport.ui.livelist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrofen.sport.R;
import com.belrofen.sport.adapter.ViewHolder;
import com.belrofen.sport.adapter.recyclerview.CommonAdapter;
import com.belrofen.sport.commonView.BaseFragment;
import com.belrofen.sport.model.VideoListEntity;
import com.belrofen.sport.ui.LiveActivity;
import com.belrofen.sport.ui.LiveParseActivity;
import com.belrofen.sport.ui.mainImageList.view.CommonListView;
import com.belrofen.sport.utils.DateUtils;
import com.belrofen.sport.utils.ImageUtils;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveListFragment extends BaseFragment implements CommonListView<LiveItem>,
    SwipeRefreshLayout.OnRefreshListener {
  /**
   * Number of items asked for per page; the scroll listener also uses it to decide whether the
   * last page was full.
   */
  public static final int PAGE_COUNT = 50;
  private LiveListPersenter mPersenter;
  public static final String LEAGUE_NAME = "LEAGUE_NAME";
  private RecyclerView mRecyclerView;
  public SwipeRefreshLayout mSwipeRefreshLayout;
  private LinearLayoutManager mLayoutManager;
  /**
   * Zero-based index of the page most recently requested; 0 means the next result replaces the
   * list.
   */
  private int mCurrentPage;
  /**
   * Backing list handed to the adapter and changed in place, so the adapter's notify calls see the
   * new items.
   */
  private List<LiveItem> mLiveList = new ArrayList<>();
  private CommonAdapter mAdapter;
  private League mLeague;
  /**
   * Indexed by LiveItem.getState(): 0 is waiting, 1 is playing and 2 is replay; any other state
   * throws at the lookup in showLiveItem.
   */
  int[] liveState = {R.string.live_waiting, R.string.live_playing, R.string.live_replay};

  /**
   * Stores the League as a Parcelable under LEAGUE_NAME; initData reads it back from the
   * arguments.
   */
  public static LiveListFragment newInstance(League item) {
    LiveListFragment f = new LiveListFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable(LEAGUE_NAME, item);
    f.setArguments(bundle);
    return f;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates only once, so the same rootView and its list are reused when the view is created
    // again.
    if (rootView == null) {
      rootView = inflater.inflate(getLayoutResource(), container, false);
    }
    return rootView;
  }

  @Override protected int getLayoutResource() {
    return R.layout.fragment_live_list;
  }

  /**
   * Guards initData so the league and the presenter are created only once, even if initData runs
   * again.
   */
  private boolean mInited = false;

  @Override protected void initData() {
    if (!mInited) {
      mInited = true;
      mLeague = getArguments().getParcelable(LEAGUE_NAME);
      mPersenter = new LiveListPersenterImpl(this);
    }
  }

  @Override protected void initView() {
    mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.sw_layout);
    mRecyclerView = (RecyclerView) rootView.findViewById(R.id.receiverview);
    mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mRecyclerView.addOnScrollListener(mOnScrollListener);
    mLayoutManager = new LinearLayoutManager(mContext);
    mRecyclerView.setLayoutManager(mLayoutManager);
  }

  /**
   * Set only by onRefresh, so showLaoding forces the spinner on only for a pull-to-refresh; resume
   * and scroll loads leave it off.
   */
  private boolean mShowLoading = false;

  @Override public void showLaoding() {
    if (mShowLoading) {
      // measure first so the refresh indicator shows even before layout
      mSwipeRefreshLayout.measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
      mSwipeRefreshLayout.setRefreshing(true);
      mShowLoading = false;
    }
  }

  @Override public void hideLoading() {
    mSwipeRefreshLayout.setRefreshing(false);
  }

  /** A failed next page is asked for again at the next scroll to the end. */
  @Override public void showLoadFaild(Exception e) {
    // The guard keeps the page from dropping below 0 when the first page fails.
    if (mCurrentPage > 0) {
      mCurrentPage--;
    }
    Toast.makeText(mContext, R.string.load_failed, Toast.LENGTH_SHORT).show();
  }

  @Override public void receiveListMore(VideoListEntity listMore) {

  }

  @Override
  public void onRefresh() {
    // Stops any playing video before the list is replaced.
    JCVideoPlayer.releaseAllVideos();
    // Restarting at page 0 makes receiveItemList replace the list instead of appending to it.
    mCurrentPage = 0;
    mShowLoading = true;
    mCompositeSubscription.add(mPersenter.startGetLiveItemList(mCurrentPage, PAGE_COUNT, mLeague.league));

  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    // Re-requests the first page on every resume; once later pages are shown, a re-request would
    // append the current page again. Its Subscription goes into mCompositeSubscription.
    if (mCurrentPage == 0) {
      mCompositeSubscription.add(mPersenter.startGetLiveItemList(mCurrentPage, PAGE_COUNT, mLeague.league));
    }

  }

  private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
    // Last visible adapter position, updated on every scroll and read when scrolling stops.
    private int lastVisibleItem;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      if (mAdapter != null) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE
            && lastVisibleItem + 1 == mAdapter.getItemCount()) {
          // load the next page only when the current one was full
          if (mAdapter.getItemCount() >= (mCurrentPage + 1) * PAGE_COUNT) {
            // Example with 50 per page: after page 0 returns 50 items, 50 >= 1*50, so page 1 is
            // requested; if it returns 20 more, 70 < 2*50 and no further page is requested.
            mCurrentPage++;

            mCompositeSubscription.add(mPersenter.startGetLiveItemList(mCurrentPage, PAGE_COUNT, mLeague.league));


          }
        }
      }
    }
  };

  @Override public void receiveItemList(List<LiveItem> liveItemList) {
    // A null or empty result leaves both the list and mCurrentPage as they are; after an empty
    // next page, the full-page check stops further loads until a refresh.
    if (liveItemList == null || liveItemList.size() == 0) {
      Toast.makeText(mContext, R.string.no_more_pics, Toast.LENGTH_SHORT).show();
    } else {

      if (mCurrentPage == 0) {
        showLiveList(liveItemList, true);

      } else {
        showLiveList(liveItemList, false);
      }
    }
  }

  private void showLiveList(List<LiveItem> LiveItemList, boolean refresh) {
    // The first result creates the adapter over mLiveList, whatever the refresh flag says.
    if (mAdapter == null) {
      mLiveList.addAll(LiveItemList);
      mAdapter = new CommonAdapter<LiveItem>(mContext, R.layout.view_live_item, mLiveList) {

        @Override public void convert(ViewHolder holder, final LiveItem liveItem) {
          showLiveItem(holder, liveItem);
        }
      };
      mRecyclerView.setAdapter(mAdapter);
    } else {
      if (refresh) {
        mLiveList.clear();
        mLiveList.addAll(LiveItemList);
        mAdapter.notifyDataSetChanged();
      } else {
        // The inserted range starts right after the old last item: with 50 items and 20 new ones,
        // positions 50 to 69 are notified.
        int lastPosition = mLiveList.size() - 1;
        mLiveList.addAll(LiveItemList);
        mAdapter.notifyItemRangeInserted(lastPosition + 1,LiveItemList.size());
      }
    }
  }

  private void showLiveItem(ViewHolder holder, final LiveItem liveItem) {
    TextView state = (TextView) holder.getView(R.id.state);
    String startTime = DateUtils.getDateDetail(liveItem.getDay());

    // When DateUtils gives no date detail, the raw day string is shown with its last three
    // characters removed; otherwise the start time is appended.
    if (startTime == null) {
      startTime = liveItem.getDay().substring(0, liveItem.getDay().length() - 1 - 2);
    } else {
      startTime = startTime + " " + liveItem.getStart_time();
    }

    ImageUtils.loadImageAsBitmap((ImageView) holder.getView(R.id.icon_img),
        liveItem.getIcon_url(), mContext);
    holder.setText(R.id.live_title, liveItem.getTitle());
    // Items whose website contains "cctv" or "stream2watch" show an empty start time.
    if (liveItem.getWebsite().contains("cctv") || liveItem.getWebsite().contains("stream2watch")) {
      holder.setText(R.id.start_time, "");

    } else {
      holder.setText(R.id.start_time, startTime);
    }
    holder.setText(R.id.league, liveItem.getLeague());
    // Playing items (state 1) are blue, all others gray.
    if (liveItem.getState() == 1) {
      state.setTextColor(getResources().getColor(R.color.md_material_blue_600));
    } else {
      state.setTextColor(getResources().getColor(R.color.gray));
    }

    state.setText(getResources().getString(liveState[liveItem.getState()]));
    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent;
        // Items with parse == 1 open LiveParseActivity and all others open LiveActivity; both
        // receive the item under the "NEWS_ITEM" extra.
        if (liveItem.parse == 1) {
          intent =
              new Intent(mContext, LiveParseActivity.class);

        } else {
          intent = new Intent(mContext, LiveActivity.class);
        }

          intent.putExtra("NEWS_ITEM", liveItem);
          startActivity(intent);
          // Records a LIVE_PLAY analytics event with the item's league and title.
          HashMap<String,String> map = new HashMap<>();
          map.put("LIVE_PLAY_NAME", liveItem.getLeague());
          map.put("LIVE_PLAY_TITLE", liveItem.getTitle());
          MobclickAgent.onEvent(LiveListFragment.this.getActivity(), "LIVE_PLAY", map );
      }
    });
  }
}
