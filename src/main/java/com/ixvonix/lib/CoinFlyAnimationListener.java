/*
 * Once the animation it listens to ends, sends the fragment's top coin towards its coin counter.
 * It reads both views' positions, then builds four 400 ms animations: X and Y translation by the
 * counter-minus-coin offset, a fade to full transparency, and a 1.0 to 0.1 value animation fed to
 * CoinUpdateListener. The fade ends in CoinAnimationEndListener, which updates the fragment's coin
 * model. The views are read from the fragment again before each use; if tvCoinCount or topCoin is
 * null at any read, UninitializedPropertyAccessException names that property and none of the
 * animations is started.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.norsalix.art.activity.fragment.FinishFragment;

public final class CoinFlyAnimationListener extends AnimatorListenerAdapter {
    public final FinishFragment fragment;

    public CoinFlyAnimationListener(FinishFragment finishFragment) {
        this.fragment = finishFragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        TextView coinCountView = this.fragment.tvCoinCount;
        if (coinCountView != null) {
            // getX and getY include any current translation; with counterX 500 and coinX 200,
            // translationX animates from its current value to 300, which lines the coin up with
            // the counter if its translation started at zero.
            float counterX = coinCountView.getX();
            TextView coinCountView1 = this.fragment.tvCoinCount;
            if (coinCountView1 != null) {
                float counterY = coinCountView1.getY();
                ImageView topCoinView = this.fragment.topCoin;
                if (topCoinView != null) {
                    float coinX = topCoinView.getX();
                    ImageView topCoinView1 = this.fragment.topCoin;
                    if (topCoinView1 != null) {
                        float coinY = topCoinView1.getY();
                        AppCompatImageView topCoinView2 = this.fragment.topCoin;
                        if (topCoinView2 != null) {
                            // Moves the top coin towards the coin counter while fading it out.
                            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(topCoinView2, "translationX", new float[]{counterX - coinX});
                            objectAnimator1.setDuration(400L);
                            // X decelerates while Y uses accelerate-decelerate, so the two axes
                            // progress at different rates and the coin moves along a curve rather
                            // than a straight line.
                            objectAnimator1.setInterpolator(new DecelerateInterpolator());
                            AppCompatImageView imageView = this.fragment.topCoin;
                            if (imageView != null) {
                                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(imageView, "translationY", new float[]{counterY - coinY});
                                objectAnimator2.setDuration(400L);
                                objectAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
                                AppCompatImageView imageView1 = this.fragment.topCoin;
                                if (imageView1 != null) {
                                    // One target value animates alpha from its current value to 0;
                                    // this fade carries the end listener that updates the
                                    // fragment's coin model.
                                    ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(imageView1, "alpha", new float[]{0.0f});
                                    objectAnimator3.setDuration(400L);
                                    objectAnimator3.addListener(new CoinAnimationEndListener(this.fragment));
                                    // Drives CoinUpdateListener with values falling from 1.0 to
                                    // 0.1 over the same 400 ms.
                                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.1f});
                                    valueAnimator.setDuration(400L);
                                    valueAnimator.addUpdateListener(new CoinUpdateListener(this.fragment));
                                    // All four start back to back with equal durations, so they
                                    // run side by side.
                                    objectAnimator1.start();
                                    objectAnimator2.start();
                                    valueAnimator.start();
                                    objectAnimator3.start();
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("topCoin");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("topCoin");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("topCoin");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("topCoin");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("topCoin");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tvCoinCount");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvCoinCount");
        throw null;
    }
}
