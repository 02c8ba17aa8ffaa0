/*
 * Shows a VideoListEntity's video items as ListView rows, each row holding a JCVideoPlayerStandard
 * player set up with the item's video and title, with the item's cover loaded into the player's
 * thumbnail. getCount sizes the list from the entity's inner list, and getView inflates a row
 * layout only when no recycled row is given, caching the player in a ViewHolder tag. Private
 * helpers fill a news container with tappable titles that open a NewsFragment, and set a
 * horizontal layout on a picture RecyclerView. The nested RecyclerView holders look up their child
 * views once, at construction.
 */
package com.belrofen.sport.ui.videolist;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrofen.sport.R;
import com.belrofen.sport.model.NewsOldItem;
import com.belrofen.sport.model.PicItem;
import com.belrofen.sport.model.VideoListEntity;
import com.belrofen.sport.ui.mainImageList.model.VideoItem;
import com.belrofen.sport.utils.FragmentUtils;
import com.belrofen.sport.utils.ImageUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class VideoListviewAdapter extends BaseAdapter{
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Entity whose inner list supplies the rows; getView reads list.list directly, relying on
     * getCount having returned zero when that list is null.
     */
    VideoListEntity list;
    public VideoListviewAdapter(Context context, VideoListEntity list) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.list = list;
    }

    /**
     * ITEM_TYPE
     *
     * 描述: 列表项目属性枚举类型
     *
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_VIDEO,
        ITEM_TYPE_PIC,
        ITEM_TYPE_NEW
    }

    @Override
    public int getCount() {
        // A null inner list counts as empty, so the ListView asks for no rows instead of failing
        // in getView.
        return list.list == null ? 0 : list.list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        VideoItem item = list.list.get(i);
        ViewHolder viewHolder;
        // With no recycled row, video_item is inflated without a parent and the player lookup is
        // stored as the tag, so later reuse of this row skips findViewById.
        if (view == null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.video_item,null);
            viewHolder.jcVideoPlayer = (JCVideoPlayerStandard) view.findViewById(R.id.custom_videoplayer_standard);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }

        if (item.getVideo() != null){
            viewHolder.jcVideoPlayer.setUp(item.getVideo(),item.getTitle());
            // Both branches load the cover into the player's thumbnail, so a row shows a picture
            // before anything is played.
            ImageUtils.loadImage(viewHolder.jcVideoPlayer.thumbImageView,item.getCover(),mContext);
        } else {
            // a reused row must not keep the last item's video, title and picture
            viewHolder.jcVideoPlayer.setUp(null, item.getTitle());
            ImageUtils.loadImage(viewHolder.jcVideoPlayer.thumbImageView, item.getCover(), mContext);
        }

        return view;

    }
    private void showNews(List<NewsOldItem> newsItemList, LinearLayout newsContainer){
        // A null or empty list hides the container; otherwise one row per item is appended after
        // any children already in it, so two calls on one container give two sets of rows.
        if (newsItemList== null || newsItemList.isEmpty()){
            newsContainer.setVisibility(View.GONE);
        }else{
            for (final NewsOldItem item : newsItemList) {
                View singleView = mLayoutInflater.inflate(R.layout.single_new_item, newsContainer, false);
                TextView itemView = (TextView) singleView.findViewById(R.id.single_new_textview);
                itemView.setText(item.getTitle());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cast requires mContext to be a FragmentActivity; the tapped item's
                        // URL is captured by the final loop variable, so each row opens its own
                        // link.
                        FragmentUtils.replace(NewsFragment.newInstance(item.getUrl()),
                                (FragmentActivity)mContext,
                                R.id.fragment_container
                        );
                    }
                });
                newsContainer.addView(singleView);
            }
        }

        // Runs in both branches, after the container is hidden or filled.
        newsContainer.invalidate();
    }
    private void showPicList(List<PicItem> picList, PicListHolder holder){

        if (picList == null || picList.isEmpty()){
            // The whole holder row is hidden, not just its RecyclerView.
            holder.itemView.setVisibility(View.GONE);
        }else{
            RecyclerView mPiclist = holder.mRecyclerView;
            mPiclist.setVisibility(View.VISIBLE);
            mPiclist.setHasFixedSize(true);
            // A new horizontal layout manager is built on every call and replaces the one set
            // before.
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mLinearLayoutManager.setAutoMeasureEnabled(true);
            mPiclist.setLayoutManager(mLinearLayoutManager);
            // Made visible again because an earlier call with an empty list may have hidden this
            // recycled row.
            holder.itemView.setVisibility(View.VISIBLE);
        }
    }
    public static class VideoHolder extends RecyclerView.ViewHolder {
        protected static final String TAG = "VideoHolder";
        JCVideoPlayerStandard mVideoPlayer;

        public VideoHolder(View itemView) {
            super(itemView);

        }

    }
    public static class PicListHolder extends RecyclerView.ViewHolder {
        protected static final String TAG = "PicListHolder";
        RecyclerView mRecyclerView;

        public PicListHolder(View itemView) {
            super(itemView);
            // The child RecyclerView is found once per holder, so binding code can use the field
            // without another lookup.
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.pic_list_recyclerview);
        }

    }
    public static class NewsHolder extends RecyclerView.ViewHolder {
        protected static final String TAG = "NewsHolder";
        LinearLayout mNewsContainer;

        public NewsHolder(View itemView) {
            super(itemView);
            mNewsContainer = (LinearLayout) itemView.findViewById(R.id.news_container);
        }

    }
    /**
     * Stored as the tag of each inflated row so getView can reach the player of a recycled row.
     */
    class ViewHolder{
        JCVideoPlayerStandard jcVideoPlayer;
    }

}
