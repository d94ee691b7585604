package com.bramevex.wt;

/**
 * Timed event class
 */
public class WTTimerEvent extends WTGameEvent {

	//pointer to the timer manager
	TimerManager manager = null;
	
	//counter as it goes down
	int timer = 0;
	
	//How long the timer is for
	int eventTime = 0;
	
	WTGameEvent timedEvent = null;
	
	//set the time the event should happen.
	public void setTimer(int milliseconds){
		
		this.eventTime = milliseconds;
		// The counter starts full, and countDown subtracts elapsed time from it.
		timer = eventTime;
	}

	//Starts the event and hands it off to the timer manager to run
	public boolean fireEvent(){
		if(super.fireEvent()){
			//push the event onto the stack and run
			manager.addTimedEvent(this);
			return true;
		}
		return false;
	}
	
	//Instantiate the object and give it the correct manager
	public WTTimerEvent(String name, TimerManager manager){
			super(name);
			this.manager = manager;
	}
	
	/**
	 * Keeps the wrapped event's repeat flag in step with this one.
	 */
	public void setIsMultiple(boolean isMultiple){
			super.setIsMultiple(isMultiple);
			if(timedEvent != null)
				timedEvent.setIsMultiple(isMultiple);
	}
	
	//This is the main pulse for the event. The time is sent in and will subtract from the
	//internal counter. As the counter is 0 going down, the event will execute
	public boolean countDown(int time){
			timer -= time;
			
			// Fires once the counter drops below zero, then reloads it, so the event repeats for
			// as long as the manager keeps calling. With eventTime 1000 and steps of 100, it fires
			// on the 11th call.
			if(timer < 0){
					
					// initResources must have been called first; countDown uses timedEvent without
					// a null check.
					timedEvent.fireEvent();
					timer = eventTime;
					return true;
			}
			return false;
	}
	
	//Grab the timed node by level and name (in case timed event will be a different stage)
	public void loadResourceFromStage(String stage){
			
			timedEvent.loadResourceFromStage(stage);
	}

	public WTGameEvent getTimedEvent(){
		return this.timedEvent;
	}
	
	//Hook up the event that should execute at the end of the timer
	public void initResources(WTGameEvent event){
			timedEvent = event;
	}
	
	public void resetEvent(){
		super.resetEvent();
		
		if(timedEvent != null){
			timedEvent.resetEvent();
		}
	}
}
