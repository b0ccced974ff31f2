// Stand-in for AndEngine's SimpleBaseGameActivity: the game makes its resources and scene in two plain calls.
package org.andengine.ui.activity;

import org.andengine.entity.scene.Scene;

public abstract class SimpleBaseGameActivity extends BaseGameActivity {

	@Override
	protected abstract void onCreateResources();

	@Override
	protected abstract Scene onCreateScene();

	@Override
	protected void onPopulateScene(final Scene pScene) {
	}
}
