// Stand-in for AndEngine's SimpleAsyncGameActivity: the game's async loading steps, run in turn on the calling thread.
package org.andengine.ui.activity;

import org.andengine.entity.scene.Scene;
import org.andengine.util.progress.IProgressListener;

public abstract class SimpleAsyncGameActivity extends BaseGameActivity {

	private final IProgressListener mProgressListener = new IProgressListener() {
		@Override
		public void onProgressChanged(final int pProgress) {
		}
	};

	public abstract void onCreateResourcesAsync(IProgressListener pProgressListener) throws Exception;

	public abstract Scene onCreateSceneAsync(IProgressListener pProgressListener) throws Exception;

	public abstract void onPopulateSceneAsync(Scene pScene, IProgressListener pProgressListener) throws Exception;

	@Override
	protected void onCreateResources() throws Exception {
		onCreateResourcesAsync(mProgressListener);
	}

	@Override
	protected Scene onCreateScene() throws Exception {
		return onCreateSceneAsync(mProgressListener);
	}

	@Override
	protected void onPopulateScene(final Scene pScene) throws Exception {
		onPopulateSceneAsync(pScene, mProgressListener);
	}
}
