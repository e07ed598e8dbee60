/*
 * Paints a Swing border as a filled rounded rectangle in a settable fill colour, with arc sizes of
 * 7 unless the constructor is given others.
 */
package com.fenririx.dhaatu.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.LineBorder;

public class RoundBorder extends LineBorder {
	int arcWidth = 7;
	 int arcHeight = 7;
	 Color fillColor = new Color(250, 243, 215);
	
	 public RoundBorder() {
		 super(new Color(250, 243, 215));
	 }
	 public RoundBorder(Color fill) {
		 super(Color.red);
		 this.fillColor = fill;
	 }
	 public RoundBorder(Color fill, int arcW, int arcH) {
		 super(Color.red);
		 arcHeight = arcH;
		 arcWidth = arcW;
		 this.fillColor = fill;
	 }
	 /**
	  * Fills the whole given rectangle with fillColor using the rounded arcs; setColor changes the
	  * colour used on the next paint.
	  */
	 public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		 g.setColor(fillColor);
		 g.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
	 }
	 public void setColor(Color c){
		 this.fillColor =c;
	 }
	}
