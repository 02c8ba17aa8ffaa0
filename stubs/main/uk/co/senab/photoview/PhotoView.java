/*
 * Stand-in for PhotoView (uk.co.senab.photoview), whose served 1.2.4 lacks onOutsidePhotoTap: an
 * ImageView that tells its listener whether a tap fell on the photo or beside it. It does not zoom.
 */
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private PhotoViewAttacher.OnPhotoTapListener mListener;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that ends counts as a tap, even after a drag or a long press; PhotoView
        // reports only a confirmed single tap.
        if (event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
            Drawable drawable = getDrawable();
            RectF bounds = new RectF();
            if (drawable != null) {
                bounds.set(drawable.getBounds());
                getImageMatrix().mapRect(bounds);
            }
            if (bounds.contains(event.getX(), event.getY())) {
                mListener.onPhotoTap(this, (event.getX() - bounds.left) / bounds.width(),
                        (event.getY() - bounds.top) / bounds.height());
            } else {
                mListener.onOutsidePhotoTap();
            }
        }
        return true;
    }
}
