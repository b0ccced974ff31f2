// Stand-in for AndEngine's FontFactory: makes a Font from a TrueType file in the assets.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		try (InputStream in = pAssetManager.open(sAssetBasePath + pAssetPath)) {
			return new Font(pFontManager, pTexture, java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, in).deriveFont(pSize), pAntiAlias);
		} catch (final IOException | FontFormatException e) {
			throw new IllegalArgumentException("Failed loading font: " + sAssetBasePath + pAssetPath, e);
		}
	}
}
