/*
 * Stand-in for AndEngine's RotationByModifier: turns the entity by an angle from wherever it is.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;

public class RotationByModifier extends SingleValueSpanEntityModifier {
	private float mStartRotation;

	public RotationByModifier(final float pDuration, final float pRotation) {
		super(pDuration, 0, pRotation, EaseLinear.getInstance());
	}

	@Override
	protected void onManagedInitialize(final IEntity pItem) {
		mStartRotation = pItem.getRotation();
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pValue) {
		pItem.setRotation(mStartRotation + pValue);
	}
}
