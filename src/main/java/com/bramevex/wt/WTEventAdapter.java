/*
 * Implements the engine event callback with empty handlers and keeps a reference to the game, so a
 * subclass needs to override only the events it uses.
 */
package com.bramevex.wt;

import wildtangent.webdriver.WTEvent;
import wildtangent.webdriver.WTEventCallback;

public class WTEventAdapter implements WTEventCallback {
  WTGame wtGame = null;

  public WTEventAdapter(WTGame game) {
    wtGame = game;
  }

  public void onMouseEvent(WTEvent e) {
  }

  public void onKeyboardEvent(WTEvent e) {
  }

  public void onExceptionEvent(WTEvent e) {
  }

  public void onRenderEvent(WTEvent e) {
  }
}
