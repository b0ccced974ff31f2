// Stand-in for AndEngine's TextureRegion: a part of a texture; its bounds are not checked against the texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {

	private final float mWidth;
	private final float mHeight;

	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}
}
