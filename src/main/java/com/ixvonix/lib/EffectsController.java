package com.ixvonix.lib;

import android.view.View;

/**
 * Groups the changes that a container's transition effects make to its views.
 */
public final class EffectsController {
    private EffectsController() {
    }

    /**
     * A change to one view, with the state the view ends in.
     */
    public static class Operation {
        public final State state;

        public Operation(State state) {
            this.state = state;
        }

        /**
         * The state a view is put in once its operation is done, such as shown, hidden or
         * removed.
         */
        public interface State {
            void applyTo(View view);
        }
    }
}
