/*
 * Runs per-frame listeners for one thread. getInstance keeps one scheduler per thread, and each
 * dispatchFrame call runs every non-null listener whose delayed start time has passed. It then
 * drops null slots when needsCompaction is set, and reposts itself to the Choreographer while any
 * slot remains. Listeners are left as null slots and compacted after the loop, so indices stay
 * stable while it runs.
 */
package com.ixvonix.lib;

import androidx.collection.SimpleArrayMap;
import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

public class FrameAnimationScheduler {
    /**
     * ThreadLocal, so each thread, and with it each thread's Choreographer, gets its own
     * scheduler.
     */
    public static final ThreadLocal<FrameAnimationScheduler> instances;
    public final ArrayList<FrameListener> callbacks;
    public FrameDriver driver;
    public final FrameDispatcher dispatcher;
    public long frameTime;
    /**
     * Maps a listener to the uptime before which it must not run; the entry is removed once that
     * time has passed.
     */
    public final SimpleArrayMap<FrameListener, Long> startTimes;
    public boolean needsCompaction;

    static {
        instances = new ThreadLocal();
    }

    public FrameAnimationScheduler() {
        this.startTimes = new SimpleArrayMap();
        this.callbacks = new ArrayList();
        this.dispatcher = new FrameDispatcher();
        this.frameTime = 0L;
        this.needsCompaction = false;
    }

    public static FrameAnimationScheduler getInstance() {
        final ThreadLocal<FrameAnimationScheduler> instances = FrameAnimationScheduler.instances;
        if (instances.get() == null) {
            instances.set(new FrameAnimationScheduler());
        }
        return instances.get();
    }

    public abstract static class FrameDriver
    {
        public final FrameDispatcher dispatcher;

        public FrameDriver(final FrameDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }
    }

    public static class ChoreographerFrameDriver extends FrameDriver
    {
        public final Choreographer choreographer;
        public final Choreographer.FrameCallback frameCallback;

        public ChoreographerFrameDriver(final FrameDispatcher frameDispatcher) {
            super(frameDispatcher);
            this.choreographer = Choreographer.getInstance();
            this.frameCallback = new Choreographer.FrameCallback() {
                @Override
                public void doFrame(final long frameTimeNanos) {
                    ChoreographerFrameDriver.this.dispatcher.dispatchFrame();
                }
            };
        }
    }

    public class FrameDispatcher
    {
        public void dispatchFrame() {
            FrameAnimationScheduler.this.frameTime = SystemClock.uptimeMillis();
            final FrameAnimationScheduler scheduler = FrameAnimationScheduler.this;
            final long frameTime = scheduler.frameTime;
            // Listeners receive frameTime, while the start-time check uses this second uptime
            // reading.
            final long uptimeMillis = SystemClock.uptimeMillis();
            for (int i = 0; i < scheduler.callbacks.size(); ++i) {
                final FrameListener frameListener = scheduler.callbacks.get(i);
                if (frameListener != null) {
                    final Long startTime = scheduler.startTimes.get(frameListener);
                    boolean ready = true;
                    if (startTime != null) {
                        // A start time equal to or after now skips the listener this frame and
                        // keeps the entry; an earlier one is removed, and the listener runs from
                        // then on.
                        if (startTime < uptimeMillis) {
                            scheduler.startTimes.remove(frameListener);
                        }
                        else {
                            ready = false;
                        }
                    }
                    if (ready) {
                        // The boolean that onFrame returns is not read here.
                        frameListener.onFrame(frameTime);
                    }
                }
            }
            final FrameAnimationScheduler compactScheduler = FrameAnimationScheduler.this;
            // Walking backward keeps each removal from shifting indices not yet visited.
            if (compactScheduler.needsCompaction) {
                // Remove null entries from the callback list
                for (int index = compactScheduler.callbacks.size() - 1; index >= 0; --index) {
                    if (compactScheduler.callbacks.get(index) == null) {
                        compactScheduler.callbacks.remove(index);
                    }
                }
                compactScheduler.needsCompaction = false;
            }
            final FrameAnimationScheduler postScheduler = FrameAnimationScheduler.this;
            // The Choreographer callback is posted only here, so frames continue only after a
            // first dispatch and stop once the list is empty. The driver is made lazily and must
            // be a ChoreographerFrameDriver for the cast.
            if (postScheduler.callbacks.size() > 0) {
                if (postScheduler.driver == null) {
                    postScheduler.driver = new ChoreographerFrameDriver(postScheduler.dispatcher);
                }
                final ChoreographerFrameDriver choreographerFrameDriver = (ChoreographerFrameDriver)postScheduler.driver;
                choreographerFrameDriver.choreographer.postFrameCallback(choreographerFrameDriver.frameCallback);
            }
        }
    }

    public interface FrameListener
    {
        boolean onFrame(final long frameTime);
    }
}
