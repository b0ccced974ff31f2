// Stand-in for AndEngine's SequenceEntityModifier: runs modifiers one after the other, handing on the time left over.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {

	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		this(null, pEntityModifiers);
	}

	public SequenceEntityModifier(final IEntityModifierListener pEntityModifierListener, final IEntityModifier... pEntityModifiers) {
		super(pEntityModifierListener);
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (isFinished()) {
			return 0;
		}
		onUpdateStart(pEntity);
		float remaining = pSecondsElapsed;
		do {
			final IEntityModifier current = mEntityModifiers[mCurrentIndex];
			remaining -= current.onUpdate(remaining, pEntity);
			if (!current.isFinished()) {
				break;
			}
			mCurrentIndex++;
			if (mCurrentIndex == mEntityModifiers.length) {
				onFinish(pEntity);
			}
		} while (remaining > 0 && !isFinished());
		return pSecondsElapsed - remaining;
	}

	@Override
	public void reset() {
		super.reset();
		mCurrentIndex = 0;
		for (final IEntityModifier entityModifier : mEntityModifiers) {
			entityModifier.reset();
		}
	}
}
