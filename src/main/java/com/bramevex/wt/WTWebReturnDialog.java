/*
 * Extends the web dialog with a "Return to the Beach" link placed below the fullscreen link.
 * Clicking it only hides the dialog; every other frame or event goes to the parent handler.
 */
package com.bramevex.wt;

import wildtangent.util.gui.Text;
import wildtangent.util.gui.WTFrame;
import wildtangent.util.gui.event.WTFrameMouseEvent;

public class WTWebReturnDialog extends WTWebDialog{

    Text returnLink = null;

	public WTWebReturnDialog(String name, WTGame game, int backType){
		super(name,game, backType);
		
		 returnLink = new Text(super.innerFrame,"Return to the Beach");
		 returnLink.setLink(true);
		 returnLink.setNotifyMouseEvent(true);
		 returnLink.setMouseListener(this);
		 returnLink.setAlign(32,0,0);
		 returnLink.setPositionRelativeTo(super.full,4,5);

	}
	
	public WTWebReturnDialog(String name, WTGame game){
	       this(name,game,MEDIUM);
	}
	
	  public void onMouseEvent(WTFrame oFrame, WTFrameMouseEvent oFrameMouseEvent)
	    {
	      if(oFrameMouseEvent.type == 20)
	     {
	       	// Only a type-20 event on returnLink is handled here; the message and fullscreen links
	       	// still reach WTWebDialog.
	       	if(oFrame == returnLink){
	       		setVisible(false);
	       	}
	       	else super.onMouseEvent( oFrame, oFrameMouseEvent );
	     }else super.onMouseEvent( oFrame, oFrameMouseEvent );
	    }

}
