// Stand-in for AndEngine's ScaleModifier: scales an entity evenly.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends DurationEntityModifier {

	private final float mFromScale;
	private final float mToScale;

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		this(pDuration, pFromScale, pToScale, null);
	}

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		mFromScale = pFromScale;
		mToScale = pToScale;
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentage) {
		pEntity.setScale(value(mFromScale, mToScale, pPercentage));
	}
}
