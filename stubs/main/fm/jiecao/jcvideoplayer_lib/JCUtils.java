/*
 * Stand-in for the modified JieCao video player (fm.jiecao.jcvideoplayer_lib) that the app was
 * built with, which no registry serves.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Only scanForActivity is here; the player's JCUtils also has helpers such as stringForTime.
 */
public class JCUtils {

    /** The Activity that a (possibly wrapped) context belongs to, or null. */
    public static Activity scanForActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
