// Stand-in for AndEngine's MoveModifier: moves an entity from one position to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends DurationEntityModifier {

	private final float mFromX;
	private final float mToX;
	private final float mFromY;
	private final float mToY;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		mFromX = pFromX;
		mToX = pToX;
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentage) {
		pEntity.setPosition(value(mFromX, mToX, pPercentage), value(mFromY, mToY, pPercentage));
	}
}
