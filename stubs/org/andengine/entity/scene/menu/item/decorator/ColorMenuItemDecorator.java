// Stand-in for AndEngine's ColorMenuItemDecorator: wraps a menu item (its only child) and colours it while selected.
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.util.color.Color;

public class ColorMenuItemDecorator extends RectangularShape implements IMenuItem {

	private final IMenuItem mMenuItem;
	private final Color mSelectedColor;
	private final Color mUnselectedColor;

	public ColorMenuItemDecorator(final IMenuItem pMenuItem, final Color pSelectedColor, final Color pUnselectedColor) {
		super(0, 0, pMenuItem.getWidth(), pMenuItem.getHeight(), null);
		mMenuItem = pMenuItem;
		mSelectedColor = pSelectedColor;
		mUnselectedColor = pUnselectedColor;
		attachChild(pMenuItem);
		onUnselected();
	}

	@Override
	public int getID() {
		return mMenuItem.getID();
	}

	@Override
	public void onSelected() {
		mMenuItem.setColor(mSelectedColor.getRed(), mSelectedColor.getGreen(), mSelectedColor.getBlue());
		mMenuItem.onSelected();
	}

	@Override
	public void onUnselected() {
		mMenuItem.setColor(mUnselectedColor.getRed(), mUnselectedColor.getGreen(), mUnselectedColor.getBlue());
		mMenuItem.onUnselected();
	}

	@Override
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		mMenuItem.setBlendFunction(pSourceBlendFunction, pDestinationBlendFunction);
	}
}
