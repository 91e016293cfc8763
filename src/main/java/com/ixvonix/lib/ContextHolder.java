/*
 * Holds the most recently set context through a weak reference, so storing it does not stop the
 * context from being garbage-collected.
 */
package com.ixvonix.lib;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class ContextHolder {

  public static WeakReference<Context> contextRef;

  public static void setContext(Context context) {
    contextRef = new WeakReference<>(context);
  }
}
