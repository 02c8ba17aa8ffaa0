/*
 * Stores and loads lists of cover items as JSON on disk, under a key made of this class's full
 * name followed by a caller-given prefix, capping stored lists at 800 items.
 */
package com.belrofen.sport.dataCache;

import android.content.Context;
import android.os.Handler;

import com.google.gson.reflect.TypeToken;
import com.belrofen.sport.ui.mainImageList.model.VideoCoverItem;

import java.util.List;

public class PicDetailListCache {
    private static final String KEY_PREFIX = PicDetailListCache.class.getName();
    private static final int MAX_LIST_SIZE = 800;// 限制List的最大数量

    /** PicDetail数据存取键 */
    public static final String PicDetail_LIST = "PicDetail_LIST";

    public static void get(String prefix, Handler handler, final Callback<List<VideoCoverItem>> callback, Context context) {

        // The anonymous TypeToken keeps the generic list type so the JSON is read back as
        // VideoCoverItem objects; the result is delivered to callback, with handler passed along.
        DiskCacheHelper.getGson(KEY_PREFIX + prefix, new TypeToken<List<VideoCoverItem>>() {

        }, handler,callback,context);
    }

    public static void put(String prefix, List<VideoCoverItem> picCoverList, Context context) {
        // A list of 1000 items is cut to its first 800 before writing.
        if (picCoverList.size() > MAX_LIST_SIZE) {
            picCoverList = picCoverList.subList(0, MAX_LIST_SIZE);
        }
        DiskCacheHelper.putGson(KEY_PREFIX + prefix, picCoverList, new TypeToken<List<VideoCoverItem>>() {}, context);
    }

}
