/*
 * Stand-in for AndEngine's MusicManager. No sound is output, so it has no players to manage.
 */
package org.andengine.audio.music;

public class MusicManager {
}
