/*
 * Passes touches that land outside a dialog's content on to the dialog. The content bounds are
 * rebuilt on each touch from the stored rect offset plus the content view's position. Touches
 * inside are left to the view; touches outside are copied, adjusted and handed to the dialog's own
 * touch handling.
 */
package com.ixvonix.lib;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Implementation of OnTouchListener that forwards touches outside the dialog's content area
 * to the dialog.
 */
public class DialogOutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;

    public final int rectLeft;

    public final int rectTop;

    public final int touchSlop;

    public DialogOutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.rectLeft = rect.left;
        this.rectTop = rect.top;

        ViewConfiguration viewConfig = ViewConfiguration.get(dialog.getContext());
        this.touchSlop = viewConfig.getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(final View view, MotionEvent event) {
        View content = view.findViewById(android.R.id.content);
        // Example: rect left 50 with content left 0 and width 300 gives a hit box from 50 to 350.
        int left = rectLeft + content.getLeft();
        int right = left + content.getWidth();
        int top = rectTop + content.getTop();
        int bottom = top + content.getHeight();
        RectF rect = new RectF(left, top, right, bottom);

        if (rect.contains(event.getX(), event.getY())) {
            // Returning false leaves touches inside the content to normal view handling.
            return false;
        }

        // Reconstruct event and pass to enclosing dialog.
        MotionEvent eventCopy = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            eventCopy.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Below API 28, send a DOWN event placed just outside the window instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            eventCopy.setAction(MotionEvent.ACTION_DOWN);
            // Moves the DOWN more than the window touch slop past the top-left corner, so that it
            // counts as out of bounds.
            eventCopy.setLocation(-(touchSlop + 1), -(touchSlop + 1));
        }

        view.performClick();
        return dialog.onTouchEvent(eventCopy);
    }
}
