/*
 * ViewModelProvider calls create with the class it wants. The factory builds a PlaygroundViewModel
 * around the stored application, and any other class throws.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates the PlaygroundViewModel with the application it needs.
 */
public final class PlaygroundViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;

    public PlaygroundViewModelFactory(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // This passes for PlaygroundViewModel itself or for any type it extends, so the returned
        // object fits T.
        if (modelClass.isAssignableFrom(PlaygroundViewModel.class)) {
            return (T) new PlaygroundViewModel(this.application);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
