package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * ViewTouchMapper holds the MappingTouchListener class.
 */
public final class ViewTouchMapper {

    

    /**
     * `MappingTouchListener` is an `OnTouchListener` that reports touch-up events
     * for an `EventMapping` and then forwards the event to the view's existing listener.
     */
    public static final class MappingTouchListener implements View.OnTouchListener {
        /*
         * The mapping reported when the touch ends.
         */
        public final EventMapping mapping;

        /*
         * Weak reference to the host view.
         */
        public final WeakReference<View> hostRef;

        /*
         * Weak reference to the root view.
         */
        public final WeakReference<View> rootRef;

        /*
         * The listener the host view had before, called for every touch event.
         */
        public final View.OnTouchListener delegate;

        public boolean enabled;

        public MappingTouchListener(EventMapping mapping, View rootView, View hostView) {
            Intrinsics.checkNotNullParameter(mapping, "mapping");
            Intrinsics.checkNotNullParameter(rootView, "rootView");
            Intrinsics.checkNotNullParameter(hostView, "hostView");

            this.mapping = mapping;
            // Weak references keep the listener from holding the views alive.
            this.hostRef = new WeakReference<View>(hostView);
            this.rootRef = new WeakReference<View>(rootView);

            ViewInspector inspectorUtil = ViewInspector.INSTANCE;
            // The listener present at construction is captured, so one set later is not forwarded
            // to.
            this.delegate = ViewInspector.getTouchListener(hostView);
            this.enabled = true;
        }

        /*
         * On ACTION_UP the mapping is tracked with the root and host views.
         * Returns true only if the delegate exists and consumes the event.
         */
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");

            View rootView = this.rootRef.get();
            View hostView = this.hostRef.get();
            boolean consumed = false;
            // 1 is ACTION_UP. Since getAction is compared unmasked, extra fingers lifting do not
            // match. Tracking is skipped once either view is collected.
            if (rootView != null && hostView != null && motionEvent.getAction() == 1) {
                AppEventsTracker.track(this.mapping, rootView, hostView);
            }
            View.OnTouchListener delegate = this.delegate;
            // The earlier listener sees every event, including ACTION_UP after tracking.
            if (delegate != null && delegate.onTouch(view, motionEvent)) {
                consumed = true;
            }
            // false when no earlier listener exists, so the view's own handling still runs.
            return consumed;
        }
    }
}
