package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.FinishFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * The finish screen's gift icon: shows or hides how many hints the next milestone's gift holds.
 */
public final class GiftClickListener implements View.OnClickListener {
    public final FinishFragment fragment;

    public GiftClickListener(FinishFragment finishFragment) {
        this.fragment = finishFragment;
    }

    @Override
    public final void onClick(View view) {
        FinishFragment finishFragment = this.fragment;
        Intrinsics.checkNotNullParameter(finishFragment, "this$0");
        View giftCount = finishFragment.tvShowGift;
        giftCount.setVisibility(giftCount.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
