/*
 * Builds the scrolling list of a video page from a VideoListEntity: one row per video, then one
 * horizontal picture strip, then one block of news links. The row type comes from position alone,
 * and each holder class is filled by its own branch of onBindViewHolder. Clicks on web videos,
 * news titles and pictures replace fragment_container with a NewsFragment or PicViewpagerFragment,
 * so the context must be a FragmentActivity. Sharing also casts it to BaseActivity.
 */
package com.belrofen.sport.ui.videolist;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrofen.sport.R;
import com.belrofen.sport.adapter.ViewHolder;
import com.belrofen.sport.adapter.recyclerview.CommonAdapter;
import com.belrofen.sport.application.SportApp;
import com.belrofen.sport.commonView.RatioImageView;
import com.belrofen.sport.helper.ShareItem;
import com.belrofen.sport.model.NewsOldItem;
import com.belrofen.sport.model.PicItem;
import com.belrofen.sport.model.VideoListEntity;
import com.belrofen.sport.ui.BaseActivity;
import com.belrofen.sport.ui.mainImageList.model.VideoCoverItem;
import com.belrofen.sport.ui.mainImageList.model.VideoItem;
import com.belrofen.sport.utils.FragmentUtils;
import com.belrofen.sport.utils.ImageUtils;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Ordinals serve as RecyclerView view types: video 0, pic 1, news 2.
     */
    public static enum ITEM_TYPE {
        ITEM_TYPE_VIDEO,
        ITEM_TYPE_PIC,
        ITEM_TYPE_NEW
    }


    private LayoutInflater mLayoutInflater;
    private Context mContext;

    /**
     * list.list holds the videos, list.pics the strip's pictures and list.news the news items.
     */
    VideoListEntity list;

    /**
     * Supplies the share content text for every video.
     */
    VideoCoverItem videoCoverItem;


    public VideoListAdapter(Context context, VideoListEntity list, VideoCoverItem videoCoverItem) {
        mLayoutInflater = LayoutInflater.from(context);
        // Kept for inflation, image loading and the activity casts in click handlers.
        mContext = context;
        this.videoCoverItem = videoCoverItem;
        this.list = list;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemViewType(int position) {

        // With n videos, positions 0 to n-1 are videos, n is the picture strip and n+1 the news
        // block; for example, 3 videos give video rows 0 to 2, the strip at 3 and news at 4.
        return (position == list.list.size()) ? ITEM_TYPE.ITEM_TYPE_PIC.ordinal()
                : position == list.list.size() + 1 ? ITEM_TYPE.ITEM_TYPE_NEW.ordinal()
                : ITEM_TYPE.ITEM_TYPE_VIDEO.ordinal();
    }


    @Override
    public int getItemCount() {
        // The two extra rows are counted even when pics or news are empty, and those rows hide
        // themselves instead. A null video list gives no rows at all.
        return list.list == null ? 0 : list.list.size() + 1 + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps each view type back to its layout and holder; any type other than video and news
        // gets the picture strip.
        return viewType == ITEM_TYPE.ITEM_TYPE_VIDEO.ordinal() ?
                new VideoHolder(mLayoutInflater.inflate(R.layout.video_item, parent, false)) :
                viewType == ITEM_TYPE.ITEM_TYPE_NEW.ordinal() ? new NewsHolder(mLayoutInflater.inflate(R.layout.news_item, parent, false)) :
                        new PicListHolder(mLayoutInflater.inflate(R.layout.pic_list_recyclerview,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoHolder) {
            // Video holders are only created for positions below list.list.size(), so position
            // indexes list.list directly.
            final VideoItem item = list.list.get(position);
            ((VideoHolder) holder).mTitle.setText(item.name);
            ((VideoHolder) holder).mDate.setText(item.getDate());
            // The share button is hidden when SportApp reports isGoogleChannel.
            if (SportApp.getInstance().isGoogleChannel()) {
                ((VideoHolder) holder).mShare.setVisibility(View.GONE);
            }
            ((VideoHolder) holder).mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity activity = (BaseActivity) mContext;
                    ShareItem shareItem = new ShareItem();
                    shareItem.IMAGE_URL = item.getCover();
                    String video_utf8 = "", cover_utf8 = "", name_utf8 = "";
                    try {
                        // Encoding keeps spaces and '&' in the values from breaking the query
                        // string. An item without a video shares an empty video value.
                        video_utf8 = item.getVideo() == null ? "" : URLEncoder.encode(item.getVideo(), "UTF-8");
                        name_utf8 = URLEncoder.encode(item.name, "UTF-8");
                        cover_utf8 = URLEncoder.encode(item.getCover(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {

                    }
                    // The share link carries the encoded video, name and cover as query
                    // parameters; the content is the cover item's title and the title is the
                    // video's name.
                    shareItem.TARGET_URL = "http://www.sharehost.example/dist/mobile.html?" +
                            "video=" + video_utf8
                            + "&name=" + name_utf8
                            + "&cover=" + cover_utf8;
                    shareItem.CONTENT = videoCoverItem.getTitle();
                    shareItem.TITLE = item.name;
                    // The share item is stored on the activity before startShare, which is handed
                    // the clicked view.
                    activity.setmShareItem(shareItem);
                    activity.startShare(v);
                }
            });

            // Without a video URL the player is set up with none and shows the item's cover, so
            // that a reused holder drops the last item's video; its back button is hidden.
            if (item.getVideo() != null) {
                ImageUtils.loadImage(((VideoHolder) holder).mVideoPlayer.thumbImageView, item.getCover(), mContext);
                ((VideoHolder) holder).mVideoPlayer.setUp(item.getVideo(), 0, "");
                ((VideoHolder) holder).mVideoPlayer.addOnPlayListener(new JCVideoPlayer.OnPlayListener() {
                    @Override
                    public void onPlayVideo() {
                        // Each play reports a video_play analytics event keyed by the video's
                        // name.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("VIDEO_PLAY_NAME", item.name);
                        MobclickAgent.onEvent(mContext, "video_play", map);
                    }
                });

            } else {
                ((VideoHolder) holder).mVideoPlayer.setUp(null, 0, "");
                ImageUtils.loadImage(((VideoHolder) holder).mVideoPlayer.thumbImageView, item.getCover(), mContext);
                ((VideoHolder) holder).mVideoPlayer.backButton.setVisibility(View.GONE);
            }
            // Items with is_local 0 and a web_url open that page as a NewsFragment from the start
            // button instead of playing.
            if (item.is_local == 0 && item.web_url != null) {
                ((VideoHolder) holder).mVideoPlayer.startButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentUtils.replace(NewsFragment.newInstance(item.web_url)
                                , (FragmentActivity) mContext, R.id.fragment_container);
                    }
                });
            } else {
                // a reused holder may still hold a web item's listener: the player plays again
                ((VideoHolder) holder).mVideoPlayer.startButton.setOnClickListener(((VideoHolder) holder).mVideoPlayer);
            }
        } else if (holder instanceof NewsHolder) {
            showNews(list.news, ((NewsHolder) holder).mNewsContainer);
        } else if (holder instanceof PicListHolder){
            showPicList(list.pics,(PicListHolder)holder);
        }
    }

    /**
     * Rebuilds the news block on each bind, one clickable title per item, and shows it only when
     * there is at least one item.
     */
    private void showNews(List<NewsOldItem> newsOldItemList, LinearLayout newsContainer) {
        if (newsOldItemList == null || newsOldItemList.isEmpty()) {
            newsContainer.setVisibility(View.GONE);

        } else {

            // a rebound holder still holds the views added on its last bind
            newsContainer.removeAllViews();
            for (final NewsOldItem item : newsOldItemList) {
                View singleView = mLayoutInflater.inflate(R.layout.single_new_item, newsContainer, false);
                TextView textView = (TextView) singleView.findViewById(R.id.single_new_textview);
                textView.setText(item.getTitle());
                // Each title replaces fragment_container with a NewsFragment for that item's URL.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        FragmentUtils.replace(NewsFragment.newInstance(item.getUrl()), (FragmentActivity) mContext, R.id.fragment_container);
                    }
                });
                newsContainer.addView(singleView);

            }
            newsContainer.setVisibility(View.VISIBLE);

        }
        newsContainer.invalidate();

    }

    private void showPicList(final List<PicItem> picList, final PicListHolder holder){
        // With no pictures the whole strip row is hidden; the else branch makes it visible again,
        // because a holder hidden on an earlier bind can be reused.
        if (picList == null || picList.isEmpty()) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            RecyclerView mPiclist = holder.mRecyclerView;
            mPiclist.setVisibility(View.VISIBLE);
            mPiclist.setHasFixedSize(true);
            // A new horizontal layout manager and adapter are built on each bind, so the strip
            // shows exactly the list passed in.
            final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mLinearLayoutManager.setAutoMeasureEnabled(true);
            mPiclist.setLayoutManager(mLinearLayoutManager);
            final CommonAdapter<PicItem> mPiclistAdapter = new CommonAdapter<PicItem>(mContext, R.layout.pic_item, picList) {
                @Override
                public void convert(ViewHolder holder, PicItem item) {
                    // This holder is CommonAdapter's row holder, not the PicListHolder; thumbnails
                    // are requested at 100 by 75 with bg_color as the placeholder.
                    holder.setImageWithUrlAndSizeAndPlaceHolder(R.id.pic_thumb, item.getThumbUrl(), 100, 75, R.color.bg_color);
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Opens the gallery at the tapped row's mPosition over the whole list;
                            // for example, the third thumbnail opens picture index 2.
                            FragmentUtils.replace(PicViewpagerFragment.newInstance(holder.mPosition, picList),
                                    (FragmentActivity) mContext, R.id.fragment_container);
                        }
                    });

                }
            };
            mPiclist.setAdapter(mPiclistAdapter);
            holder.itemView.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Caches the player, title, date and share views of video_item, looked up once per holder.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        protected static final String TAG = "VideoHolder";
        JCVideoPlayerStandard mVideoPlayer;
        TextView mTitle;
        TextView mDate;
        RatioImageView mShare;

        public VideoHolder(View itemView) {
            super(itemView);
            mVideoPlayer = (JCVideoPlayerStandard) itemView.findViewById(R.id.custom_videoplayer_standard);
            mTitle = (TextView) itemView.findViewById(R.id.video_title);
            mDate = (TextView) itemView.findViewById(R.id.video_date);
            mShare = (RatioImageView) itemView.findViewById(R.id.share);

        }


    }


    /**
     * Holds the LinearLayout that showNews fills with one single_new_item per news item.
     */
    public static class NewsHolder extends RecyclerView.ViewHolder {
        protected static final String TAG = "NewsHolder";
        LinearLayout mNewsContainer;

        public NewsHolder(View itemView) {
            super(itemView);
            mNewsContainer = (LinearLayout) itemView.findViewById(R.id.news_container);

        }


    }

    /**
     * Holds the inner RecyclerView that showPicList configures on each bind.
     */
    public static class PicListHolder extends RecyclerView.ViewHolder {
        protected static final String TAG = "PicListHolder";
        RecyclerView mRecyclerView ;

        public PicListHolder(View itemView) {
            super(itemView);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.pic_list_recyclerview) ;

        }


    }
}
