package com.ixvonix.lib;

import com.google.android.datatransport.runtime.EventInternal;

/**
 * The datatransport event (transport name, times, payload, code) under the name the event store
 * pieces use.
 */
public abstract class Spot extends EventInternal {
}
