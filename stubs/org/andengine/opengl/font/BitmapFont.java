// Stand-in for AndEngine's BitmapFont: reads a BMFont text file (.fnt) from the assets for its character sizes and checks its page images are there.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.andengine.opengl.texture.TextureManager;

public class BitmapFont implements IFont {

	private final HashMap<Character, Letter> mLetters = new HashMap<Character, Letter>();
	private float mLineHeight;

	public BitmapFont(final TextureManager pTextureManager, final AssetManager pAssetManager, final String pAssetPath) {
		final String directory = pAssetPath.substring(0, pAssetPath.lastIndexOf('/') + 1);
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(pAssetManager.open(pAssetPath), "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				final HashMap<String, String> values = new HashMap<String, String>();
				for (final String field : line.trim().split("\\s+")) {
					final int equals = field.indexOf('=');
					if (equals > 0) {
						values.put(field.substring(0, equals), field.substring(equals + 1).replace("\"", ""));
					}
				}
				if (line.startsWith("common ")) {
					mLineHeight = Integer.parseInt(values.get("lineHeight"));
				} else if (line.startsWith("page ")) {
					final InputStream page = pAssetManager.open(directory + values.get("file"));
					page.close();
				} else if (line.startsWith("char ")) {
					final char character = (char) Integer.parseInt(values.get("id"));
					mLetters.put(character, new Letter(Integer.parseInt(values.get("width")), Integer.parseInt(values.get("xadvance"))));
				}
			}
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading BitmapFont: " + pAssetPath, e);
		}
	}

	public void load() {
	}

	@Override
	public float getLineHeight() {
		return mLineHeight;
	}

	@Override
	public Letter getLetter(final char pCharacter) {
		final Letter letter = mLetters.get(pCharacter);
		if (letter == null) {
			throw new IllegalArgumentException("Letter not found: '" + pCharacter + "'");
		}
		return letter;
	}
}
