package com.belrofen.sport;

public class Constant {

    // 网络请求根路径
    public static final String BASE_URL = "http://m.xxxiao.com";


    /**
     * Path prefixes appended after BASE_URL; each ends in a slash before the page number.
     */
    public static final String NEW = "/page/";
    public static final String MRXT = "/cat/mrxt/page/";
    public static final String XINGGAN = "/cat/xinggan/page/";
    public static final String WMXZ = "/cat/wmxz/page/";
    public static final String SHAONV = "/cat/shaonv/page/";
    public static final String SWMT = "/cat/swmt/page/";
    public static final String WALLPAPER = "/cat/wallpaper/page/";
}
