/*
 * Holds a ControllerHost; release flushes that host's manager.
 */
package com.ixvonix.lib;

public class PlacementController {
    public final ControllerHost<?> adHost;

    public PlacementController(ControllerHost<?> host) {
        adHost = host;
    }

    public void release() {
        adHost.manager.flush();
    }
}
