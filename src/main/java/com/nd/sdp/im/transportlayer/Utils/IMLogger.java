package com.nd.sdp.im.transportlayer.Utils;

/**
 * The transport's logger; where logs go is its strategy.
 */
public final class IMLogger {
    private static volatile Strategy strategy;

    private IMLogger() {
    }

    public static void setStrategy(Strategy newStrategy) {
        strategy = newStrategy;
    }

    public static void w(Class<?> tag, String msg) {
        Strategy current = strategy;
        if (current != null) {
            current.log(tag.getSimpleName(), msg);
        } else {
            TransportLogUtils.UploadLogW(tag.getSimpleName(), msg);
        }
    }

    /** Where log lines go. */
    public interface Strategy {
        void log(String tag, String msg);
    }
}
