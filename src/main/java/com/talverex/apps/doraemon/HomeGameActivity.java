/*
 * Runs the game's home screen on AndEngine. It loads texture packs, fonts and a button sound, then
 * builds a menu scene plus two full-screen panels that start off camera: a shop that slides down
 * from above and a mode picker that slides in from the left. Every touch-down goes through one
 * handler, and the flags isShop and isSelectMode decide which buttons it tests. Shop purchases
 * read and write coins and items through the shared ItemGame object, then refresh the coin label
 * on the engine's update thread. Picking a season finishes this activity and starts
 * PlayGameAcitvity with the chosen mode extra.
 */
package com.talverex.apps.doraemon;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.opengl.GLES20;
import android.util.Log;

import com.airpush.android.Airpush;
import com.google.ads.InterstitialAd;
import com.zalleria.api.ZalleRiaAPI;
import com.talverex.apps.doraemon.interfaces.IHome;
import com.talverex.apps.doraemon.interfaces.IItemBuy;
import com.talverex.apps.doraemon.interfaces.INobitaElephant;
import com.talverex.apps.doraemon.interfaces.IShop;
import com.talverex.apps.doraemon.util.ItemGame;
import com.talverex.apps.doraemon.util.ProductPackage1;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

/**
 * Implements IOnSceneTouchListener so the scene, registered in onLoadScene, sends its touches to
 * onSceneTouchEvent.
 */
public class HomeGameActivity extends BaseGameActivity implements IOnSceneTouchListener {

	private TexturePack mTexturePackHome, mTexturePackNobitaElephant, mTexturePackShop, mTexturePackOver;
	private TexturePackTextureRegionLibrary mTexturePackLibraryAll, mTexturePackLibraryNobitaElephant,
			mTexturePackLibraryShop;

	private ITextureRegion mBackgroundTextureRegion, mSelectSpringTextureRegion, mSelectWinterTextureRegion,
			mButtonStartTextureRegion, mButtonHightScoreTextureRegion, mButtonShopTextureRegion,
			mAchieveTextureRegion, mNobitaWorldTextureRegion;

	private ITextureRegion mShopBackgroundTextureRegion, mContinuneTextureRegion,

	mElephentTextureRegion, mPropellerTextureRegion, mBrushesTextureRegion,

	mNoAdsTextureRegion, mCoinTextureRegion, mTabShopTextureRegion;

	private Sprite mBackgroundSprite, mSelectSpringSprite, mSelectWinterSprite, mButtonStartSprite,
			mButtonHightSprite, mButtonShopSprite, mAchieveSprite, mNobitaWorldSprite;

	private Sprite mShopSprite, mShopBackgroundSprite, mContinuneSprite,

	mElephentSprite, mPropellerSprite, mBrushesSprite,

	mNoAdsSprite, mCoinSprite, mTabShopSprite;

	private AnimatedSprite mNobitaElephantSprite;
	private ITiledTextureRegion mNobitaElephantTextureRegion;

	private ItemGame mItemGame;
	private Sound MP_BUTTON;

	private BitmapFont mOogieGoldFont, mOogieSilverFont;

	private Text mTextTotalCoin;

	/**
	 * isShop is true while the shop panel is shown or sliding in. isSelectMode is set when the
	 * mode picker starts sliding in, and while it is set the start, shop, high-score and
	 * achievement buttons ignore touches.
	 */
	private boolean isShop = false, isSelectMode = false;

	private Sprite mSeclectModeSprite;

	ZalleRiaAPI zalleriaAPI;
	Airpush airpush;

	private InterstitialAd interstitial;

	@Override
	protected void onLoadResources() {
		try {
			mTexturePackHome = mTexturePackLoader.loadFromAsset("gfx/home.xml", "gfx/");
			mTexturePackNobitaElephant = mTexturePackLoader.loadFromAsset("gfx/NobitaElephant.xml",
					"gfx/");
			mTexturePackHome.loadTexture();
			mTexturePackNobitaElephant.loadTexture();

			mTexturePackShop = mTexturePackLoader.loadFromAsset("gfx/Shop.xml", "gfx/");
			mTexturePackShop.loadTexture();

			mTexturePackOver = mTexturePackLoader.loadFromAsset("gfx/Button.xml", "gfx/");
			mTexturePackOver.loadTexture();

		} catch (TexturePackParseException e) {
			// A parse failure is only printed, and loading goes on with the font and region steps
			// below.
			e.printStackTrace();
		}

		mOogieGoldFont = new BitmapFont(getTextureManager(), getAssets(), "font/OogieGold-hd.fnt");
		mOogieGoldFont.load();

		mOogieSilverFont = new BitmapFont(getTextureManager(), getAssets(), "font/OogieSilver-hd.fnt");
		mOogieSilverFont.load();

		mTexturePackLibraryAll = mTexturePackHome.getTexturePackTextureRegionLibrary();
		mTexturePackLibraryNobitaElephant = mTexturePackNobitaElephant.getTexturePackTextureRegionLibrary();
		mTexturePackLibraryShop = mTexturePackShop.getTexturePackTextureRegionLibrary();

		mBackgroundTextureRegion = mTexturePackLibraryAll.get(IHome.HOMEBG_ID);
		mSelectSpringTextureRegion = mTexturePackLibraryAll.get(IHome.SPRINGBTN_ID);
		mSelectWinterTextureRegion = mTexturePackLibraryAll.get(IHome.WINTERBTN_ID);

		mButtonStartTextureRegion = mTexturePackLibraryAll.get(IHome.HOMEPLAYBTN_ID);
		mButtonHightScoreTextureRegion = mTexturePackLibraryAll.get(IHome.HOMESCOREBTN_ID);
		mButtonShopTextureRegion = mTexturePackLibraryAll.get(IHome.HOMESHOPBTN_ID);
		mAchieveTextureRegion = mTexturePackLibraryAll.get(IHome.HOMEACHIEVBTN_ID);
		mNobitaWorldTextureRegion = mTexturePackLibraryAll.get(IHome.HOMENOBITATEXT_ID);

		// The elephant uses a tiled region so the sprite built from it can step through frames in
		// onResumeGame.
		mNobitaElephantTextureRegion = getTiledTextureFromPacker(mTexturePackNobitaElephant,
				INobitaElephant.NOBITA_ELEPHANT);

		mShopBackgroundTextureRegion = mTexturePackLibraryShop.get(IShop.SHOPBG_HD_ID);
		mContinuneTextureRegion = mTexturePackLibraryShop.get(IShop.CONTINUEBTN_HD_ID);

		mElephentTextureRegion = mTexturePackLibraryShop.get(IShop.SHOPVOIBTN_ID);
		mPropellerTextureRegion = mTexturePackLibraryShop.get(IShop.SHOPCCBTN_ID);
		mBrushesTextureRegion = mTexturePackLibraryShop.get(IShop.SHOPCHOIBTN_ID);
		mNoAdsTextureRegion = mTexturePackLibraryShop.get(IShop.SHOPEMPTYBTN_ID);

		mCoinTextureRegion = mTexturePackLibraryShop.get(IShop.COIN_ID);

		mTabShopTextureRegion = mTexturePackLibraryShop.get(IShop.SHOPLABEL_HD_ID);

		MP_BUTTON = loadSoundResource("button.ogg");

	}

	@Override
	protected void onLoadScene() {
		// Shared store for coins, item counts and the ads flag, which the shop reads and updates.
		mItemGame = ItemGame.getInstance(this);
		zalleriaAPI = ZalleRiaAPI.getAPIInstance(this, ProductPackage1.appID, "");
		mScene.setOnSceneTouchListener(this);
		VertexBufferObjectManager vertexBufferObjectManager = getVertexBufferObjectManager();

		mBackgroundSprite = new Sprite(0, 0, mBackgroundTextureRegion, vertexBufferObjectManager);
		mSelectSpringSprite = new Sprite(50, 150, mSelectSpringTextureRegion, vertexBufferObjectManager);
		mSelectWinterSprite = new Sprite(450, 150, mSelectWinterTextureRegion, vertexBufferObjectManager);
		mButtonStartSprite = new Sprite(175, 345, mButtonStartTextureRegion, vertexBufferObjectManager);
		mButtonStartSprite.setScale(0.8f);

		mButtonHightSprite = new Sprite(355, 338, mButtonHightScoreTextureRegion, vertexBufferObjectManager);
		mButtonHightSprite.setScale(0.8f);

		mAchieveSprite = new Sprite(490, 320, mAchieveTextureRegion, vertexBufferObjectManager);
		mAchieveSprite.setScale(0.8f);

		mButtonShopSprite = new Sprite(620, 355, mButtonShopTextureRegion, vertexBufferObjectManager);
		mButtonShopSprite.setScale(0.8f);

		mNobitaWorldSprite = new Sprite(200, 100, mNobitaWorldTextureRegion, vertexBufferObjectManager);
		// It stays on its first frame until onResumeGame calls animate.
		mNobitaElephantSprite = new AnimatedSprite(580, 20, mNobitaElephantTextureRegion, vertexBufferObjectManager);

		mScene.attachChild(mBackgroundSprite);
		mScene.attachChild(mNobitaWorldSprite);
		mScene.attachChild(mButtonStartSprite);
		mScene.attachChild(mButtonHightSprite);
		mScene.attachChild(mButtonShopSprite);
		mScene.attachChild(mAchieveSprite);
		mScene.attachChild(mNobitaElephantSprite);

		mShopBackgroundSprite = new Sprite(0, 0, mShopBackgroundTextureRegion, vertexBufferObjectManager);
		mContinuneSprite = new Sprite(550, 390, mContinuneTextureRegion, vertexBufferObjectManager);

		mElephentSprite = new Sprite(255, 220, mElephentTextureRegion, vertexBufferObjectManager);
		mPropellerSprite = new Sprite(370, 220, mPropellerTextureRegion, vertexBufferObjectManager);
		mBrushesSprite = new Sprite(485, 220, mBrushesTextureRegion, vertexBufferObjectManager);

		mNoAdsSprite = new Sprite(600, 220, mNoAdsTextureRegion, vertexBufferObjectManager);
		mTabShopSprite = new Sprite(290, 390, mTabShopTextureRegion, vertexBufferObjectManager);

		// Full-screen container for the shop panel, starts above the screen
		BitmapTextureAtlas bmShop = new BitmapTextureAtlas(getTextureManager(), 2, 2);
		// The 2x2 atlas only supplies a region object. The region's camera-sized extent gives the
		// container a width and height equal to the camera, and the position checks in
		// onSceneTouchEvent compare against that size.
		ITextureRegion texShop = new TextureRegion(bmShop, 0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Placed at y = -CAMERA_HEIGHT so it sits fully above the screen. displayShop and
		// hiddenShop move it between this y and 0.
		mShopSprite = new Sprite(0, -CAMERA_HEIGHT, texShop, getVertexBufferObjectManager());
		mShopSprite.attachChild(mShopBackgroundSprite);
		mShopSprite.attachChild(mContinuneSprite);

		mShopSprite.attachChild(mElephentSprite);
		mShopSprite.attachChild(mPropellerSprite);
		mShopSprite.attachChild(mBrushesSprite);

		mShopSprite.attachChild(mNoAdsSprite);
		mShopSprite.attachChild(mTabShopSprite);

		// Attached after the menu sprites so the shop draws over them once it has slid down.
		mScene.attachChild(mShopSprite);

		mShopBackgroundSprite.setScaleCenter(0, 0);
		// With the scale centre at the top-left corner, the background shrinks toward (0,0)
		// instead of toward its middle. For example, an image 960 by 640 would draw at 800 by 480.
		mShopBackgroundSprite.setScale(1 / 1.2f, 0.75f);

		// Price labels are fixed strings. They must match the amounts checked and deducted in
		// createDialogBuy (80, 50, 30 and 8000).
		Text txtCoinElephent = new Text(0, 20, mOogieGoldFont, "80", vertexBufferObjectManager);
		Sprite coinSpriteElephent = new Sprite(60, 50, mCoinTextureRegion, vertexBufferObjectManager);
		mElephentSprite.attachChild(coinSpriteElephent);
		mElephentSprite.attachChild(txtCoinElephent);
		txtCoinElephent.setScale(0.45f);
		coinSpriteElephent.setScale(0.8f);

		Text txtCoinPropeller = new Text(0, 20, mOogieGoldFont, "50", vertexBufferObjectManager);
		Sprite coinSpritePropeller = new Sprite(60, 50, mCoinTextureRegion, vertexBufferObjectManager);
		mPropellerSprite.attachChild(txtCoinPropeller);
		mPropellerSprite.attachChild(coinSpritePropeller);
		txtCoinPropeller.setScale(0.45f);
		coinSpritePropeller.setScale(0.8f);

		Text txtCoinBrushes = new Text(0, 20, mOogieGoldFont, "30", vertexBufferObjectManager);
		Sprite coinSpriteBrushes = new Sprite(60, 50, mCoinTextureRegion, vertexBufferObjectManager);
		mBrushesSprite.attachChild(txtCoinBrushes);
		mBrushesSprite.attachChild(coinSpriteBrushes);
		txtCoinBrushes.setScale(0.45f);
		coinSpriteBrushes.setScale(0.8f);

		Text txtNoAds = new Text(7, 5, mOogieSilverFont, "no.ads", vertexBufferObjectManager);
		Text txtCoinNoAds = new Text(-40, 20, mOogieGoldFont, "8,000", vertexBufferObjectManager);
		Sprite coinSpriteNoAds = new Sprite(69, 50, mCoinTextureRegion, vertexBufferObjectManager);
		mNoAdsSprite.attachChild(txtNoAds);
		mNoAdsSprite.attachChild(txtCoinNoAds);
		mNoAdsSprite.attachChild(coinSpriteNoAds);
		txtCoinNoAds.setScale(0.4f);
		coinSpriteNoAds.setScale(0.8f);
		txtNoAds.setScale(0.55f);
		// A scale centre of (0,0) keeps the shrunken label anchored at its top-left point (7,5).
		txtNoAds.setScaleCenter(0, 0);

		mCoinSprite = new Sprite(680, 90, mCoinTextureRegion, vertexBufferObjectManager);
		mCoinSprite.setScale(0.8f);
		mShopSprite.attachChild(mCoinSprite);

		// Starts from the stored coin count. setTotalCoin replaces this text after each purchase.
		mTextTotalCoin = new Text(680, 55, mOogieGoldFont, String.valueOf(mItemGame.getPoint()),
				vertexBufferObjectManager);
		mShopSprite.attachChild(mTextTotalCoin);
		mTextTotalCoin.setScale(0.6F);
		// Right-aligns the number so it ends just left of the coin icon. With the icon at x 680
		// and a text width of 40, x becomes 680 - 40 + 7 = 647.
		mTextTotalCoin.setX(mCoinSprite.getX() - mTextTotalCoin.getWidth() + 7);

		// Full-screen container for the mode selection, starts left of the screen
		BitmapTextureAtlas bm = new BitmapTextureAtlas(getTextureManager(), 2, 2);
		ITextureRegion tex = new TextureRegion(bm, 0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Parked at x = -CAMERA_WIDTH. displaySelectModeGame slides it to 0.
		mSeclectModeSprite = new Sprite(-CAMERA_WIDTH, 0, tex, getVertexBufferObjectManager());

		mScene.attachChild(mSeclectModeSprite);
		mSeclectModeSprite.setAlpha(0.9f);
		mSeclectModeSprite.attachChild(mSelectSpringSprite);
		mSeclectModeSprite.attachChild(mSelectWinterSprite);
		// Standard alpha blending: each pixel is mixed as source times its alpha plus destination
		// times one minus that alpha.
		mSeclectModeSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent) {
		if (pTouchEvent.isActionDown()) {
			if (isShop) {
				// Continue starts the slide up and clears isShop at once. The next touch therefore
				// tests the menu buttons even while the panel is still moving.
				if (mContinuneSprite.contains(pTouchEvent.getX(), pTouchEvent.getY())) {
					MP_BUTTON.play();
					hiddenShop();
					isShop = false;

				} else if (mElephentSprite.contains(pTouchEvent.getX(), pTouchEvent.getY())) {
					MP_BUTTON.play();
					// Android dialogs have to be created on the UI thread, so the purchase runs
					// there. createDialogBuy returns null after a successful purchase, which is
					// why the result is checked before show.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							AlertDialog dialog = createDialogBuy(IItemBuy.ITEM_BUY_ELEPHENT);
							if ((dialog != null)) {
								dialog.show();
							}
						}
					});

				} else if (mPropellerSprite.contains(pTouchEvent.getX(), pTouchEvent.getY())) {
					MP_BUTTON.play();
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							AlertDialog dialog = createDialogBuy(IItemBuy.ITEM_BUY_PROPELLER);
							if ((dialog != null)) {
								dialog.show();
							}
						}
					});
				} else if (mBrushesSprite.contains(pTouchEvent.getX(), pTouchEvent.getY())) {
					MP_BUTTON.play();
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							AlertDialog dialog = createDialogBuy(IItemBuy.ITEM_BUY_BRUSHES);
							if ((dialog != null)) {
								dialog.show();
							}
						}
					});
				} else if (mNoAdsSprite.contains(pTouchEvent.getX(), pTouchEvent.getY())) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							AlertDialog dialog = createDialogBuy(IItemBuy.ITEM_BUY_NOADS);
							if ((dialog != null)) {
								dialog.show();
							}

						}
					});

				}

			} else {
				if (mButtonStartSprite.contains(pTouchEvent.getX(), pTouchEvent.getY())) {

					// Ignored once the mode picker is opening or open.
					if (!isSelectMode) {
						MP_BUTTON.play();
						// Opens the picker only when it rests exactly at -width, meaning fully off
						// screen. Its width equals CAMERA_WIDTH from its region.
						if (mSeclectModeSprite.getX() == -mSeclectModeSprite.getWidth()) {
							isSelectMode = true;
							displaySelectModeGame();
						}
					}

				} else if (mButtonShopSprite.contains(pTouchEvent.getX(), pTouchEvent.getY())) {

					if (!isSelectMode) {
						MP_BUTTON.play();
						// The same guard for the shop: it opens only when the panel rests exactly
						// at -height, so a tap during the slide-out does not start a second slide.
						if (mShopSprite.getY() == (-mShopSprite.getHeight())) {
							isShop = true;
							displayShop();

						}
					}

				} else if (mSelectSpringSprite.contains(pTouchEvent.getX(), pTouchEvent.getY())) {
					MP_BUTTON.play();
					Intent mIntent = new Intent();
					// finish() only requests that this activity close, so the lines after it still
					// run and start the game.
					finish();
					mIntent.setClass(this, PlayGameAcitvity.class);
					mIntent.putExtra(MODE, MODE_SPRING);
					startActivity(mIntent);

				} else if (mSelectWinterSprite.contains(pTouchEvent.getX(), pTouchEvent.getY())) {
					MP_BUTTON.play();
					Intent mIntent = new Intent();
					finish();
					mIntent.putExtra(MODE, MODE_WINTER);
					mIntent.setClass(this, PlayGameAcitvity.class);
					startActivity(mIntent);
				} else if (mButtonHightSprite.contains(pTouchEvent.getX(), pTouchEvent.getY())
						|| mAchieveSprite.contains(pTouchEvent.getX(), pTouchEvent.getY())) {
					// High score and achievements share one placeholder dialog, shown only when
					// the mode picker is not open.
					if (!isSelectMode) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								createDialogUpdating().show();
							}
						});
					}
				}

			}
			return true;
		}
		return false;
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		mNobitaElephantSprite.animate(100, true);
	}

	/**
	 * Slides the mode panel from x = -CAMERA_WIDTH to 0 over half a second. Both listener
	 * callbacks are empty, so nothing runs when the slide starts or ends.
	 */
	private void displaySelectModeGame() {
		MoveXModifier mMoveXModifier = new MoveXModifier(0.5f, -CAMERA_WIDTH, 0);
		mMoveXModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

			}
		});
		mSeclectModeSprite.registerEntityModifier(mMoveXModifier);
	}

	/**
	 * Moves the shop from y = -CAMERA_HEIGHT down to 0 over 0.5 s. onSceneTouchEvent has already
	 * set isShop, so shop buttons respond during the slide.
	 */
	private void displayShop() {
		MoveYModifier mMoveYModifier = new MoveYModifier(0.5f, -CAMERA_HEIGHT, 0);
		mMoveYModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

			}
		});
		mShopSprite.registerEntityModifier(mMoveYModifier);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("Purchase Type", data.getStringExtra("ProductType"));
		Log.e("Product ID", data.getStringExtra("ProductID"));
		Log.e("Transaction ID", data.getStringExtra("TransactionID"));

	}

	private void hiddenShop() {
		// The reverse of displayShop: y goes from 0 back to -CAMERA_HEIGHT over 0.5 s. It ends at
		// the exact value the shop-button guard checks for.
		MoveYModifier mMoveYModifier = new MoveYModifier(0.5f, 0, -CAMERA_HEIGHT);
		mMoveYModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

			}
		});
		mShopSprite.registerEntityModifier(mMoveYModifier);

	}

	/**
	 * Checks the price against the current coins. If the item is affordable, it applies the
	 * purchase at once and returns null; otherwise it returns a not-enough-coins dialog for the
	 * caller to show. Prices appear in both switches and in the shop labels, so a price change
	 * must touch all three. An unknown pType leaves isBuy false and yields the dialog.
	 */
	private AlertDialog createDialogBuy(int pType) {
		AlertDialog mDialogBuy = null;
		boolean isBuy = false;
		AlertDialog.Builder builder = null;
		builder = new AlertDialog.Builder(this);
		// Read once; both the affordability test and the deductions below are based on this stored
		// value.
		int Coin = mItemGame.getPoint();
		switch (pType) {
		case IItemBuy.ITEM_BUY_ELEPHENT: {
			// Example: with 100 coins the elephant at 80 is affordable, and the second switch
			// leaves 100 - 80 = 20.
			if (Coin >= 80)
				isBuy = true;
			break;
		}
		case IItemBuy.ITEM_BUY_PROPELLER: {
			if (Coin >= 50)
				isBuy = true;
			break;
		}
		case IItemBuy.ITEM_BUY_BRUSHES: {
			if (Coin >= 30)
				isBuy = true;
			break;
		}
		case IItemBuy.ITEM_BUY_NOADS: {
			if (Coin >= 8000)
				isBuy = true;
			break;
		}
		}

		if (isBuy) {
			switch (pType) {
			case IItemBuy.ITEM_BUY_ELEPHENT: {
				mItemGame.setItemElephant(mItemGame.getElephant() + 1);
				mItemGame.setPoint(mItemGame.getPoint() - 80);
				break;
			}
			case IItemBuy.ITEM_BUY_PROPELLER: {
				mItemGame.setItemPropeller(mItemGame.getPropeller() + 1);
				mItemGame.setPoint(mItemGame.getPoint() - 50);
				break;
			}
			case IItemBuy.ITEM_BUY_BRUSHES: {
				mItemGame.setItemBroom(mItemGame.getBroom() + 1);
				mItemGame.setPoint(mItemGame.getPoint() - 30);
				break;
			}
			case IItemBuy.ITEM_BUY_NOADS: {
				// If ads are already off, nothing is deducted, yet the call still counts as bought
				// and returns null with no message.
				if (mItemGame.getAds()) {
					mItemGame.setAds(false);
					mItemGame.setPoint(mItemGame.getPoint() - 8000);
				}
				break;
			}
			}
			// Refreshes the shop label from the stored value after the deduction.
			setTotalCoin(mItemGame.getPoint());
			mDialogBuy = null;
		} else {
			builder.setMessage("You are not enough coin !");
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			mDialogBuy = builder.create();
		}
		return mDialogBuy;
	}

	/**
	 * Builds a one-button notice whose OK just dismisses it. It is created and shown on the UI
	 * thread for the high-score and achievement buttons.
	 */
	private AlertDialog createDialogUpdating() {
		AlertDialog mDialogUpdate = null;

		AlertDialog.Builder builder = null;
		builder = new AlertDialog.Builder(this);

		builder.setMessage("Sorry, Updating function !");
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		mDialogUpdate = builder.create();

		return mDialogUpdate;
	}

	private void setTotalCoin(final int pCoin) {
		// The Text belongs to the engine scene, so the change is posted to the update thread
		// instead of being made on the UI thread that calls this method.
		mEngine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				mTextTotalCoin.setText(String.valueOf(pCoin));
				// Recomputes x from the new text width so the number stays right-aligned against
				// the coin icon. For example, a width of 50 gives 680 - 50 = 630.
				mTextTotalCoin.setX(mCoinSprite.getX() - mTextTotalCoin.getWidth());
			}
		});

	}
}
