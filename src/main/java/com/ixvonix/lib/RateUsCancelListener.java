package com.ixvonix.lib;

import android.content.DialogInterface;

/**
 * Back pressed on the rate-us dialog: the hand animation stops and the dialog is let go.
 */
public final class RateUsCancelListener implements DialogInterface.OnCancelListener {
    public final RateUsDialog rateUs;

    public RateUsCancelListener(RateUsDialog rateUs) {
        this.rateUs = rateUs;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.rateUs.cancelAnimation();
        this.rateUs.dialog = null;
    }
}
