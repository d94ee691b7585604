/*
 * Keeps one game event's firing rules: the encounter method, an optional stage, an enabled flag,
 * and whether it fires once or many times. fireEvent(stage, method) filters on the first two, then
 * calls the overridable fireEvent(), which plays the optional sound and marks the event as fired.
 */
package com.bramevex.wt;

public class WTGameEvent {
	public static final int MOUSE = 1;
	public static final int PLAYER = 2;
	public static final int EITHER = 3;										//either
	public static final int SPECIAL = 4;
	/**
	 * An event left at EITHER accepts any method; an event set to MOUSE (1) accepts only 1, so a
	 * call with PLAYER (2) or EITHER (3) returns false.
	 */
	int encounterMethod = EITHER;
	//data
	protected String name = null;
	protected String objectName = null;
	protected String stageName = null;

	String sound = null;
	boolean isLooped = false;
	float x = 0f;
	float y = 0f;
	float z = 0f;
	public boolean hasFired = false;
	boolean usingObject = false;
	boolean locationSet = false;
	boolean isEnabled = true;
	boolean isMultiple = false;										//this event can be fired more than once
	WTResourceManager resources = null;
	int id = 0;
	public void setLocation(float x, float y) {
		locationSet = true;
		this.x = x;
		this.y = y;
	}
	public void setID(int id) {
		this.id = id;
	}
	//use this method and internally we check the method
	public boolean fireEvent(String stage, int method) {
		if(encounterMethod != EITHER && encounterMethod != method) {
			return false;													//wrong method
		}
		// A null stage name matches any level; otherwise the names are compared without regard to
		// case.
		if(stageName != null && !stage.equalsIgnoreCase(stageName) ) {			//wrong level we had one
			return false;
		}
		return fireEvent();
	}
	public boolean fireEvent() {
		if( canFire() ) {
			if(sound != null) {
				if(isLooped) {
					resources.loopSound(sound);
				} else {
					resources.playSound(sound);
				}
			}
			hasFired = true;
			return true;
		}
		return false;
	}
	public WTGameEvent() {
	}
	public WTGameEvent(String name) {
		this.name = name;
	}
	public boolean getIsEnabled() {
		return isEnabled;
	}
	public String getObjectName() {
		return objectName;
	}
	public void setIsMultiple(boolean isMultiple) {
		this.isMultiple = isMultiple;
	}
	public boolean getIsMultiple() {
		return isMultiple;
	}
	public void setStage(String stage) {
		stageName = stage;
	}
	public String getStage() {
		return stageName;
	}
	public boolean isID(int id) {
		if(this.id != id) {
			return false;
		}
		return true;
	}
	public void loadResourceFromStage(String stage) {
	}
	public boolean hasFired() {
		return hasFired;
	}
	/**
	 * An event fires once unless isMultiple is set, and never while disabled; resetEvent lets it
	 * fire again.
	 */
	boolean canFire() {
		return (!hasFired || isMultiple) && isEnabled;
	}
	public void disable() {
		isEnabled = false;
	}
	public void enable() {
		isEnabled = true;
	}
	public String getName() {
		return name;
	}
	public void setEncounterMethod(int encounterMethod) {
		this.encounterMethod = encounterMethod;
	}
	public int getEncounterMethod() {
		return encounterMethod;
	}
	public void initResources() {							//default does nothing
	}
	public void initResources(String resourceName) {
		objectName = resourceName;
	}
	public void resetEvent() {
		hasFired = false;
	}
	public void setSound(String sound, boolean loop, WTResourceManager resources) {
		this.resources = resources;
		this.sound = sound;
		isLooped = loop;
		// The sound is loaded under its own file name as the key, which is the key that fireEvent
		// later plays or loops.
		resources.loadSound(sound, sound);
	}
	public void setLocation(float x, float y, float z) {
		setLocation(x, y);
		this.z = z;
	}
}
