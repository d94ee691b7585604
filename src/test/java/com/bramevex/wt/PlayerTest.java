/*
 * Puts the player on a floor of chosen size once beach is loaded and checks standing, walking,
 * turning, falling and collisions frame by frame.
 */
package com.bramevex.wt;

import static org.junit.Assert.*;

import org.junit.Test;

import wildtangent.util.Vector3D;
import wildtangent.webdriver.WTGroup;

public class PlayerTest extends GameFixture {
	Vector3D at = null;
	float y = 0;

	//the player on a floor 20 deep whose top, at its feet, runs half each way
	MapObject playerOnFloor(float half) {
		loadBeach();
		at = game.player.getLocation();
		y = at.y;
		place("floor", 0, y, 0, -half, half, -20, 0, -half, half);
		return game.player;
	}

	void place(String name, float x, float y, float z, float... box) {
		WTGroup group = wt.createGroup();
		group.setName(name);
		group.setCollisionBox(box[0], box[1], box[2], box[3], box[4], box[5]);
		game.resources.manageObject(name, group);
		game.resources.addObjectToStage(name, x, y, z);
	}

	@Test
	public void itStandsOnTheFloorWalksAlongItsFacingAndTurns() {
		MapObject player = playerOnFloor(500);
		frames(3);
		assertEquals(y, at.y, 0.001f);
		player.setSound("steps.wav", true);
		player.forward = true;
		frames(5);
		assertEquals(0, at.x, 0.001f);
		assertTrue(at.z > 20);
		assertEquals(y, at.y, 0.001f);
		// The sound given to setSound plays under the name walk and pauses while a modal dialog is
		// open.
		assertTrue(game.resources.getSound("walk").isPlaying());
		game.setHasModalDialog(true);
		frames(1);
		assertFalse(game.resources.getSound("walk").isPlaying());
		game.setHasModalDialog(false);
		frames(1);
		assertTrue(game.resources.getSound("walk").isPlaying());
		player.turnRight = true;
		frames(10);
		// Ten frames of turning right leave a facing whose x is sin 0.6.
		assertEquals(Math.sin(0.6), player.getOrientation().getX(), 0.001);
		assertTrue(at.x > 5);
		assertEquals(y, at.y, 0.001f);
	}

	@Test
	public void itFallsOffTheEndOfTheFloorOnceStarted() {
		MapObject player = playerOnFloor(20);
		player.stop();
		player.forward = true;
		// A stopped player stays put even with forward set; once started it walks past the floor's
		// end, 20 out, and falls over 10.
		frames(15);
		assertEquals(y, at.y, 0);
		player.start();
		frames(15);
		assertTrue(at.y < y - 10);
	}

	@Test
	public void itReportsWhatItWalksInto() {
		MapObject player = playerOnFloor(500);
		WTGameEvent crate = new WTGameEvent("crate");
		game.addEvent(crate);
		// The crate stands 60 ahead with a box 0 to 20 deep; walking into it fires its event and
		// the player stops short of 55.
		place("crate", 0, y, 60, -20, 20, 0, 40, 0, 20);
		player.forward = true;
		frames(20);
		assertTrue(crate.hasFired());
		assertTrue(at.z < 55);
	}
}
