/*
 * Request map for one page of a match's highlight videos: page and count become decimal strings
 * and match_id is added as given, beside the inherited client entries.
 */
package com.belrofen.sport.api.param;

/**
 * Des: 获得视频集锦列表
 *
 */

public class QueryVideoSceneListParam extends QueryParam {

    /**
     * 页码
     */
    public int page;

    /**
     * 视频个数
     */
    public int count;

    /**
     * 比赛ID
     */
    public String match_id;

    public QueryVideoSceneListParam(int page, int count, String match_id) {
        this.page = page;
        this.count = count;
        this.match_id = match_id;
        put("page", page + "");
        put("count", count + "");
        put("match_id", match_id);
    }
}
