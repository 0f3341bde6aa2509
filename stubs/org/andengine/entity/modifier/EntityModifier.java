/*
 * Stand-in for AndEngine's entity modifier base: something that changes an entity over time and
 * calls onModifierFinished once when it is done.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier {
	private boolean mFinished;

	/** Advances by up to the given seconds and returns the seconds it used. */
	public abstract float onUpdate(float pSecondsElapsed, IEntity pItem);

	public boolean isFinished() {
		return mFinished;
	}

	/** Marks this modifier done and calls onModifierFinished. */
	protected void finish(final IEntity pItem) {
		mFinished = true;
		onModifierFinished(pItem);
	}

	protected void onModifierFinished(final IEntity pItem) {
	}

	/** Makes the modifier run again from its start. */
	public void reset() {
		mFinished = false;
	}
}
