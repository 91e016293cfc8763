/*
 * Gives a material corner size that scales with the target rectangle's height, and compares and
 * hashes by the ratio alone, so two instances with equal ratios count as the same size.
 */
package com.ixvonix.lib;

import com.google.android.material.shape.CornerSize;
import android.graphics.RectF;

import java.util.Arrays;

public final class HeightPercentSize implements CornerSize {

  public final float ratio;

  public HeightPercentSize(float ratio) {
    this.ratio = ratio;
  }

  @Override
  public float getCornerSize(RectF targetRect) {
    // For example, a rectangle 40 pixels tall with ratio 0.5 gets a corner size of 20.
    return targetRect.height() * ratio;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof HeightPercentSize)) {
      return false;
    }
    HeightPercentSize that = (HeightPercentSize) o;
    return ratio == that.ratio;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[]{Float.valueOf(ratio)});
  }
}
