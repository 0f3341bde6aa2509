/*
 * Stand-in for AndEngine's RatioResolutionPolicy. Nothing is rendered, so the touch view scales
 * the whole view to the camera and this only names the ratio the game asks for.
 */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
