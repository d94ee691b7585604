package com.bramevex.wt;

import java.awt.Color;

import wildtangent.util.gui.Text;
import wildtangent.util.gui.WTFrame;
import wildtangent.util.gui.event.WTFrameMouseEvent;
import wildtangent.webdriver.WT;

public class WTWebDialog extends WTPopup{

	 
	 
	 //message to be displayed.
	 //We have this broken up so we can have a bit more control
	 Text message = null;
	 
	 //link to use
	 String link = "";
	 
	 Text title = null;
	 
	 WTFrame innerFrame = null;
	 
	 //Fullscreen link
	 Text full = null;

	public void setCloseMessage(String msg){
		super.close.setText(msg);
		super.close.setAlign(32,0,0);
		// Positions are recomputed after every text change so frames placed relative to this one
		// follow it.
		WTFrame.processFramePositions(m_oCamera);

	}
	
	 public WTWebDialog(String name, WTGame game, int backType){
       super(name,game, backType);
       
       // The inner frame takes the popup's full size and holds all the dialog text.
       innerFrame = new WTFrame(this,super.pWidth,super.pHeight);
       innerFrame.setColor(new Color(0,0x99,0));
       
       //Create our frame where we'll draw our messages from
       initFrame(innerFrame);
       
       // setMessage later replaces this title text. The clickable message text comes only from
       // setLink.
       title = new Text(innerFrame,"You are about to open a webpage");
       title.setBold(true);
       title.setMaxLineWidth((int)(super.pWidth * 0.8));
       title.setAlign(32,0,0);
       //first line is always at the top
       title.setAlign(2,0,-20);
       //Update each frame until there no more changes
       WTFrame.processFramePositions(m_oCamera);
       
       //create the clickable text object
	   message = new Text(innerFrame,"HelloThere");
	   message.setMaxLineWidth((int)(super.pWidth * 0.8));
	   message.setNotifyMouseEvent(true);
	   message.setMouseListener(this);
	   message.setLink(true);
	   message.setAlign(32,0,0);
	   // Placed relative to the title, so title changes need processFramePositions to move it.
	   message.setPositionRelativeTo(title,8,5);
	   
	   full = new Text(innerFrame,"Enter fullscreen");
	   full.setLink(true);
	   full.setNotifyMouseEvent(true);
	   full.setMouseListener(this);
	   full.setAlign(32,0,0);
	   // Positioned against the popup's close frame, and a subclass positions its own link against
	   // this one.
	   full.setPositionRelativeTo(super.close,4,5);
	   full.setVisible(false);
	   
       //Update each frame until there no more changes
       WTFrame.processFramePositions(m_oCamera);

  }
	
	public WTWebDialog(String name, WTGame game){
	       // Defaults the popup background type to MEDIUM.
	       this(name,game,MEDIUM);
	}
	
	public void setMessage(String msg){
	
		title.setText(msg);
		title.setAlign(32,0,0);
	    
		//update the positioning
		WTFrame.processFramePositions(m_oCamera);
	}
	
    
    public void onMouseEvent(WTFrame oFrame, WTFrameMouseEvent oFrameMouseEvent)
    {
      // Only event type 20 is handled. Other types are not passed on to the popup.
      if(oFrameMouseEvent.type == 20)
     {
       	WT wt = resources.getWT();
       	
       	if(oFrame == message){
       		// The resolution is restored before exitGame only when init status 5 is set.
       		if(wt.getInitStatus(5) == true){
       			//switch resolution to normal
       			wt.restoreResolution(  );
       			WTFrame.processFramePositions(m_oCamera);
       		}
       		
       		game.openWindow(link, "_blank", "");
       		game.exitGame();
       		
       		wt = null;
       	}else if(oFrame == full){
       		if(wt.getInitStatus(5) == false){
       			//switch resolution to full
       			wt.setResolution(WTResourceManager.SCREEN_WIDTH,WTResourceManager.SCREEN_HEIGHT);
       			
       			// Focus is requested only when status 5 is still unset after setResolution.
       			if(wt.getInitStatus(5) == false){
       			
       				wt.focus();
       		
       			}
       		}
       	}
       	else super.onMouseEvent( oFrame, oFrameMouseEvent );
     }
    }
	
	//set the link given a name
	public void setLink(String msg, String link){
        
       message.setText(msg);
       message.setAlign(32,0,0);
        
       //update the positioning
       WTFrame.processFramePositions(m_oCamera);
        
       // Opened when the message is clicked, just before the game exits.
       this.link = link;
	}
	
}
