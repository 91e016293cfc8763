/*
 * Listener receiving toggle and selection events for items by position.
 */
package com.ixvonix.lib;

public interface ItemStateListener {

   void onItemToggled(EventSource src, int position, boolean check);

   void onItemSelected(EventSource src, int position);
}
