/*
 * Stand-in for the YouTube player API (com.google.android.youtube.player), which no registry
 * serves: a player and its service are not rebuilt here. A player that can cue a video by its id.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /**
     * The library's player interface has many more methods.
     */
    void cueVideo(String videoId);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
