/*
 * Stand-in for the modified JieCao video player (fm.jiecao.jcvideoplayer_lib) that the app was
 * built with, which no registry serves: the standard player, whose startPlayLocic plays at once.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

public class JCVideoPlayerStandard extends JCVideoPlayer {

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(String url, String title) {
        // The title is only kept in objects; no view shows it, unlike JieCao's standard player.
        return setUp(url, SCREEN_LAYOUT_LIST, title);
    }

    public void startPlayLocic() {
        startPlay();
    }
}
