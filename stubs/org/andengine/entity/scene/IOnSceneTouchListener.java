// Stand-in for AndEngine's IOnSceneTouchListener: gets the touches no child scene or touch area took.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener {

	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
