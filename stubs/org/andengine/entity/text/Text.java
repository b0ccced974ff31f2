// Stand-in for AndEngine's Text: a shape sized by its characters in its font; nothing is drawn.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {

	private final IFont mFont;
	private CharSequence mText;

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0, pVertexBufferObjectManager);
		mFont = pFont;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(final CharSequence pText) {
		mText = pText;
		float width = 0;
		for (int i = 0; i < pText.length(); i++) {
			width += mFont.getLetter(pText.charAt(i)).mAdvance;
		}
		setSize(width, mFont.getLineHeight());
	}
}
