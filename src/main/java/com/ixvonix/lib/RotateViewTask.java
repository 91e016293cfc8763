/*
 * Lays a linear layout sideways inside its frame parent by giving it the parent's height as width
 * and the parent's width as height, rotating it 90 degrees about its top-left corner and shifting
 * it right by its new height.
 */
package com.ixvonix.lib;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norsalix.art.ad.AdmobNativeBannerView;

public class RotateViewTask implements Runnable {

  public final LinearLayout layout;


  public RotateViewTask(AdmobNativeBannerView view, LinearLayout layout) {
    super();
    this.layout = layout;
  }

  /**
   * Must run after the parent has been laid out, since the parent's width and height are 0 before
   * that.
   */
  public void run() {
    FrameLayout.LayoutParams params =
        (FrameLayout.LayoutParams) layout.getLayoutParams();
    params.height = ((FrameLayout) layout.getParent()).getWidth();
    params.width = ((FrameLayout) layout.getParent()).getHeight();
    layout.setLayoutParams(params);
    layout.setPivotX(0f);
    layout.setPivotY(0f);
    // Example: a 300×1000 parent gives a 1000×300 layout; the clockwise rotation puts it at x from
    // -300 to 0, and translating by 300 brings it to 0 to 300.
    layout.setRotation(90f);
    layout.setTranslationX(params.height);
  }
}
