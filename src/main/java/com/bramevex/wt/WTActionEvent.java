package com.bramevex.wt;

import wildtangent.util.action.Action;

/**
 * A game event that holds an Action. Its fireEvent returns false.
 */
public class WTActionEvent extends WTGameEvent {

  Action action = null;

  public boolean fireEvent(){
    return false;
  }

  public void initResources(){
  }

}
