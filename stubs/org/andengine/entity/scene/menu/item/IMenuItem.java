// Stand-in for AndEngine's IMenuItem: a touchable item of a MenuScene with an id.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.shape.IShape;

public interface IMenuItem extends IShape {

	public int getID();

	public void onSelected();

	public void onUnselected();

	public void setColor(float pRed, float pGreen, float pBlue);
}
