/*
 * Stand-in for AndEngine's FontManager. Nothing is drawn, so there are no glyph textures to
 * manage; fonts only name it.
 */
package org.andengine.opengl.font;

public class FontManager {
}
