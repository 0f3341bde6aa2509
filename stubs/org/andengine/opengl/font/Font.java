/*
 * Stand-in for AndEngine's Font. No glyphs are drawn, so loading and unloading have nothing to
 * move to a GPU.
 */
package org.andengine.opengl.font;

public class Font {
	public void load() {
	}

	public void unload() {
	}
}
