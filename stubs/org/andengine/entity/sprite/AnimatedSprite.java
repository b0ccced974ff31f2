// Stand-in for AndEngine's AnimatedSprite: steps through the tiles of its region over time.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

	private static final int LOOP_CONTINUOUS = -1;

	private final ITiledTextureRegion mTiledTextureRegion;
	private long[] mFrameDurations;
	private int[] mFrames;
	private long mAnimationDuration;
	private int mLoopCount;
	private float mAnimationMillis;
	private boolean mAnimationRunning;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mTiledTextureRegion = pTiledTextureRegion;
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		mTiledTextureRegion.setCurrentTileIndex(pCurrentTileIndex);
	}

	public void animate(final long pFrameDurationEach) {
		animate(pFrameDurationEach, true);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		final int tileCount = mTiledTextureRegion.getTileCount();
		final long[] frameDurations = new long[tileCount];
		Arrays.fill(frameDurations, pFrameDurationEach);
		final int[] frames = new int[tileCount];
		for (int i = 0; i < tileCount; i++) {
			frames[i] = i;
		}
		animate(frameDurations, frames, pLoop ? LOOP_CONTINUOUS : 0);
	}

	/** pLoopCount: LOOP_CONTINUOUS (-1) repeats forever, 0 plays once, n plays n more times. */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mLoopCount = pLoopCount;
		mAnimationDuration = 0;
		for (final long frameDuration : pFrameDurations) {
			mAnimationDuration += frameDuration;
		}
		mAnimationMillis = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(pFrames[0]);
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			mAnimationMillis += pSecondsElapsed * 1000;
			final int loop = (int) (mAnimationMillis / mAnimationDuration);
			if (mLoopCount != LOOP_CONTINUOUS && loop > mLoopCount) {
				mAnimationRunning = false;
				setCurrentTileIndex(mFrames[mFrames.length - 1]);
			} else {
				float millis = mAnimationMillis - (float) loop * mAnimationDuration;
				int frame = 0;
				while (frame < mFrames.length - 1 && millis >= mFrameDurations[frame]) {
					millis -= mFrameDurations[frame];
					frame++;
				}
				setCurrentTileIndex(mFrames[frame]);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
