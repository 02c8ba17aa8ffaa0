/*
 * Builds the live-list request map: page and count are kept as public fields and also put as
 * decimal strings, while a league entry is added only by the three-argument constructor.
 */
package com.belrofen.sport.api.param;

/**
 * Des: 获取直播列表
 *
 */

public class QueryLiveListParam extends QueryParam {

    /**
     * 页码
     */
    public int page;

    /**
     * 视频个数
     */
    public int count;

    public String league;

    public QueryLiveListParam(int page, int count, String league) {
        this.page = page;
        this.count = count;
        put("page", page + "");
        put("count", count + "");
        this.league = league;
        put("league", league);
    }

    /**
     * Without a league the map has no league key at all.
     */
    public QueryLiveListParam(int page, int count) {
        this.page = page;
        this.count = count;
        put("page", page + "");
        put("count", count + "");
    }
}
