/*
 * Stand-in for the YouTube player API (com.google.android.youtube.player), which no registry
 * serves: a player and its service are not rebuilt here. A thumbnail loader type only.
 */
package com.google.android.youtube.player;

/**
 * None of the YouTube API loader's methods, such as setVideo or release, are here.
 */
public interface YouTubeThumbnailLoader {
}
