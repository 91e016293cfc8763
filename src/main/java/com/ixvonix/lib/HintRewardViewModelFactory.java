/*
 * Lets a ViewModelProvider build HintRewardViewModel, whose constructor needs the Application, by
 * passing in the application the factory was given.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates the HintRewardViewModel with the application it needs.
 */
public final class HintRewardViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;

    public HintRewardViewModelFactory(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom accepts HintRewardViewModel and any of its supertypes, such as
        // ViewModel. Every other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(HintRewardViewModel.class)) {
            return (T) new HintRewardViewModel(this.application);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
