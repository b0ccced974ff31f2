// Stand-in for AndEngine's IFont: character sizes, used to size texts.
package org.andengine.opengl.font;

public interface IFont {

	public Letter getLetter(char pCharacter);

	public float getLineHeight();
}
