// Stand-in for AndEngine's TimerHandler: one-shot (fires once, then stays inert) or auto-reset (repeats, carrying over the extra time).
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {

	private final float mTimerSeconds;
	private final boolean mAutoReset;
	private final ITimerCallback mTimerCallback;
	private float mTimerSecondsElapsed;
	private boolean mTimerCallbackTriggered;

	public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
		this(pTimerSeconds, false, pTimerCallback);
	}

	public TimerHandler(final float pTimerSeconds, final boolean pAutoReset, final ITimerCallback pTimerCallback) {
		mTimerSeconds = pTimerSeconds;
		mAutoReset = pAutoReset;
		mTimerCallback = pTimerCallback;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (mAutoReset) {
			mTimerSecondsElapsed += pSecondsElapsed;
			while (mTimerSecondsElapsed >= mTimerSeconds) {
				mTimerSecondsElapsed -= mTimerSeconds;
				mTimerCallback.onTimePassed(this);
			}
		} else if (!mTimerCallbackTriggered) {
			mTimerSecondsElapsed += pSecondsElapsed;
			if (mTimerSecondsElapsed >= mTimerSeconds) {
				mTimerCallbackTriggered = true;
				mTimerCallback.onTimePassed(this);
			}
		}
	}

	@Override
	public void reset() {
		mTimerSecondsElapsed = 0;
		mTimerCallbackTriggered = false;
	}
}
