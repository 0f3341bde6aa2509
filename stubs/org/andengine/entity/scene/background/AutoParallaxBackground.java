/*
 * Stand-in for AndEngine's AutoParallaxBackground: its parallax value grows by a fixed amount
 * each second.
 */
package org.andengine.entity.scene.background;

public class AutoParallaxBackground extends ParallaxBackground {
	private final float mParallaxChangePerSecond;

	public AutoParallaxBackground(final float pRed, final float pGreen, final float pBlue, final float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
		this.mParallaxChangePerSecond = pParallaxChangePerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		setParallaxValue(getParallaxValue() + mParallaxChangePerSecond * pSecondsElapsed);
	}
}
