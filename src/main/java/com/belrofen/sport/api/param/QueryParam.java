/*
 * Base request map: its constructor puts the platform, version name and channel taken from the
 * running application, so every subclass starts with these three entries.
 */
package com.belrofen.sport.api.param;

import com.belrofen.sport.application.SportApp;

import java.util.HashMap;

/**
 * Des: 查询抽象类
 *
 */

public abstract class QueryParam extends HashMap<String, String> {
    protected String os;
    protected String version;
    protected String channel;

    public QueryParam() {
        // Needs SportApp.onCreate to have stored the context before any parameter object is built.
        SportApp sportApp = (SportApp) SportApp.getContext();

        os = "android";
        version = sportApp.getVersionName();
        channel = sportApp.getChannel();

        put("os", os);
        put("channel", channel);
        put("version", version);
    }
}
