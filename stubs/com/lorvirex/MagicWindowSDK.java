// A stand-in for the MagicWindow-like marketing SDK (MagicWindowSDK), written for this project.
// No network: it only keeps the configuration.
package com.lorvirex;

public final class MagicWindowSDK {
    private static volatile MWConfiguration configuration;

    private MagicWindowSDK() {
    }

    public static void initSDK(MWConfiguration config) {
        configuration = config;
    }

    public static MWConfiguration getConfiguration() {
        return configuration;
    }
}
