package com.bramevex.wt;

import java.awt.Color;

import wildtangent.util.gui.WTFrame;
import wildtangent.webdriver.WTBitmap;
import wildtangent.webdriver.WTEvent;

public class WTTextMessenger extends WTFrame{

	//How long the message stays before fading out
	int maxDelay = 3000;
	int delay = maxDelay;
	
	//Current fade-in and fade-out shade steps
	int index = 0;
	int backIndex = 0;
	
	//Length of the string
	int length = 0;
	
	//What it will be displayed
	String message = "";
	
	boolean redraw = false;
	
	boolean isUsingSound = false;
	
	WTResourceManager resources = null;
	
	//Bitmap it will render the message to
	WTBitmap textImage = null;
	boolean animateText = false;
	
	Color textColor = new Color(255, 204, 51);
	
	/**
	 * index runs from 0 to 15, giving 16 fade-in frames, and backIndex runs from 15 down to 0,
	 * giving 16 fade-out frames.
	 */
	int numShades = 15;
	
	public WTTextMessenger(WTFrame parent, WTResourceManager resources){
		super(parent,500,20);
		
		// Stays off until setMessage receives a non-empty message.
		setNotifyRender(false);
		
		this.resources = resources;
		textImage = getBitmap();
		
		textImage.setTextHeight(10);
		textImage.setTextBkColor(255,0,255);
		
		setColor(Color.magenta);
		
		setVisible(true);
	}
	
	//Updates message and resets all the counters
	public void setMessage(String message){
		
		setColor(Color.magenta);
		
		this.message = message;
		
		// A null or empty message turns rendering off. The counters below reset for every message,
		// so a new message restarts the fade.
		if(message == null || message.length() < 1){ 
			setNotifyRender(false);
			length = 0;
		}
		else{
			setNotifyRender(true);
			length = message.length();
		}
		index = 0;
		backIndex = numShades;
		delay = maxDelay;
		
	}
	
	//Returns a string with spaces in front of it, for center align
	//on a bitmap
	public String getSpaceString(String msg, int num){
		// Adds num spaces before msg, e.g. ("Hi", 3) gives "   Hi".
		StringBuffer buff = new StringBuffer();
		
		for(int i = 0; i < num; i++)
			buff.append(' ');
		buff.append(msg);
		
		return buff.toString();
	}
	
	//Kill the instance
	protected void finalize(){
		super.destroy();
	}
	
	//Draws to the bitmap
	protected void onRenderEvent(WTEvent oEvent){
		super.onRenderEvent(oEvent);
		
		//How long since last frame
		int time = oEvent.getInterval();
		
		//Fade the message in shade by shade, hold it, then fade it back out
		if(message != null){
			
			// The fade-in advances one shade per rendered frame, regardless of the elapsed
			// interval.
			if(index <= numShades){
				
				//clear the bitmap
				textImage.setTextColor(255,0,255);
				// Drawing the text in the background colour erases the previous shade before the
				// next one is drawn.
				textImage.drawText(0,0,message);
				
				//Display the new string
				textImage.setTextColor(
						1 + (textColor.getRed() - 1) * index / numShades,
						79 + (textColor.getGreen() - 79) * index / numShades,
						111 + (textColor.getBlue() - 111) * index / numShades);
				
				textImage.drawText(0,0,message);
				
				//Move along as time progresses
				index++;
			}else 
				
				delay -= time;
				
				//if the delay time has passed, blank out the text
				if(delay < 0 && backIndex >= 0){
					
					setColor(Color.magenta);
					
					textImage.setTextColor(
							1 + (textColor.getRed() - 1) * backIndex / numShades,
							79 + (textColor.getGreen() - 79) * backIndex / numShades,
							111 + (textColor.getBlue() - 111) * backIndex / numShades);
					
					textImage.drawText(0,0,message);
					backIndex--;
				}
				
			
			requestRedraw();
		}
	}
	
	public void setAnimateText(boolean ani) {
		animateText = ani;
	}
	
}
