/*
 * Game event whose firing is the same as in WTGameEvent.
 */
package com.bramevex.wt;

public class WTLevelEvent extends WTGameEvent{
	public boolean fireEvent() {
		if(super.fireEvent()) {
			return true;
		}
		return false;
	}
}
