/*
 * Stand-in for kale.sdk.umeng.fb, the small library over the Umeng feedback SDK that no registry
 * serves: shows an image reply's picture.
 */
package kale.sdk.umeng.fb;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.umeng.fb.model.Reply;

public class UMengImageUtil {

    public static void setImageToView(Context context, Reply reply, ImageView imageView, int size) {
        Glide.with(context).load(reply.content).override(size, size).into(imageView);
    }
}
