// Stand-in for AndEngine's TextMenuItem: a menu item showing a text.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextMenuItem extends Text implements IMenuItem {

	private final int mID;

	public TextMenuItem(final int pID, final IFont pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, pFont, pText, pVertexBufferObjectManager);
		mID = pID;
	}

	@Override
	public int getID() {
		return mID;
	}

	@Override
	public void onSelected() {
	}

	@Override
	public void onUnselected() {
	}
}
