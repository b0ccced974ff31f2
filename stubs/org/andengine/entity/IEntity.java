// Stand-in for AndEngine's IEntity: a node of the scene graph.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity extends IUpdateHandler {

	public float getX();

	public float getY();

	public void setX(float pX);

	public void setY(float pY);

	public void setPosition(float pX, float pY);

	public void setScale(float pScale);

	public void setRotation(float pRotation);

	public void setAlpha(float pAlpha);

	public boolean isVisible();

	public void setVisible(boolean pVisible);

	public IEntity getParent();

	public void setParent(IEntity pEntity);

	public int getChildCount();

	public IEntity getChildByIndex(int pIndex);

	public void attachChild(IEntity pEntity);

	public boolean detachChild(IEntity pEntity);

	public boolean detachSelf();

	public void registerEntityModifier(IEntityModifier pEntityModifier);

	public float[] convertLocalToSceneCoordinates(float pX, float pY);

	public float[] convertSceneToLocalCoordinates(float pX, float pY);
}
