/*
 * A game event that, when the base event fires, blends a named motion into an actor. It fetches
 * the actor from the stage and adds it there if it is missing. With no action set, it stops all
 * motions of an actor already on stage. initResources chooses whether the actor is an existing
 * stage object or an actor file loaded under a name derived from this event's name.
 */
package com.bramevex.wt;

import wildtangent.webdriver.WTActor;

public class WTActorMotionEvent extends WTGameEvent{

  String actorAction = null;
  String oldMotion = null;
  boolean isStageObject = false;
  /**
   * Passed to blendMotion as 1 for looped and 0 for not. setIsMotionLooped converts the boolean.
   */
  int isMotionLooped = 0;
  int offset = 1;

  public boolean fireEvent()
  {
    if ( super.fireEvent() )
    {
      WTActor actor = (WTActor)resources.getObjectFromStage( objectName );
      if (actorAction != null)
      {
        if(actor == null )
          actor = (WTActor)resources.addObjectToStage( objectName );
        actor.blendMotion(actorAction, 1.0f, 0.0f, offset, 0.2f, 1.0f, isMotionLooped);
        // The old motion is stopped only after the new one has been blended in.
        if ( oldMotion != null ) actor.stopMotion( oldMotion );
      }
      else if (actor != null)
      {
        // A null action stops all motion of an actor on stage. One off stage has none to stop.
        actor.stopMotion();
      }
      actor = null;
      return true;
    }
    return false;
  }

  public void setIsMotionLooped( boolean looped )
  {
    isMotionLooped = ( looped ) ? 1 : 0;
  }

  public WTActorMotionEvent( String name, WTResourceManager resources)
  {
    super( name );
    this.resources = resources;
  }

  public void setOldMotion(String motion)
  {
    oldMotion = motion;
  }


  public void initResources(String actorName, String action)
  {
    // A name without a dot is taken as the name of an object already on stage. A dotted name
    // ending in ".wsad" is loaded as an actor under "<event name>_event". Other dotted names load
    // nothing but still use that derived name.
    objectName = name + "_event";

    if ( actorName.indexOf('.') < 0)
    {
      isStageObject = true;
      objectName = actorName;
    }
    else
    {
      if ( actorName.endsWith(".wsad") )
        resources.loadActor( objectName, actorName );
    }
    usingObject = true;
    actorAction = action;
  }

  public void setOffset(int frame) { offset = frame; }

}
