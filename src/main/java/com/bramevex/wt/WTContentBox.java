/*
 * A paged dialog. The constructor builds the background, main, bottom and right frames and the
 * close, previous and next buttons, placing each one relative to another. addImage adds page
 * frames and counts them. next and previous keep onPage within 0..numPages-1 and call usePage,
 * which is empty here, with the target index. close hides the dialog through
 * WTDialogBox.setVisible, which also clears the game's modal flag.
 */
package com.bramevex.wt;

import java.awt.Color;

import wildtangent.util.gui.ImageButton;
import wildtangent.util.gui.MasterFrame;
import wildtangent.util.gui.WTFrame;
import wildtangent.util.gui.event.WTFrameMouseEvent;
import wildtangent.webdriver.WTBitmap;

public class WTContentBox extends WTDialogBox
{

  WTFrame contentFrame = null;

  ImageButton close = null;

  ImageButton next = null;
  ImageButton previous = null;

  public int pWidth = 539;
  public int pHeight = 388;

  /**
   * numPages counts addImage calls. onPage is the current page index and starts at the first page.
   */
  int numPages = 0;
  int onPage = 0;

  public WTContentBox(String name, WTGame game)
  {
    super(name, game);

    Color clearColor = new Color(0,153,0);

    setBackground( super.resources.loadBitmap(  "content_back", "images/green.wpg") );
    this.setColorKey(clearColor);

    WTFrame mainFrame = new WTFrame( this, 539, 388);
    mainFrame.setBackground( super.resources.loadBitmap("content_main", "images/dialog/contentMain.wjp" ) );

    WTFrame bottomFrame = new WTFrame( this, 466, 31);
    bottomFrame.setBackground( super.resources.loadBitmap("content_bottom", "images/dialog/contentBottom.wpg") );
    bottomFrame.setColorKey( clearColor );

    WTFrame rightFrame = new WTFrame( this, 44, 326 );
    rightFrame.setBackground( super.resources.loadBitmap("content_right", "images/dialog/contentRight.wpg") );
    rightFrame.setColorKey( clearColor );


    close = registerButton( "closeContent" );
    close.setSize( 117, 31 );

    previous = registerButton( "scrollUpContent" );
    previous.setSize( 44, 35 );

    next = registerButton( "scrollDownContent" );
    next.setSize( 44, 27 );

    mainFrame.setAlign(1, 0, 0);
    mainFrame.setAlign(16, 0, 0);

    // mainFrame is aligned and placed first so that the relative positions below are measured from
    // where it actually is.
    processFramePositions(this.m_oCamera);

    bottomFrame.setPositionRelativeTo( mainFrame, 8, 0);
    rightFrame.setPositionRelativeTo( mainFrame, 2, 0 );
    close.setPositionRelativeTo( bottomFrame, 2, 0);
    previous.setPositionRelativeTo( rightFrame, 8, 0 );
    next.setPositionRelativeTo( previous, 8, 0 );

    // must render the frames here
    processFramePositions(this.m_oCamera);
    fitWindowContents();

  }


  /**
   * Loads "<imageName>_up" and "<imageName>_over" from images/dialog/ as the button's index 0 and
   * 1 images, and routes its mouse events to this dialog. The caller sets the size and position.
   */
  public ImageButton registerButton( String imageName )
  {
    ImageButton butt = null;

    WTBitmap[] buttImages = new WTBitmap[2];

    buttImages[0] = super.resources.loadBitmap( imageName + "_up", "images/dialog/" + imageName + "_up.wpg" );
    buttImages[1] = super.resources.loadBitmap( imageName + "_over", "images/dialog/" + imageName + "_over.wpg" );

    butt = new ImageButton(this, "images/test.wpg", 1 );
    butt.setImages( buttImages );
    butt.setNotifyMouseEvent(true);
    butt.setMouseListener(this);

    return butt;
  }

  public void addImage( String file )
  {
    WTFrame frm = new WTFrame( this, pWidth, pHeight );
    // Each page's bitmap name is the dialog name plus the page index. For example, a dialog named
    // "help" loads "help_0", then "help_1".
    frm.setBackground( super.resources.loadBitmap( super.name + "_" + numPages, file ) );
    // The newest page becomes contentFrame, sized to pWidth by pHeight.
    addFrame(frm);

    numPages++;
  }

  public void usePage(int index)
  {
    // must be implemented in derived classes
  }

  public void onMouseEvent(WTFrame frame, WTFrameMouseEvent event)
  {
    if (event.type == 20 )
    {
      if ( frame == close )
      {
        this.setVisible(false);
      }
      else if ( frame == next )
      {
        // With 3 pages, next moves only from 0 to 1 and from 1 to 2. usePage receives the target
        // index before onPage changes.
        if ( onPage < numPages - 1 )
        {
          usePage( onPage + 1 );
          onPage++;
        }
      }
      else if ( frame == previous )
      {
        if ( onPage > 0 )
        {
          usePage( onPage - 1 );
          onPage--;
        }
      }
    }
  }


  /**
   * A null frame is ignored. Otherwise contentFrame is replaced by the given frame, which is
   * resized and color-keyed like the pages.
   */
  public void addFrame(WTFrame frm)
  {
    if( frm != null )
    {
      contentFrame = frm;
      contentFrame.setParent(this);
      contentFrame.setSize(pWidth, pHeight);
      contentFrame.setColorKey( new Color(0,153,0) );
      contentFrame.setMouseListener( this  );
      processFramePositions(m_oCamera);
      fitWindowContents();
    }
  }

}
