/*
 * Event that loads a bitmap, actor or object when set up, and adds it to the stage or removes it
 * from the stage when fired.
 */
package com.bramevex.wt;

public class WTObjectEvent extends WTGameEvent {
	/**
	 * This field hides WTGameEvent.resources; sounds still use the manager passed to setSound.
	 */
	WTResourceManager resources = null;													//resource manager
	boolean isRemove = false;														//do we remove it from the stage
	boolean isBitmap = false;
	boolean isStageObject = false;
	public boolean getIsRemove() {
		return isRemove;
	}
	public boolean fireEvent() {
		if(super.fireEvent()) {
			// Bitmaps are only loaded; stage changes happen only after the base fireEvent
			// succeeds.
			if(!isBitmap) {
				if(isRemove) {
					resources.removeObjectFromStage(objectName);
				} else if(usingObject) {
					if(locationSet) {
						resources.addObjectToStage(objectName, x, y, z);
					} else {
						resources.addObjectToStage(objectName);
					}
				}
			}
			return true;
		}
		return false;
	}
	public WTObjectEvent(String name, WTResourceManager resourceMgr) {
		super(name);
		resources = resourceMgr;
	}
	public void loadResourceFromStage(String stage) {
		// A stage object is claimed only when the event's stage matches, case ignored, or the
		// event has no stage.
		if((stage.equalsIgnoreCase(stageName) || stageName == null) && objectName != null && isStageObject) {
			resources.manageObjectFromStage(objectName);
		}
	}
	public void initResources(String fileName) {
		objectName = name + "_event";
		// .wjp and .wpg files load as bitmaps under name + "_event"; a name with no dot, such as
		// "door", refers to an existing stage object of that name; .wsad files load as actors;
		// anything else loads as an object.
		if(fileName.endsWith(".wjp") || fileName.endsWith(".wpg")) {
			System.err.println("loading bmp");
			resources.loadBitmap(objectName, fileName);
			isBitmap = true;
		} else if(fileName.indexOf('.') < 0) {
			isStageObject = true;
			objectName = fileName;
		} else {
			if(fileName.endsWith(".wsad")) {		//we have an actor
				resources.loadActor(objectName, fileName);
			} else {
				resources.loadObject(objectName, fileName);
			}
		}
		usingObject = true;
	}
	public void setIsRemove(boolean isRemove) {
		this.isRemove = isRemove;
	}
}
