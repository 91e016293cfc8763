/*
 * Callbacks for a view's press, release and cancel touch phases.
 */
package com.ixvonix.lib;

import android.view.View;

public interface ViewActionListener {

   void onPress(View view);

   void onRelease(View view);

   void onCancel(View view);
}
