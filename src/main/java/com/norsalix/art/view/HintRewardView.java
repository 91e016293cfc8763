/*
 * Reward popup that plays a three-step sequence each time showReward is called. The whole view
 * scales in from nothing over 150 ms, then a 1000 ms step driven by RotateUpdateListener runs,
 * then the view scales back to nothing over 150 ms. Each step's end listener starts the next one,
 * so the steps always follow in that order. Between runs the view sits at scale 0, so it keeps its
 * place in the layout but draws nothing.
 */
package com.norsalix.art.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.free.finddifference.spot.differences.game.R;
import com.ixvonix.lib.HintRewardScaleListener;
import com.ixvonix.lib.RotateUpdateListener;

public final class HintRewardView extends ConstraintLayout {

    public final AppCompatImageView lightView;
    public final AppCompatTextView hintText;

    public final ValueAnimator scaleInAnimator;
    public final ValueAnimator rotateAnimator;
    public final ValueAnimator scaleOutAnimator;

    public HintRewardView(@NonNull Context context) {
        this(context, null);
    }

    public HintRewardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintRewardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_hint_reward, this, true);
        View lightView = findViewById(R.id.iv_light);
        this.lightView = (AppCompatImageView) lightView;
        View hintTextView = findViewById(R.id.tv_hint);
        this.hintText = (AppCompatTextView) hintTextView;

        // Keeps the view hidden until the first showReward; scale 0 draws nothing while the view
        // stays in the layout.
        setScaleX(0f);
        setScaleY(0f);

        ValueAnimator scaleInAnimator = ValueAnimator.ofFloat(0f, 1f);
        this.scaleInAnimator = scaleInAnimator;
        ValueAnimator rotateAnimator = ValueAnimator.ofFloat(0f, 0.2778f);
        this.rotateAnimator = rotateAnimator;
        ValueAnimator scaleOutAnimator = ValueAnimator.ofFloat(1f, 0f);
        this.scaleOutAnimator = scaleOutAnimator;

        // Scale in, then rotate the light, then scale out
        scaleInAnimator.addUpdateListener(new HintRewardScaleListener(this));
        scaleInAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {
                // The pivot is set here rather than in the constructor because width and height
                // are only known after layout. Centring it makes the view grow from its middle.
                setPivotX(getWidth() / 2f);
                setPivotY(getHeight() / 2f);
                setScaleX(0f);
                setScaleY(0f);
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                // Chaining from the end callback means the second step starts only after the
                // scale-in finishes, about 150 ms after showReward.
                rotateAnimator.start();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {
            }
        });
        scaleInAnimator.setDuration(150);

        rotateAnimator.addUpdateListener(new RotateUpdateListener(this));
        rotateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {
                // The light's pivot uses this view's size, not the light image's own size. The
                // scale is pinned to 1 so the popup is fully shown during this step.
                lightView.setPivotX(getWidth() / 2f);
                lightView.setPivotY(getHeight() / 2f);
                setScaleX(1f);
                setScaleY(1f);
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                scaleOutAnimator.start();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {
            }
        });
        rotateAnimator.setDuration(1000);

        scaleOutAnimator.addUpdateListener(new HintRewardScaleListener(this));
        scaleOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {
                setPivotX(getWidth() / 2f);
                setPivotY(getHeight() / 2f);
                setScaleX(1f);
                setScaleY(1f);
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                // Forcing scale 0 at the end hides the view again, and the next showReward starts
                // from the same state. A full run takes about 1300 ms.
                setScaleX(0f);
                setScaleY(0f);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {
            }
        });
        scaleOutAnimator.setDuration(150);
    }

    public final void showReward(int count) {
        // The text is set before the animation starts, so the count is already in place while the
        // view is still at scale 0.
        hintText.setText(getContext().getString(R.string.hint_reward_count, count));
        scaleInAnimator.start();
    }

}
