// Stand-in for AndEngine's TexturePackLoader: reads a texture pack XML from the assets (<texture file=…> holding <textureregion id x y width height …/>).
package org.andengine.util.texturepack;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.texturepack.exception.TexturePackParseException;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TexturePackLoader {

	private final AssetManager mAssetManager;
	private final TextureManager mTextureManager;

	public TexturePackLoader(final AssetManager pAssetManager, final TextureManager pTextureManager) {
		mAssetManager = pAssetManager;
		mTextureManager = pTextureManager;
	}

	public TexturePack loadFromAsset(final String pAssetPath, final String pAssetBasePath) throws TexturePackParseException {
		final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
		final ITexture[] texture = new ITexture[1];
		try (InputStream in = mAssetManager.open(pAssetPath)) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) {
					if ("texture".equals(pQualifiedName)) {
						final BitmapFactory.Options size = BitmapTextureAtlasTextureRegionFactory.readImageSize(mAssetManager, pAssetBasePath + pAttributes.getValue("file"));
						texture[0] = new BitmapTextureAtlas(mTextureManager, size.outWidth, size.outHeight);
					} else if ("textureregion".equals(pQualifiedName)) {
						library.put(Integer.parseInt(pAttributes.getValue("id")), new TextureRegion(texture[0],
								Integer.parseInt(pAttributes.getValue("x")), Integer.parseInt(pAttributes.getValue("y")),
								Integer.parseInt(pAttributes.getValue("width")), Integer.parseInt(pAttributes.getValue("height"))));
					}
				}
			});
		} catch (final IOException | ParserConfigurationException | SAXException | RuntimeException e) {
			throw new TexturePackParseException(e);
		}
		return new TexturePack(texture[0], library);
	}
}
