package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.free.finddifference.spot.differences.game.R;

public final class DailyIconClickListener implements View.OnClickListener {
    public final BaseActivity parentActivity;

    public DailyIconClickListener(BaseActivity baseActivity) {
        this.parentActivity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivity baseActivity = this.parentActivity;
        int i = HomeActivity.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(baseActivity, "$parentActivity");
        // The fragment swap runs only when the manager's D flag is false. The analytics event
        // below is logged either way.
        if (!baseActivity.getSupportFragmentManager().D) {
            FragmentManager supportFragmentManager = baseActivity.getSupportFragmentManager();
            TransactionRecord transaction = Strings.beginTransactionWithAnimations(supportFragmentManager, "parentActivity.supportFragmentManager", supportFragmentManager, "beginTransaction()", R.anim.slide_in_from_bottom, R.anim.fade_out, 0, R.anim.slide_out_to_bottom);
            transaction.replace(com.applovin.sdk.R.id.content, DailyFragmentFactory.INSTANCE.newInstance(false));
            // Added to the back stack under "home", so Back pops the daily fragment and restores
            // the previous content.
            transaction.addToBackStack("home");
            transaction.commitTransaction();
        }
        Analytics.holder.logEvent$default(Analytics.holder, "DailyIcon_onClick", null, 2);
    }
}
