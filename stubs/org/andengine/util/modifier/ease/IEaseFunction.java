/*
 * Stand-in for AndEngine's IEaseFunction: the share of a change done after some seconds of a
 * duration.
 */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
