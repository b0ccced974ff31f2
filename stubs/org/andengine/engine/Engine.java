// Stand-in for AndEngine's Engine: updates the game from the main looper (a tick every 1/60 s while started) and hands touches to the scene; no rendering.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {

	private static final long TICK_MILLIS = 1000 / 60;

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMillis;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - mLastTickMillis) / 1000f;
			mLastTickMillis = now;
			onUpdate(secondsElapsed);
			if (mRunning) {
				mHandler.removeCallbacks(this);
				mHandler.postDelayed(this, TICK_MILLIS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public synchronized void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTickMillis = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, TICK_MILLIS);
		}
	}

	public synchronized void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	protected void onUpdate(final float pSecondsElapsed) {
		if (!mUpdateThreadRunnables.isEmpty()) {
			final ArrayList<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
			mUpdateThreadRunnables.clear();
			for (final Runnable runnable : runnables) {
				runnable.run();
			}
		}
		mUpdateHandlers.onUpdate(pSecondsElapsed);
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
		return mScene != null && mScene.onSceneTouchEvent(pSceneTouchEvent);
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}
}
