/*
 * Obtains the view model from the panel's ViewModelStore under the same default key
 * ViewModelProvider uses. An instance created by a normal provider lookup on that owner is
 * therefore found and reused. If none is stored yet, a factory built from the activity's
 * Application creates one and puts it in the store.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Application;
import android.view.View;

/**
 * HintRewardClickListener adds 50 hints through the HintRewardViewModel
 * and shows a toast when clicked.
 */
public final class HintRewardClickListener implements View.OnClickListener {

    /**
     * Owner of the ViewModelStore from which the HintRewardViewModel is obtained.
     */
    public final HintRewardPanel viewModelStoreOwner;

    /**
     * Supplies the Application for the view model factory and serves as the context for the toast.
     */
    public final FragmentActivity parentActivity;

    @Override
    public final void onClick(View view) {
        ViewModelStoreOwner viewModelStoreOwner = this.viewModelStoreOwner;
        Activity activity = this.parentActivity;

        HintRewardPanel companion = HintRewardPanel.Companion;
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$parentActivity");
        Application application = activity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
        // A factory is built on every click, but it is used only when the store holds no matching
        // view model.
        HintRewardViewModelFactory hintRewardViewModelFactory = new HintRewardViewModelFactory(application);

        // Obtain the HintRewardViewModel from the owner's ViewModelStore,
        // creating and storing a new one if none is there yet
        ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
        // Local and anonymous classes have no canonical name, so no stable key could be formed for
        // them.
        String canonicalName = HintRewardViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<HintRewardViewModel> cls = HintRewardViewModel.class;
        // Example key: the DefaultKey prefix followed by the fully qualified HintRewardViewModel
        // name.
        String concat = Strings.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        ViewModel viewModel = viewModelStore.get(concat);
        if (cls.isInstance(viewModel)) {
            // A reused instance is passed to the factory's requery hook when the factory supports
            // one; a new instance is not.
            if ((Object) hintRewardViewModelFactory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) (Object) hintRewardViewModelFactory).onRequery(viewModel);
            }
        } else {
            viewModel = hintRewardViewModelFactory.create(HintRewardViewModel.class);
            viewModelStore.put(concat, viewModel);
        }
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, HintRewardViewModelFactory(parentActivity.application))[HintRewardViewModel::class.java]");
        HintRewardViewModel hintRewardViewModel = (HintRewardViewModel) viewModel;

        // The toast text below hard-codes the same count, so the two must be changed together.
        hintRewardViewModel.addHints(50);

        // Show a toast notification to the user
        Toaster toaster = Toaster.instance;
        toaster.makeText(activity, "get hint x 50", 1).show();
    }

    /**
     * The panel acts as the ViewModelStoreOwner, so the view model's lifetime follows the panel,
     * not the activity.
     */
    public HintRewardClickListener(HintRewardPanel viewModelStoreOwner, FragmentActivity parentActivity) {
        this.viewModelStoreOwner = viewModelStoreOwner;
        this.parentActivity = parentActivity;
    }

}
