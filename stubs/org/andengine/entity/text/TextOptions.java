/*
 * Stand-in for AndEngine's TextOptions. No glyphs are laid out, so it only names the alignment.
 */
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
	public TextOptions(final HorizontalAlign pHorizontalAlign) {
	}
}
