package com.ixvonix.lib;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback on the rate-us close icon: dimmed while pressed. The touch is not consumed, so
 * the hit area under the icon (DialogDismissListener) gets the click.
 */
public final class RateUsCloseTouchListener implements View.OnTouchListener {
    public final RateUsDialog rateUs;

    public RateUsCloseTouchListener(RateUsDialog rateUs) {
        this.rateUs = rateUs;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1.0f);
                break;
            default:
                break;
        }
        return false;
    }
}
