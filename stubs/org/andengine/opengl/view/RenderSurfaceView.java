// Stand-in for AndEngine's RenderSurfaceView: a plain View (no GL) that turns Android touches into camera-coordinate TouchEvents for the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class RenderSurfaceView extends View {

	private final GLState mGLState = new GLState();
	private Engine mEngine;
	private IRendererListener mRendererListener;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setEGLConfigChooser(final int pRedSize, final int pGreenSize, final int pBlueSize, final int pAlphaSize, final int pDepthSize, final int pStencilSize) {
	}

	public void setRenderer(final Engine pEngine, final IRendererListener pRendererListener) {
		mEngine = pEngine;
		mRendererListener = pRendererListener;
	}

	@Override
	protected void onSizeChanged(final int pWidth, final int pHeight, final int pOldWidth, final int pOldHeight) {
		super.onSizeChanged(pWidth, pHeight, pOldWidth, pOldHeight);
		mEngine.getCamera().setSurfaceHeight(pHeight);
		mRendererListener.onSurfaceChanged(mGLState, pWidth, pHeight);
	}

	/** View coordinates are scaled to the camera when the view has a size, and taken as they are when it has none. */
	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		final Camera camera = mEngine.getCamera();
		float x = pMotionEvent.getX();
		float y = pMotionEvent.getY();
		if (getWidth() > 0 && getHeight() > 0) {
			x = x * camera.getWidth() / getWidth();
			y = y * camera.getHeight() / getHeight();
		}
		return mEngine.onTouchEvent(new TouchEvent(pMotionEvent.getActionMasked(), camera.getXMin() + x, camera.getYMin() + y));
	}
}
