/*
 * Compound view that inflates a thumbnail, a play button and a title into itself and exposes them
 * as public fields. Both constructors share init; setup then stores the video path and shows the
 * title.
 */
package com.belrofen.sport.commonView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.belrofen.sport.R;

public class CustomYoutubePlayer extends FrameLayout
{
    public RatioImageView mThumbVew;
    public ImageView mPlayBtn;
    public TextView mTitle;
    public YouTubeThumbnailLoader mLoader;
    String mVideoPath;
    YouTubePlayer mPlayer;

    public CustomYoutubePlayer(Context context)
    {
        super(context);
        init(context);
    }

    public CustomYoutubePlayer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context)
    {
        // Attaches the layout as children of this frame, which is why the findViewById calls below
        // find its views.
        View.inflate(context, R.layout.custom_youtube_player, this);
        this.mThumbVew = ((RatioImageView)findViewById(R.id.youtube_thumb));
        this.mPlayBtn = ((ImageView)findViewById(R.id.play_btn));
        this.mTitle = ((TextView)findViewById(R.id.title));
    }

    /**
     * Only the title is drawn here; the path is just kept in mVideoPath.
     */
    public void setup(String videoPath, String title)
    {
        this.mVideoPath = videoPath;
        this.mTitle.setText(title);
    }
}
