/*
 * Invalidates the given view on each animation frame so it redraws while the value animates. The
 * behavior argument is not kept.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.transformation.FabTransformationBehavior;

public class FabInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
  public final View view;

  public FabInvalidateListener(FabTransformationBehavior fabTransformationBehavior, View view) {
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    view.invalidate();
  }
}
