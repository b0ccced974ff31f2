// Stand-in for AndEngine's EngineOptions: carries the camera; audio and render settings are kept but change nothing.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {

	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final IResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public AudioOptions getAudioOptions() {
		return mAudioOptions;
	}

	public RenderOptions getRenderOptions() {
		return mRenderOptions;
	}

	public static class AudioOptions {
		private boolean mNeedsSound;
		private boolean mNeedsMusic;

		public AudioOptions setNeedsSound(final boolean pNeedsSound) {
			mNeedsSound = pNeedsSound;
			return this;
		}

		public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
			mNeedsMusic = pNeedsMusic;
			return this;
		}
	}

	public static class RenderOptions {
		private boolean mDithering;
		private boolean mMultiSampling;

		public RenderOptions setDithering(final boolean pDithering) {
			mDithering = pDithering;
			return this;
		}

		public RenderOptions setMultiSampling(final boolean pMultiSampling) {
			mMultiSampling = pMultiSampling;
			return this;
		}
	}
}
