// Stand-in for AndEngine's Scene: the root entity; routes touches (child scene, then touch areas, then the listener) and may hold a child scene that freezes it.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private Scene mParentScene;
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pOnSceneTouchListenerBindingOnActionDownEnabled) {
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		pChildScene.mParentScene = this;
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	public void back() {
		clearChildScene();
		if (mParentScene != null) {
			mParentScene.clearChildScene();
			mParentScene = null;
		}
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene childScene = mChildScene;
		if (childScene == null || !mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene childScene = mChildScene;
		if (childScene != null) {
			if (childScene.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			}
			if (mChildSceneModalTouch) {
				return false;
			}
		}
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		for (final ITouchArea touchArea : new ArrayList<ITouchArea>(mTouchAreas)) {
			if (touchArea.contains(x, y)) {
				final float[] local = touchArea.convertSceneToLocalCoordinates(x, y);
				if (onAreaTouched(pSceneTouchEvent, touchArea, local[0], local[1])) {
					return true;
				}
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	protected boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return pTouchArea.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
