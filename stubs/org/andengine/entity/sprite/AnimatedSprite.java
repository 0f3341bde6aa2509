/*
 * Stand-in for AndEngine's AnimatedSprite: a sprite on a tiled region that shows one tile at a
 * time and can step through tiles over time, once or looping.
 */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private long mAnimationDuration;
	private int[] mFrames;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private long mAnimationProgress;

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		this.mCurrentTileIndex = pCurrentTileIndex;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	/** Every tile in turn, each for the same milliseconds. */
	public void animate(final long pFrameDuration, final boolean pLoop) {
		final long[] durations = new long[mTileCount];
		java.util.Arrays.fill(durations, pFrameDuration);
		animate(durations, 0, mTileCount - 1, pLoop);
	}

	/** Tiles first to last, each for its own milliseconds. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		final int[] frames = new int[pLastTileIndex - pFirstTileIndex + 1];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = pFirstTileIndex + i;
		}
		animate(pFrameDurations, frames, pLoop);
	}

	/** The given tiles in order, each for its own milliseconds. */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		if (pFrameDurations.length != pFrames.length) {
			throw new IllegalArgumentException("pFrameDurations must have the same length as pFrames.");
		}
		this.mFrameDurations = pFrameDurations;
		this.mAnimationDuration = 0;
		for (final long duration : pFrameDurations) {
			this.mAnimationDuration += duration;
		}
		this.mFrames = pFrames;
		this.mLoop = pLoop;
		this.mAnimationProgress = 0;
		this.mAnimationRunning = true;
		this.mCurrentTileIndex = pFrames[0];
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			// Each update is rounded to whole milliseconds, so a step under half a millisecond
			// adds nothing (0.0004 s gives 0); AndEngine's AnimatedSprite counts progress in
			// nanoseconds.
			mAnimationProgress += Math.round(pSecondsElapsed * 1000);
			if (mAnimationProgress >= mAnimationDuration && !mLoop) {
				mAnimationRunning = false;
				mCurrentTileIndex = mFrames[mFrames.length - 1];
			} else {
				long time = mAnimationProgress % mAnimationDuration;
				int frame = 0;
				while (time >= mFrameDurations[frame]) {
					time -= mFrameDurations[frame++];
				}
				mCurrentTileIndex = mFrames[frame];
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
