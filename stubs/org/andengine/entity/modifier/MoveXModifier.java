// Stand-in for AndEngine's MoveXModifier: moves an entity along x.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveXModifier extends DurationEntityModifier {

	private final float mFromX;
	private final float mToX;

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		this(pDuration, pFromX, pToX, null);
	}

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		mFromX = pFromX;
		mToX = pToX;
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentage) {
		pEntity.setX(value(mFromX, mToX, pPercentage));
	}
}
