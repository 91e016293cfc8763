/*
 * Keeps two tab labels in step with a ViewPager2: page 0 selects the daily label and page 1
 * selects the event label, each time clearing the other. Any other position changes nothing.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final TabHolder holder;

    public TabPageChangeListener(TabHolder tabHolder) {
        this.holder = tabHolder;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            // Both labels must be set on the holder before a page is selected; a null label throws
            // UninitializedPropertyAccessException naming it. tvDaily is updated before tvEvent is
            // checked, so a missing tvEvent leaves tvDaily already changed.
            TextView tvDaily = this.holder.tvDaily;
            if (tvDaily != null) {
                tvDaily.setSelected(true);
                TextView tvEvent = this.holder.tvEvent;
                if (tvEvent != null) {
                    tvEvent.setSelected(false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvEvent");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvDaily");
                throw null;
            }
        } else if (position == 1) {
            TextView tvDaily2 = this.holder.tvDaily;
            if (tvDaily2 != null) {
                tvDaily2.setSelected(false);
                TextView tvEvent2 = this.holder.tvEvent;
                if (tvEvent2 != null) {
                    tvEvent2.setSelected(true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvEvent");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvDaily");
                throw null;
            }
        }
    }
}
