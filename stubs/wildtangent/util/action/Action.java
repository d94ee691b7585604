// Replacement for the utility library's timed action: runs from one value to another over a time, advanced by the engine's frames.
package wildtangent.util.action;

import java.util.Vector;

import wildtangent.util.Vector3D;
import wildtangent.webdriver.WT;

public abstract class Action {
	static Vector<Action> playing = new Vector<Action>();
	WT wt;
	Vector3D from, to;
	int time, elapsed, repeats;

	protected Action(WT wt) {
		this.wt = wt;
	}

	/**
	 * repeats -1 plays over and over; otherwise the run is played repeats more times. The two
	 * numbers before it and the flag play no part here.
	 */
	public void setProperties(Vector3D from, Vector3D to, int milliseconds, int arg4, int arg5, int repeats, boolean arg7) {
		this.from = from;
		this.to = to;
		time = milliseconds;
		this.repeats = repeats;
	}

	public void play() {
		elapsed = 0;
		if(!playing.contains(this)) {
			playing.addElement(this);
		}
	}

	//shows the share of the run that has passed, from 0 to 1
	protected abstract void apply(float share);

	void advance(int milliseconds) {
		elapsed += milliseconds;
		while(time > 0 && elapsed >= time && repeats != 0) {
			elapsed -= time;
			if(repeats > 0) {
				repeats--;
			}
		}
		if(elapsed >= time) {
			playing.removeElement(this);
			elapsed = time;
		}
		apply(time > 0 ? (float) elapsed / time : 1);
	}

	//called by the engine on each frame
	public static void playActions(WT wt, int milliseconds) {
		for(Action action : new Vector<Action>(playing)) {
			if(action.wt == wt) {
				action.advance(milliseconds);
			}
		}
	}

	public static void destroyAll(WT wt) {
		playing.removeIf(action -> action.wt == wt);
	}
}
