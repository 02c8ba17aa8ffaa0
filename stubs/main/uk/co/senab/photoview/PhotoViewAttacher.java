/*
 * Stand-in for PhotoView's PhotoViewAttacher (uk.co.senab.photoview): the served 1.2.4 lacks
 * onOutsidePhotoTap. Only the tap listener type that the app implements is here.
 */
package uk.co.senab.photoview;

import android.view.View;

public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /** x and y are the tap's place on the photo, 0 to 1 of its width and height. */
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
