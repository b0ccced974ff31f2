// Stand-in for AndEngine's MoveYModifier: moves an entity along y.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveYModifier extends DurationEntityModifier {

	private final float mFromY;
	private final float mToY;

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		super(pDuration, null);
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentage) {
		pEntity.setY(value(mFromY, mToY, pPercentage));
	}
}
