/*
 * Fixed screen and layout values: an 800 by 480 camera, vertical limits, lollipop X and Y
 * positions, a ball size and a speed.
 */
package com.bradano.muteurs;

public class PixelHouse {
	// ===========================================================
	// Constants
	// ===========================================================

	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;
	public static final int CANVAS_SIZE = 800;
	public static final float lollipopX =  150.0f;
	public static final float lollipopYUpper =  45.0f;
	public static final float lollipopYbottom =  345.0f;
	public static final float upperY=  20.0f;
	public static final float bottomY =  460.0f;
	/**
	 * Float division gives 480 / 4.0 = 120.0.
	 */
	public static final float gapCreation = CAMERA_HEIGHT /4.0f;
	public static final float ballSize = 90.0f;
	public static final float SPEED = 5.0f;
}
