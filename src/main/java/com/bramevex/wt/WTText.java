/*
 * Draws a single string onto the frame's own bitmap. init sets the frame and the text background
 * to magenta. Each change or render first repaints the old string in that same magenta and then
 * draws the new one in textColor.
 */
package com.bramevex.wt;

import java.awt.Color;

import wildtangent.util.gui.WTFrame;
import wildtangent.webdriver.WTBitmap;
import wildtangent.webdriver.WTCamera;
import wildtangent.webdriver.WTEvent;

public class WTText extends WTFrame{
	
	String text = "";
	WTBitmap textImage = null;
	Color textColor = Color.black;
	
	public WTText(WTFrame oParent,int width, int height){
		super(oParent,width,height);
		
		init();
		
	}
	
	public WTText(WTCamera oParent, int width, int height){
		super(oParent,width,height);
		
		init();
	}
	
	public void setFontSize(int size){
		// Erase at the old height first, so the glyphs drawn at the previous size are fully
		// covered before the size changes.
		clear();
		textImage.setTextHeight(size);
		requestRedraw();
	}
	
	public void setFontColor(Color color) {
		textColor = color;
		requestRedraw();
	}
	
	/**
	 * Paints the stored text in the background magenta, so it must run before text changes or the
	 * old characters stay visible.
	 */
	public void clear(){
		
		textImage.setTextColor(255,0,255);
		textImage.drawText(0,0,text);
	}
	
	public void init(){
		textImage = getBitmap();
		
		textImage.setTextColor(textColor.getRed(),textColor.getGreen(),textColor.getBlue());
		textImage.setTextBkColor(255,0,255);
		
		setColor(Color.magenta);
	
	}
	
	public void draw(){
		
		textImage.setTextColor(textColor.getRed(),textColor.getGreen(),textColor.getBlue());
		textImage.drawText(0,0,text);
	}
	
	public void setText(String text){
		clear();
		this.text = text;
		draw();
		requestRedraw();
	}
	
	protected void onRenderEvent(WTEvent oEvent){
		super.onRenderEvent(oEvent);
		
		clear();
		
		draw();
	}

}
