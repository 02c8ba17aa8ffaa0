/*
 * Serves as the base for YouTube player screens: subclasses give their player through
 * getYouTubePlayerProvider, and this class answers a failed initialisation. A recoverable error
 * opens the library's dialog with RECOVERY_DIALOG_REQUEST. When that request returns, whatever its
 * result code, initialisation starts again with this activity as the listener.
 */
package com.belrofen.sport.youtube;

import android.content.Intent;
import android.widget.Toast;

import com.belrofen.sport.api.DeveloperKey;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * A YouTube screen that recovers from a failed player initialisation: a recoverable error shows
 * its dialog, and when that comes back the player is initialised again.
 */
public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {

    /**
     * Request code that links the error dialog to onActivityResult.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            // An unrecoverable error only shows the result's text, and nothing retries.
            Toast.makeText(this, errorReason.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            getYouTubePlayerProvider().initialize(DeveloperKey.DEVELOPER_KEY, this);
        }
    }

    protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();
}
