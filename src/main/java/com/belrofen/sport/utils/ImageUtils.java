/*
 * Provides static helpers that hand a URL and an ImageView to Glide for the given context. loadGif
 * replaces Glide's loader with a ProgressModelLoader that reports to a
 * PicViewpagerFragment.GifLoadHandler holding the image and the progress bar.
 */
package com.belrofen.sport.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.belrofen.sport.glideProgress.ProgressModelLoader;
import com.belrofen.sport.ui.videolist.PicViewpagerFragment;
import com.bumptech.glide.Glide;

/**
 * Loads the app's images with Glide.
 */
public class ImageUtils {

    public static void loadImage(ImageView imageView, String url, Context context) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImageAsBitmap(ImageView imageView, String url, Context context) {
        // asBitmap decodes a still image, so an animated GIF shows as a single frame.
        Glide.with(context).load(url).asBitmap().into(imageView);
    }

    /** Loads a picture or an animated GIF, showing the download's progress on progressBar. */
    public static void loadGif(ImageView imageView, ProgressBar progressBar, String url, Context context) {
        PicViewpagerFragment.GifLoadHandler handler = new PicViewpagerFragment.GifLoadHandler(imageView, progressBar);
        Glide.with(context).using(new ProgressModelLoader(handler)).load(url).into(imageView);
    }
}
