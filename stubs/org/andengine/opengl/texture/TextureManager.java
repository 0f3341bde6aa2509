/*
 * Stand-in for AndEngine's TextureManager. With no GPU it has nothing to manage; textures only
 * name it.
 */
package org.andengine.opengl.texture;

public class TextureManager {
}
