// Stand-in for AndEngine's LoopEntityModifier: repeats a modifier a number of times, or forever (LOOP_CONTINUOUS).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {

	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mEntityModifier;
	private final int mLoopCount;
	private int mLoop;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		this(pEntityModifier, LOOP_CONTINUOUS);
	}

	public LoopEntityModifier(final IEntityModifier pEntityModifier, final int pLoopCount) {
		mEntityModifier = pEntityModifier;
		mLoopCount = pLoopCount;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (isFinished()) {
			return 0;
		}
		onUpdateStart(pEntity);
		float remaining = pSecondsElapsed;
		do {
			remaining -= mEntityModifier.onUpdate(remaining, pEntity);
			if (!mEntityModifier.isFinished()) {
				break;
			}
			mLoop++;
			if (mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount) {
				onFinish(pEntity);
			} else {
				mEntityModifier.reset();
			}
		} while (remaining > 0 && !isFinished());
		return pSecondsElapsed - remaining;
	}

	@Override
	public void reset() {
		super.reset();
		mLoop = 0;
		mEntityModifier.reset();
	}
}
