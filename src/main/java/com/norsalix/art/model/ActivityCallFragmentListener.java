/*
 * Declares a callback through which an implementer receives a HintControlInterface, plus a static
 * helper whose body does nothing.
 */
package com.norsalix.art.model;

public interface ActivityCallFragmentListener {

    void setListener(HintControlInterface listener);

    final class DefaultImpls {
        // No-op default implementation for implementers
        public static void setListener(ActivityCallFragmentListener listener, HintControlInterface hci) {
        }
    }
}
