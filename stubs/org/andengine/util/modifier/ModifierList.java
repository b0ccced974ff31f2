// Stand-in for AndEngine's ModifierList: updates an item's modifiers and drops each one when it finishes; listeners may change the list.
package org.andengine.util.modifier;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

public class ModifierList<T> extends ArrayList<IModifier<T>> implements IUpdateHandler {

	private static final long serialVersionUID = 1L;

	private final T mTarget;

	public ModifierList(final T pTarget) {
		mTarget = pTarget;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (isEmpty()) {
			return;
		}
		for (final IModifier<T> modifier : new ArrayList<IModifier<T>>(this)) {
			if (contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, mTarget);
				if (modifier.isFinished()) {
					remove(modifier);
				}
			}
		}
	}

	@Override
	public void reset() {
		for (final IModifier<T> modifier : this) {
			modifier.reset();
		}
	}
}
