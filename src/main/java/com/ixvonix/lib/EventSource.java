package com.ixvonix.lib;

import com.google.android.datatransport.runtime.TransportContext;

/**
 * The datatransport transport context (backend name, extras, priority) under the name the event
 * store pieces use.
 */
public abstract class EventSource extends TransportContext {
}
