/*
 * Request map for one page of videos in a category: page and count become decimal strings and
 * category is added as given, beside the inherited client entries.
 */
package com.belrofen.sport.api.param;

/**
 * Des: 获取视频列表
 *
 */

public class QueryVideoListParam extends QueryParam{
    /**
     * 页码
     */
    public int page;

    /**
     * 视频个数
     */
    public int count;

    /**
     * 分区名称
     */
    public String category;

    public QueryVideoListParam(int page, int count, String category) {
        this.page = page;
        this.count = count;
        this.category = category;
        put("page", page + "");
        put("count", count + "");
        put("category", category);    }
}
