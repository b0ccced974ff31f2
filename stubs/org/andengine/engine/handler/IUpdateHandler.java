// Stand-in for AndEngine's IUpdateHandler: anything run on each engine update.
package org.andengine.engine.handler;

public interface IUpdateHandler {

	public void onUpdate(float pSecondsElapsed);

	public void reset();
}
