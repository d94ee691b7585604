// Stand-in for the engine's animated group: keeps the names of its running motions; animates nothing.
package wildtangent.webdriver;

import java.util.LinkedHashSet;
import java.util.Set;

public class WTActor extends WTGroup {
	public final Set<String> motions = new LinkedHashSet<String>();

	WTActor(WT wt) {
		super(wt);
	}

	public void blendMotion(String motion, float weight, float start, int offset, float blendTime, float speed, int loop) {
		motions.add(motion);
	}

	public void stopMotion(String motion) {
		motions.remove(motion);
	}

	public void stopMotion() {
		motions.clear();
	}
}
