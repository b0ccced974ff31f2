// Stand-in for AndEngine's duration modifiers: runs for a fixed time, setting values linearly and the exact end value when done.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class DurationEntityModifier extends EntityModifier {

	private final float mDuration;
	private float mSecondsElapsed;

	public DurationEntityModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		super(pEntityModifierListener);
		mDuration = pDuration;
	}

	/** pPercentage is 1 exactly once the time is up. */
	protected abstract void onSetValues(IEntity pEntity, float pPercentage);

	protected static float value(final float pFrom, final float pTo, final float pPercentage) {
		return pPercentage >= 1 ? pTo : pFrom + (pTo - pFrom) * pPercentage;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (isFinished()) {
			return 0;
		}
		onUpdateStart(pEntity);
		final float remaining = mDuration - mSecondsElapsed;
		if (pSecondsElapsed >= remaining) {
			mSecondsElapsed = mDuration;
			onSetValues(pEntity, 1);
			onFinish(pEntity);
			return remaining;
		}
		mSecondsElapsed += pSecondsElapsed;
		onSetValues(pEntity, mSecondsElapsed / mDuration);
		return pSecondsElapsed;
	}

	@Override
	public void reset() {
		super.reset();
		mSecondsElapsed = 0;
	}
}
