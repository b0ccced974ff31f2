// Stand-in for AndEngine's Letter: the size of one character in a font.
package org.andengine.opengl.font;

public class Letter {

	public final int mWidth;
	public final float mAdvance;

	public Letter(final int pWidth, final float pAdvance) {
		mWidth = pWidth;
		mAdvance = pAdvance;
	}
}
