// Stand-in for AndEngine's DelayModifier: waits, changing nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {

	public DelayModifier(final float pDuration) {
		super(pDuration, null);
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentage) {
	}
}
