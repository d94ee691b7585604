package com.bramevex.wt;

import wildtangent.util.gui.WTFrame;
import wildtangent.webdriver.WTCamera;
import wildtangent.webdriver.WTEvent;

/**
 * Timer object. Created into the UI region of the screen
 */
public class WTTimer extends WTText{

	//Total amount of seconds for the timer
	int time = 30;

	int max = 0;
	//Number of rendered frames counted as one second
	int maxDelay = 25;
	/**
	 * delay counts down past zero to -1, so one second takes 26 rendered frames.
	 */
	int delay = maxDelay;
	
	boolean running = false;
	
	//Object to notify that time is up
	WTTimerListener listener = null;
	
	public WTTimer(WTFrame parent,int width, int height){
		super(parent,width, height);
	}
	
	public WTTimer(WTCamera cam, int width, int height){
		super(cam,width,height);
		
	}
	
	//Use the listener to notify theevent that it's time is up
	public void onTimerExpire(){
		if(listener != null)
			listener.timerExpired(this);
	}
	
	//Does nothing
	public void resume(){
	}
	
	//Count down the frame delay and take a second off when it runs out
	public void tick(){
		
		if(running){
			delay--;
		
			//When we've waited long enough, subtract from time ran an reset delay
			if(delay < 0){
			
				delay = maxDelay;
			
				time--;
			
				//If the time is up, fire notification
				if(time <= 0){
					stop();
					onTimerExpire();
				}
			}
		}
	}

	//Convenience method to resume the timer
	public void start(){
		running = true;
		requestRedraw();
	}

	//Increment the time (seconds)
	public void addTime(int seconds){
		this.time += seconds;
	}

	public void stop(){
		running = false;
	}

	public void setTimer(int seconds){
		this.time = seconds;
		start();
	}

	public void pause(){
		running = false;
		
	}

	public void init(){
		super.init();
		
		// Rendering drives both the display and the countdown, so the timer advances only while
		// render notifications are on.
		setNotifyRender(true);
	}
	
	public void addTimerListener(WTTimerListener listener){
		this.listener = listener;
	}

	protected void onRenderEvent(WTEvent oEvent)
    {
		clear();
		
		String timeText = ""; 
        
		//Create our time text
        if(time < 100) timeText = "0"; else timeText = "";
        if(time < 10) timeText += "0";
        timeText += time;
        setText(timeText);
        
		// The tick comes after setText, so the value shown is the one from before this frame's
		// countdown.
		tick();
        
        super.onRenderEvent(oEvent);
    }

}
