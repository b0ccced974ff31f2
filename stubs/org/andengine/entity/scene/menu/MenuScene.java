// Stand-in for AndEngine's MenuScene: a child scene of menu items, stacked in the middle of the camera; an item is clicked when the touch goes up on it.
package org.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {

	private final Camera mCamera;
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(final Camera pCamera) {
		mCamera = pCamera;
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		mMenuItems.add(pMenuItem);
		attachChild(pMenuItem);
		registerTouchArea(pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	public void buildAnimations() {
		float height = 0;
		for (final IMenuItem menuItem : mMenuItems) {
			height += menuItem.getHeight();
		}
		float y = mCamera.getYMin() + (mCamera.getHeight() - height) * 0.5f;
		for (final IMenuItem menuItem : mMenuItems) {
			menuItem.setPosition(mCamera.getXMin() + (mCamera.getWidth() - menuItem.getWidth()) * 0.5f, y);
			y += menuItem.getHeight();
		}
	}

	@Override
	protected boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		final IMenuItem menuItem = (IMenuItem) pTouchArea;
		switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
			case TouchEvent.ACTION_MOVE:
				menuItem.onSelected();
				return true;
			case TouchEvent.ACTION_UP:
				menuItem.onUnselected();
				return mOnMenuItemClickListener != null && mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, pTouchAreaLocalX, pTouchAreaLocalY);
			default:
				menuItem.onUnselected();
				return false;
		}
	}

	public static interface IOnMenuItemClickListener {

		public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
