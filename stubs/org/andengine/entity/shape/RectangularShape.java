// Stand-in for AndEngine's RectangularShape: a sized entity; contains and collidesWith work on its corners in scene coordinates.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class RectangularShape extends Entity implements IShape {

	protected float mWidth;
	protected float mHeight;
	private final VertexBufferObjectManager mVertexBufferObjectManager;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mVertexBufferObjectManager = pVertexBufferObjectManager;
		setSize(pWidth, pHeight);
	}

	/** Sets the size; scale and rotation centres go to the middle. */
	protected void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		mScaleCenterX = mRotationCenterX = pWidth * 0.5f;
		mScaleCenterY = mRotationCenterY = pHeight * 0.5f;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}

	@Override
	public float getWidthScaled() {
		return mWidth * mScaleX;
	}

	@Override
	public float getHeightScaled() {
		return mHeight * mScaleY;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	@Override
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		final float[] corners = getSceneCorners(this);
		final float[] otherCorners = getSceneCorners(pOtherShape);
		return !separates(corners, otherCorners) && !separates(otherCorners, corners);
	}

	private static float[] getSceneCorners(final IShape pShape) {
		final float[] corners = new float[8];
		final float[][] local = { { 0, 0 }, { pShape.getWidth(), 0 }, { pShape.getWidth(), pShape.getHeight() }, { 0, pShape.getHeight() } };
		for (int i = 0; i < 4; i++) {
			final float[] scene = pShape.convertLocalToSceneCoordinates(local[i][0], local[i][1]);
			corners[2 * i] = scene[0];
			corners[2 * i + 1] = scene[1];
		}
		return corners;
	}

	/** True when an edge of pCorners leaves the two quads apart (touching edges do not overlap). */
	private static boolean separates(final float[] pCorners, final float[] pOtherCorners) {
		for (int i = 0; i < 8; i += 2) {
			final float normalX = pCorners[(i + 3) % 8] - pCorners[i + 1];
			final float normalY = pCorners[i] - pCorners[(i + 2) % 8];
			float min = Float.POSITIVE_INFINITY;
			float max = Float.NEGATIVE_INFINITY;
			float otherMin = Float.POSITIVE_INFINITY;
			float otherMax = Float.NEGATIVE_INFINITY;
			for (int j = 0; j < 8; j += 2) {
				final float projection = pCorners[j] * normalX + pCorners[j + 1] * normalY;
				final float otherProjection = pOtherCorners[j] * normalX + pOtherCorners[j + 1] * normalY;
				min = Math.min(min, projection);
				max = Math.max(max, projection);
				otherMin = Math.min(otherMin, otherProjection);
				otherMax = Math.max(otherMax, otherProjection);
			}
			if (max <= otherMin || otherMax <= min) {
				return true;
			}
		}
		return false;
	}
}
