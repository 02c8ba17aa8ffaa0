/*
 * Hosts the video list for one VideoCoverItem passed in the intent. onCreate binds views, reads
 * the item and sets up the toolbar, then adds a VideoListFragment to fragment_container, or after
 * recreation finds the one already there by tag. onResume reports a browse analytics event for the
 * item's category. onKeyDown sends the back key to the video player while it is fullscreen.
 */
package com.belrofen.sport.ui.videolist;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrofen.sport.R;
import com.belrofen.sport.ui.BaseActivity;
import com.belrofen.sport.ui.mainImageList.model.VideoCoverItem;
import com.belrofen.sport.ui.mainImageList.widget.fragment.VideoListFragment;
import com.belrofen.sport.utils.FragmentUtils;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.HashMap;

public class VideoListActivity extends BaseActivity {


    @Bind(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    /**
     * Intent extra key read by initData; the extra must be present, since its title and category
     * are dereferenced.
     */
    public static final String VIDEO_COVER_ITEM = "VIDEO_COVER_ITEM";
    public static final int PAGE_COUNT = 20;
    public static final String VideoListFragment_tag = "VideoListFragment_tag";

    private VideoCoverItem mVideoCoverItem;
    private String mTitle;
    private VideoListFragment mVideoListFragment;


  
    @Bind(R.id.toolbar)
    Toolbar mToolbar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);
        initView();
        initData();
        // initData must run first because newInstance needs mVideoCoverItem. On a restore the
        // fragment manager already holds the fragment, so it is only looked up and no second copy
        // is added.
        if (savedInstanceState == null) {
            mVideoListFragment = VideoListFragment.newInstance(mVideoCoverItem);
            FragmentUtils.addToStack(mVideoListFragment, this
                    , R.id.fragment_container, VideoListFragment_tag);
        } else {
            mVideoListFragment = (VideoListFragment) FragmentUtils.findByTag(getFragmentManager(), VideoListFragment_tag);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        HashMap<String,String> map = new HashMap<>() ;
        // Relies on mVideoCoverItem, which onCreate sets before the first onResume.
        map.put("video_category",mVideoCoverItem.getCategory()) ;
        MobclickAgent.onEvent(this,"video_browse",map);
    }

    private void initView() {
        
        



    }


 
    private void initData() {
        mVideoCoverItem = getIntent().getParcelableExtra(VIDEO_COVER_ITEM);
        mToolbar.setTitle(mVideoCoverItem.getTitle());
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setListener();
    }

    private void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyBackDown;
        // Only a back key-down while a player is fullscreen is consumed, so the player leaves
        // fullscreen instead of the activity closing; all other keys keep default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isFullscreenPlay()) {
            JCVideoPlayer.backPress();
            isKeyBackDown = true;
        } else {
            isKeyBackDown = super.onKeyDown(keyCode, event);
        }
        return isKeyBackDown;
    }

    public boolean isFullscreenPlay() {
        // Fullscreen is detected by a view with JCVideoPlayer.FULLSCREEN_ID under the hosting
        // activity's content root.
        ViewGroup vp = (ViewGroup) (JCUtils.scanForActivity(this).findViewById(android.R.id.content));
        final View fullscreenView = vp.findViewById(JCVideoPlayer.FULLSCREEN_ID);
        return fullscreenView != null;
    }

}
