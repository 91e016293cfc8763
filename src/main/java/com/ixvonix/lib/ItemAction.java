/*
 * Contract for dispatching an action on one item, reporting through a callback.
 */
package com.ixvonix.lib;

import com.google.android.datatransport.TransportScheduleCallback;

public interface ItemAction {

   void dispatch(EventSource src, Spot itemKey, TransportScheduleCallback result);
}
