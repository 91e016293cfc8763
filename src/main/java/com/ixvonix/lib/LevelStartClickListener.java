/*
 * Click handler that sets RateUsDialog's selectedCount to 3 and then asks the dialog to show for
 * the given activity if needed, passing true.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class LevelStartClickListener implements View.OnClickListener {
    public final FragmentActivity parentActivity;

    public LevelStartClickListener(FragmentActivity baseActivity) {
        this.parentActivity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FragmentActivity baseActivity = this.parentActivity;
        SettingsDialogFragment.Companion companion = SettingsDialogFragment.Companion;
        Intrinsics.checkNotNullParameter(baseActivity, "$parentActivity");
        RateUsDialog rateUsDialog = RateUsDialog.INSTANCE;
        // The count is written before showIfNeeded is called, so the dialog reads 3 on this click.
        rateUsDialog.selectedCount = 3;
        rateUsDialog.showIfNeeded(baseActivity, true);
    }
}
