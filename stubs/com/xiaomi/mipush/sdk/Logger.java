// A stand-in for the Xiaomi push SDK (Logger), written for this project.
// It keeps the logger the app sets and writes the stand-in's own notes to it.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class Logger {
    private static volatile LoggerInterface logger;

    private Logger() {
    }

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
        if (newLogger != null) {
            newLogger.setTag("MiPush");
        }
    }

    static void log(String content) {
        LoggerInterface l = logger;
        if (l != null) {
            l.log(content);
        }
    }
}
