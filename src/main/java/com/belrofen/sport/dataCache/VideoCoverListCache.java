/*
 * Disk cache for cover item lists keyed by this class name plus a prefix, with plain get and put
 * and an append path that merges with what is already stored. Every write is capped at 800 items,
 * and the append path removes duplicates before the cap.
 */
package com.belrofen.sport.dataCache;

import android.content.Context;
import android.os.Handler;

import com.google.gson.reflect.TypeToken;
import com.belrofen.sport.ui.mainImageList.model.VideoCoverItem;

import java.util.ArrayList;
import java.util.List;

public class VideoCoverListCache {
    private static final String KEY_PREFIX = VideoCoverListCache.class.getName();
    private static final int MAX_LIST_SIZE = 800;// 限制List的最大数量

    /** VideoCover数据存取键 */
    public static final String VideoCover_LIST = "VideoCover_LIST";

    public static void get(String prefix, Handler handler, final Callback<List<VideoCoverItem>> callback, Context context) {

        DiskCacheHelper.getGson(KEY_PREFIX + prefix, new TypeToken<List<VideoCoverItem>>() {

                }, handler,callback,context);
    }

    public static void put(String prefix, List<VideoCoverItem> picCoverList, Context context) {
        if (picCoverList.size() > MAX_LIST_SIZE) {
            picCoverList = picCoverList.subList(0, MAX_LIST_SIZE);
        }
        DiskCacheHelper.putGson(KEY_PREFIX + prefix, picCoverList, new TypeToken<List<VideoCoverItem>>() {}, context);
    }

    /**
     * Removes duplicates in place, keeping the first occurrence and the original order, comparing
     * category when useName is true and id otherwise, ignoring case. The inner loop walks backward
     * so a removal does not shift indexes still to be checked. Example with ids [a, B, A, b]: at
     * i=0 it drops A, and at i=1 it drops b, leaving [a, B].
     */
    public static void listFilterDuplicate(List<VideoCoverItem> VideoCoverItemList, boolean useName) {
        // 过滤掉重复的数据
        for (int i = 0; i < VideoCoverItemList.size(); i++) {
            for (int j = VideoCoverItemList.size() - 1; j > i; j--) {
                if (useName) {
                    if (VideoCoverItemList.get(i).getCategory().equalsIgnoreCase(VideoCoverItemList.get(j).getCategory())) VideoCoverItemList.remove(j);
                } else if (VideoCoverItemList.get(i).getId().equalsIgnoreCase(VideoCoverItemList.get(j).getId())) VideoCoverItemList.remove(j);
            }
        }
    }

    public static void putAppendAndFiterDuplicate(String prefix, List<VideoCoverItem> picCoverList, Context context) {
        // Defaults to comparing by id.
        putAppendAndFiterDuplicate(prefix, picCoverList, context, false);
    }
    /**
     * Reads the stored list synchronously, places it before the new items, then deduplicates, so a
     * cached entry wins over a new one with the same key. The cap then keeps the oldest items:
     * with 790 cached and 20 new unique items, 810 shrink to 800 and the last 10 new items are
     * dropped.
     */
    public static void putAppendAndFiterDuplicate(String prefix, List<VideoCoverItem> picCoverList, Context context, boolean useName) {
        List<VideoCoverItem> writeValue = new ArrayList<>();
        DiskCache mDiskCache = DiskCacheHelper.get(context);

        List<VideoCoverItem> cacheList = mDiskCache.getGson(KEY_PREFIX + prefix, new TypeToken<List<VideoCoverItem>>() {});

        if (cacheList != null && !cacheList.isEmpty()) {
            writeValue.addAll(cacheList);
        }
        writeValue.addAll(picCoverList);

        listFilterDuplicate(writeValue, useName);
        if (writeValue.size() > MAX_LIST_SIZE) {
            writeValue = writeValue.subList(0, MAX_LIST_SIZE);
        }
        DiskCacheHelper.putGson(KEY_PREFIX + prefix, writeValue, new TypeToken<List<VideoCoverItem>>() {}, context);
    }
}
