package com.lorvirex.share.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * The share platforms, each with the name shown in the share grid.
 */
public enum BMPlatform {
    PLATFORM_WXSESSION("微信好友"),
    PLATFORM_WXTIMELINE("微信朋友圈"),
    PLATFORM_TENCENTWEIBO("腾讯微博"),
    PLATFORM_EMAIL("邮件"),
    PLATFORM_MESSAGE("短信"),
    PLATFORM_COPYLINK("复制链接"),
    PLATFORM_SINAWEIBO("新浪微博"),
    PLATFORM_RENN("人人网"),
    PLATFORM_QQ("QQ"),
    PLATFORM_QZONE("QQ空间"),
    PLATFORM_MORE_SHARE("更多");

    private final String platformName;

    BMPlatform(String platformName) {
        this.platformName = platformName;
    }

    /** The platforms this module can share to (the QQ, Qzone and Weibo pages), in grid order. */
    public static List<BMPlatform> getOpenedShare() {
        List<BMPlatform> list = new ArrayList<BMPlatform>();
        list.add(PLATFORM_QQ);
        list.add(PLATFORM_QZONE);
        list.add(PLATFORM_SINAWEIBO);
        return list;
    }

    public static String getPlatformName(BMPlatform platform) {
        return platform == null ? null : platform.platformName;
    }

    /** The platform with the given name, or null. */
    public static BMPlatform getBMPlatformByName(String name) {
        for (BMPlatform platform : values()) {
            if (platform.platformName.equals(name)) {
                return platform;
            }
        }
        return null;
    }
}
