// Stand-in for AndEngine's IModifier: a change over time applied to an item, with started and finished listeners.
package org.andengine.util.modifier;

public interface IModifier<T> {

	/** Returns the seconds this update used (less than given once it finishes). */
	public float onUpdate(float pSecondsElapsed, T pItem);

	public boolean isFinished();

	public void reset();

	public void addModifierListener(IModifierListener<T> pModifierListener);

	public static interface IModifierListener<T> {

		public void onModifierStarted(IModifier<T> pModifier, T pItem);

		public void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
