// Stand-in for AndEngine's TextureOptions: the named filtering choices; they change nothing without GL.
package org.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
