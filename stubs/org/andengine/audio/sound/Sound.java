/*
 * Stand-in for AndEngine's Sound: a short effect. No sound is output.
 */
package org.andengine.audio.sound;

public class Sound {
	public void play() {
	}
}
