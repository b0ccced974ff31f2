// Stand-in for AndEngine's IShape: an entity with a size that can be touched and can collide.
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;

public interface IShape extends IEntity, ITouchArea {

	public float getWidth();

	public float getHeight();

	public float getWidthScaled();

	public float getHeightScaled();

	public boolean collidesWith(IShape pOtherShape);

	public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction);
}
