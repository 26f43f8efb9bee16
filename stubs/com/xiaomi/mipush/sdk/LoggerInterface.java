// A stand-in for the Xiaomi push SDK (the logger an app hands to Logger.setLogger), written for this
// project.
package com.xiaomi.mipush.sdk;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}
