/*
 * Builds the coin model for a ViewModelProvider; the kept application is not passed on, and since
 * every CoinModel shares one count, each model made shows the same coins.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates the coin model (a CoinViewModel, which is a CoinModel) that holds the player's coins.
 */
public final class CoinViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;

    public CoinViewModelFactory(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom also accepts a supertype such as CoinModel or ViewModel; any other
        // class throws.
        if (modelClass.isAssignableFrom(CoinViewModel.class)) {
            return (T) new CoinViewModel();
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
