// Stand-in for AndEngine's RotationModifier: turns an entity (degrees, clockwise).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends DurationEntityModifier {

	private final float mFromRotation;
	private final float mToRotation;

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		super(pDuration, null);
		mFromRotation = pFromRotation;
		mToRotation = pToRotation;
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentage) {
		pEntity.setRotation(value(mFromRotation, mToRotation, pPercentage));
	}
}
