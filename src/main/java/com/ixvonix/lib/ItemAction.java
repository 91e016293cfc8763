package com.ixvonix.lib;

public interface ItemAction {

   /**
    * Delivers the result for the item identified by itemKey from src.
    */
   void dispatch(EventSource src, Spot itemKey, Result result);
}
