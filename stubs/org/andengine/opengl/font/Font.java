// Stand-in for AndEngine's Font: sizes the characters of a TrueType font (measured with the JVM's font code, as no glyphs are drawn).
package org.andengine.opengl.font;

import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {

	private final java.awt.Font mFont;
	private final FontRenderContext mFontRenderContext;
	private final float mLineHeight;
	private final HashMap<Character, Letter> mLetters = new HashMap<Character, Letter>();

	public Font(final FontManager pFontManager, final ITexture pTexture, final java.awt.Font pFont, final boolean pAntiAlias) {
		mFont = pFont;
		mFontRenderContext = new FontRenderContext(null, pAntiAlias, true);
		mLineHeight = (float) Math.ceil(pFont.getLineMetrics("0", mFontRenderContext).getHeight());
	}

	public void load() {
	}

	@Override
	public float getLineHeight() {
		return mLineHeight;
	}

	@Override
	public synchronized Letter getLetter(final char pCharacter) {
		Letter letter = mLetters.get(pCharacter);
		if (letter == null) {
			final Rectangle2D bounds = mFont.getStringBounds(String.valueOf(pCharacter), mFontRenderContext);
			letter = new Letter((int) Math.ceil(bounds.getWidth()), (float) bounds.getWidth());
			mLetters.put(pCharacter, letter);
		}
		return letter;
	}
}
