package com.bramevex.wt;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import wildtangent.util.LoadScreen;
import wildtangent.util.LoadScreenListener;
import wildtangent.webdriver.WT;
import wildtangent.webdriver.WTAudioClip;
import wildtangent.webdriver.WTBitmap;
import wildtangent.webdriver.WTCamera;
import wildtangent.webdriver.WTEvent;
import wildtangent.webdriver.WTGroup;
import wildtangent.webdriver.WTModel;
import wildtangent.webdriver.WTObject;
import wildtangent.webdriver.WTOnLoadEvent;
import wildtangent.webdriver.WTStage;
import wildtangent.webdriver.WTVector3D;

/**
 * Each level or group of objects manages its resources individually through the different stacks. 
 * This also handles the switching between objects on a stage and can queue elements to be loaded up.
 * It also integrates the load screen for the WT level loading process.
 */

public class WTResourceManager implements LoadScreenListener, WTOnLoadEvent{
	
	//Dimensions for each stage
	public static final int SCREEN_WIDTH = 800;
	public static final int SCREEN_HEIGHT = 600;
	
	//Stacks for the different types of elements that will be loaded
	Hashtable models = new Hashtable();
	/**
	 * Holds groups, actors and objects picked off the stage, all under caller-chosen names.
	 * loadObject and loadActor keep the first entry for a name, while manageObject and
	 * manageObjectFromStage overwrite it.
	 */
	Hashtable objects = new Hashtable();
	Hashtable bitmaps = new Hashtable();
	Hashtable sounds = new Hashtable();
	
	//Height off the ground your avatar will be
	float cameraHeight = 78;
	
	//Name for your Avatar (used in level jumps and moves)
	public static String playerName = "player";
	public static String cameraName = "Camera1";
	
	//Current camera being used to render the active stage.
	WTCamera currentCamera = null;
	/**
	 * Second camera on the same stage that renders only the load screen. updateLoad resumes it
	 * while anything is loading and suspends it once the level is finished.
	 */
	WTCamera loadingCam = null;
	
	//Current level you're on
	String levelName = null;
	
	//Current level object
	WTGroup level = null;
	
	//WildTangent Stage object
	public WTStage stage = null;
	
	//Loading screen
	public LoadScreen loader = null;
	
	//If everything is loaded
	boolean isLoaded = true;
	
	//Creater of our WT Stage
	public WT wt = null;
	
	WTGame game = null;
	
	/**
	 * Cleared after the first completed level, so notifyLoader() is sent to the page only once per
	 * manager.
	 */
	boolean firstLoad = true;
	
	
	//Returns a manage WTGroup by name
	public WTGroup getObject(String name){
		return (WTGroup)objects.get(name);
	}
	
	//Return the current level name
	public String getLevelName(){
		return levelName;
	}
	
	//Called by the load screen when an object is loaded
	public void onLoadComplete(WTObject object) {
		
		//If the object that finished was a group
		if(object instanceof WTGroup){
			
			// Only groups reach here, because waitForEnum registers this listener on groups alone.
			// Their children are queued now, after the group has loaded, so the load screen also
			// waits for child content. The children get no listener, so only one level of nesting
			// is added.
			WTGroup model = (WTGroup)object;
			//get the number of children this group has
			int children = model.getChildCount();
			
			//For each of the children, tell load screen to track the new object
			for(int i = 0; i < children; i++){
				loader.watchObject(model.getChildByIndex(i));
			}
			model = null;
		}
		object = null;
	}
	
	//Enumerates through each stack of objects and prepares the enumerator to
	//be accepted by waitForEnum
	public void waitForAll(){
		// Sounds are never queued. Only models, objects and bitmaps hold back the load screen.
		Enumeration vec = models.elements();
		waitForEnum(vec);
		vec = objects.elements();
		waitForEnum(vec);
		waitForImages();
	}
	
	//Scans through images for those that will need to be loaded
	public void waitForImages(){
		Enumeration vec = bitmaps.elements();
		waitForEnum(vec);
	}
	
	//Move an object from the bucket stack to the stage for rendering.
	//Can then be transformed if desired.
	public WTGroup addObjectToStage(String name){
		WTGroup model = (WTGroup)objects.get(name);
		if(model != null)
			stage.addObject(model);
		return model;
	}
	
	//Adds the object to the stage with a defined location
	public WTGroup addObjectToStage(String name, float xpos, float ypos, float zpos){
		WTGroup model = addObjectToStage(name);
		
		if(model != null){
			model.setAbsolutePosition(xpos,ypos,zpos);
		}
		return model;
	}
	
	//Queues a managed group by name so the load screen watches it until it is loaded
	public void waitForGroup(String name){
		// An unknown name queues nothing and leaves isLoaded unchanged.
		Vector vec = new Vector();
		WTGroup model = getObject(name);
		
		if(model != null){
			vec.addElement(model);
			waitForEnum(vec.elements());
		}
	}
	
	//Sends the WTUpdate Signal to the loading routines.
	//This looks to see if everything that is queued is loaded
	public void update(WTEvent event){
		updateLoad(event); 
	}
	
	//Store an audio clip by name
	public WTAudioClip loadSound(String name, String file){
		// Stopped right away so the clip stays silent until playSound or loopSound. Loading again
		// under the same name replaces the stored clip.
		WTAudioClip sound = wt.createAudioClip(file);
		sound.stop();
		sounds.put(name, sound);
		return sound;
	}
	
	//Store a bitmap object in the stack
	public void manageBitmap(String name, WTBitmap bitmap){
		
		// The first bitmap stored under a name wins, and null bitmaps are never stored.
		if( bitmap != null && bitmaps.get(name) == null){
			bitmaps.put(name, bitmap);
		}
		
	}
	
	//Grab a bitmap from the stack
	public WTBitmap getBitmap(String name){
		return (WTBitmap)bitmaps.get(name);
	}
	
	//Start up a sound looping
	public WTAudioClip loopSound(String name){
		WTAudioClip sound = (WTAudioClip)sounds.get(name);
		// A name that was never passed to loadSound gives null here and throws
		// NullPointerException.
		sound.start(1);
		return sound;
	}
	
	//Setup the camera you will use throughout the tour.
	public void initCamera(){
		//Create a camera from the stage
		currentCamera = stage.createCamera();
		//Set its resume
		currentCamera.resume();
		//Make the view able to reach the skybox and have a good frustum range
		currentCamera.setFieldOfView(50f);
		currentCamera.setClipping(1850f);
	}
	
	//Return the camera rendering the active stage
	public WTCamera getCurrentCamera(){
		return currentCamera;
	}
	
	//Remove an object by name from the scene. This will take things from the default stage.
	public void removeObjectFromStage(String name){
		WTGroup model = (WTGroup)objects.get(name);
		//Check to see if exists, then remove
		if(model != null){
			
			//The level sits directly on the stage, everything else is in the default group
			if (name.equals(levelName) )
				stage.removeObject(model);
			else{
				WTGroup def = (WTGroup)stage.getObjectByName("Default");
				
				if( model == null)
					model = (WTGroup)def.getObjectByName(name);
				if(model != null)
					def.removeObject(model);
			}
		}
		model = null;
	}
	
	//Creates an empty object to hold onto the avatar, we'll make this an object to hit
	//later on
	public WTGroup initPlayer(){
		//Create an empty group
		WTGroup model = wt.createGroup();
		//Add it to our global ones
		model.setName(playerName);
		// Stored before addObjectToStage, which looks the name up in objects. Reversing these
		// lines would leave the player off the stage.
		objects.put(playerName,model);
		
		//Start off with this object
		addObjectToStage(playerName);
		
		//Put our camera as its only child
		model.addObject(currentCamera);
		
		//Set where it is
		model.setAbsolutePosition(0,0,0);
		// Zeroed first so the setPosition below places the camera cameraHeight (78) up from the
		// player group's origin.
		currentCamera.setAbsolutePosition(0,0,0);
		//Set our height off the ground.
		currentCamera.setPosition(0,cameraHeight,0);
		//And its orientation
		currentCamera.setOrientationVector(0,0,1,0,1,0);
		
		currentCamera.resume();
		return model;
	}
	
	//Check to see if the model and all its children are loaded
	public boolean getIsLoaded(){
		return isLoaded;
	}
	
	//Swaps the level and moves the camera to the new area
	public void useLevel(String name){

		//Save the current level name
		String oldLevel = levelName;
		//Kill the camera control
		currentCamera.suspend();
		
		//Make sure that the ref will be loaded before messing with it
		waitForGroup(name);
		
		//Get rid of our old level
		if(oldLevel != null){
			// On the first call oldLevel is null and nothing is removed. Later calls also take the
			// player off the stage, and useLevel does not put it back; configureCamera and
			// initPlayer do.
			removeObjectFromStage(playerName);
			removeObjectFromStage(oldLevel);
		}
		
		//Update the level name
		levelName = name;
		
		//Load the new level in
		addObjectToStage(levelName,0,0,0);
	}
	
	//Run through a stack and clear out all the data
	public void removeAll(Hashtable vec){
		
		 // Hashtable key enumerations are not fail-fast, so removing entries while walking them
		 // does not throw.
		 Enumeration elems = vec.keys();
		 
		 while (elems.hasMoreElements()){
		 	Object obj = elems.nextElement();
		 	vec.remove(obj);
		 }
	}
	
	//Removes an object from stage (via level)
	public void removeObject(String name){
		
		// Unlike removeObjectFromStage, this also drops the name from objects, and it removes from
		// the stage root rather than from the Default group.
		WTGroup model = (WTGroup)objects.remove(name);
		if(model != null)
			stage.removeObject(model);
	}
	
	//Play a sound by name from the stack of sounds
	public WTAudioClip playSound(String name){
		// Throws NullPointerException for a name never loaded, as loopSound and stopSound do.
		WTAudioClip sound = (WTAudioClip)sounds.get(name);
		sound.start();
		return sound;
	}
	
	//Checks load status and ups the current level if it's done
	public void updateLoad(WTEvent event){
		
		//if everything that's queued is loaded and the level is all set to be used
		if(loader.isLoaded() && getObject(game.getLevelManager().getCurrentLevelName()).isLoadedWithChildren()){
			//Only finish the level once
			if( !game.getLevelManager().getCurrentLevel().isInited()){
				// Reached only when the load screen queue and the current level group with its
				// children are all loaded. Whether this block runs again depends on isInited()
				// changing after levelLoaded().
				isLoaded = true;
				//Warn that we're done prepping the new level
				wt.outDebugString("loading: complete");
				
				game.getLevelManager().getCurrentLevel().levelLoaded();
				
				//Get rid of the loading camera
				wt.outDebugString("loading: complete2");
				loadingCam.suspend();
				//And it's load screen
				loader.setVisible(false);
				
				if(firstLoad){
					firstLoad = false;
					game.executeJavaScript("notifyLoader();");
				}
			}
		}else{
			//If there's still stuff being loaded
			//Make sure the loadcamera and screen are visible
			loadingCam.resume();
			// Reapplied on every update, so a level switch after the first load brings the load
			// screen back.
			loader.setVisible(true);
			
			// Load screen progress is driven only from this branch.
			loader.update(event);
		}
	}
	
	//Sets up the stage, the cameras and the load screen
	public WTResourceManager(WT wt, String loadImage, WTGame game){
		
		this.wt = wt;
		this.game = game;
		// The stage must exist before initCamera, because both cameras are created from it.
		stage = wt.createStage();
		stage.setFogEnabled(true);
		initCamera();
		
		//Create a camera for the load screen
		loadingCam = stage.createCamera();
		//Make this our only view
		loadingCam.resume();
		
		//Create the load screen and disable auto hide, so we can time it.
		loader = new LoadScreen(loadingCam,loadImage,this,Color.black);
		// Auto-hide is off so the screen stays up until updateLoad sees the level itself loaded,
		// not just the queue.
		loader.setAutoHide(false);
		
		//Never want to have more than 3 things potientally downloading at a time
		wt.setMaxDownloads(3);
		
		
	}
	
	//Place the player where the stage's camera is, if it has one
	public void configureCamera(){
		
		// The player group moves to the stage camera's absolute position. Without that camera it
		// is added at whatever position it already had.
		WTCamera camera = (WTCamera)stage.getObjectByName("Camera1");
		if( camera != null){
			
			WTVector3D pos = camera.getAbsolutePosition();
			addObjectToStage(playerName, pos.getX(), pos.getY(), pos.getZ());
			
		}else
			addObjectToStage(playerName);
		
		//Start the camera
		currentCamera.resume();
	}
	
	//Dump everything
	public void destroy(){
		// destroy also runs from finalize. Since wt is null after the first call, a second call
		// skips the table clears that would throw on the nulled tables.
		if(wt != null){
			removeAll(bitmaps);
			removeAll(models);
			removeAll(objects);
			removeAll(sounds);
			loader.destroy();
		}
		
		loader = null;
		bitmaps = null;
		models = null;
		objects = null;
		sounds = null;
		wt = null;
		level = null;
		stage = null;
		currentCamera = null;
		game = null;
		
		
	}
	
	//Loads a bitmap from a file and puts it in the stack
	public WTBitmap loadBitmap(String name, String fileName){
		// Cached by name: a later call with a different fileName still returns the first bitmap.
		WTBitmap bitmap = (WTBitmap)bitmaps.get(name);
		
		if(bitmap == null){
			bitmap = wt.createBitmap(fileName);
			bitmaps.put(name,bitmap);
		}
		
		return bitmap;
	}
	
	//Get an object by name from the stage
	public WTGroup getObjectFromStage(String name){
		return (WTGroup)stage.getObjectByName(name);
	}
	
	//Manage an object IN the default stage (most likely in the level object and want to have it
	//get managed by the level jump manager
	public WTObject manageObjectFromStage(String name){
		// Searches only inside the stage's Default group, not the stage root.
		WTGroup def = (WTGroup)stage.getObjectByName("Default");
		WTObject model = def.getObjectByName(name);
		
		if(model != null)
			objects.put(name,model);
		def = null;
		return model;
	}
	
	//Loads an actor from a file
	public void loadActor(String name, String fileName){
		
		if(objects.get(name) == null){
			WTObject model = wt.createActor(fileName);
			model.setName(name);
			objects.put(name,model);
		}
	}
	
	//Gets and enumeration and marks the objects for load watuing. Also sets itself as the
	//OnLoad event listener.
	public void waitForEnum(Enumeration vec){
		
		while (vec.hasMoreElements()){
			WTObject obj = (WTObject) vec.nextElement();
			
			// Any queued element marks the manager unloaded, and only updateLoad sets it back. An
			// empty enumeration leaves isLoaded as it was.
			isLoaded = false;
			if(obj instanceof WTGroup)
				obj.setOnLoad(this);
			loader.watchObject(obj);
		}
	}
	
	//Get the WT object
	public WT getWT(){
		return wt;
	}
	
	//Load an object into a defined name
	public void loadObject(String name, String fileName){
		if(objects.get(name) == null){
			// Unlike loadActor and loadModel, the group is not given the name here.
			WTGroup model = wt.createGroupFromFile(fileName);
			objects.put(name,model);
		}
	}
	
	//Get rid of the instance
	protected void finalize() throws Throwable{
		destroy();
	}
	
	//Called when the load screen is done, only logs it
	public void onLoadScreenComplete(){
		wt.outDebugString("loadscreen: complete");
	}
	
	//Return a sound by id
	public WTAudioClip getSound(String name){
		return (WTAudioClip)sounds.get(name);
	}
	
	//Load a model into the default stack
	public void loadModel(String name, String fileName){
		// No duplicate check: a second load under the same name replaces the stored model.
		WTModel model = wt.createModel(fileName);
		model.setName(name);
		models.put(name,model);
	}
	
	//stop a sound by String name
	public WTAudioClip stopSound(String name){
		WTAudioClip sound = (WTAudioClip)sounds.get(name);
		
		if(sound.isPlaying()){
			sound.stop();
			
		}
		return sound;
	}
	
	//Find a model by name
	public WTModel getModel(String name){
		return (WTModel)models.get(name);
	}
	
	//Put a prebuild WT Model into the main stack
	public WTGroup manageObject(String name, WTGroup object){
		// Overwrites any entry already stored under this name.
		objects.put(name,object);
		return object;
	}
	
}
