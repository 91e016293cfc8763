package com.ixvonix.lib;

/**
 * Holds app-wide objects, among them the provider of the handler run when the app returns to the
 * foreground.
 */
public class AppContainer {
    public final ValueFactory<ForegroundHandler> foregroundHandler;

    public AppContainer(ValueFactory<ForegroundHandler> foregroundHandler) {
        this.foregroundHandler = foregroundHandler;
    }

    /**
     * Told whenever the app moves to the background (true) or back to the foreground (false).
     */
    public interface BackgroundStateChangeListener {
        void onBackgroundStateChanged(boolean isBackgrounded);
    }

    /**
     * Does the work due when the app comes back to the foreground.
     */
    public interface ForegroundHandler {
        void onForeground();
    }
}
