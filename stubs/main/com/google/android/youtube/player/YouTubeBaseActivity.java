/*
 * Stand-in for the YouTube player API (com.google.android.youtube.player), which no registry
 * serves: a player and its service are not rebuilt here. The base activity of a screen that shows a
 * YouTubePlayerView.
 */
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Empty, unlike the library's base activity, which manages its player views' lifecycle.
 */
public class YouTubeBaseActivity extends Activity {
}
