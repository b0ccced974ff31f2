// Stand-in for AndEngine's ITimerCallback: called when a TimerHandler's time has passed.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {

	public void onTimePassed(TimerHandler pTimerHandler);
}
