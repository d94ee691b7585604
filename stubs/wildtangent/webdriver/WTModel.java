// Stand-in for the engine's model: a container with a colour; no geometry is read or drawn.
package wildtangent.webdriver;

import java.awt.Color;

public class WTModel extends WTContainer {
	Color color = Color.white;

	WTModel(WT wt) {
		super(wt);
	}

	public void setColor(int red, int green, int blue) {
		color = new Color(red, green, blue);
	}
}
