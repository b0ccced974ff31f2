// Stand-in for AndEngine's BaseGameActivity: holds the engine and runs the game lifecycle (options, content view, resources, scene, populate, created; resume/pause start/stop the engine); no GL surface.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;

public abstract class BaseGameActivity extends Activity implements IRendererListener {

	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreated;
	private boolean mGamePaused = true;

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources() throws Exception;

	protected abstract Scene onCreateScene() throws Exception;

	protected abstract void onPopulateScene(Scene pScene) throws Exception;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		onSetContentView();
		onCreateGame();
	}

	protected synchronized void onCreateGame() {
		try {
			onCreateResources();
			final Scene scene = onCreateScene();
			mEngine.setScene(scene);
			onPopulateScene(scene);
		} catch (final Exception e) {
			throw new IllegalStateException("Game creation failed", e);
		}
		onGameCreated();
	}

	public synchronized void onGameCreated() {
		mGameCreated = true;
	}

	public synchronized void onResumeGame() {
		mEngine.start();
		mGamePaused = false;
	}

	public synchronized void onPauseGame() {
		mGamePaused = true;
		mEngine.stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mGameCreated && mGamePaused) {
			onResumeGame();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!mGamePaused) {
			onPauseGame();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mEngine.stop();
	}

	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		setContentView(mRenderSurfaceView, createSurfaceViewLayoutParams());
	}

	protected static FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
		final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		return layoutParams;
	}

	@Override
	public synchronized void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
	}

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	public SoundManager getSoundManager() {
		return mEngine.getSoundManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}
}
