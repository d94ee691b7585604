/*
 * When the base event fires, flips the visibility of the frame given to initResources. With no
 * frame set it does nothing, but still returns true.
 */
package com.bramevex.wt;

import wildtangent.util.gui.WTFrame;

public class WTFrameEvent extends WTGameEvent
{
  WTFrame frame = null;

  public boolean fireEvent()
  {
    if ( super.fireEvent() )
    {
      if ( frame != null )
      {
        boolean vis = frame.isVisible();
        frame.setVisible( !vis );
      }
      return true;
    }
    return false;
  }

  public WTFrameEvent( String name )
  {
    super( name );
  }

  public void initResources(WTFrame frame) {
    this.frame = frame;
  }
}
