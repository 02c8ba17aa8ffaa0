/*
 * Holds the string names of statistics events and of the tag or attribute keys sent with them; it
 * has no behavior, and callers pass these values when recording an event.
 */
package com.belrofen.sport.umengStatic;

public class UmengEvent {
    /** *UM基础api  在线参数相关统计事件***/
    public static final  String RATING_EVENT = "RATING_EVENT";//在线参数：中间升级版本提示页面点击事件
    public static final  String RATING_EVENT_TAG = "RATING_EVENT_TAG";
    public static final  String LOADING_TIME_EVENT = "LOADING_TIME_EVENT";//在线参数：加载loading时间
    public static final  String LOADING_TIME_EVENT_TAG = "LOADING_TIME_EVENT_TAG";
    public static final  String NEWS_EVENT = "NEWS_EVENT";//在线参数：打开新闻事件
    public static final  String NEWS_EVENT_TAG = "NEWS_EVENT_TAG";
    /**
     * The recorded identifier is the string value, not the constant name; unlike the entries above
     * it is lowercase, so editing the value changes the event name that gets recorded.
     */
    public static final  String SHARE_EVENT = "share_event";//在线参数：分享事件
    public static final  String SHARE_EVENT_TAG = "share_event_tag";
    public static final  String WEBVIEW_LOADING_TIME_EVENT = "WEBVIEW_LOADING_TIME_EVENT";
    public static final  String WEBVIEW_LOADING_TIME_EVENT_TAG = "WEBVIEW_LOADING_TIME_EVENT_TAG";

    /***统计事件***/
    public static final  String LIVE_PLAY = "LIVE_PLAY";//视频播放
    public static final  String LIVE_PLAY_TITLE = "LIVE_PLAY_TITLE";
    public static final  String LIVE_PLAY_NAME = "LIVE_PLAY_NAME";

    /***视频浏览统计事件***/
    public static final  String VIDEO_PLAY = "video_play";//视频播放
    public static final  String VIDEO_BROWSE = "video_browse";//视频浏览
    public static final  String VIDEO_PLAY_NAME = "VIDEO_PLAY_NAME";
    public static final  String VIDEO_CATEGORY = "video_category";//视频类别
}
