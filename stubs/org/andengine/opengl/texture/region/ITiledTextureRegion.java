// Stand-in for AndEngine's ITiledTextureRegion: a row of tiles with a current one; sprites sharing it share the current tile.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {

	public int getCurrentTileIndex();

	public void setCurrentTileIndex(int pCurrentTileIndex);

	public int getTileCount();

	public ITiledTextureRegion deepCopy();
}
