/*
 * Request map for fetching a play address, adding a tv entry when one is given.
 */
package com.belrofen.sport.api.param;

/**
 * Des: 获取播放地址
 *
 */

public class QueryTvParam extends QueryParam {
    public String tv;
    public QueryTvParam(String tv) {
        this.tv = tv;
        put("tv", tv);
    }

    public QueryTvParam() {
    }
}
