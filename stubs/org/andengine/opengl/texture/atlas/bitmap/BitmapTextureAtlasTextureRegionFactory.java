// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: makes a region the size of an image in the assets.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final BitmapFactory.Options size = readImageSize(pContext.getAssets(), sAssetBasePath + pAssetPath);
		return new TextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY, size.outWidth, size.outHeight);
	}

	/** Reads the width and height of an image in the assets without decoding it. */
	public static BitmapFactory.Options readImageSize(final AssetManager pAssetManager, final String pAssetPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading image: " + pAssetPath, e);
		}
		return options;
	}
}
