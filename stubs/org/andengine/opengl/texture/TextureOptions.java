/*
 * Stand-in for AndEngine's TextureOptions. Nothing is sampled, so the options are names only.
 */
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
}
