package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The settings title's hidden entry to the developer tools: every tap counts (the dialog's
 * count), and the tenth opens the developer panel (HintRewardPanel: hint cheat, event-report
 * address, remote-config overrides, FirebaseVerificationActivity, test pictures) and starts the
 * count again.
 */
public final class TitleClickListener implements View.OnClickListener {
    public static final int TAPS_TO_OPEN = 10;

    public final SettingsDialogFragment fragment;
    public final FragmentActivity parentActivity;

    public TitleClickListener(SettingsDialogFragment fragment, FragmentActivity parentActivity) {
        this.fragment = fragment;
        this.parentActivity = parentActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsDialogFragment settingsDialog = this.fragment;
        Intrinsics.checkNotNullParameter(settingsDialog, "this$0");
        settingsDialog.count++;
        if (settingsDialog.count >= TAPS_TO_OPEN) {
            settingsDialog.count = 0;
            HintRewardPanel.show(this.parentActivity);
        }
    }
}
