// Stand-in for AndEngine's TexturePackTextureRegionLibrary: a pack's regions by their id.
package org.andengine.util.texturepack;

import java.util.HashMap;

import org.andengine.opengl.texture.region.ITextureRegion;

public class TexturePackTextureRegionLibrary {

	private final HashMap<Integer, ITextureRegion> mTextureRegions = new HashMap<Integer, ITextureRegion>();

	void put(final int pID, final ITextureRegion pTextureRegion) {
		mTextureRegions.put(pID, pTextureRegion);
	}

	public ITextureRegion get(final int pID) {
		return mTextureRegions.get(pID);
	}
}
