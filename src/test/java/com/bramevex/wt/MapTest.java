/*
 * Checks the level map: where translatePoint puts a world point, the marker drawn there, and the
 * button that hides and shows the map.
 */
package com.bramevex.wt;

import static org.junit.Assert.*;

import java.awt.Point;

import org.junit.Test;

import wildtangent.util.gui.event.WTFrameMouseEvent;

public class MapTest extends GameFixture {

	LevelMap map() {
		loadBeach();
		game.resources.loadBitmap("beachMap", "images/map/beach.wpg");
		LevelMap map = new LevelMap(game, "beachMap");
		map.setIsBeingUsed(true);
		return map;
	}

	@Test
	public void theMarkerIsDrawnWhereThePlayerIs() {
		LevelMap map = map();
		game.player.getLocation().setValues(10, 0, 20);
		frames(1);
		Point p = map.translatePoint(10, 20);
		// World point (10, 20) lands at pixel (90, 91); the marker is red there and blue three
		// pixels up and left, on magenta.
		assertEquals(new Point(90, 91), p);
		java.awt.image.BufferedImage image = map.locationFrame.getBitmap().image;
		assertEquals(0xff0000, image.getRGB(p.x, p.y) & 0xffffff);
		assertEquals(0x0000ff, image.getRGB(p.x - 3, p.y - 3) & 0xffffff);
		assertEquals(0xff00ff, image.getRGB(0, 0) & 0xffffff);
	}

	@Test
	public void aClickOnTheButtonHidesTheMapAndSwapsItsImages() {
		LevelMap map = map();
		WTFrameMouseEvent click = new WTFrameMouseEvent(20);
		// A click on the map frame itself, or a non-click on the button, leaves the map shown.
		map.onMouseEvent(map.mapFrame, click);
		map.onMouseEvent(map.view, new WTFrameMouseEvent(1));
		assertTrue(map.mapFrame.isVisible());
		map.onMouseEvent(map.view, click);
		assertFalse(map.mapFrame.isVisible() || map.locationFrame.isVisible());
		assertSame(map.openImages[0], map.view.getBitmap());
		map.onMouseEvent(map.view, click);
		assertTrue(map.mapFrame.isVisible());
		assertSame(map.closeImages[0], map.view.getBitmap());
	}

	@Test
	public void aReversedMapSwapsTheAxesAndTheirOffsets() {
		LevelMap map = map();
		map.setReversed(true);
		// Reversed, the same point gives (91, 66), not just (91, 90), so the offsets change with
		// the axes.
		assertEquals(new Point(91, 66), map.translatePoint(10, 20));
	}
}
