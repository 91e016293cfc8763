/*
 * When the rating dialog appears, this shifts its image down by half the container's height and
 * starts the image sliding across the container. It then records that the dialog has shown and
 * logs where it was shown from. Both views come from weak references on the RateUsDialog. If
 * either reference is unset or already cleared, the visual steps are skipped, but the flag, the
 * stored preference and the analytics event are still written.
 */
package com.ixvonix.lib;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class RatingDialogShowListener implements DialogInterface.OnShowListener {
    public final Context context;
    public final RateUsDialog helper;

    public RatingDialogShowListener(RateUsDialog rateUsDialog, Context context) {
        this.helper = rateUsDialog;
        this.context = context;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        ViewGroup viewGroup;
        ImageView imageView;
        if (this.helper.containerRef != null) {
            viewGroup = (ViewGroup) this.helper.containerRef.get();
        } else {
            viewGroup = null;
        }
        if (viewGroup != null) {
            if (this.helper.imageRef != null) {
                imageView = (ImageView) this.helper.imageRef.get();
            } else {
                imageView = null;
            }
            if (imageView != null) {
                // Moves the image down by half the container height; a container 400 pixels high
                // pushes it 200 pixels lower.
                imageView.setY(imageView.getY() + viewGroup.getHeight() / 2.0f);
            }
        }
        if (this.helper.containerRef != null) {
            viewGroup = (ViewGroup) this.helper.containerRef.get();
        } else {
            viewGroup = null;
        }
        if (viewGroup != null) {
            if (this.helper.imageRef != null) {
                imageView = (ImageView) this.helper.imageRef.get();
            } else {
                imageView = null;
            }
            if (imageView != null) {
                // cancelAnimation and clearSelection run before the new animator is built and
                // before animatorRef is replaced.
                this.helper.cancelAnimation();
                this.helper.clearSelection();
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(imageView, "translationX", new float[]{(float) viewGroup.getWidth()});
                // A repeat count of 1 plays the slide twice at 1500 ms each, about 3 seconds in
                // all, toward a translationX equal to the container's width.
                ofFloat.setRepeatCount(1);
                ofFloat.setDuration(1500L);
                ofFloat.addUpdateListener(new RateUsAnimatorUpdateListener(this.helper, imageView, viewGroup));
                ofFloat.addListener(new RateUsAnimatorListener(this.helper, imageView));
                AnimatorSet animatorSet = new AnimatorSet();
                // Kept only through a weak reference, so the helper can reach the running set
                // without keeping it alive.
                this.helper.animatorRef = new WeakReference<>(animatorSet);
                animatorSet.play(ofFloat);
                animatorSet.start();
            }
        }
        this.helper.hasShown = true;
        AdShownPrefs.INSTANCE.putBoolean("prefRateUsDialogShowed", true);
        // The label is matched by hash first and then confirmed with equals, so only the three
        // exact strings map to a source. Any other label leaves "from" as the empty string.
        // Example: "extra_show_reason_open_app_second_time" gives index 2 and logs "open app".
        String toString = ShowReason.label(this.helper.selectedCount);
        String from = "";
        String obj = from;
        int reasonIndex = -1;
        switch (toString.hashCode()) {
            case -1734339038:
                if (toString.equals("extra_show_reason_click_settings")) {
                    reasonIndex = 0;
                }
                break;
            case -457076698:
                if (toString.equals("extra_show_reason_finish_painting_and_continue")) {
                    reasonIndex = 1;
                }
                break;
            case 579501517:
                if (toString.equals("extra_show_reason_open_app_second_time")) {
                    reasonIndex = 2;
                }
                break;
        }
        switch (reasonIndex) {
            case 0:
                obj = "settings";
                break;
            case 1:
                obj = "continue";
                break;
            case 2:
                obj = "open app";
                break;
        }
        Bundle bundle = Strings.bundleOf("from", obj);
        Analytics.INSTANCE.logEvent("RatingDialog_onCreate", bundle);
    }
}
