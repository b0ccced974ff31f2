/*
 * Base activity for AndEngine games that sets up a fixed 800x480 landscape camera with sound
 * enabled, then loads resources and builds the scene on the engine's async path.
 * onCreateResourcesAsync sets the asset base paths and creates the texture pack loader before
 * handing off to the subclass's onLoadResources. onCreateSceneAsync then creates the shared mScene
 * before onLoadScene fills it. Helpers build tiled regions from a texture pack and load sounds.
 */
package com.talverex.apps.doraemon;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleAsyncGameActivity;
import org.andengine.util.progress.IProgressListener;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

public abstract class AsyncGameActivity extends SimpleAsyncGameActivity {

	protected static final String ASSET_GFX = "gfx/";
	protected static final String ASSET_MFX = "mfx/";

	protected static final String ASSET_FONT = "font/";

	protected static final int CAMERA_WIDTH = 800;
	protected static final int CAMERA_HEIGHT = 480;

	protected Camera mCamera;

	private static final String LOG = "LOG_DORAEMON";

	protected TexturePackLoader mTexturePackLoader;
	protected Scene mScene;

	@Override
	public EngineOptions onCreateEngineOptions() {
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// RatioResolutionPolicy keeps the 800:480 aspect ratio on any screen, so game coordinates
		// stay in camera units.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				mCamera);

		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	@Override
	public void onCreateResourcesAsync(final IProgressListener pProgressListener) throws Exception {

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(ASSET_GFX);
		// Created here so it already exists when onLoadResources runs next.
		mTexturePackLoader = new TexturePackLoader(getAssets(), getTextureManager());
		SoundFactory.setAssetBasePath(ASSET_MFX);

		this.onLoadResources();
		Log("Finished onLoadResources");
	}

	@Override
	public Scene onCreateSceneAsync(final IProgressListener pProgressListener) throws Exception {
		mScene = new Scene();
		// mScene is assigned before onLoadScene, so the subclass adds to the same object that is
		// returned.
		this.onLoadScene();
		return mScene;
	}

	@Override
	public void onPopulateSceneAsync(final Scene pScene, final IProgressListener pProgressListener) throws Exception {
		Log("Finished onLoadScene");
	}

	protected abstract void onLoadResources();

	protected abstract void onLoadScene();

	// Logging is disabled.
	protected void Log(String msg) {
	}

	/**
	 * Tiles follow argument order: ids 3 and 5 give two frames, frame 0 from id 3. All frames
	 * share the pack's single texture.
	 */
	protected TiledTextureRegion getTiledTextureFromPacker(TexturePack pTexturePack, int... pSpriteSheets) {

		TexturePackTextureRegionLibrary mTexturePackTextureRegionLibrary = pTexturePack.getTexturePackTextureRegionLibrary();
		int sheetcount = pSpriteSheets.length;
		ITextureRegion[] objTextureRegion = new ITextureRegion[sheetcount];
		for (int i = 0; i < sheetcount; i++) {
			objTextureRegion[i] = mTexturePackTextureRegionLibrary.get(pSpriteSheets[i]);
		}
		return new TiledTextureRegion(pTexturePack.getTexture(), objTextureRegion);
	}

	public Sound loadSoundResource(String nameResource) {
		Sound sound = null;

		try {
			// Paths are relative to mfx/, so "jump.ogg" reads mfx/jump.ogg.
			sound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, nameResource);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Stays null after an IOException, so callers must check it.
		return sound;
	}
}
