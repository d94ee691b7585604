/*
 * The base for dialogs: a master frame on the game camera, created hidden, that handles mouse
 * events. setVisible is overridden so that every show or hide also sets the game's modal-dialog
 * flag and fits, aligns and repositions the frame.
 */
package com.bramevex.wt;

import wildtangent.util.gui.MasterFrame;
import wildtangent.util.gui.WTFrame;
import wildtangent.util.gui.event.WTFrameMouseListener;

public class WTDialogBox extends  MasterFrame implements WTFrameMouseListener
{

  String name = "dialog";
  public WTGame game;
  WTResourceManager resources = null;

  public WTDialogBox(String name, WTGame game)
  {
    super(game.getCamera(), 0, 0, 50, 50);
    this.name = name;
    this.game = game;
    this.resources = game.getResourceManager();
    // game must be assigned before this call, because the overridden setVisible uses it.
    this.setVisible(false);
  }

  public void setVisible( boolean visible )
  {
    super.setVisible( visible );

    if (visible) toFront();
    // Hiding any dialog clears the game's modal flag, and showing one sets it.
    game.setHasModalDialog(visible);

    this.fitWindowContents();
    this.setAlign( 32,0,0);
    this.setAlign( 2, 0, -11);
    WTFrame.processFramePositions(m_oCamera);


  }

  public String getName()
  {
    return name;
  }



}
