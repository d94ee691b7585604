/*
 * Maps level names to levels and records which level is in use. useLevel sets the current name
 * only after use() returns, so getCurrentLevel is null until then; an unknown name makes loadLevel
 * or useLevel fail on the null level, and a duplicate name replaces the earlier level.
 */
package com.bramevex.wt;

import java.util.Enumeration;
import java.util.Hashtable;

public class WTLevelManager {
	Hashtable levels = new Hashtable();																	//levels key to WTLevel
	String currentLevel = null;
	WTGame game = null;
	WTResourceManager resources;
	public void addLevel(WTLevel level) {
		levels.put(level.getName(), level);
	}
	public WTLevelManager(WTGame game) {
		this.game = game;
		resources = game.getResourceManager();
		levels = new Hashtable();
	}
	public void destroy() {
		Enumeration enumeration = levels.elements();
		while(enumeration.hasMoreElements()) {
			((WTLevel)enumeration.nextElement()).destroy();
		}
		levels = null;
		game = null;
		resources = null;
	}
	public void loadLevel(String name) {
		getLevel(name).load();
	}
	public WTLevel getCurrentLevel() {
		return getLevel(currentLevel);
	}
	public String getCurrentLevelName() {
		return currentLevel;
	}
	public WTLevel getLevel(String name) {
		return (WTLevel) levels.get(name);
	}
	public void useLevel(String name) {
		getLevel(name).use();
		currentLevel = name;
	}
}
