/*
 * Maps each touch to a star by passing the touch's x to RateUsDialog.findChildAt over the
 * container. It then stores the star's index as the dialog's selectedIndex and shows its key and
 * label as the title and description. Only press, move and release change the selection. The
 * listener returns true even when no star is hit, so the container keeps getting the rest of the
 * gesture.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stars chosen by touch: the star under the finger and those before it light up, the title and
 * description follow the chosen star, and submit is enabled. The first touch stops the hand's
 * demonstration.
 */
public final class RateUsTouchListener implements View.OnTouchListener {
    public final RateUsDialog rateUs;
    public final TextView title;
    public final TextView description;
    public final Context context;
    public final View submit;

    public RateUsTouchListener(RateUsDialog rateUs, TextView title, TextView description, Context context, View submit) {
        this.rateUs = rateUs;
        this.title = title;
        this.description = description;
        this.context = context;
        this.submit = submit;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Stars can only be searched in a container, so any other view leaves the touch
        // unconsumed.
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup container = (ViewGroup) view;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            this.rateUs.cancelAnimation();
            // When imageRef is unset or holds nothing, there is no hand to hide.
            ImageView hand = this.rateUs.imageRef != null ? this.rateUs.imageRef.get() : null;
            if (hand != null) {
                hand.setVisibility(View.INVISIBLE);
            }
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // The touch x is already in the container's coordinates, the same frame the
            // demonstration computes for the hand's centre.
            View star = RateUsDialog.findChildAt(this.rateUs, (int) event.getX(), container);
            // Gaps between stars, or children without an ItemHolder tag, leave the current
            // selection and the submit state unchanged.
            if (star != null && star.getTag() instanceof ItemHolder) {
                ItemHolder holder = (ItemHolder) star.getTag();
                RateUsDialog.updateSelection(this.rateUs, holder, container);
                this.rateUs.selectedIndex = holder.index;
                if (this.title != null && holder.key != null) {
                    this.title.setText(holder.key);
                }
                if (this.description != null && holder.label != null) {
                    this.description.setText(holder.label);
                }
                if (this.submit != null) {
                    this.submit.setEnabled(true);
                }
            }
        }
        return true;
    }
}
