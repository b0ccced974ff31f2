// Stand-in for AndEngine's TiledTextureRegion: tiles taken from other regions; its size is the current tile's.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {

	private final ITexture mTexture;
	private final ITextureRegion[] mTextureRegions;
	private int mCurrentTileIndex;

	public TiledTextureRegion(final ITexture pTexture, final ITextureRegion... pTextureRegions) {
		mTexture = pTexture;
		mTextureRegions = pTextureRegions;
	}

	@Override
	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	@Override
	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	@Override
	public int getTileCount() {
		return mTextureRegions.length;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(mTexture, mTextureRegions.clone());
	}

	@Override
	public float getWidth() {
		return mTextureRegions[mCurrentTileIndex].getWidth();
	}

	@Override
	public float getHeight() {
		return mTextureRegions[mCurrentTileIndex].getHeight();
	}
}
