package com.ixvonix.lib;

import android.app.Dialog;
import android.view.View;

/**
 * The rate-us close area: stops the hand animation and closes the dialog without rating.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final RateUsDialog rateUs;

    public DialogDismissListener(RateUsDialog rateUs) {
        this.rateUs = rateUs;
    }

    @Override
    public void onClick(View view) {
        this.rateUs.cancelAnimation();
        Dialog dialog = this.rateUs.dialog;
        if (dialog != null) {
            dialog.dismiss();
            this.rateUs.dialog = null;
        }
    }
}
