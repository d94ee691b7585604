/*
 * Declares the one call through which timed events are handed to a manager.
 */
package com.bramevex.wt;

public interface TimerManager {

 public void addTimedEvent(WTTimerEvent t);

}
