// Stand-in for AndEngine's GLState: the GL state handed to drawing code; nothing is drawn, so it does nothing.
package org.andengine.opengl.util;

public class GLState {

	public void pushProjectionGLMatrix() {
	}

	public void popProjectionGLMatrix() {
	}

	public void enableScissorTest() {
	}

	public void disableScissorTest() {
	}
}
