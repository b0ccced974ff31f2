/*
 * Builds a selection screen with two scaled-down mode buttons and a faded text graphic behind
 * them. onLoadResources parses gfx/home.xml from the assets, uploads its texture and looks up
 * three regions by the ids in IHome. onLoadScene places sprites for those regions, so it depends
 * on the regions already being set. The activity registers itself as the scene touch listener, but
 * its handler returns without acting, so touches do nothing here.
 */
package com.talverex.apps.doraemon;

import com.talverex.apps.doraemon.interfaces.IHome;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

public class SelectModeActivity extends BaseGameActivity implements IOnSceneTouchListener{
	/*00******************************************************************************** 
	 * Select Mode Spring 
	 * Select Mode Winter 
	 *66********************************************************************************/
	private TexturePack mTexturePackAll;
	private TexturePackTextureRegionLibrary mTexturePackLibraryAll;
	
	private Sprite mSelectSpringSprite;
	private Sprite mSelectWinterSprite;
	private ITextureRegion mSelectSpringTextureRegion;
	private ITextureRegion mSelectWinterTextureRegion;
	
	
	/*00******************************************************************************** 
	 * Go to world game
	 *66********************************************************************************/
	// Nobita
	private ITextureRegion mNobitaWorldTextureRegion;
	private Sprite mNobitaWorldSprite;
	
	
	/*00******************************************************************************** 
	 * Load the texture pack and take the regions for
	 * Select Mode Spring, Select Mode Winter and Nobita
	 *66********************************************************************************/
	@Override
	protected void onLoadResources() {
		try {
			// Image paths named in the XML are resolved relative to gfx/. If parsing throws, the
			// exception is printed and the region lookups below still run.
			mTexturePackAll = mTexturePackLoader.loadFromAsset("gfx/home.xml", "gfx/");
			mTexturePackAll.loadTexture();
		} catch (TexturePackParseException x) {
			x.printStackTrace();
		}
		mTexturePackLibraryAll = mTexturePackAll.getTexturePackTextureRegionLibrary();
		// Regions are fetched by numeric id from the pack's library, so the IHome constants must
		// match the ids declared in home.xml.
		mSelectSpringTextureRegion = mTexturePackLibraryAll.get(IHome.SPRINGBTN_ID);
		mSelectWinterTextureRegion = mTexturePackLibraryAll.get(IHome.WINTERBTN_ID);
		mNobitaWorldTextureRegion = mTexturePackLibraryAll.get(IHome.HOMENOBITATEXT_ID);
		
	}
	
	
	/*00******************************************************************************** 
	 * Khoi tao Select Mode Spring
	 * Khoi tao Selcet Mode Winter
	 * Khoi tao Nobita Play Game
	 *66********************************************************************************/
	@Override
	protected void onLoadScene() {
		mScene.setOnSceneTouchListener(this);
		VertexBufferObjectManager mVertexBufferObjectManager = getVertexBufferObjectManager();

		// The spring and winter buttons share y = 150 and sit 300 px apart on x, and both are
		// drawn at 70% size.
		mSelectSpringSprite = new Sprite(50, 150, mSelectSpringTextureRegion , mVertexBufferObjectManager);
		mSelectSpringSprite.setScale(0.7f);
		
		mSelectWinterSprite = new Sprite(350, 150, mSelectWinterTextureRegion , mVertexBufferObjectManager);
		mSelectWinterSprite.setScale(0.7f);
		
		// At alpha 0.4 this graphic is mostly see-through.
		mNobitaWorldSprite = new Sprite(200, 100, mNobitaWorldTextureRegion, mVertexBufferObjectManager);
		mNobitaWorldSprite.setAlpha(0.4f);
		
		// Attach order sets drawing order: the faded graphic is attached first, so both buttons
		// render on top of it wherever they overlap.
		mScene.attachChild(mNobitaWorldSprite);
		mScene.attachChild(mSelectSpringSprite);
		mScene.attachChild(mSelectWinterSprite);
		
		
	}
	
	
	/*00******************************************************************************** 
	 * Call back TOUCH
	 *66********************************************************************************/
	@Override
	public boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
		// Returning false reports the touch as unhandled, and nothing else is done with it.
		return false;
	}
}
