/*
 * Plays one fixed YouTube video in a YouTubePlayerView taken from the layout. onCreate builds a
 * listener and initializes the view with it. On success the player is stored and the video is
 * cued; on failure the listener hands the result to the inherited onInitializationFailure.
 * getYouTubePlayerProvider returns that same view to the base class.
 */
package com.belrofen.sport.youtube;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.belrofen.sport.R;

/**
 * Sample Activity demonstrating how to use {@link YouTubePlayerView} to play
 * videos.
 */
public class PlayerViewDemoActivity extends YouTubeFailureRecoveryActivity {

    /**
     * Set by whichever success callback runs; null until initialization succeeds.
     */
    YouTubePlayer mPlayer;
    YouTubePlayer.OnInitializedListener mListner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playerview_demo);


        // Initialization results from the view go to this listener; a failure goes on to the
        // recovery of YouTubeFailureRecoveryActivity.
        mListner =new YouTubePlayer.OnInitializedListener()
        {

            @Override
            public void onInitializationFailure(
                    YouTubePlayer.Provider provider,
                    YouTubeInitializationResult youTubeInitializationResult) {
                PlayerViewDemoActivity.this.onInitializationFailure(provider, youTubeInitializationResult);
            }

            @Override
            public void onInitializationSuccess(
                    YouTubePlayer.Provider provider, YouTubePlayer player,
                    boolean wasRestored) {
                mPlayer = player;

                // A restored player keeps its earlier video, so cueing only on a fresh start
                // avoids replacing it; cueVideo loads the video without starting playback.
                if (!wasRestored) {
                    mPlayer.cueVideo("wKJ9KzGQq0w");
                }

            }
        };
        YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        youTubeView.initialize("YOUR_YOUTUBE_API_KEY", mListner);


    }

    /**
     * Same handling as the listener's success branch.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        mPlayer = player;
        if (!wasRestored) {
            player.cueVideo("wKJ9KzGQq0w");
        }
    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }
}
