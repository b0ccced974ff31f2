// Stand-in for AndEngine's Entity: the scene-graph node with its children, transform (position, scale, rotation), visibility, modifiers and update handlers; nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;
import org.andengine.util.modifier.ModifierList;

public class Entity implements IEntity {

	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ModifierList<IEntity> mEntityModifiers = new ModifierList<IEntity>(this);
	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();

	protected float mX;
	protected float mY;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mScaleCenterX;
	protected float mScaleCenterY;
	protected float mRotation;
	protected float mRotationCenterX;
	protected float mRotationCenterY;
	protected float mRed = 1;
	protected float mGreen = 1;
	protected float mBlue = 1;
	protected float mAlpha = 1;
	protected boolean mVisible = true;
	protected boolean mChildrenVisible = true;
	protected boolean mIgnoreUpdate;
	protected boolean mChildrenIgnoreUpdate;

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setX(final float pX) {
		mX = pX;
	}

	@Override
	public void setY(final float pY) {
		mY = pY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public void setScale(final float pScale) {
		setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	@Override
	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		mAlpha = pAlpha;
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	/** Whether the children are drawn; their own visibility stays as it is. */
	public void setChildrenVisible(final boolean pChildrenVisible) {
		mChildrenVisible = pChildrenVisible;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public void setChildrenIgnoreUpdate(final boolean pChildrenIgnoreUpdate) {
		mChildrenIgnoreUpdate = pChildrenIgnoreUpdate;
	}

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void setParent(final IEntity pEntity) {
		mParent = pEntity;
	}

	@Override
	public int getChildCount() {
		return mChildren.size();
	}

	@Override
	public IEntity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	@Override
	public void attachChild(final IEntity pEntity) {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		return true;
	}

	@Override
	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return mEntityModifiers.remove(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	@Override
	public final void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		mEntityModifiers.onUpdate(pSecondsElapsed);
		mUpdateHandlers.onUpdate(pSecondsElapsed);
		if (!mChildrenIgnoreUpdate) {
			for (int i = 0; i < mChildren.size(); i++) {
				mChildren.get(i).onUpdate(pSecondsElapsed);
			}
		}
	}

	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
	}

	@Override
	public void reset() {
		mVisible = true;
		mIgnoreUpdate = false;
		mChildrenIgnoreUpdate = false;
		mScaleX = 1;
		mScaleY = 1;
		mRotation = 0;
		mAlpha = 1;
		mEntityModifiers.reset();
		mUpdateHandlers.reset();
	}

	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float[] point = { pX, pY };
		if (mScaleX != 1 || mScaleY != 1) {
			point[0] = (point[0] - mScaleCenterX) * mScaleX + mScaleCenterX;
			point[1] = (point[1] - mScaleCenterY) * mScaleY + mScaleCenterY;
		}
		if (mRotation != 0) {
			rotate(point, mRotation);
		}
		point[0] += mX;
		point[1] += mY;
		return mParent == null ? point : mParent.convertLocalToSceneCoordinates(point[0], point[1]);
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] point = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		point[0] -= mX;
		point[1] -= mY;
		if (mRotation != 0) {
			rotate(point, -mRotation);
		}
		if (mScaleX != 1 || mScaleY != 1) {
			point[0] = (point[0] - mScaleCenterX) / mScaleX + mScaleCenterX;
			point[1] = (point[1] - mScaleCenterY) / mScaleY + mScaleCenterY;
		}
		return point;
	}

	private void rotate(final float[] pPoint, final float pDegrees) {
		final double radians = Math.toRadians(pDegrees);
		final float cos = (float) Math.cos(radians);
		final float sin = (float) Math.sin(radians);
		final float x = pPoint[0] - mRotationCenterX;
		final float y = pPoint[1] - mRotationCenterY;
		pPoint[0] = x * cos - y * sin + mRotationCenterX;
		pPoint[1] = x * sin + y * cos + mRotationCenterY;
	}
}
