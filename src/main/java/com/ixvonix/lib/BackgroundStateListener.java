/*
 * Reacts to background-state changes from AppContainer. Returning to the foreground calls
 * onForeground on the container's foregroundHandler; going to the background does nothing.
 */
package com.ixvonix.lib;

import java.util.Objects;

public final class BackgroundStateListener implements AppContainer.BackgroundStateChangeListener {
    public final AppContainer owner;

    public BackgroundStateListener(AppContainer appContainer) {
        owner = appContainer;
    }

    @Override
    public final void onBackgroundStateChanged(boolean isBackgrounded) {
        AppContainer appContainer = owner;
        Objects.requireNonNull(appContainer);
        if (!isBackgrounded) {
            appContainer.foregroundHandler.get().onForeground();
        }
    }
}
