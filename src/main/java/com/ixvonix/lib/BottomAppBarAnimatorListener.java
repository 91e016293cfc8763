/*
 * Finishes a bottom app bar animation: unless it was cancelled, it swaps in the menu held in the
 * bar's f0, if any, and then runs the translation for the action menu view. The translation runs
 * at once, or is posted when a menu swap just happened.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
  public final BottomAppBar bottomAppBar;
  public final ActionMenuView actionMenuView;
  public final int offset;
  public final boolean animate;

  /**
   * Animator calls onAnimationEnd after onAnimationCancel, so this flag is what keeps a cancelled
   * run from touching the menu or translation.
   */
  public boolean cancelled;

  public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int offset, boolean animate) {
    this.bottomAppBar = bottomAppBar;
    this.actionMenuView = actionMenuView;
    this.offset = offset;
    this.animate = animate;
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    cancelled = true;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (!cancelled) {
      boolean isDismissing = bottomAppBar.f0 != 0;
      int targetMenu = bottomAppBar.f0;
      if (targetMenu != 0) {
        // f0 is cleared before n is called, so a pending menu is applied once.
        bottomAppBar.f0 = 0;
        bottomAppBar.getMenu().clear();
        bottomAppBar.n(targetMenu);
      }

      BottomAppBarTranslateRunnable translateRunnable = new BottomAppBarTranslateRunnable(bottomAppBar, actionMenuView, offset, animate);
      // Defer the translation when the menu was just replaced
      if (isDismissing) {
        // post queues the runnable on the view's message queue, so it runs after this callback
        // returns rather than inside it.
        actionMenuView.post(translateRunnable);
      } else {
        translateRunnable.run();
      }
    }
  }
}
