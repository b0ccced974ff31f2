/*
 * A collectible coin that flies to a target sprite and scores a point when it touches a body
 * sprite. It returns itself to its CoinPool when it is caught or scrolls off the left edge. Each
 * frame, onManagedUpdate checks both conditions. The catch path animates through actionUpCoin,
 * whose finish adds to ScoreText and calls die(). die() posts the recycle to the engine's update
 * thread, and the pool resets isCatchable and isDie when the coin is obtained again.
 */
package com.talverex.apps.doraemon.entity;

import android.util.Log;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class CoinSprite extends Sprite{

	/*00*********************
	 * For Debug
	 *66*********************/
	private static final String TAG = "LOG_COINSPRITE";

	/*00***************************
	 * Hold Instance Important
	 *66***************************/
	private Sprite mTarget;
	private Sprite mBody;
	private ScoreText mScoreText;
	
	private Engine mEngine;
	private CoinPool mCoinPool;
	
	
	/*00***************************
	 * Hold Varible About Game Action 
	 *66***************************/
	private boolean isCatchable = true;
	private boolean isDie = false;
	
	
	/***
	 * 
	 * @param pX
	 * @param pY
	 * @param pTextureRegion
	 * @param mVertexBufferObjectManager
	 * @param pCoinPool
	 * @param pTarget
	 * @param pBody
	 * @param pScoreText
	 * @param pEngine
	 */
	public CoinSprite(float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager mVertexBufferObjectManager, 
			CoinPool pCoinPool, 
			Sprite pTarget,
			Sprite pBody,
			ScoreText pScoreText,
			Engine pEngine
			) {
		super(pX, pY, pTextureRegion, mVertexBufferObjectManager);
		
		mCoinPool = pCoinPool;
		mTarget = pTarget;
		mBody = pBody;
		mScoreText = pScoreText;
		mEngine = pEngine;
	}
	
	@Override
	public void reset() {
		// Only catchability is restored, and position and other sprite state are left unchanged.
		isCatchable = true;
	}
	
	// Moves the coin to the target, then adds a point and recycles it
	private void actionUpCoin() {
		clearEntityModifiers();
		// Start and end points are read once, so the coin flies to where the target was at catch
		// time even if the target moves afterwards.
		float fromX = getX();
		float toX = mTarget.getX();
		final float fromY = getY();
		float toY = mTarget.getY();
		
		registerEntityModifier
		(
			new MoveModifier
			(
				0.5f,
				fromX, 
				toX,
				fromY, 
				toY,
				new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(
							IModifier<IEntity> paramIModifier,
							IEntity paramT) {
						
					}
					
					@Override
					public void onModifierFinished(
							IModifier<IEntity> paramIModifier,
							IEntity paramT) {
						// Adds exactly one point per caught coin, after the 0.5 s flight ends.
						mScoreText.setScore(mScoreText.getScore() + 1);
						die();
						Log.d(TAG, "Coin ++");
					}
				}
			)
		);

	}
	
	
	public void die() {
		isDie = true;
		// Recycling detaches the coin, and doing that inside a modifier callback or update pass
		// would change the scene while the engine walks it, so the recycle is deferred to the
		// update thread.
		mEngine.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				mCoinPool.recyclePoolItem(CoinSprite.this);
			}
		});
	}
	
	public void setDieFalse() {
		isDie = false;
	}
	
	
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Recycle the coin once it has left the screen on the left
		mEngine.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				float pX = getX();
				// Example: a coin 40 px wide at x = -40 gives -40 + 40 = 0 and is recycled, while
				// at x = -39 part of it is still on screen.
				if (pX + getWidthScaled() <=0 && !isDie) {
					die();
				}
			}
		});
		
		if (isVisible() && collidesWith(mBody) && isCatchable) {
			// The flag is cleared before the runnable is queued, so later frames that still
			// collide do not queue a second flight.
			isCatchable = false;
			mEngine.runOnUpdateThread(new Runnable() {
				
				@Override
				public void run() {
					actionUpCoin();
				}
			});
		}
		
		super.onManagedUpdate(pSecondsElapsed);
	}
}
