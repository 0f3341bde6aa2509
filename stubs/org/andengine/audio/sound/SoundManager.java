/*
 * Stand-in for AndEngine's SoundManager. No sound is output, so it has no pool to manage.
 */
package org.andengine.audio.sound;

public class SoundManager {
}
