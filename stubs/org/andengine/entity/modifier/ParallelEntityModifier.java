/*
 * Stand-in for AndEngine's ParallelEntityModifier: runs its modifiers together; done when all are.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Steps each unfinished modifier by the same seconds, returns the most any of them used, and
 * finishes once all have finished.
 */
public class ParallelEntityModifier extends EntityModifier {
	private final EntityModifier[] mModifiers;

	public ParallelEntityModifier(final EntityModifier... pModifiers) {
		this.mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (isFinished()) {
			return 0;
		}
		float used = 0;
		boolean allFinished = true;
		for (final EntityModifier modifier : mModifiers) {
			if (!modifier.isFinished()) {
				used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
				allFinished &= modifier.isFinished();
			}
		}
		if (allFinished) {
			finish(pItem);
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		for (final EntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
