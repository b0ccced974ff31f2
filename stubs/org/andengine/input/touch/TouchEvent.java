// Stand-in for AndEngine's TouchEvent: a touch in scene coordinates, made by the RenderSurfaceView from an Android MotionEvent.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {

	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;

	private final int mAction;
	private final float mX;
	private final float mY;

	public TouchEvent(final int pAction, final float pX, final float pY) {
		mAction = pAction;
		mX = pX;
		mY = pY;
	}

	public int getAction() {
		return mAction;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public boolean isActionDown() {
		return mAction == ACTION_DOWN;
	}
}
