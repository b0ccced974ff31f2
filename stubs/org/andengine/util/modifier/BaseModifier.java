// Stand-in for AndEngine's BaseModifier: holds the listeners and the started/finished state of a modifier.
package org.andengine.util.modifier;

import java.util.ArrayList;

public abstract class BaseModifier<T> implements IModifier<T> {

	private final ArrayList<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>();
	private boolean mStarted;
	private boolean mFinished;

	public BaseModifier() {
	}

	public BaseModifier(final IModifierListener<T> pModifierListener) {
		addModifierListener(pModifierListener);
	}

	@Override
	public void addModifierListener(final IModifierListener<T> pModifierListener) {
		if (pModifierListener != null) {
			mModifierListeners.add(pModifierListener);
		}
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mStarted = false;
		mFinished = false;
	}

	/** Called at the top of each update: tells the listeners once that the modifier started. */
	protected void onUpdateStart(final T pItem) {
		if (!mStarted) {
			mStarted = true;
			for (final IModifierListener<T> listener : mModifierListeners) {
				listener.onModifierStarted(this, pItem);
			}
		}
	}

	protected void onFinish(final T pItem) {
		mFinished = true;
		for (final IModifierListener<T> listener : mModifierListeners) {
			listener.onModifierFinished(this, pItem);
		}
	}
}
