// Replacement for the utility library's move action: moves a group in a straight line.
package wildtangent.util.action;

import wildtangent.webdriver.WTGroup;

public class Move3D extends Action {
	WTGroup group;

	public Move3D(WTGroup group) {
		super(group.wt);
		this.group = group;
	}

	protected void apply(float share) {
		group.setAbsolutePosition(from.x + (to.x - from.x) * share, from.y + (to.y - from.y) * share,
				from.z + (to.z - from.z) * share);
	}
}
