/*
 * Wraps the WT engine for a browser-hosted game and routes its updates and input to the active
 * level. The constructor starts the engine, asks for the download list and creates the resource
 * manager and event tables. initGame must run next, because levels, eventFired and the input
 * handlers all need the level manager it builds. Each updateGame tick advances loading and then,
 * once loaded, the player and timed events. encounterObject fires the named events that match the
 * current level and pass each to that level. Cookies, pop-up windows and closing the page go
 * through script calls on the hosting page.
 */
package com.bramevex.wt;

import dlmgr.DLMgr;

import java.applet.Applet;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import netscape.javascript.JSObject;

import wildtangent.util.action.Action;
import wildtangent.util.gui.WTFrame;
import wildtangent.webdriver.WT;
import wildtangent.webdriver.WTCamera;
import wildtangent.webdriver.WTConstants;
import wildtangent.webdriver.WTEvent;
import wildtangent.webdriver.WTEventCallback;
import wildtangent.webdriver.WTFile;
import wildtangent.webdriver.WTObject;
import wildtangent.webdriver.WTOnLoadEvent;

public class WTGame implements TimerManager, WTTimerListener, WTOnLoadEvent, WTConstants{
	public WT wt = null;
	public WTEventCallback eventListener = null;
	public WTResourceManager resources = null;
	public WTLevelManager levels = null;
	public DLMgr dlMgr = null;
	//the player
	public MapObject player = null;
	//download list on server
	public final String DOWNLOAD_LIST = "download_list.wdat";
	//the map we use for objects
	public LevelMap map = null;
	/**
	 * Holds the names of every event added through addEvent; each name maps to a Vector of events
	 * that share that name, kept in the order they were added.
	 */
	public boolean isUsingMap = false;
	//the stage we are using on our map
	protected String currentStage = null;

	//the events in our game
	public Hashtable gameEvents = null;
	public Vector timedEvents = null;
	boolean hasModalDialog = false;
	String wtVersion = "2.0.0.0";
	Applet applet = null;
	JSObject webPage = null;
	int resWidth = 800;
	int resHeight = 600;
	/**
	 * Turns true on the first update tick after the resources report loaded, and stays true after
	 * that.
	 */
	boolean isLoad = false;

	public WTGame(WT wt, Applet applet, String loadingImage) {
		this(wt, applet, loadingImage, "2.0.0.0");
	}
	public WTGame(WT wt, Applet applet, String loadingImage, String version) {
		wtVersion = version;
		try {
			this.wt = wt;
			this.applet = applet;
			initWTEngine();
			// The download manager is created before the list file is requested, because
			// onLoadComplete adds files to it and then starts it.
			dlMgr = new DLMgr(wt, 2);
			if(DOWNLOAD_LIST != null) {
				WTFile downloadList = wt.readFile(DOWNLOAD_LIST, 1);
				if(downloadList != null) {
					downloadList.setOnLoad(this);
				}
			}
			resources = new WTResourceManager(wt, loadingImage, this);			//loading manager
			// Any exception from here to the end of the block is printed and swallowed, so later
			// fields such as gameEvents stay null if an earlier step fails.
			webPage= JSObject.getWindow(applet);
			//create our events
			gameEvents = new Hashtable();
			timedEvents = new Vector();
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
	public void initGame() {
		//create levels
		levels = new WTLevelManager(this);
		initLevels();				
		initObjects();			
	}
	public void startGame() {	
	}
	public void initWTEngine() {
		wt.designedForVersion(wtVersion);
		wt.start();								//start WT engine
	}
	public void initObjects() {
	}
	public void initLevels() {
	}
	public void onLoadComplete(WTObject object) {
		// Only an object whose type matches this code is cast to WTFile and read line by line; for
		// any other object the manager is started with no files added from it.
		if(object.getObjectType() == 131074) {
			WTFile list = (WTFile) object;
			while(!list.eof()) {
				try {
					// Each line is split on commas and spaces into a name and two integers, so
					// "a.wjp, 1, 0" becomes addFile("a.wjp", 1, 0); a short or non-numeric line
					// throws, its message is logged, and reading goes on with the next line.
					StringTokenizer line = new StringTokenizer(list.readLine(), ", ");
					dlMgr.addFile(line.nextToken(), Integer.valueOf(line.nextToken()), Integer.valueOf(line.nextToken()));
				} catch (Exception exc) {
					wt.outDebugString(exc.getMessage());
					System.err.print(exc.getMessage());
				}
			}
		}
		dlMgr.start();
	}
	//add an event to our hashtable
	public void addEvent(WTGameEvent event) {
		String eventName = event.getName();
		// Events that share a name go into one Vector, so a single encounter fires all of them in
		// insertion order.
		Vector eventVec = (Vector) gameEvents.get(eventName);
		if(eventVec == null) {				//no object with this name in table
			eventVec = new Vector();		//add a vector
		}
		eventVec.addElement(event);			//add the event to vector
		gameEvents.put(eventName, eventVec);	//add this vector to ht with object name as key
	}
	public Vector getEvents(String name) {
		return (Vector) gameEvents.get(name);
	}
	public void updateGame(WTEvent event) {

		int time = event.getInterval();
		resources.update(event);
		// The player is updated on every loaded tick, with its flag false while a modal dialog is
		// open, but timed events are paused entirely during the dialog.
		if(resources.getIsLoaded()) {
			if(player != null) {
				player.update(time, !hasModalDialog);
			}
			if(!hasModalDialog) {
				processTimedEvents(time);
			}
		}
		if(resources.getIsLoaded() && !isLoad) {
			isLoad = true;
		}
	}


	public void encounterObject(String objectName) {
		encounterObject(objectName, WTGameEvent.EITHER);
	}
	public void encounterObject(String objectName, int method) {
		// Encounters are dropped for the name "Default", while a modal dialog is open, and before
		// the resources are loaded.
		if("Default".equals(objectName)) {		
			return;
		}
		if(hasModalDialog) {
			return;
		}
		wt.outDebugString("you encountered="+objectName);
		if(resources.getIsLoaded()) {			//loaded
			Vector eventVec = (Vector) gameEvents.get(objectName);
			if(eventVec != null) {
				for(int i = 0; i < eventVec.size(); ++i) {
					WTGameEvent event = (WTGameEvent) eventVec.elementAt(i);
					// The one-argument overload passes EITHER, so events set to MOUSE or PLAYER
					// never match it (see WTGameEvent.fireEvent).
					if(event.fireEvent(levels.getCurrentLevelName(), method)) {
						eventFired(event);
					}
				}
			}
		}
	}
	public void eventFired(WTGameEvent event) {
		levels.getCurrentLevel().eventFired(event);
	}
	//add a new WTListener so we can get the events we want
	public void addWTListener(WTEventCallback listener) {
		addWTListener(listener, true);
	}
	public void addWTListener(WTEventCallback listener, boolean addToAll) {
		eventListener = listener;
		// With addToAll false, the listener is only stored and the engine gets no callbacks or
		// notify flags.
		if(addToAll) {
			wt.setOnKeyboardEvent(eventListener);
			wt.setOnMouseEvent(eventListener);
			wt.setOnRenderEvent(eventListener);
			wt.setOnExceptionEvent(listener);
			wt.setNotifyKeyboardEvent(true);
			wt.setNotifyMouseEvent(1);
			wt.setNotifyRenderEvent(true);
		}
	}
	public void stop() {
		wt.stop();
	}
	public void start() {
		wt.start();
	}
	public void endGame() {		//destroy wt engine
		destroy();
	}
	public MapObject getPlayer() {
		return player;
	}
	public void setPlayer(MapObject player) {
this.player = player;
	}

	public WTResourceManager getResourceManager() {
		return resources;
	}
	//add a timed event to our game
	public void addTimedEvent(WTTimerEvent event) {
		timedEvents.addElement(event);
	}
	//adjust timed events
	public void processTimedEvents(int time) {
		// Expired events are collected first and removed after the loop, because removing inside
		// it would shift the indices and skip the element that follows.
		Vector removedItems = new Vector();
		for(int i = 0;  i < timedEvents.size(); ++i) {
			WTTimerEvent tEvent = (WTTimerEvent) timedEvents.elementAt(i);
			if(tEvent.countDown(time)) {		//event expired
				eventFired(tEvent.getTimedEvent());
				removedItems.addElement(tEvent);
			}
		}
		for(int i = 0; i < removedItems.size(); ++i) {
			timedEvents.removeElement(removedItems.elementAt(i));
		}
	}
	protected void finalize() {
		destroy();
	}
	public void destroy() {
		// destroy sets wt to null at the end, so a second call, such as the one from finalize
		// after endGame, skips the shutdown.
		if(wt != null) {				
			wt.shutdown();
			resources.destroy();
			levels.destroy();
			WTFrame.destroyAll(getCamera());
			Action.destroyAll(wt);
		}
		wt =  null;
		System.gc();
	}
	public void openPage(String msg, String url) {
	}
	public String getAppletParamater(String name) {
		return applet.getParameter(name);
	}
	//escape text for use inside a single-quoted javascript string
	private static String escapeJs(String text) {
		if(text == null) {
			return null;
		}
		// Backslashes are doubled before quotes and line breaks are escaped, so the backslashes
		// those replacements add are not doubled again; for example it's becomes it\'s.
		return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}
	public void setCookie(String key, String value) {
		try {
				JSObject.getWindow(applet).eval("writeCookie('"+escapeJs(key)+"', '"+escapeJs(value)+"', 12)" );
			} catch (Exception e) {
			}
	}
	public String getCookie(String key) {
		String obj[] = {key};
		String val = null;
			try {
				// The key is passed as the only argument to the page's readCookie function; any
				// failure returns null.
				val = (String) JSObject.getWindow(applet).call("readCookie",obj );
			} catch (Exception e) {
			}
			return val;
	}
	public void openWindow(String url, String name, String options) {
		// When getInitStatus(5) is true, the resolution is restored and the frames are
		// repositioned before the page script runs.
		if(wt.getInitStatus(5)) {
			exitFullScreen();
		}
			try {
				JSObject.getWindow(applet).eval("openPage('"+escapeJs(url)+"')");
			} catch (Exception e) {
			}

	}
	public void executeJavaScript(String code) {
		try {
				webPage.eval(code);
			} catch (Exception e) {
				System.err.println("cant execute javascript command");
			}
	}
	public void exitFullScreen() {
		wt.restoreResolution();
		WTFrame.processFramePositions(getCamera());
	}
	public void exitGame() {
			// The resolution must be restored before endGame, because destroy sets wt to null.
			wt.restoreResolution();
			endGame();
			try {
				JSObject.getWindow(applet).eval("closeWindow()");
			} catch (Exception e) {
			}
	}
	public void onMouseEvent(WTEvent event) {
		// Mouse and keyboard input need a level already in use, since getCurrentLevel returns null
		// until useLevel has run.
		levels.getCurrentLevel().onMouseEvent(event);
	}
	public void onKeyboardEvent(WTEvent event) {
		levels.getCurrentLevel().onKeyboardEvent(event);
	}
	public void setTimer(int time) {
	}
	public void resetInventory() {
	}
	public void timerExpired(WTTimer timer) {
	}
	public boolean getHasModalDialog() {
		return hasModalDialog;
	}
	public void setHasModalDialog(boolean hasDialog) {
		hasModalDialog = hasDialog;
	}
	public void setMessage(String message) {
	}
	public void setLevelName(String name) {
	}
	public void addLife() {
	}
	public void addTime() {
	}
	public WTCamera getCamera() {
		return resources.getCurrentCamera();
	}
	public WTLevelManager getLevelManager() {
		return levels;
	}
	public WT getWT() {
		return wt;
	}

}
