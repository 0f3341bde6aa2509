/*
 * Stand-in for AndEngine's ITexture. Nothing goes to a GPU.
 */
package org.andengine.opengl.texture;

public interface ITexture {
	void load();

	void unload();
}
