/*
 * Supplies the WeChat app id to the inherited share entry activity.
 */
package com.belrofen.sport.wxapi;

import com.bilibili.socialize.share.core.ui.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity {
    @Override
    protected String getAppId() {
        return "YOUR_WECHAT_APP_ID";
    }
}
