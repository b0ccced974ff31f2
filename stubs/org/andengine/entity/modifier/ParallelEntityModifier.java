// Stand-in for AndEngine's ParallelEntityModifier: runs modifiers together until all of them are done.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {

	private final IEntityModifier[] mEntityModifiers;

	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (isFinished()) {
			return 0;
		}
		onUpdateStart(pEntity);
		float used = 0;
		boolean finished = true;
		for (final IEntityModifier entityModifier : mEntityModifiers) {
			if (!entityModifier.isFinished()) {
				used = Math.max(used, entityModifier.onUpdate(pSecondsElapsed, pEntity));
				finished &= entityModifier.isFinished();
			}
		}
		if (finished) {
			onFinish(pEntity);
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		for (final IEntityModifier entityModifier : mEntityModifiers) {
			entityModifier.reset();
		}
	}
}
