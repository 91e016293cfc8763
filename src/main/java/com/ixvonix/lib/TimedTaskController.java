/*
 * Contract to schedule a delayed, prioritized, tagged task, read it, or stop.
 */
package com.ixvonix.lib;

public interface TimedTaskController {

   void stop();

   Task2 getSchedule();

   void schedule(long delayMillis, Scheduler.Priority priority, String groupTag);
}
