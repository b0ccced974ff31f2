/*
 * Shows a full-screen splash image for three seconds and then replaces itself with
 * HomeGameActivity. onLoadResources builds a 1024x1024 bilinear atlas that holds loadingBG.png at
 * its origin. onLoadScene wraps that region in a sprite at the scene's top-left corner.
 * onGameCreated registers a one-shot engine timer whose callback closes this activity and starts
 * the home screen.
 */
package com.talverex.apps.doraemon;

import android.content.Intent;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Loading extends BaseGameActivity{
	/*00******************************************************************************** 
	 * Variable here.
	 *66********************************************************************************/
	// Loading background
	private BitmapTextureAtlas mLoadingTextureAtlas;
	private ITextureRegion mLoadingTextureRegion;
	private Sprite mLoadingSprite;
	// TimerHandler
	private TimerHandler mTimerHandlerLoading;

	/*00******************************************************************************** 
	 * Variable override brief.
	 *66********************************************************************************/
	@Override
	protected void onLoadResources() {
		mLoadingTextureAtlas = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mLoadingTextureRegion = getTextureRegion("loadingBG.png", mLoadingTextureAtlas, 0, 0);
		mLoadingTextureAtlas.load();
	}
	
	@Override
	protected void onLoadScene() {
		// Needs mLoadingTextureRegion, which onLoadResources sets, and the sprite takes that
		// region's own width and height.
		mLoadingSprite = new Sprite(0, 0 , mLoadingTextureRegion, getVertexBufferObjectManager());
		mScene.attachChild(mLoadingSprite);
	}
	
	@Override
	public synchronized void onGameCreated() {
		// After 3 seconds, close the loading screen and open the home screen
		mTimerHandlerLoading = new TimerHandler(3, false, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// finish() removes this activity from the back stack, so pressing Back on the home
				// screen does not return to the splash; the intent below is still built and
				// started.
				finish();
				Intent mIntent = new Intent();
				mIntent.setClass(Loading.this, HomeGameActivity.class);
				startActivity(mIntent);
			}
		});
		mEngine.registerUpdateHandler(mTimerHandlerLoading);
		super.onGameCreated();
	}
	
	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
	}
}
