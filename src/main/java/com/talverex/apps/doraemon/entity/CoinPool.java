/*
 * Reuses CoinSprite objects through AndEngine's GenericPool instead of creating new ones. Every
 * coin it allocates shares the texture, target, body, score text and engine passed to the
 * constructor, plus a back-reference to this pool that CoinSprite.die() uses to return itself.
 * Recycling detaches and freezes a coin. Obtaining revives it but does not attach it, so the
 * caller has to attach it to a scene again.
 */
package com.talverex.apps.doraemon.entity;

import android.util.Log;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

public class CoinPool extends GenericPool<CoinSprite> {
	/*00***************************
	 * Hold Instance Important
	 *66***************************/
	private ITextureRegion mITextureRegion;
	private VertexBufferObjectManager mVertexBufferObjectManager;
	private ScoreText mScoreText;
	private Scene mScene;
	private Engine mEngine;
	
	private Sprite mTarget;
	private Sprite mBody;

	
	public CoinPool(
			ITextureRegion pITextureRegion,
			VertexBufferObjectManager pBufferObjectManager,
			Scene pScene,
			Sprite pTarget,
			Sprite pBody,
			ScoreText pScoreText,
			Engine pEngine
			) {
		mITextureRegion = pITextureRegion;
		mVertexBufferObjectManager = pBufferObjectManager;
		mTarget = pTarget;
		mBody = pBody;
		mScoreText = pScoreText;
		mScene = pScene;
		mEngine = pEngine;
	}
	
	public Scene getScene() { return mScene; }
	
	
	@Override
	protected CoinSprite onAllocatePoolItem() {
		// New coins start at 0,0, and setting their position is left to whoever obtains them.
		return new CoinSprite(0, 0, mITextureRegion, mVertexBufferObjectManager, CoinPool.this, mTarget, mBody, mScoreText, mEngine);
	}
	
	
	@Override
	protected void onHandleRecycleItem(final CoinSprite pCoinSprite) {
		// Detach and reset the coin (CoinSprite.die() recycles it on the update thread)
		Log.i("CoinPool", "Clear Coin");
		pCoinSprite.clearEntityModifiers();
		pCoinSprite.clearUpdateHandlers();
		pCoinSprite.setVisible(false);
		pCoinSprite.detachSelf();
		// Alpha is restored to 1 so that a coin faded earlier comes back fully opaque on its next
		// use.
		pCoinSprite.setAlpha(1);
		pCoinSprite.setIgnoreUpdate(true);
	}
	
	
	@Override
	protected void onHandleObtainItem(CoinSprite pItem) {
		pItem.setVisible(true);
		pItem.setIgnoreUpdate(false);
		// CoinSprite.reset() only re-arms isCatchable, and setDieFalse clears the death flag, so a
		// reused coin can be caught and recycled again.
		pItem.reset();
		pItem.setDieFalse();
		super.onHandleObtainItem(pItem);
	}
}
