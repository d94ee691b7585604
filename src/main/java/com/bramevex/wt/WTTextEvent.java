package com.bramevex.wt;

/**
 * Custom display messages at certain events.
 * Each event is held in an Hash table in the event manager.
 * This allows for branching based on events.
 */
public class WTTextEvent extends WTGameEvent {

	WTTextMessenger messenger = null;
	
	//Display the messenger when the event is triggered
	public boolean fireEvent(){
		// The message is shown only when the base event accepts the fire. objectName carries the
		// message text and is set through initResources.
		if(super.fireEvent()){
			if(messenger != null && objectName != null)
				messenger.setMessage(objectName);
			return true;
		}
		return false;
	}
	
	
	
	//Creates an event based on a name and for the right messenger
	public WTTextEvent(String name, WTTextMessenger messenger){
			super(name);
			this.messenger = messenger;
			
	}
	
	//Assign an object for the messenger to use and display while its running
	public void initResources(String object){
			this.objectName = object;
	}
}
