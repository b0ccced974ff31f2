// Stand-in for AndEngine's AlphaModifier: fades an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends DurationEntityModifier {

	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration, null);
		mFromAlpha = pFromAlpha;
		mToAlpha = pToAlpha;
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentage) {
		pEntity.setAlpha(value(mFromAlpha, mToAlpha, pPercentage));
	}
}
