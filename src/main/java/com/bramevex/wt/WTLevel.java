/*
 * A named level tied to a level file and holding its own events. load asks the resource manager to
 * fetch the file under the level's name. levelLoaded, on its first call, creates the player, lets
 * the events claim stage resources and calls initScene. use waits for loading, switches the stage
 * and registers the events with the game. eventFired reads "load X" or "use X" actions from an
 * event's object name.
 */
package com.bramevex.wt;

import java.util.Vector;

import wildtangent.webdriver.WTEvent;

public class WTLevel implements WTTimerListener {
	protected WTResourceManager resources = null;
	protected WTLevelManager manager = null;
	protected WTGame game = null;
	protected String name = null;
	protected String levelFile = null;
	protected Vector events = new Vector();
	boolean isInit = false;
	public void processEvent(WTGameEvent event) {
	}
	public void eventFired(WTGameEvent event) {
		String objName = event.getObjectName();
		if(objName != null && objName.startsWith("load")) {
			// The level name is the text after the first space, so "load cave" gives "cave"; with
			// no space, indexOf returns -1 and the whole name is used.
			String level = objName.substring(objName.indexOf(' ') + 1);
			manager.loadLevel(level);
		} else if(objName != null && objName.startsWith("use")) {
			String level = objName.substring(objName.indexOf(' ') + 1);
			manager.useLevel(level);
		}
	}
	/**
	 * The manager is read from the game here, so levels must be built after WTGame.initGame has
	 * created the level manager, for example inside initLevels.
	 */
	public WTLevel(WTGame game, String name, String levelFile) {
		this.game = game;
		resources = game.getResourceManager();
		manager = game.getLevelManager();
		this.name = name;
		this.levelFile = levelFile;
	}
	public void timerExpired(WTTimer timer) {
	}
	public void addEvent(WTGameEvent event) {
		// Tagging each event with this level's name limits it to firing while this level is
		// current.
		event.setStage(name);
		events.addElement(event);
	}
	public void addLevelLoadEvent(String objName, String levelName) {
		WTGameEvent event = new WTGameEvent(objName);
		event.initResources("load "+levelName);
		addEvent(event);
	}
	public void initScene() {
		//basic inittialization of objects per stage

	}
	public void destroy() {
		game = null;
		resources = null;
		manager = null;
	}
	public void use() {
		// The wait for every load and for this level's group ends before the player object is
		// removed and the stage is switched.
		resources.waitForAll();
		resources.waitForGroup(name);
		resources.removeObjectFromStage("player");
		resources.useLevel(name);											//make the level
		initEvents();
		// Every call appends these events to the game's per-name lists.
		for(int i = 0; i < events.size(); ++i) {
			WTGameEvent event = (WTGameEvent) events.elementAt(i);
			game.addEvent(event);
		}
		// Clearing the flag makes the next levelLoaded create a new player and rerun initScene.
		isInit = false;
	}
	public void addLevelUseEvent(String objName, String levelName) {
		WTGameEvent event = new WTGameEvent(objName);
		event.initResources("use "+levelName);
		// Use events respond only to PLAYER encounters, while load events keep the default EITHER.
		event.setEncounterMethod(WTGameEvent.PLAYER);
		addEvent(event);
	}
	public void load() {
		resources.loadObject(name, levelFile);
	}
	public void levelLoaded() {
		if(!isInit) {
			isInit = true;
			MapObject newPlayer = new MapObject(game, resources.initPlayer());
			game.setPlayer(newPlayer);
			newPlayer.setNotifyCollision(true);
			newPlayer.start();
			for(int i = 0; i < events.size(); ++i) {
				WTGameEvent event = (WTGameEvent) events.elementAt(i);
				event.loadResourceFromStage(name);
			}
			initScene();
		}
	}
	public void onMouseEvent(WTEvent event) {
	}
	public void onKeyboardEvent(WTEvent event) {
	}
	public String getName() {
		return name;
	}
	public void initEvents() {

	}
	public boolean isInited() {
		return isInit;
	}
}
