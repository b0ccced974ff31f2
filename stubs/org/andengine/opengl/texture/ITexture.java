// Stand-in for AndEngine's ITexture: a texture; no GL texture is made.
package org.andengine.opengl.texture;

public interface ITexture {

	public void load();
}
