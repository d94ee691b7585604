package com.bramevex.wt;

//Listener interface for the timer

public interface WTTimerListener {

	/**
	 * Called once the timer reaches zero, after it has already been stopped.
	 */
	public void timerExpired(WTTimer timer);
}
