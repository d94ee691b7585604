/*
 * Checks the resource manager's caches of bitmaps, sounds and objects and how objects and level
 * geometry go on and off the stage.
 */
package com.bramevex.wt;

import static org.junit.Assert.*;

import org.junit.Test;

import wildtangent.webdriver.WTBitmap;
import wildtangent.webdriver.WTContainer;
import wildtangent.webdriver.WTGroup;

public class ResourceTest extends GameFixture {

	@Test
	public void bitmapsAreCachedByNameAndTheFirstManagedOneIsKept() {
		WTResourceManager res = game.resources;
		WTBitmap sky = res.loadBitmap("sky", "sky.wpg");
		// A second load under the same name returns the cached bitmap and ignores the new file.
		assertSame(sky, res.loadBitmap("sky", "night.wpg"));
		WTBitmap drawn = new WTBitmap(wt, 2, 2);
		res.manageBitmap("sky", drawn);
		res.manageBitmap("sea", null);
		// Managing a name already held keeps the first bitmap, but a null entry doesn't count: sea
		// takes the bitmap that follows.
		res.manageBitmap("sea", drawn);
		assertSame(sky, res.getBitmap("sky"));
		assertSame(drawn, res.getBitmap("sea"));
	}

	@Test
	public void soundsPlayLoopAndStop() {
		WTResourceManager res = game.resources;
		res.loadSound("surf", "surf.wav");
		assertFalse(res.getSound("surf").isPlaying());
		res.playSound("surf");
		assertTrue(res.getSound("surf").isPlaying() && !res.getSound("surf").looped);
		res.loopSound("surf");
		assertTrue(res.getSound("surf").looped);
		res.stopSound("surf");
		assertFalse(res.getSound("surf").isPlaying());
	}

	@Test
	public void objectsAndLevelsGoOnAndOffTheStage() {
		WTResourceManager res = game.resources;
		res.loadActor("crab", "crab.wsad");
		res.loadObject("rock", "rock.wwv");
		WTGroup crab = res.getObject("crab");
		res.addObjectToStage("crab", 1, 2, 3);
		res.addObjectToStage("rock");
		assertTrue(onStage(crab) && onStage(res.getObject("rock")));
		assertEquals(2, ((WTContainer) crab).getAbsolutePosition().getY(), 0);
		res.removeObjectFromStage("crab");
		assertFalse(onStage(crab));
		// removeObject forgets the name entirely, while removeObjectFromStage only takes the
		// object off.
		res.removeObject("rock");
		assertNull(res.getObject("rock"));
		assertEquals(0, ((WTGroup) res.stage.getObjectByName("Default")).getChildCount());

		loadBeach();
		assertTrue(onStage(res.getObject("beach")));
		game.levels.useLevel("cave");
		assertFalse(onStage(res.getObject("beach")));
		assertTrue(onStage(res.getObject("cave")));
	}
}
