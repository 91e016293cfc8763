package com.ixvonix.lib;

import android.view.View;

public final class LevelStartClickListener implements View.OnClickListener {
    public final BaseActivity parentActivity;

    public LevelStartClickListener(BaseActivity baseActivity) {
        this.parentActivity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivity baseActivity = this.parentActivity;
        AnimatedFragment.Companion companion = AnimatedFragment.Companion;
        Intrinsics.checkNotNullParameter(baseActivity, "$parentActivity");
        RateUsDialog rateUsDialog = RateUsDialog.INSTANCE;
        // Sets the shared singleton's selectedCount to 3 before asking it to show. The value stays
        // set after this click.
        rateUsDialog.selectedCount = 3;
        rateUsDialog.showIfNeeded(baseActivity, true);
    }
}
