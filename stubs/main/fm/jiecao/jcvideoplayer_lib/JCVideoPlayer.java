/*
 * Stand-in for the modified JieCao video player (fm.jiecao.jcvideoplayer_lib) that the app was
 * built with, which no registry serves: a plain player that plays through the framework's
 * VideoView, with a thumbnail, a start, a back and a fullscreen button and a seek bar. Fullscreen
 * puts a second player with FULLSCREEN_ID over the activity's content.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

public class JCVideoPlayer extends FrameLayout implements View.OnClickListener {
    public static final int FULLSCREEN_ID = 33797;
    public static final int SCREEN_LAYOUT_LIST = 0;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    private static JCVideoPlayer sPlaying;
    private static JCVideoPlayer sFullscreen;

    public String url;
    public int currentScreen;
    public Object[] objects;
    public boolean playing;

    public ImageView thumbImageView;
    public ImageView startButton;
    public ImageView backButton;
    public ImageView fullscreenButton;
    public SeekBar progressBar;
    protected VideoView videoView;

    private final List<OnPlayListener> mPlayListeners = new ArrayList<>();
    private final List<OnLoadingFinishListener> mLoadingFinishListeners = new ArrayList<>();

    public interface OnPlayListener {
        void onPlayVideo();
    }

    public interface OnLoadingFinishListener {
        void onLoadingFinish(long prepare, long onPlay);
    }

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));

        LinearLayout bottom = new LinearLayout(context);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        // Nothing moves this bar with playback or seeks when it is dragged, unlike the JieCao
        // player's progress bar.
        progressBar = new SeekBar(context);
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        bottom.addView(backButton);
        bottom.addView(progressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(fullscreenButton);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));

        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                    backPress();
                } else {
                    startFullscreen();
                }
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backPress();
            }
        });
    }

    /** The start button's own click: pauses, or plays url when there is one. */
    @Override
    public void onClick(View v) {
        if (playing) {
            videoView.pause();
            playing = false;
        } else if (url != null) {
            startPlay();
        }
    }

    public boolean setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.currentScreen = screen;
        this.objects = objects;
        playing = false;
        thumbImageView.setVisibility(VISIBLE);
        // This always returns true, whereas the JieCao player can refuse a setUp and return false.
        return true;
    }

    public void addOnPlayListener(OnPlayListener listener) {
        mPlayListeners.add(listener);
    }

    public void addOnLoadingFinishListener(OnLoadingFinishListener listener) {
        mLoadingFinishListeners.add(listener);
    }

    /** Plays url in the VideoView, after stopping whatever player played before. */
    protected void startPlay() {
        if (sPlaying != null && sPlaying != this) {
            sPlaying.release();
        }
        sPlaying = this;
        playing = true;
        thumbImageView.setVisibility(GONE);
        final long prepare = System.currentTimeMillis();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                for (OnLoadingFinishListener listener : mLoadingFinishListeners) {
                    listener.onLoadingFinish(prepare, System.currentTimeMillis());
                }
            }
        });
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        for (OnPlayListener listener : mPlayListeners) {
            listener.onPlayVideo();
        }
    }

    protected void release() {
        videoView.stopPlayback();
        playing = false;
        thumbImageView.setVisibility(VISIBLE);
    }

    private void startFullscreen() {
        ViewGroup content = (ViewGroup) JCUtils.scanForActivity(getContext()).findViewById(android.R.id.content);
        JCVideoPlayerStandard fullscreen = new JCVideoPlayerStandard(getContext());
        fullscreen.setId(FULLSCREEN_ID);
        fullscreen.setUp(url, SCREEN_WINDOW_FULLSCREEN, objects);
        // The new player only covers the content view; orientation and system bars stay as they
        // are, whereas JieCao turns to landscape and hides them.
        content.addView(fullscreen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sFullscreen = fullscreen;
        if (playing) {
            release();
            // The video starts over, since each player has its own VideoView; JieCao's players
            // share one media player, so playback goes on from where it was.
            fullscreen.startPlay();
        }
    }

    public static void releaseAllVideos() {
        if (sPlaying != null) {
            sPlaying.release();
            sPlaying = null;
        }
    }

    /** Takes a fullscreen player away; false when none is shown. */
    public static boolean backPress() {
        if (sFullscreen == null) {
            return false;
        }
        // Leaving fullscreen stops playback, and the list player shows its thumbnail; in JieCao
        // the video goes on in the list player.
        if (sPlaying == sFullscreen) {
            releaseAllVideos();
        }
        ((ViewGroup) sFullscreen.getParent()).removeView(sFullscreen);
        sFullscreen = null;
        return true;
    }
}
