package com.ixvonix.lib;

/**
 * Hosts a controller together with the manager of type M that buffers its work.
 */
public class ControllerHost<M extends ControllerHost.Manager> {
    public final M manager;

    public ControllerHost(M manager) {
        this.manager = manager;
    }

    /**
     * Buffers work for a host; flush hands on everything buffered so far.
     */
    public interface Manager {
        void flush();
    }
}
