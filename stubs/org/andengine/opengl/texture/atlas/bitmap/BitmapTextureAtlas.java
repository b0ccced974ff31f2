// Stand-in for AndEngine's BitmapTextureAtlas: a texture; regions placed on it are not checked against its size.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
	}

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}

	@Override
	public void load() {
	}
}
