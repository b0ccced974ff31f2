// Stand-in for AndEngine's IRendererListener: told the surface size when the RenderSurfaceView is laid out.
package org.andengine.opengl.view;

import org.andengine.opengl.util.GLState;

public interface IRendererListener {

	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight);
}
