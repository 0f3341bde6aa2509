/*
 * Stand-in for AndEngine's Music: keeps whether the track is playing or paused, and whether it
 * loops. No sound is output.
 */
package org.andengine.audio.music;

import android.util.Log;

public class Music {
	private final String mAssetPath;
	private boolean mPlaying;
	private boolean mLooping;

	public Music(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public void play() {
		Log.i("Music", "Playing " + mAssetPath);
		mPlaying = true;
	}

	public void pause() {
		Log.i("Music", "Paused " + mAssetPath);
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isLooping() {
		return mLooping;
	}
}
