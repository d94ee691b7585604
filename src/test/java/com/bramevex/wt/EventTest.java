/*
 * Exercises game events: which encounters may fire one (frames, modal dialogs, stage, encounter
 * method, level events), firing once or many times, what each event kind does to the stage,
 * actors, messenger and sounds, and how a timed event waits.
 */
package com.bramevex.wt;

import static org.junit.Assert.*;

import org.junit.Test;

import wildtangent.util.gui.WTFrame;
import wildtangent.webdriver.WTActor;
import wildtangent.webdriver.WTContainer;
import wildtangent.webdriver.WTGroup;

public class EventTest extends GameFixture {

	@Test
	public void encountersFireOnlyTheEventsThatMay() {
		WTLevel beach = game.levels.getLevel("beach");
		beach.addLevelLoadEvent("map", "cave");
		beach.addLevelUseEvent("door", "cave");
		game.levels.loadLevel("beach");
		game.levels.useLevel("beach");
		WTGameEvent rock = new WTGameEvent("rock"), shell = new WTGameEvent("shell"), root = new WTGameEvent("Default");
		WTGameEvent wave = new WTGameEvent("wave");
		shell.setStage("cave");
		wave.setEncounterMethod(WTGameEvent.MOUSE);
		game.addEvent(rock);
		game.addEvent(shell);
		game.addEvent(root);
		game.addEvent(wave);

		// Before any frame, and later while a modal dialog is open, encounters fire nothing.
		game.encounterObject("rock");
		assertFalse(rock.hasFired());
		frames(1);
		game.setHasModalDialog(true);
		game.encounterObject("rock");
		assertFalse(rock.hasFired());
		game.setHasModalDialog(false);
		// Still no firing: an event named after the Default root group, one set for the cave stage
		// while beach is in use, and a MOUSE event met by the player.
		game.encounterObject("Default");
		game.encounterObject("shell");
		game.encounterObject("wave", WTGameEvent.PLAYER);
		game.encounterObject("door");
		assertFalse(root.hasFired() || shell.hasFired() || wave.hasFired());
		game.encounterObject("rock");
		game.encounterObject("wave", WTGameEvent.MOUSE);
		assertTrue(rock.hasFired() && wave.hasFired());

		assertNull(game.resources.getObject("cave"));
		// map is the beach's level-load event, so meeting it loads the cave's level object into
		// the resources.
		game.encounterObject("map");
		assertNotNull(game.resources.getObject("cave"));
		// door is the beach's level-use event; met by the player it makes cave the current level.
		game.encounterObject("door", WTGameEvent.PLAYER);
		assertEquals("cave", game.levels.getCurrentLevelName());
	}

	@Test
	public void anEventFiresOnceUnlessMultipleAndAFrameEventTogglesItsFrame() {
		loadBeach();
		WTFrame lamp = new WTFrame(game.getCamera(), 10, 10), torch = new WTFrame(game.getCamera(), 10, 10);
		WTFrameEvent once = new WTFrameEvent("lamp"), many = new WTFrameEvent("torch");
		once.initResources(lamp);
		many.initResources(torch);
		many.setIsMultiple(true);
		game.addEvent(once);
		game.addEvent(many);
		game.encounterObject("lamp");
		game.encounterObject("lamp");
		game.encounterObject("torch");
		// The lamp event fires only on the first encounter; the torch event, set multiple, fires
		// on both, its frame hidden after the first and shown after the second.
		assertFalse(lamp.isVisible());
		assertFalse(torch.isVisible());
		game.encounterObject("torch");
		assertTrue(torch.isVisible());
	}

	@Test
	public void eventKindsActOnTheStageActorsMessagesAndSounds() {
		WTResourceManager res = game.resources;
		WTGroup root = (WTGroup) res.stage.getObjectByName("Default");
		WTObjectEvent add = new WTObjectEvent("boat", res), remove = new WTObjectEvent("sink", res);
		add.initResources("boat.wwv");
		add.setLocation(1, 2, 3);
		remove.initResources("boat_event");
		remove.setIsRemove(true);
		assertTrue(add.fireEvent());
		// An object event loads its file under its own name plus _event, here boat_event, and
		// places it at the location set, z 3.
		assertTrue(onStage(res.getObject("boat_event")));
		assertEquals(3, ((WTContainer) res.getObject("boat_event")).getAbsolutePosition().getZ(), 0);
		remove.fireEvent();
		assertFalse(onStage(res.getObject("boat_event")));
		// A bitmap file gives a managed bitmap named picture_event and puts nothing on the stage.
		WTObjectEvent picture = new WTObjectEvent("picture", res);
		picture.initResources("picture.wpg");
		assertTrue(picture.fireEvent());
		assertNotNull(res.getBitmap("picture_event"));
		assertEquals(0, root.getChildCount());
		WTObjectEvent shell = new WTObjectEvent("shell", res);
		shell.initResources("shell");
		// The stage name is a new String instance, so it must match by equals; loading from the
		// stage then takes the group named shell already placed there.
		shell.setStage(new String("beach"));
		WTGroup placed = wt.createGroup();
		placed.setName("shell");
		res.stage.addObject(placed);
		shell.loadResourceFromStage("beach");
		assertSame(placed, res.getObject("shell"));

		WTActorMotionEvent walk = new WTActorMotionEvent("crab", res), halt = new WTActorMotionEvent("halt", res);
		walk.initResources("crab.wsad", "walk");
		walk.setOldMotion("idle");
		halt.initResources("crab_event", null);
		WTActor crab = (WTActor) res.getObject("crab_event");
		crab.blendMotion("idle", 1, 0, 1, 0, 1, 1);
		// Walking puts the crab on the stage with walk as its only motion, replacing the old idle
		// one; a null motion, as in halt, clears them.
		walk.fireEvent();
		assertTrue(onStage(crab));
		assertArrayEquals(new Object[] {"walk"}, crab.motions.toArray());
		halt.fireEvent();
		assertTrue(crab.motions.isEmpty());
		WTActorMotionEvent still = new WTActorMotionEvent("still", res);
		still.initResources("still.wsad", null);
		assertTrue(still.fireEvent());

		WTTextMessenger messenger = new WTTextMessenger(new WTFrame(game.getCamera(), 500, 20), res);
		WTTextEvent sign = new WTTextEvent("sign", messenger);
		sign.initResources("Low tide");
		sign.fireEvent();
		assertEquals("Low tide", messenger.message);

		WTGameEvent bell = new WTGameEvent("bell"), surf = new WTGameEvent("surf");
		bell.setSound("bell.wav", false, res);
		surf.setSound("surf.wav", true, res);
		bell.fireEvent();
		surf.fireEvent();
		assertTrue(res.getSound("bell.wav").isPlaying() && !res.getSound("bell.wav").looped);
		assertTrue(res.getSound("surf.wav").isPlaying() && res.getSound("surf.wav").looped);
	}

	@Test
	public void aTimedEventFiresItsEventWhenTheTimeRunsOutAndIsRemoved() {
		loadBeach();
		WTTimerEvent later = new WTTimerEvent("later", game);
		WTGameEvent inner = new WTGameEvent("inner");
		later.initResources(inner);
		// With 40 ms frames, 100 ms has not run out after two frames (80 ms) but has after three
		// (120 ms), when the inner event fires and the timer leaves the game's timed events.
		later.setTimer(100);
		assertTrue(later.fireEvent());
		frames(2);
		assertFalse(inner.hasFired());
		assertTrue(game.timedEvents.contains(later));
		frames(1);
		assertTrue(inner.hasFired());
		assertFalse(game.timedEvents.contains(later));
	}
}
