/*
 * Records when an event source should next be called: the owner's current clock time plus delayMs,
 * written to the owner's store. The task then returns null.
 */
package com.ixvonix.lib;

public final class ScheduleEventTask implements SynchronizedRunner.TaskAction {
   public final EventStore owner;
   public final EventSource entry;
   public final long delayMs;

   @Override
   public final Object execute() {
      EventStore owner = this.owner;
      EventSource entry = this.entry;
      long delayMs = this.delayMs;
      // The clock is read when execute runs, not when the task is built. For example, a clock at
      // 1000 with delayMs 500 stores 1500.
      owner.store.recordNextCallTime(entry, owner.clock.getTime() + delayMs);
      return null;
   }

   public ScheduleEventTask(EventStore owner, EventSource entry, long delayMs) {
      this.owner = owner;
      this.entry = entry;
      this.delayMs = delayMs;
   }
}
