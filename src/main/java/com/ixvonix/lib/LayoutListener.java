/*
 * Nested scroll parent callback extended with a child layout notification.
 */
package com.ixvonix.lib;

import android.view.View;

public interface LayoutListener extends NestedScrollParent {
  void onLayoutChildren(View view, int left, int top, int right, int bottom, int type, int[] out);
}
