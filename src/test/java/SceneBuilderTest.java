/*
 * Checks that SceneBuilder's box, read as the first child of the Default group, rises and starts
 * over as frames are rendered after init alone.
 */
import static org.junit.Assert.*;

import org.junit.Test;

import wildtangent.webdriver.WTContainer;
import wildtangent.webdriver.WTGroup;

public class SceneBuilderTest {

	@Test
	public void theBoxRisesOverTwoSecondsAndRepeats() {
		SceneBuilder applet = new SceneBuilder();
		applet.init();
		WTGroup stage = (WTGroup) applet.stage.stage.getObjectByName("Default");
		WTContainer box = (WTContainer) stage.getChildByIndex(0);
		applet.wt.renderFrame(500);
		// Heights of 0.25 at 500 ms, 0.75 at 1500 and 0.25 at 2500 fit a rise of 0.5 a second that
		// starts over every 2000 ms.
		assertEquals(0.25f, box.getAbsolutePosition().getY(), 0.0001f);
		applet.wt.renderFrame(1000);
		assertEquals(0.75f, box.getAbsolutePosition().getY(), 0.0001f);
		applet.wt.renderFrame(1000);
		assertEquals(0.25f, box.getAbsolutePosition().getY(), 0.0001f);
		assertEquals(0, box.getAbsolutePosition().getX() + box.getAbsolutePosition().getZ(), 0);
	}
}
