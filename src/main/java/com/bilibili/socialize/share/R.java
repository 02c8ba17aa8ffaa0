package com.bilibili.socialize.share;

public final class R {
    public static final class string {
        public static final int bili_share_sdk_compress_image_failed = 0x7f070084;
        public static final int bili_share_sdk_not_install_qq = 0x7f070087;
        public static final int bili_share_sdk_not_install_wechat = 0x7f070088;
        public static final int bili_share_sdk_progress_compress_image = 0x7f07008b;
        public static final int bili_share_sdk_share_copy = 0x7f07008d;
    }

    public static final class drawable {
        public static final int default_share_image = 0x7f020076;
    }
}
