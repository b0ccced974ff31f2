/*
 * Runs one play session of a side-scrolling runner on AndEngine. onLoadResources loads fonts,
 * texture packs and sounds, onLoadScene builds the scene, HUD, pause menu and shop scene from
 * them, and onCreateGame starts the timers that drive play. A 0.01 s handler scrolls paired tower,
 * ground and front-layout strips that leapfrog each other, while self-renewing one-shot handlers
 * spawn coins, move Chaien and drain power. Touches make NobitaLayer jump or fly with bought
 * items; a StoneLayer hit without a shield calls lostGame, which animates the catch and saves
 * coins and distance. Shared flags such as BACKGROUND_ACTION, isTouch, isFly, isShop, isPauseGame
 * and isFinished gate the handlers.
 */
package com.talverex.apps.doraemon;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.opengl.GLES20;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.airpush.android.Airpush;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.zalleria.api.ZalleRiaAPI;
import com.pandagamers.NobitaAdventure.R;
import com.talverex.apps.doraemon.entity.CoinPool;
import com.talverex.apps.doraemon.entity.CoinSprite;
import com.talverex.apps.doraemon.entity.ScoreText;
import com.talverex.apps.doraemon.interfaces.Button;
import com.talverex.apps.doraemon.interfaces.IAllItemPK;
import com.talverex.apps.doraemon.interfaces.ICharacterPK;
import com.talverex.apps.doraemon.interfaces.IItemBuy;
import com.talverex.apps.doraemon.interfaces.INobitaElephant;
import com.talverex.apps.doraemon.interfaces.IShop;
import com.talverex.apps.doraemon.util.BoxCoin;
import com.talverex.apps.doraemon.util.ItemGame;
import com.talverex.apps.doraemon.util.ProductPackage1;
import com.talverex.apps.doraemon.util.RandomNumberBounds;
import com.talverex.apps.doraemon.util.ScoreGame;

import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

/**
 * The activity is both the scene touch listener, for the game scene and the shop scene alike, and
 * the pause menu's click listener, so player input reaches it through onSceneTouchEvent,
 * onMenuItemClicked, onKeyDown and the pause sprite's own onAreaTouched.
 */
@SuppressWarnings("deprecation")
public class PlayGameAcitvity extends BaseGameActivity implements
		IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {
	
	/**
	 * Used for push notifications and the icon ad at start, and for the more-games ad wall tapped
	 * on the game-over screen.
	 */
	Airpush airpush;
	ZalleRiaAPI zalleriaAPI;

	private static final String TAG = "LOG_PLAYGAMEACITVITY";
	/**
	 * How many of each flying item the player holds: propeller, brushes and elephant. Loaded from
	 * ItemGame in onCreateGame, decremented on use and incremented on purchase, written back to
	 * ItemGame each time, and shown through setLabelCountNobitaFly.
	 */
	private int countNobitaFlyWithPropeller, countNobitaFlyWithBrushes,
			countNobitaFlyWithElephant;// so luong mu tre`, choi`, voi
	/**
	 * Chaien shuttles between this x (CHAIEN_MODE_BACK) and a random x in [CHAIEN_MIN_X,
	 * CHAIEN_MAX_X) (CHAIEN_MODE_FRONT); randChaien flips CHAIEN_MODE on each of its turns.
	 */
	private static final float CHAIEN_BACK_X = 0;
	private static final int CHAIEN_MODE_FRONT = 0;
	private static final int CHAIEN_MODE_BACK = 1;
	private static final int CHAIEN_MAX_X = 200;
	private static final int CHAIEN_MIN_X = 50;
	/* Animation */
	private AnimatedSprite mGroundAnimatedSprite[] = new AnimatedSprite[2];
	/**
	 * Invisible carrier for every Nobita pose and for the hidden body sprite that stones, cakes
	 * and coins test collisions against.
	 */
	private NobitaLayer mNobitaLayer;
	private static final boolean BACKGROUND_PAUSE = false;
	/**
	 * Set by pauseInGame and cleared only by the resume menu item; the pause paths check it so the
	 * pause menu is not pushed twice.
	 */
	private boolean isPauseGame = false;

	private BitmapTextureAtlas mPropellerTextureAtlas;
	private ITextureRegion mPropellerTextureRegion;

	private AnimatedSprite mChaienAnimatedSprite;
	private ITiledTextureRegion mChaienTiledTR;
	/* Sprite */
	private Sprite mTowerSprite[] = new Sprite[2];
	/**
	 * Two 854-wide carriers placed end to end at x 0 and 854; the stone and cakes attached to them
	 * scroll with them.
	 */
	private Sprite mFrontLayout[] = new Sprite[2];
	/**
	 * Cakes 0 and 1 ride mFrontLayout[0], cakes 2 and 3 ride mFrontLayout[1]; the scroll handler
	 * re-places each pair when its layout wraps.
	 */
	private CakeSprite mCakeSprite[] = new CakeSprite[4];
	/**
	 * Scissor-clipped holder of the power bar fill; setPower moves its clip box down to show less
	 * of the fill as POWER drops.
	 */
	private ClipLayer mNobitaPowerScroll;
	/**
	 * One stone per front layout, attached at local (0, 326) so it travels with that layout.
	 */
	private StoneLayer mStoneLayer[] = new StoneLayer[2];
	/* Entity */
	private Entity mChaienFaceBGEntity;
	/* Control */
	private static final int NOBITA_RUN = 0;
	/**
	 * Values of NOBITA_ACTION and NobitaLayer.mAction. Only NOBITA_RUN allows a jump, and the
	 * three flying codes tell postDelayStopFly which pose to hide when a flight ends.
	 */
	private static final int NOBITA_JUMP = 1;
	private static final int NOBITA_FALL = 2;
	private static final int NOBITA_PROPELLER = 3;
	private static final int NOBITA_BRUSHES = 4;
	private static final int NOBITA_ELEPHANT = 5;
	private static final int POWER_GETUP = 100;
	/* Text */
	private Text mTextGift;
	private Text mTextAdmode;
	private Text mTextNumberCoinGift;
	private Text mDistenceLabel;
	private Text mTotalLabel;
	private Text mTextTotalCoin;
	private Text mTextXLabel;

	/**
	 * Sprite
	 */
	private Sprite mShopBtnSprire;
	private Sprite mNobitaPowerBg;
	private Sprite mNobitaPowerHeader;
	private Sprite mOverBgSprite;
	private Sprite mOverContinueSprite;
	private Sprite mMoregamesSprite;
	private Sprite mTestSprire;
	private Sprite mChaienFaceSprite;
	/**
	 * Delays in seconds for the next one-shot Chaien and coin handlers; each callback draws a new
	 * value before registering the next link.
	 */
	private float timeChaien = 10, timeCoin = 2;
	private Sprite mShopSprite, mCoinSprite, mShopBackgroundSprite,
			mShopElephentSprite, mShopPropellerSprite, mShopBrushesSprite,
			mShopContinuneSprite, mShopNoAdsSprite, mTabShopSprite,
			mToolPropellerSprite, mToolBrushesSprite, mToolElephantSprite,
			mShopCoinSprite;// mail tab contain all
	private Sprite mGiftSprite, mGroupGiftSprite, mCoinGiftSprite;

	/**
	 * ScoreText
	 */
	private ScoreText mScoreText;
	private ScoreText mCountNobitaFlyWithPropeller;
	private ScoreText mCountNobitaFlyWithBrushes;
	private ScoreText mCountNobitaFlyWithElephant;
	/**
	 * Coins picked up in the current run; CoinPool is handed this text, and lostGame adds its
	 * score to the saved total.
	 */
	private ScoreText mCoinText;
	/**
	 * addItemGame
	 */
	private CoinPool mCoinPool;
	/**
	 * BoxCoin draws coins from mCoinPool; randAddCoin calls addCoin on it when the spawn column is
	 * free.
	 */
	private BoxCoin mBoxCoin;
	private ItemGame mItemGame;
	private ScoreGame mScoreGame;
	private VertexBufferObjectManager mVertexBufferObjectManager;

	/**
	 * MenuScene
	 */
	private MenuScene mMenuScene;
	private int mNumberCakeEated = 0;
	/**
	 * Ids given to the two TextMenuItems in createMenuScene and matched in onMenuItemClicked.
	 */
	protected static final int MENU_RESUME = 0;
	protected static final int MENU_MAIN = 1;
	/**
	 * Scene
	 */
	private Scene mShopScene;
	/**
	 * TimerHandler
	 */
	private TimerHandler mTimerHandler;
	/**
	 * The scroll and distance handles are kept so the old handler can be unregistered before a new
	 * one is registered, which keeps a second onCreateGame from running two copies.
	 */
	private TimerHandler mScoreHandler;
	/**
	 * Registered on the engine rather than the scene, so a modal child scene does not stop it;
	 * pauseInGame unregisters it and sets it null.
	 */
	private TimerHandler flyTimerHandler;
	private TimerHandler mPowerHandler;
	/**
	 * Holds the current link of the self-renewing Chaien chain; lostGame's full-power path
	 * unregisters it and sets it null, and nobitaAction restarts the chain when it finds null.
	 */
	private TimerHandler mChaienHandler;
	/**
	 * The 0.5 s delay before Chaien runs at Nobita; a flying item used during the fall unregisters
	 * it to cancel a catch that has not started.
	 */
	private TimerHandler mLostGameHandler;
	/**
	 * A 300-wide column just past the right edge of the camera, at alpha 0.5; randAddCoin tests
	 * cakes and stones against it to see whether the coin spawn strip is free.
	 */
	private Rectangle mWindows;// collision add item
	/**
	 * Texture GameSceen
	 */
	private ITextureRegion mGameBGTexture;
	private ITextureRegion mTowerTexture;
	private ITextureRegion mCakeTextureRegion;
	private ITextureRegion mNobitaFallTR;
	private ITextureRegion mChaienFaceTR;
	private ITextureRegion mGiftTextureRegion;
	private ITextureRegion mShopTexture;
	private ITextureRegion mToolPropellerTextureRegion;
	private ITextureRegion mToolBrushesTextureRegion;
	private ITextureRegion mToolElephantTextureRegion;
	/**
	 * Texture shop
	 */
	private ITextureRegion mShopContinuneTextureRegion;
	private ITextureRegion mShopBackgroundTextureRegion;
	private ITextureRegion mShopElephentTextureRegion;
	private ITextureRegion mShopPropellerTextureRegion;
	private ITextureRegion mShopBrushesTextureRegion;
	private ITextureRegion mShopNoAdsTextureRegion;
	private ITextureRegion mTabShopTextureRegion;
	private ITextureRegion mShopCoinTextureRegion;
	private ITextureRegion mOverBGTexture;
	/**
	 * animation Character
	 */
	private ITiledTextureRegion mNobitaElephantTextureRegion;
	private ITiledTextureRegion mNobitaBrushesTextureRegion;
	private ITiledTextureRegion mNobitaPropellerTextureRegion;
	/**
	 * animation Ground 0:stone 1:stick
	 */
	private ITiledTextureRegion mGroundTiTextureRegion;
	private ITiledTextureRegion mStoneTiTextureRegion;
	/**
	 * Animation Stick
	 */
	private ITiledTextureRegion mNobitaRunJumpTiledTR;
	/**
	 * Texture Button
	 */
	private TexturePack mTexturePackButton;
	private TexturePack mCharacterTexturePack;
	private TexturePack mTexturePackShop;
	private TexturePack mTexturePack;
	private TexturePack mTexturePackNobitaElephant;
	private TexturePackTextureRegionLibrary mTexturePackLibraryButton;
	private TexturePackTextureRegionLibrary mTexturePackLibraryShop;
	private TexturePackTextureRegionLibrary mTexturePackLibrary;
	/**
	 * font
	 */
	private Font mFont;
	private Font mFontAdmode;
	private Font mFontGift;
	private Font mFontNumberGift;
	/**
	 * music
	 */
	private Sound MP3_GIFT;
	private Sound MP3_BUTTON;
	private Sound MP_CALL_NOBITA;
	private Sound MP_CATCHED;
	private Sound MP_FALL;
	private Sound MP_GAMEBG;
	private Sound MP_JUMP;
	/**
	 * randomview gift
	 */
	private int countStone = 0;
	/**
	 * Distance shown in mScoreText; the score handler adds 1 every 0.2 s while scrolling, so 5 per
	 * second of play.
	 */
	private int SCORE = 0;
	/**
	 * Local Boolean
	 */
	private boolean BACKGROUND_ACTION = false;
	/**
	 * Makes the fall sound play once per fall; NOBITA_RUN clears it.
	 */
	private boolean isFall = false;
	private boolean showCake = false;
	/**
	 * Scene touches are ignored while false: it turns true when the start handler fires 0.1 s
	 * after onCreateGame, goes false during the catch, and back to true once the game-over screen
	 * is up.
	 */
	private boolean isTouch = false;
	private boolean isShop = false;
	private boolean isFinished = false;
	/**
	 * True from the start of a flight until the landing move ends; while set, stones skip their
	 * collision check with Nobita and the tool, gift, game-over and jump branches of
	 * onSceneTouchEvent are skipped.
	 */
	private boolean isFly = false;
	/**
	 * Latched by a StoneLayer when its body touches Nobita's body; once Nobita has passed that
	 * stone, the layer resets it and removes the one-stone shield.
	 */
	private boolean collidesWith = false;
	/**
	 * Mirrors NobitaLayer's current pose; jumps are allowed only while it equals NOBITA_RUN.
	 */
	private int NOBITA_ACTION = NOBITA_RUN;
	/**
	 * Power from 0 to 100, kept in range by setPower; it sets jump height, the power bar, and
	 * whether lostGame waits before the catch.
	 */
	private int POWER = 80;
	/**
	 * Surface size in pixels from onSurfaceChanged; ClipLayer divides it by the camera size to
	 * turn camera units into scissor pixels.
	 */
	private float TRUE_WIDTH = 0, TRUE_HEIGHT = 0;
	private int CHAIEN_MODE = CHAIEN_MODE_FRONT;
	/**
	 * True from the moment Nobita falls on a stone; a flying item used meanwhile clears it and
	 * cancels Chaien's approach.
	 */
	private boolean checkLost = false;
	/**
	 * Set when the player opens an ad on the game-over screen; onResumeGame then shows the bonus
	 * gift, and tapping the gift clears it.
	 */
	private boolean isViewAdmodeWhenGameOver = false;
	/**
	 * Seconds of flight left: each new flying item resets it to 20, postDelayStopFly takes 1 off
	 * every second, and resuming from the menu continues from the value left.
	 */
	private float TIMER_DELAY_LY = 20;

	/*
	 * ad mob id
	 */
	private static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	private AdView adView;
	/* layout java for mob,changebanner... */
	private FrameLayout adViewFrameLayout;
	private FrameLayout.LayoutParams adViewLayoutParams;
	private InterstitialAd interstitial;

	/**
	 * Builds the view tree in code: a full-size FrameLayout with the render surface at the back
	 * and, only when ItemGame says ads are on, the banner above it at the bottom right. The
	 * interstitial and push ads are started here too, before the engine draws anything.
	 */
	@Override
	protected void onSetContentView() {
		

		// Loaded now and shown from onSceneTouchEvent when the shop button is tapped, if it is
		// ready and ads are on.
		this.interstitial = new InterstitialAd(this, MY_AD_UNIT_ID);
		
		// init ads push
		airpush = new Airpush(this); 
		airpush.startPushNotification(false);
		airpush.startIconAd();

		AdRequest adRequest = new AdRequest();
		this.interstitial.loadAd(adRequest);
		/**
		 * Code show AD MOD
		 */

		this.adViewFrameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		this.adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);

		// Only onPresentScreen and onFailedToReceiveAd do anything; the other callbacks are left
		// empty.
		this.adView.setAdListener(new AdListener() {

			@Override
			public void onReceiveAd(Ad ad) {

			}

			// Runs when the player opens the banner ad. It hides the banner, pauses play, and
			// rewards the player: during a run at once with 10 to 15 coins, after a game over by
			// setting isViewAdmodeWhenGameOver so onResumeGame can offer the gift.
			@Override
			public void onPresentScreen(Ad ad) {
				Log.d(TAG, "AdView Clicked");
				// View changes are posted to the UI thread, since Android views may only be
				// changed there.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Pushes the banner down by the camera height less its own height before
						// hiding it; onResumeGame or lostGame sets the margin again when it is
						// shown.
						adViewLayoutParams.topMargin = (int) mEngine
								.getCamera().getHeight()
								- adView.getHeight();
						adView.setVisibility(View.INVISIBLE);
						adView.setLayoutParams(adViewLayoutParams);
						// After a game over only the run state is paused, so the game-over screen
						// stays touchable; during a run the pause menu opens unless the game is
						// already paused.
						if (isFinished) pauseInGame(); else if (!isPauseGame) pauseGame();
					}
				});

				if (isFinished) {
					isViewAdmodeWhenGameOver = true;
				} else {
					// The bonus goes straight into the saved total and into the shop's total text.
					int giftCoint = RandomNumberBounds.doRawRandomNumber(10, 15);
					mItemGame.setPoint(mItemGame.getPoint() + giftCoint);
					setTotalCoin(mItemGame.getPoint());
				}

			}

			@Override
			public void onLeaveApplication(Ad ad) {
			}

			@Override
			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
				Log.d(TAG, String.valueOf(errorCode));
			}

			@Override
			public void onDismissScreen(Ad ad) {

			}
		});
		this.adView.refreshDrawableState();
		this.adView.setVisibility(View.VISIBLE);

		// set vi tri cua admod
		this.adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
						| Gravity.RIGHT);
		// 50 dp converted to pixels; the value is only written to the log.
		final int height = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
						.getDisplayMetrics());

		this.adViewLayoutParams.topMargin = 0;

		Log.v(TAG, "Adview height : " + height);
		Log.v(TAG, "Adview size {x:" + this.adView.getWidth() + ", y: "
				+ this.adView.getHeight() + "}");
		this.adView.loadAd(new AdRequest());

		// And add a surface view
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// Asks for an 8-bit-per-channel RGBA surface with a 16-bit depth buffer and no stencil.
		mRenderSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		mRenderSurfaceView.setRenderer(mEngine, this);

		// And now we pack everything together: First the game in the back, then
		// the AdMob ad on top of it.

		final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				createSurfaceViewLayoutParams());
		// The surface goes in first so the banner, added after it, draws above the game.
		this.adViewFrameLayout
				.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		// When ads are off the banner is never attached, though adView still exists and later code
		// keeps setting its visibility and layout params.
		if (ItemGame.getInstance(this).getAds()) this.adViewFrameLayout.addView(this.adView, this.adViewLayoutParams);

		this.setContentView(this.adViewFrameLayout, frameLayoutLayoutParams);
		Log.d(TAG, "With adview:" + this.adView.getWidth());

	}

	@Override
	public synchronized void onSurfaceChanged(final GLState pGLState,
			final int pWidth, final int pHeight) {
		super.onSurfaceChanged(pGLState, pWidth, pHeight);
		// Keeps the real surface size for ClipLayer, which needs it to scale its scissor box.
		TRUE_WIDTH = pWidth;
		TRUE_HEIGHT = pHeight;
	}

	/**
	 * Loads every resource the scene uses: four fonts from one TTF asset at sizes 40, 20, 26 and
	 * 30, each on its own 256x256 atlas, five texture packs, one loose propeller image and seven
	 * sounds. onLoadScene reads these fields, so this has to have run first.
	 */
	@Override
	protected void onLoadResources() {
		ITexture mfont = new BitmapTextureAtlas(this.getTextureManager(), 256,
				256, TextureOptions.BILINEAR);
		ITexture mfont_admode = new BitmapTextureAtlas(this.getTextureManager(),
				256, 256, TextureOptions.BILINEAR);
		ITexture mfont_gift = new BitmapTextureAtlas(this.getTextureManager(),
				256, 256, TextureOptions.BILINEAR);
		ITexture mfont_number_gift = new BitmapTextureAtlas(
				this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mFont = FontFactory.createFromAsset(this.getFontManager(), mfont,
				this.getAssets(), "Oogie.ttf", 40, true, -1);
		this.mFont.load();

		this.mFontAdmode = FontFactory.createFromAsset(this.getFontManager(),
				mfont_admode, this.getAssets(), "Oogie.ttf", 20, true,
				getResources().getColor(R.color.admodetext));
		this.mFontAdmode.load();

		this.mFontGift = FontFactory.createFromAsset(this.getFontManager(),
				mfont_gift, this.getAssets(), "Oogie.ttf", 26, true, -1);
		this.mFontGift.load();

		this.mFontNumberGift = FontFactory.createFromAsset(this.getFontManager(),
				mfont_number_gift, this.getAssets(), "Oogie.ttf", 30, true, -1);
		this.mFontNumberGift.load();

		// Each pack is parsed from its XML description under gfx/ and its texture loaded; the
		// region libraries are read from the packs after this block.
		try {
			this.mTexturePack = this.mTexturePackLoader.loadFromAsset(
					"gfx/AllItem.xml", "gfx/");
			this.mCharacterTexturePack = this.mTexturePackLoader.loadFromAsset(
					"gfx/Character.xml", "gfx/");

			this.mTexturePackNobitaElephant = this.mTexturePackLoader.loadFromAsset(
					"gfx/NobitaElephant.xml", "gfx/");
			this.mTexturePack.loadTexture();
			this.mCharacterTexturePack.loadTexture();
			this.mTexturePackNobitaElephant.loadTexture();

			// shop
			this.mTexturePackShop = this.mTexturePackLoader.loadFromAsset(
					"gfx/Shop.xml", "gfx/");

			this.mTexturePackShop.loadTexture();

			// Button
			this.mTexturePackButton = this.mTexturePackLoader.loadFromAsset(
					"gfx/Button.xml", "gfx/");

			this.mTexturePackButton.loadTexture();
		} catch (final TexturePackParseException e) {
		}

		// The libraries map ids from IAllItemPK, IShop and Button to regions in the loaded packs.
		this.mTexturePackLibrary = this.mTexturePack
				.getTexturePackTextureRegionLibrary();
		this.mTexturePackLibraryShop = this.mTexturePackShop
				.getTexturePackTextureRegionLibrary();
		this.mTexturePackLibraryButton = this.mTexturePackButton
				.getTexturePackTextureRegionLibrary();

		// background
		this.mGameBGTexture = this.mTexturePackLibrary.get(IAllItemPK.GAMEBG_ID);

		// garden
		this.mGroundTiTextureRegion = getTiledTextureFromPacker(mTexturePack,
				IAllItemPK.GROUNDSPRING_HD_ID, IAllItemPK.GROUNDWINTER_HD_ID);
		// tower
		this.mTowerTexture = this.mTexturePackLibrary.get(IAllItemPK.TOWER_HD_ID);
		// Nobita Animation Character_normal
		this.mNobitaRunJumpTiledTR = getTiledTextureFromPacker(
				mCharacterTexturePack,
				ICharacterPK.NOBITA_RUN_JUMP);
		// Chaien Animation Character_normal
		this.mChaienTiledTR = getTiledTextureFromPacker(mCharacterTexturePack,
				ICharacterPK.CHAIEN_RUN);
		// Stone TiledTexture AllLevel
		this.mStoneTiTextureRegion = getTiledTextureFromPacker(mTexturePack,
				IAllItemPK.SNOW_0001_ID, IAllItemPK.SNOW_0002_ID);
		// NobitaFall Texture Character_normal
		this.mNobitaFallTR = this.mCharacterTexturePack
				.getTexturePackTextureRegionLibrary().get(ICharacterPK.NOBITA_NG_0001_ID);
		// ChaienFace AllName
		this.mChaienFaceTR = this.mTexturePack
				.getTexturePackTextureRegionLibrary().get(IAllItemPK.CHAIEN_FACE_HD_ID);
		// GameOver texture_AllItem
		this.mOverBGTexture = this.mTexturePack
				.getTexturePackTextureRegionLibrary().get(IAllItemPK.OVERBG_ID);
		// GiftTextureRegion texture_AllItem
		this.mGiftTextureRegion = this.mTexturePack
				.getTexturePackTextureRegionLibrary().get(IAllItemPK.GIFT_ID);

		// Texture New Shop texture_AllItem
		this.mShopTexture = this.mTexturePack
				.getTexturePackTextureRegionLibrary().get(IAllItemPK.SHOPBTN_HD_ID);

		// Tiled regions built by getTiledTextureFromPacker from the given pack ids, for the
		// animated Nobita poses.
		this.mNobitaElephantTextureRegion = getTiledTextureFromPacker(
				mTexturePackNobitaElephant,
				INobitaElephant.NOBITA_ELEPHANT);

		this.mNobitaBrushesTextureRegion = getTiledTextureFromPacker(
				mCharacterTexturePack, ICharacterPK.NOBITA_BRUSHES);

		this.mNobitaPropellerTextureRegion = getTiledTextureFromPacker(
				mCharacterTexturePack,
				ICharacterPK.NOBITA_PROPELLER);

		// The propeller image lives outside the packs, on its own 64x32 premultiplied-alpha atlas
		// loaded here.
		this.mPropellerTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 64, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPropellerTextureRegion = getTextureRegion("chongchong_hd.png",
				this.mPropellerTextureAtlas, 0, 0);
		this.mPropellerTextureAtlas.load();

		this.mToolPropellerTextureRegion = this.mTexturePackLibrary.get(IAllItemPK.GAMECCBTN_HD_ID);

		this.mToolBrushesTextureRegion = this.mTexturePackLibrary.get(IAllItemPK.GAMECBTN_HD_ID);

		this.mToolElephantTextureRegion = this.mTexturePackLibrary.get(IAllItemPK.GAMEVBTN_HD_ID);
		// mCakeSprite itme
		this.mCakeTextureRegion = this.mTexturePackLibrary.get(IAllItemPK.CAKE_ID);

		// shop
		this.mShopBackgroundTextureRegion = this.mTexturePackLibraryShop.get(IShop.SHOPBG_HD_ID);
		this.mShopContinuneTextureRegion = this.mTexturePackLibraryShop.get(IShop.CONTINUEBTN_HD_ID);
		this.mShopElephentTextureRegion = this.mTexturePackLibraryShop.get(IShop.SHOPVOIBTN_ID);
		this.mShopPropellerTextureRegion = this.mTexturePackLibraryShop.get(IShop.SHOPCCBTN_ID);
		this.mShopBrushesTextureRegion = this.mTexturePackLibraryShop.get(IShop.SHOPCHOIBTN_ID);
		this.mShopNoAdsTextureRegion = this.mTexturePackLibraryShop.get(IShop.SHOPEMPTYBTN_ID);
		this.mTabShopTextureRegion = this.mTexturePackLibraryShop.get(IShop.SHOPLABEL_HD_ID);
		this.mShopCoinTextureRegion = this.mTexturePackLibraryShop.get(IShop.COIN_ID);

		// Sounds are loaded by file name; MP_GAMEBG is set to loop in onCreateGame.
		this.MP3_BUTTON = loadSoundResource("button.ogg");
		this.MP_CALL_NOBITA = loadSoundResource("call_nobita.ogg");
		this.MP_CATCHED = loadSoundResource("catched.ogg");
		this.MP_FALL = loadSoundResource("fall.ogg");
		this.MP_GAMEBG = loadSoundResource("gameBG.ogg");
		this.MP_JUMP = loadSoundResource("jump.ogg");
		this.MP3_GIFT = loadSoundResource("gift.ogg");
	}

	/**
	 * Builds the scene graph once, roughly back to front: background, towers, ground, Chaien,
	 * optional trees, NobitaLayer, front layouts with stones and cakes, power bar, HUD, game-over
	 * parts, Chaien's face, tool icons, then the coin pool, pause menu and shop scene. Children
	 * attached later draw on top, so the attach order is the layering.
	 */
	@Override
	protected void onLoadScene() {
		// ItemGame holds the saved coins, item counts and ads flag that this screen reads and
		// writes.
		this.mItemGame = ItemGame.getInstance(this);
		this.zalleriaAPI = ZalleRiaAPI.getAPIInstance(this, ProductPackage1.appID, "");
		this.mScene.setOnSceneTouchListener(this);
		// With binding on, a gesture that starts with a touch down on the scene keeps going to
		// this listener for its later events.
		this.mScene.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.mVertexBufferObjectManager = this.getVertexBufferObjectManager();

		// Regions cut from this tiny atlas are not shown as images; they give invisible carrier
		// sprites a size, such as the 160x164 NobitaLayer and the 854x480 front layouts.
		final BitmapTextureAtlas bitmapTexture = new BitmapTextureAtlas(
				getTextureManager(), 2, 2, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Sprite mGameBgSprite = new Sprite(0, 0, this.mGameBGTexture,
				this.mVertexBufferObjectManager);

		this.mScene.attachChild(mGameBgSprite);

		// Towers start 854 apart; the scroll handler later re-places each one at the other's right
		// edge using the sprites' real widths.
		this.mTowerSprite[0] = new Sprite(0, 195, mTowerTexture,
				mVertexBufferObjectManager);
		this.mTowerSprite[1] = new Sprite(854, 195, mTowerTexture,
				mVertexBufferObjectManager);
		mScene.attachChild(mTowerSprite[0]);
		mScene.attachChild(mTowerSprite[1]);
		// AnimationGround
		this.mGroundAnimatedSprite[0] = new AnimatedSprite(0, 320,
				mGroundTiTextureRegion, mVertexBufferObjectManager);
		this.mGroundAnimatedSprite[1] = new AnimatedSprite(854, 320,
				mGroundTiTextureRegion, mVertexBufferObjectManager);
		mScene.attachChild(mGroundAnimatedSprite[0]);
		mScene.attachChild(mGroundAnimatedSprite[1]);
		// Tile 1 is the default ground; the launch mode below may switch both strips to tile 0.
		this.mGroundAnimatedSprite[0].setCurrentTileIndex(1);
		this.mGroundAnimatedSprite[1].setCurrentTileIndex(1);
		// Add Chaien Character_Normal
		this.mChaienAnimatedSprite = new AnimatedSprite(150, 250,
				mChaienTiledTR, mVertexBufferObjectManager);
		mScene.attachChild(mChaienAnimatedSprite);

		// ground mode from the launching intent
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().getInt(MODE, MODE_SPRING) == MODE_SPRING)
			{
				// Spring mode, chosen when the intent carries extras and MODE is MODE_SPRING or
				// missing, uses tile 0 and adds the two tree sprites; an intent with no extras
				// takes the else branch.
				this.mGroundAnimatedSprite[0].setCurrentTileIndex(0);
				this.mGroundAnimatedSprite[1].setCurrentTileIndex(0);
				Sprite pTreeLeft = new Sprite(0, 240,
						mTexturePackLibrary.get(IAllItemPK.TOPBG_HD_LEFT_ID), mVertexBufferObjectManager);
				Sprite pTreeRight = new Sprite(744, 240,
						mTexturePackLibrary.get(IAllItemPK.TOPBG_HD_RIGHT_ID), mVertexBufferObjectManager);
				mScene.attachChild(pTreeLeft);
				mScene.attachChild(pTreeRight);
			}
			else
			{
				this.mGroundAnimatedSprite[0].setCurrentTileIndex(1);
				this.mGroundAnimatedSprite[1].setCurrentTileIndex(1);
			}

		TextureRegion iNobitaTextureRegion = new TextureRegion(bitmapTexture,
				2, 2, 160, 164);

		// Centered on x 400: 400 - 160/2 = 320, at y 248.
		this.mNobitaLayer = new NobitaLayer(
				400 - iNobitaTextureRegion.getWidth() / 2, 248,
				iNobitaTextureRegion, this.mVertexBufferObjectManager);
		this.mScene.attachChild(mNobitaLayer);

		TextureRegion iTextureRegion = new TextureRegion(bitmapTexture, 2, 2,
				854, 480);
		// Each front layout wraps as a unit: the scroll handler moves it to the other layout's
		// right edge once its own right edge reaches 0.
		this.mFrontLayout[0] = new Sprite(0, 0, iTextureRegion,
				this.mVertexBufferObjectManager);
		this.mFrontLayout[0].setWidth(854);

		this.mFrontLayout[1] = new Sprite(854, 0, iTextureRegion,
				this.mVertexBufferObjectManager);
		this.mFrontLayout[1].setWidth(854);
		mScene.attachChild(mFrontLayout[0]);
		mScene.attachChild(mFrontLayout[1]);
		// The carriers are hidden with alpha 0 rather than setVisible(false), which would also
		// hide the attached stone and cakes.
		this.mFrontLayout[0].setAlpha(0);
		this.mFrontLayout[1].setAlpha(0);
		// StoneLayer
		this.mStoneLayer[0] = new StoneLayer(0, 326, mStoneTiTextureRegion,
				this.mVertexBufferObjectManager);
		this.mFrontLayout[0].attachChild(mStoneLayer[0]);

		// The second stone gets a deep copy of the tiled region instead of sharing the first
		// stone's.
		this.mStoneLayer[1] = new StoneLayer(0, 326,
				mStoneTiTextureRegion.deepCopy(), this.mVertexBufferObjectManager);
		this.mFrontLayout[1].attachChild(mStoneLayer[1]);

		// Stones stay hidden until setPointStick decides, each time one leaves past the left edge,
		// whether to show it.
		this.mStoneLayer[0].setVisible(false);
		this.mStoneLayer[1].setVisible(false);

		// add cake
		this.mCakeSprite[0] = new CakeSprite(427, 222, mCakeTextureRegion,
				this.mVertexBufferObjectManager);
		// Each pair sits side by side from x 427; CakeSprite keeps this x as FirstX so every
		// random shift in the scroll handler starts from the same origin.
		this.mCakeSprite[1] = new CakeSprite(
				427 + mCakeTextureRegion.getWidth(), 222, mCakeTextureRegion,
				this.mVertexBufferObjectManager);
		this.mCakeSprite[2] = new CakeSprite(427, 222, mCakeTextureRegion,
				this.mVertexBufferObjectManager);
		this.mCakeSprite[3] = new CakeSprite(
				427 + mCakeTextureRegion.getWidth(), 222, mCakeTextureRegion,
				this.mVertexBufferObjectManager);

		this.mFrontLayout[0].attachChild(mCakeSprite[0]);
		this.mCakeSprite[0].setScale(0.8f);
		this.mFrontLayout[0].attachChild(mCakeSprite[1]);
		this.mCakeSprite[1].setScale(0.8f);
		this.mFrontLayout[1].attachChild(mCakeSprite[2]);
		this.mCakeSprite[2].setScale(0.8f);
		this.mFrontLayout[1].attachChild(mCakeSprite[3]);
		this.mCakeSprite[3].setScale(0.8f);
		// create power of nobita
		this.mNobitaPowerBg = new Sprite(735, 150, mTexturePackLibrary.get(IAllItemPK.NOBITA_PR_CON_HD_ID),
				mVertexBufferObjectManager);
		// Bar background and fill share the position (735, 150); the fill sits in a ClipLayer
		// whose box starts at that point with the fill's size, so at full power the whole fill
		// shows.
		this.mScene.attachChild(mNobitaPowerBg);

		Sprite pSprite = new Sprite(735, 150, mTexturePackLibrary.get(IAllItemPK.NOBITA_PR_HD_ID),
				mVertexBufferObjectManager);
		mNobitaPowerScroll = new ClipLayer(0, 0, 735, 150,
				(int) pSprite.getWidth(), (int) pSprite.getHeight());
		mNobitaPowerScroll.attachChild(pSprite);
		this.mScene.attachChild(mNobitaPowerScroll);
		// scroll header
		this.mNobitaPowerHeader = new Sprite(720, 98,
				mTexturePackLibrary.get(IAllItemPK.NOBITAHEAD_HD_ID), mVertexBufferObjectManager);
		this.mScene.attachChild(mNobitaPowerHeader);
		// pause
		Sprite pPauseSprite = new Sprite(710, 20,
				mTexturePackLibrary.get(IAllItemPK.PAUSEBTN_HD_ID), mVertexBufferObjectManager) {
			// The pause button is a registered touch area: a touch down pauses only during a live
			// run, not in the shop, while paused or after game over, and the event is always
			// consumed.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					if (!isPauseGame && !isShop && !isFinished) {
						Log.d(TAG, "Pause Touched!");
						pauseGame();
					}
				}
				return true;
			}
		};
		this.mScene.attachChild(pPauseSprite);
		this.mScene.registerTouchArea(pPauseSprite);
		
		this.mOverBgSprite = new Sprite(0, 0, this.mOverBGTexture,
				this.mVertexBufferObjectManager);
		this.mScene.attachChild(mOverBgSprite);
		this.mOverBgSprite.setVisible(false);

		this.mDistenceLabel = new Text(6, 30, this.mFont, "Distance: ",
				this.mVertexBufferObjectManager);
		this.mScene.attachChild(mDistenceLabel);
		this.mDistenceLabel.setScale(0.75f);
		this.mDistenceLabel.setColor(0.93333334f, 0.78039217f, 0.45490196f);

		// Placed 15 units past the distance label's scaled width so the two read as one line.
		this.mScoreText = new ScoreText(this.getApplicationContext(),
				this.mFont, 0.75f, mDistenceLabel.getWidthScaled() + 15, 30,
				-2, ".m", new float[] { 0.93333334f, 0.78039217f, 0.45490196f },
				this.mVertexBufferObjectManager);
		this.mScene.attachChild(mScoreText);
		this.mScoreText.setScore(0);

		// 10000 is this Text's character capacity, leaving room for the longer total set in
		// lostGame.
		this.mTotalLabel = new Text(37, 30, this.mFont, "Total: 0 m", 10000,
				this.mVertexBufferObjectManager);
		this.mScene.attachChild(this.mTotalLabel);
		this.mTotalLabel.setScale(0.7f);
		this.mTotalLabel.setColor(0.93333334f, 0.9372549f, 0.92156863f);
		this.mTotalLabel.setVisible(false);

		// shop active buton
		this.mShopBtnSprire = new Sprite(50, 88, this.mShopTexture,
				this.mVertexBufferObjectManager);
		// Not a touch area: onSceneTouchEvent hit-tests it with contains, and it is attached near
		// the end so it draws above the coin spawn column.
		this.mShopBtnSprire.setScale(0.85f);
		// Over View Image
		this.mOverContinueSprite = new Sprite(668, 199,
				this.mTexturePackLibraryButton.get(Button.NEXTBTN_ID),
				this.mVertexBufferObjectManager);
		this.mOverContinueSprite.setScale(0.87f);

		this.mMoregamesSprite = new Sprite(600, 121,
				this.mTexturePackLibraryButton.get(Button.GAMES_ID),
				this.mVertexBufferObjectManager);
		this.mMoregamesSprite.setScale(0.9f);

		// The game-over buttons are touch areas and are also hit-tested in onSceneTouchEvent,
		// which acts on them only while they are visible.
		this.mScene.attachChild(mOverContinueSprite);
		this.mScene.registerTouchArea(mOverContinueSprite);
		this.mOverContinueSprite.setVisible(false);

		this.mScene.attachChild(mMoregamesSprite);
		this.mScene.registerTouchArea(mMoregamesSprite);
		this.mMoregamesSprite.setVisible(false);

		// coin
		this.mCoinSprite = new Sprite(380, 40, mTexturePackLibrary.get(IAllItemPK.COIN_ID),
				mVertexBufferObjectManager);
		// The HUD coin icon is also handed to CoinPool and is where the bonus gift flies to.
		this.mScene.attachChild(mCoinSprite);
		this.mCoinSprite.setScale(0.85f);
		// coin gift
		this.mCoinGiftSprite = new Sprite(0, 0, mTexturePackLibrary.get(IAllItemPK.COIN_ID),
				mVertexBufferObjectManager);
		// text x
		this.mTextXLabel = new Text(415, 31, this.mFont, "x",
				this.mVertexBufferObjectManager);
		this.mTextXLabel.setScale(0.7f);
		this.mTextXLabel.setColor(0.93333334f, 0.9372549f, 0.92156863f);
		this.mScene.attachChild(mTextXLabel);

		this.mCoinText = new ScoreText(this.getApplicationContext(),
				this.mFont, 0.8f, 424, 30, 0, "", new float[] { 0.9098039f,
						0.7647059f, 0.4509804f }, this.mVertexBufferObjectManager);
		this.mScene.attachChild(mCoinText);
		this.mCoinText.setScore(0);

		// ChaienFaceSprite
		this.mChaienFaceBGEntity = new Entity(0, 0);
		// Holds a full-camera white rectangle and Chaien's face centered on (400, 240); lostGame
		// shows them during the catch and hides them when the game-over screen settles.
		this.mScene.attachChild(mChaienFaceBGEntity);
		this.mChaienFaceBGEntity.setVisible(false);
		this.mChaienFaceBGEntity.setColor(1, 1, 1);

		Rectangle pRectangle = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
				this.mVertexBufferObjectManager);
		this.mChaienFaceBGEntity.attachChild(pRectangle);
		pRectangle.setColor(1, 1, 1);

		this.mChaienFaceSprite = new Sprite(400 - mChaienFaceTR.getWidth() / 2,
				240 - mChaienFaceTR.getHeight() / 2, mChaienFaceTR,
				this.mVertexBufferObjectManager);
		this.mChaienFaceBGEntity.attachChild(mChaienFaceSprite);
		this.mChaienFaceSprite.setVisible(false);
		// tool icon
		this.mToolPropellerSprite = new Sprite(5, 400,
				this.mToolPropellerTextureRegion,
				this.mVertexBufferObjectManager);
		// Tool icons sit 98 units apart at x 5, 103 and 201; their count labels sit 20 units to
		// the right of each.
		this.mToolPropellerSprite.setScale(0.85f);
		this.mToolBrushesSprite = new Sprite(103, 400,
				this.mToolBrushesTextureRegion, this.mVertexBufferObjectManager);
		this.mToolBrushesSprite.setScale(0.85f);
		this.mToolElephantSprite = new Sprite(201, 400,
				this.mToolElephantTextureRegion, this.mVertexBufferObjectManager);
		this.mToolElephantSprite.setScale(0.85f);

		this.mScene.attachChild(mToolPropellerSprite);
		this.mScene.attachChild(mToolBrushesSprite);
		this.mScene.attachChild(mToolElephantSprite);

		this.mCountNobitaFlyWithPropeller = new ScoreText(
				this.getApplicationContext(), this.mFont, 0.8f, 25, 405, 0, "",
				new float[] { 0.93333334f, 0.9372549f, 0.92156863f },
				this.mVertexBufferObjectManager);

		this.mCountNobitaFlyWithPropeller.setColor(0.93333334f, 0.9372549f,
				0.92156863f);
		this.mScene.attachChild(mCountNobitaFlyWithPropeller);

		this.mCountNobitaFlyWithBrushes = new ScoreText(
				this.getApplicationContext(), this.mFont, 0.8f, 123, 405, 0, "",
				new float[] { 0.93333334f, 0.9372549f, 0.92156863f },
				this.mVertexBufferObjectManager);

		this.mCountNobitaFlyWithBrushes.setColor(0.93333334f, 0.9372549f,
				0.92156863f);
		this.mScene.attachChild(mCountNobitaFlyWithBrushes);

		this.mCountNobitaFlyWithElephant = new ScoreText(
				this.getApplicationContext(), this.mFont, 0.8f, 221, 405, 0, "",
				new float[] { 0.93333334f, 0.9372549f, 0.92156863f },
				this.mVertexBufferObjectManager);

		this.mCountNobitaFlyWithElephant.setColor(0.93333334f, 0.9372549f,
				0.92156863f);
		this.mScene.attachChild(mCountNobitaFlyWithElephant);

		// CoinPool is wired with the coin region, the scene, the HUD coin icon, Nobita's body
		// sprite, the run's coin text and the engine; BoxCoin spawns coins through it.
		this.mCoinPool = new CoinPool(this.mTexturePackLibrary.get(IAllItemPK.COIN_ID),
				this.mVertexBufferObjectManager, this.mScene, this.mCoinSprite,
				this.mNobitaLayer.getBody(), this.mCoinText, getEngine());
		this.mBoxCoin = new BoxCoin(mCoinPool);

		// Built once and reused by every pauseGame.
		this.mMenuScene = createMenuScene();
		this.mTestSprire = new Sprite(CAMERA_WIDTH, 50,
				mTexturePack.getTexturePackTextureRegionLibrary().get(IAllItemPK.COIN_ID),
				this.mVertexBufferObjectManager);

		this.mScene.attachChild(mTestSprire);
		// Starts at x CAMERA_WIDTH, just off the right edge, and stays there; only its overlap
		// with cakes and stones is used.
		this.mWindows = new Rectangle(CAMERA_WIDTH, 0, 300, CAMERA_HEIGHT,
				this.mVertexBufferObjectManager);
		this.mScene.attachChild(this.mWindows);
		this.mWindows.setAlpha(0.5f);
		this.mScene.attachChild(this.mShopBtnSprire);

		// shop

		this.mShopScene = new Scene();
		// The shop scene shares this listener; onSceneTouchEvent tells its taps apart by isShop,
		// not by the scene argument.
		this.mShopScene.setOnSceneTouchListener(this);
		this.mShopBackgroundSprite = new Sprite(0, 0,
				this.mShopBackgroundTextureRegion,
				this.mVertexBufferObjectManager);

		this.mShopContinuneSprite = new Sprite(60, 390,
				this.mShopContinuneTextureRegion,
				this.mVertexBufferObjectManager);
		this.mShopElephentSprite = new Sprite(255, 220,
				this.mShopElephentTextureRegion,
				this.mVertexBufferObjectManager);
		this.mShopPropellerSprite = new Sprite(370, 220,
				this.mShopPropellerTextureRegion,
				this.mVertexBufferObjectManager);
		this.mShopBrushesSprite = new Sprite(485, 220,
				this.mShopBrushesTextureRegion, this.mVertexBufferObjectManager);
		this.mShopNoAdsSprite = new Sprite(600, 220,
				this.mShopNoAdsTextureRegion, this.mVertexBufferObjectManager);

		this.mTabShopSprite = new Sprite(140, 380, this.mTabShopTextureRegion,
				this.mVertexBufferObjectManager);
		BitmapTextureAtlas bmShop = new BitmapTextureAtlas(
				this.getTextureManager(), 2, 2);
		ITextureRegion texShop = new TextureRegion(bmShop, 0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// Shop contents hang off one camera-size carrier so displayShop and hiddenShop can slide
		// them as a group.
		this.mShopSprite = new Sprite(0, 0, texShop,
				this.getVertexBufferObjectManager());

		this.mShopSprite.attachChild(mShopBackgroundSprite);
		this.mShopSprite.attachChild(mShopElephentSprite);
		this.mShopSprite.attachChild(mShopPropellerSprite);
		this.mShopSprite.attachChild(mShopBrushesSprite);
		this.mShopSprite.attachChild(mShopNoAdsSprite);
		this.mShopSprite.attachChild(mShopContinuneSprite);

		// Scale center (0, 0) keeps the shrunken background anchored at the top left.
		mShopBackgroundSprite.setScaleCenter(0, 0);
		mShopBackgroundSprite.setScale(0.8333333f, 0.75f);

		// Price labels are plain text: 60, 40, 20 and 8,000 must be kept in step with the
		// thresholds in createDialogBuy.
		Text txtCoinElephent = new Text(20, 37, this.mFont, "60",
				this.mVertexBufferObjectManager);
		txtCoinElephent.setColor(0.9098039f, 0.7647059f, 0.4509804f);
		Sprite coinSpriteElephent = new Sprite(60, 50,
				this.mShopCoinTextureRegion, this.mVertexBufferObjectManager);
		this.mShopElephentSprite.attachChild(coinSpriteElephent);
		this.mShopElephentSprite.attachChild(txtCoinElephent);
		txtCoinElephent.setScale(0.8f);
		coinSpriteElephent.setScale(0.8f);

		Text txtCoinPropeller = new Text(20, 37, this.mFont, "40",
				this.mVertexBufferObjectManager);
		txtCoinPropeller.setColor(0.9098039f, 0.7647059f, 0.4509804f);
		Sprite coinSpritePropeller = new Sprite(60, 50,
				this.mShopCoinTextureRegion, this.mVertexBufferObjectManager);
		this.mShopPropellerSprite.attachChild(txtCoinPropeller);
		this.mShopPropellerSprite.attachChild(coinSpritePropeller);
		txtCoinPropeller.setScale(0.8f);
		coinSpritePropeller.setScale(0.8f);

		Text txtCoinBrushes = new Text(20, 37, this.mFont, "20",
				this.mVertexBufferObjectManager);
		txtCoinBrushes.setColor(0.9098039f, 0.7647059f, 0.4509804f);
		Sprite coinSpriteBrushes = new Sprite(60, 50, this.mShopCoinTextureRegion,
				this.mVertexBufferObjectManager);
		this.mShopBrushesSprite.attachChild(txtCoinBrushes);
		this.mShopBrushesSprite.attachChild(coinSpriteBrushes);
		txtCoinBrushes.setScale(0.8f);
		coinSpriteBrushes.setScale(0.8f);

		Text txtNoAds = new Text(7, 5, this.mFont, "no.ads",
				this.mVertexBufferObjectManager);
		txtNoAds.setColor(1, 1, 1);
		Text txtCoinNoAds = new Text(-7, 35, this.mFont, "8,000",
				this.mVertexBufferObjectManager);
		txtCoinNoAds.setColor(0.9098039f, 0.7647059f, 0.4509804f);
		Sprite coinSpriteNoAds = new Sprite(71, 50, this.mShopCoinTextureRegion,
				this.mVertexBufferObjectManager);
		this.mShopNoAdsSprite.attachChild(txtNoAds);
		this.mShopNoAdsSprite.attachChild(txtCoinNoAds);
		this.mShopNoAdsSprite.attachChild(coinSpriteNoAds);
		txtCoinNoAds.setScale(0.65f);
		coinSpriteNoAds.setScale(0.8f);
		txtNoAds.setScale(0.8f);
		txtNoAds.setScaleCenter(0, 0);

		mShopCoinSprite = new Sprite(680, 90, this.mShopCoinTextureRegion,
				this.mVertexBufferObjectManager);
		this.mShopSprite.attachChild(mShopCoinSprite);
		this.mShopCoinSprite.setScale(0.8f);

		// Right-aligned against the shop coin icon: x = icon x - text width + 2; setTotalCoin
		// redoes this, without the +2, whenever the total changes.
		this.mTextTotalCoin = new Text(660, 75, this.mFont, String
				.valueOf(mItemGame.getPoint()), this.mVertexBufferObjectManager);
		this.mTextTotalCoin.setColor(0.9098039f, 0.7647059f, 0.4509804f);
		this.mShopSprite.attachChild(mTextTotalCoin);
		mTextTotalCoin.setScale(0.85f);
		this.mTextTotalCoin.setX(this.mShopCoinSprite.getX()
				- this.mTextTotalCoin.getWidth() + 2);

		this.mShopScene.attachChild(mShopSprite);

		// Textadmode
		this.mTextAdmode = new Text(40, 426, this.mFontAdmode, "View adv to get more coins.",
				this.mVertexBufferObjectManager);
		// Textgift
		this.mTextGift = new Text(80, 420, this.mFontGift, "Bonus Coins",
				this.mVertexBufferObjectManager);
		// Both texts start hidden: the ad hint appears on the game-over screen, Bonus Coins once a
		// game-over ad has been opened.
		this.mScene.attachChild(mTextGift);
		this.mTextAdmode.setVisible(false);
		this.mScene.attachChild(this.mTextAdmode);
		// The gift amount sits just right of the gift coin icon inside the group.
		this.mTextNumberCoinGift = new Text(mCoinGiftSprite.getWidth(), 0,
				this.mFontNumberGift, "00", this.mVertexBufferObjectManager);
		this.mTextGift.setVisible(false);

		// addGift
		this.mGiftSprite = new Sprite(-200, -200, this.mGiftTextureRegion,
				this.mVertexBufferObjectManager);
		// Parked at (-200, -200), off camera, so it cannot be tapped; onResumeGame brings it to
		// (100, 350) and a tap parks it again.
		this.mScene.attachChild(mGiftSprite);

		BitmapTextureAtlas giftBitmapTexture = new BitmapTextureAtlas(this
				.getTextureManager(), 2, 2,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion iGiftTextureRegion = new TextureRegion(giftBitmapTexture,
				2, 2, 100, 100);
		// Invisible 100x100 carrier at (100, 460) for the gift coin and its amount; a gift tap
		// shows it and flies it to the HUD coin.
		this.mGroupGiftSprite = new Sprite(100, 460, iGiftTextureRegion,
				this.mVertexBufferObjectManager);

		this.mGroupGiftSprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.mGroupGiftSprite.setAlpha(0);

		mCoinGiftSprite.setScale(0.8f);
		this.mGroupGiftSprite.attachChild(this.mCoinGiftSprite);
		this.mGroupGiftSprite.attachChild(this.mTextNumberCoinGift);
		this.mGroupGiftSprite.setVisible(false);
		this.mScene.attachChild(mGroupGiftSprite);
	}

	/**
	 * Full pause: stops the run through pauseInGame, then shows the pause menu as a child scene
	 * that blocks the game scene's updates and touches while letting it keep drawing underneath.
	 */
	private void pauseGame() {
		pauseInGame();
		mScene.setChildScene(this.mMenuScene, false, true, true);
	}
	/**
	 * Stops scrolling, music and the flight countdown without showing a menu; the shop and the
	 * game-over ad use this form.
	 */
	private void pauseInGame() {
		isPauseGame = true;
		BACKGROUND_ACTION = false;
		MP_GAMEBG.pause();
		/* Remove Core Fly */
		if (flyTimerHandler != null) {
			// Unregistered from the engine and nulled; resuming from the menu makes a new timer
			// through flyWith*, carrying on from TIMER_DELAY_LY.
			mEngine.unregisterUpdateHandler(flyTimerHandler);
			flyTimerHandler = null;
		}
	}

	/**
	 * Starts a run: reads item counts, registers the scroll and distance handlers, starts music,
	 * schedules the 0.1 s start, hides the first cakes, and starts the coin, Chaien and power
	 * chains with POWER at 50.
	 */
	@Override
	protected synchronized void onCreateGame() {
		super.onCreateGame();
		Log.d(TAG, "onCreateGame");
		MP_GAMEBG.play();
		/* Init */
		isViewAdmodeWhenGameOver = false;
		// Counts come from ItemGame so the HUD starts from the saved values.
		countNobitaFlyWithPropeller = ItemGame.getInstance(this)
				.getPropeller();
		countNobitaFlyWithBrushes = ItemGame.getInstance(this).getBroom();
		countNobitaFlyWithElephant = ItemGame.getInstance(this).getElephant();
		setLabelCountNobitaFly();
		this.mScoreGame = ScoreGame.getInstance(this);
		/** Control Game */
		mScene.unregisterUpdateHandler(mTimerHandler);
		// Scroll tick every 0.01 s while BACKGROUND_ACTION is true. Towers move 1 unit and ground
		// and front layouts 2 units per tick; in each pair, a strip whose right edge has reached 0
		// is first moved to the other strip's right edge, then both move. With 854-wide strips at
		// -854 and 0, the first jumps to 854 and the two stay end to end.
		this.mScene.registerUpdateHandler(this.mTimerHandler = new TimerHandler(
				0.01f, true, new ITimerCallback() {
					int speedTower = 1;
					int speedGround = 2;

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						if (BACKGROUND_ACTION) {
							// tower
							if (mTowerSprite[0].getX()
									+ mTowerSprite[0].getWidth() <= 0) {
								mTowerSprite[0].setX(mTowerSprite[1].getX()
										+ mTowerSprite[1].getWidth());
							}
							if (mTowerSprite[1].getX()
									+ mTowerSprite[1].getWidth() <= 0) {
								mTowerSprite[1].setX(mTowerSprite[0].getX()
										+ mTowerSprite[0].getWidth());
							}
							mTowerSprite[0].setX(mTowerSprite[0].getX()
									- speedTower);
							mTowerSprite[1].setX(mTowerSprite[1].getX()
									- speedTower);
							// ground
							if (mGroundAnimatedSprite[0].getX()
									+ mGroundAnimatedSprite[0].getWidth() <= 0) {
								mGroundAnimatedSprite[0]
										.setX(mGroundAnimatedSprite[1].getX()
												+ mGroundAnimatedSprite[1]
														.getWidth());
							}
							if (mGroundAnimatedSprite[1].getX()
									+ mGroundAnimatedSprite[1].getWidth() <= 0) {
								mGroundAnimatedSprite[1]
										.setX(mGroundAnimatedSprite[0].getX()
												+ mGroundAnimatedSprite[0]
														.getWidth());
							}
							mGroundAnimatedSprite[0]
									.setX(mGroundAnimatedSprite[0].getX()
											- speedGround);
							mGroundAnimatedSprite[1]
									.setX(mGroundAnimatedSprite[1].getX()
											- speedGround);
							// track front
							// random cake
							if (mFrontLayout[0].getX()
									+ mFrontLayout[0].getWidth() <= 0) {
								// When layout 0 wraps, its two cakes are hidden; for even draws
								// from 0 to 20 (11 in 21) both shift by the same random offset
								// from -300 to 299 and reappear unless either touches a visible
								// stone.
								mFrontLayout[0]
										.setX(mFrontLayout[1].getX()
												+ mFrontLayout[1].getWidth());
								mCakeSprite[0].setVisible(false);
								mCakeSprite[1].setVisible(false);
								int ranView = new Random().nextInt(21);
								new Random().nextInt(3);
								if (ranView % 2 == 0) {
									ranView = -300 + new Random().nextInt(600);
									mCakeSprite[0]
											.setX(mCakeSprite[0].FirstX
													+ ranView);
									mCakeSprite[1]
											.setX(mCakeSprite[1].FirstX
													+ ranView);
									boolean visible = true;
									// is conlision with stone?
									if (collidesWithStone(mCakeSprite[0])
											|| collidesWithStone(mCakeSprite[1])) 
										visible = false;
									mCakeSprite[0].setVisible(visible);
									mCakeSprite[1].setVisible(visible);
								}
							}
							// Same placement for layout 1 and cakes 2 and 3.
							if (mFrontLayout[1].getX()
									+ mFrontLayout[1].getWidth() <= 0) {
								mFrontLayout[1]
										.setX(mFrontLayout[0].getX()
												+ mFrontLayout[0].getWidth());
								mCakeSprite[2].setVisible(false);
								mCakeSprite[3].setVisible(false);
								int ranView = new Random().nextInt(21);
								if (ranView % 2 == 0) {
									ranView = -300 + new Random().nextInt(600);
									mCakeSprite[2]
											.setX(mCakeSprite[2].FirstX
													+ ranView);
									mCakeSprite[3]
											.setX(mCakeSprite[3].FirstX
													+ ranView);
									boolean visible = true;
									// is conlision with stone?
									if (collidesWithStone(mCakeSprite[2])
											|| collidesWithStone(mCakeSprite[3])) 
										visible = false;
									mCakeSprite[2].setVisible(visible);
									mCakeSprite[3].setVisible(visible);
								}
							}
							// Layouts move after the wrap checks and at the ground's speed, so
							// stones and cakes keep pace with the ground.
							mFrontLayout[0]
									.setX(mFrontLayout[0].getX() - speedGround);
							mFrontLayout[1]
									.setX(mFrontLayout[1].getX() - speedGround);
						}
					}
				}));
		MP_GAMEBG.setLooping(true);
		MP_GAMEBG.setLoopCount(-1);
		/** Start Game and des to get and readly */
		mScene.registerUpdateHandler(new TimerHandler(0.1f,
				new ITimerCallback() {

					// Fires once after 0.1 s and turns the run on: Chaien's animation, Nobita's
					// running pose, scrolling and touches.
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						mChaienAnimatedSprite.animate(75);
						mNobitaLayer.nobitaAction(NOBITA_RUN);
						BACKGROUND_ACTION = true;
						isTouch = true;
						Log.i(TAG, "Start Game");
					}
				}));
		// score
		mScene.unregisterUpdateHandler(mScoreHandler);
		// Distance tick every 0.2 s; with scrolling off the count stands still.
		this.mScene.registerUpdateHandler(this.mScoreHandler = new TimerHandler(
				0.2f, true, new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						if (BACKGROUND_ACTION) {
							// Run
							SCORE++;
							mScoreText.setScore(SCORE);
						}
					}
				}));
		// Only the first pair, which starts on screen, is hidden at the start.
		mCakeSprite[0].setVisible(false);
		mCakeSprite[1].setVisible(false);
		this.randAddCoin(); // add coin
		this.randChaien(); // add Chaien
		setPower(50);
	}
	// true when the shape collides with a visible stone
	private boolean collidesWithStone(IShape iShape) {
		// A stone counts only while visible; hidden stones still sit in their layouts.
		for (int i = 0; i < mStoneLayer.length; i++)
			if (mStoneLayer[i].isVisible() && mStoneLayer[i]
					.collidesWith(iShape)) return true;
		return false;
	}
	// add coin
	private void randAddCoin() {
		// One-shot handler that registers the next one before returning, so coin spawning runs as
		// a chain with a fresh 2.5 to 3.5 s delay each link after the first 2 s. No handle is
		// kept, so nothing here unregisters it, and links that fire while scrolling is off spawn
		// nothing but still renew.
		this.mScene.registerUpdateHandler(new TimerHandler(timeCoin,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (BACKGROUND_ACTION) {// check add coin
							// Even draws from 0 to 10 spawn a coin, 6 chances in 11.
							int ran = new Random().nextInt(11);
							if (ran % 2 == 0) {
								Log.e(TAG, "-------------------------------");
								boolean visible = true;
								// is conlision with cake?
								for (int i = 0; i < mCakeSprite.length; i++) {
									// A visible cake in the spawn column blocks the coin; the
									// stone checks below are skipped once visible is false.
									if (mCakeSprite[i].isVisible()
											&& mCakeSprite[i]
													.collidesWith(mWindows)) {
										Log.e(TAG, "Vap banh rui`");
										visible = false;
										break;
									}
								}
								// is conlision with stone?
								if (visible
										&& mWindows
												.collidesWith(mStoneLayer[0])
										&& mStoneLayer[0].isVisible()) {
									Log.e(TAG, "Vap da 0 rui`");
									visible = false;
								}
								if (visible
										&& mWindows
												.collidesWith(mStoneLayer[1])
										&& mStoneLayer[1].isVisible()) {
									Log.e(TAG, "Vap da 1 rui`");
									visible = false;
								}
								if (visible) {
									Log.e(TAG, "mBoxCoin  view");
									mBoxCoin.addCoin();
								} else
									Log.e(TAG, "mBoxCoin ko ve view");
								Log.e(TAG, "-------------------------------");
							}
						}
						// random time
						timeCoin = 2.5f + new Random().nextFloat();
						randAddCoin();
					}
				}));
	}
	
	/**
	 * Same self-renewing pattern as randAddCoin, but the current link is kept in mChaienHandler so
	 * lostGame can stop the chain. Each link, while scrolling, moves Chaien over 3 s to the back
	 * position or to a random front x, then waits 10 to 19 s for the next.
	 */
	private void randChaien() {
		this.mScene.registerUpdateHandler(mChaienHandler = new TimerHandler(
				timeChaien, new ITimerCallback() {
					
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						if (BACKGROUND_ACTION) {
							if (CHAIEN_MODE == CHAIEN_MODE_FRONT) {
								mChaienAnimatedSprite.clearEntityModifiers();
								mChaienAnimatedSprite
										.registerEntityModifier(new MoveXModifier(
												3, mChaienAnimatedSprite.getX(),
												CHAIEN_BACK_X));
								CHAIEN_MODE = CHAIEN_MODE_BACK;
							} else {
								mChaienAnimatedSprite.clearEntityModifiers();
								mChaienAnimatedSprite
										.registerEntityModifier(new MoveXModifier(
												3, mChaienAnimatedSprite.getX(),
												genRandom(CHAIEN_MIN_X,
														CHAIEN_MAX_X)));
								CHAIEN_MODE = CHAIEN_MODE_FRONT;
							}
						}
						// random time
						timeChaien = genRandom(10, 20);
						randChaien();
					}
				}));
	}

	@Override
	public synchronized void onPauseGame() {
		// Leaving the activity opens the pause menu, so the player returns to a paused game.
		if (!isPauseGame)	pauseGame();
		super.onPauseGame();
	}

	/**
	 * Restores ads when the activity comes back. If an ad was opened on the game-over screen, the
	 * gift and a blinking Bonus Coins label appear and the banner stays hidden; otherwise the
	 * banner is shown again at the bottom right after 1 s.
	 */
	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		adView.refreshDrawableState();
		/**
		 * Vi tri quang cao
		 */
		if (isViewAdmodeWhenGameOver) {
			// animation text
			this.mGiftSprite.setPosition(100, 350);
			mTextGift.setVisible(true);
			mTextAdmode.setVisible(false);
			// Blinks with no end: alpha 1 to 0.1 and back, 0.5 s each way, until the gift tap
			// clears the modifiers.
			mTextGift.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(new AlphaModifier(0.5f, 1,
							0.1f), new AlphaModifier(0.5f, 0.1f, 1))));
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					adView.setVisibility(View.INVISIBLE);
				}
			});
		} else
			this.mScene.registerUpdateHandler(new TimerHandler(1,
					new ITimerCallback() {

						@Override
						public void onTimePassed(
								final TimerHandler pTimerHandler) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									// Margin 0 returns the banner to its bottom-right gravity
									// position.
									adViewLayoutParams.topMargin = 0;
									adView.setVisibility(View.VISIBLE);
									adView.setLayoutParams(adViewLayoutParams);
								}
							});
						}
					}));

	}

	private void actionBackground(boolean pAction) {
		BACKGROUND_ACTION = pAction;
	}

	/**
	 * Only logs the purchase type, product id and transaction id from the result extras; no game
	 * state changes here.
	 */
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {

		final String purchaseType = data.getStringExtra("ProductType");

		final String productId = data.getStringExtra("ProductID");

		final String transactionId = data.getStringExtra("TransactionID");

		Log.e("Purchase Type", purchaseType);

		Log.e("Product ID", productId);

		Log.e("Transaction ID", transactionId);

	}

	/**
	 * Routes touch downs on the game and shop scenes, only while isTouch is true. Checks run in
	 * order: shop button, then shop items if the shop is open, then, unless flying, game-over
	 * buttons, tools, gift and finally a jump. Shop items and game-over buttons return true; the
	 * other branches return false.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pTouchEvent) {
		Log.i(TAG, "onSceneTouchEvent -------------->isTouch " + isTouch
				+ "/isFly " + isFly);
		if (pTouchEvent.isActionDown() && isTouch) {

			// Any touch down inside the button's bounds opens the shop: the run is paused without
			// the menu and the shop shown as a modal child scene.
			if (this.mShopBtnSprire.contains(pTouchEvent.getX(), pTouchEvent
					.getY())) {
				// The interstitial is shown only with ads on and an ad loaded; the shop opens
				// either way.
				if (mItemGame.getAds() && this.interstitial.isReady()) {
					this.interstitial.show();
				}			
				// The shop total is refreshed from the saved coins before the shop appears.
				setTotalCoin(mItemGame.getPoint());
				this.pauseInGame();
				isShop = true;
				mScene.setChildScene(this.mShopScene, false, true, true);

				return false;
			} else if (isShop) {
				if (this.mShopElephentSprite.contains(pTouchEvent.getX(),
						pTouchEvent.getY())) {
					if (isShop) {
						MP3_BUTTON.play();
						// The buy dialog is created on the UI thread; createDialogBuy returns null
						// after a successful buy, so only the not-enough-coins case shows
						// anything.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								AlertDialog dialog = createDialogBuy(IItemBuy.ITEM_BUY_ELEPHENT);
								if (dialog != null) dialog.show();
							}
						});
					}
					return true;
				} else if (this.mShopPropellerSprite.contains(pTouchEvent
						.getX(), pTouchEvent.getY())) {
					if (isShop) {
						MP3_BUTTON.play();
						this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								AlertDialog dialog = createDialogBuy(IItemBuy.ITEM_BUY_PROPELLER);
								if (dialog != null) dialog.show();
							}
						});
					}
					return true;
				} else if (this.mShopBrushesSprite.contains(pTouchEvent.getX(),
						pTouchEvent.getY())) {
					if (this.isShop) {
						MP3_BUTTON.play();
						this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								AlertDialog dialog = createDialogBuy(IItemBuy.ITEM_BUY_BRUSHES);
								if (dialog != null) dialog.show();
							}
						});
					}
					return true;
				} else if (this.mShopNoAdsSprite.contains(pTouchEvent.getX(),
						pTouchEvent.getY())) {
					if (this.isShop) {
						MP3_BUTTON.play();
						this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								AlertDialog dialog = createDialogBuy(IItemBuy.ITEM_BUY_NOADS);
								if (dialog != null) dialog.show();
							}
						});
					}
					return true;
				} else if (this.mShopContinuneSprite.contains(pTouchEvent
						.getX(), pTouchEvent.getY())) {
					if (isShop) {
						Log.d(TAG, "Continune Sprite Touched");
						/* To Game */
						if (isShop) {
							MP3_BUTTON.play();
							isShop = false;
							// Closing the shop leads into the pause menu, so play resumes only
							// through its resume item.
							this.mShopScene.back(); // turn
							pauseGame();
						}
					}
					return true;
				}
			} else if (!isFly) {
				Log.i(TAG, "---------------------------  isFly");
				// Game-over buttons react only while visible, which they are only after a catch.
				if (this.mOverContinueSprite.contains(pTouchEvent.getX(),
						pTouchEvent.getY())
						&& this.mOverContinueSprite.isVisible()) {
					if (pTouchEvent.isActionDown()) {
						MP3_BUTTON.play();
						Log.d(TAG, "mOverContinueSprite Touched");
						Intent intent = new Intent(this, HomeGameActivity.class);
						startActivity(intent);
						finish();
					}
					return true;
				} else if (this.mMoregamesSprite.contains(pTouchEvent.getX(),
						pTouchEvent.getY())
						&& this.mMoregamesSprite.isVisible()) {
					if (pTouchEvent.isActionDown()) {
						MP3_BUTTON.play();
						Log.d(TAG, "mMoregamesSprite Touched");
						airpush.startSmartWallAd();
					}
					return true;
				} else if (this.mToolPropellerSprite.contains(pTouchEvent.getX(),
						pTouchEvent.getY()) && countNobitaFlyWithPropeller > 0) {
					MP3_BUTTON.play();
					// Using a tool while falling cancels the catch: Chaien's approach and any
					// pending lost-game delay are removed and checkLost is cleared.
					if (checkLost) { // clear mode lost
						checkLost = false; // nobita not lost !
						mChaienAnimatedSprite.clearEntityModifiers();
						mScene.unregisterUpdateHandler(mLostGameHandler);
					}
					// nobitaAction resets the flight to 20 s and starts the countdown; the
					// decremented count is saved to ItemGame before the labels refresh.
					this.mNobitaLayer.nobitaAction(NOBITA_PROPELLER);
					Log.i(TAG, "---------------NOBITA_PROPELLER ------------");
					ItemGame.getInstance(this).setItemPropeller(
							--countNobitaFlyWithPropeller);
					setLabelCountNobitaFly();
					return false; // not stop game
				} else if (this.mToolBrushesSprite.contains(pTouchEvent.getX(),
						pTouchEvent.getY()) && countNobitaFlyWithBrushes > 0) {
					if (checkLost) { // clear mode lost
						checkLost = false; // nobita not lost !
						mChaienAnimatedSprite.clearEntityModifiers();
						mScene.unregisterUpdateHandler(mLostGameHandler);
					}
					MP3_BUTTON.play();
					this.mNobitaLayer.nobitaAction(NOBITA_BRUSHES);
					ItemGame.getInstance(this)
							.setItemBroom(--countNobitaFlyWithBrushes);
					setLabelCountNobitaFly();
					
					return false; // not stop game
				} else if (this.mToolElephantSprite.contains(pTouchEvent.getX(),
						pTouchEvent.getY()) && countNobitaFlyWithElephant > 0) {
					if (checkLost) { // clear mode lost
						checkLost = false; // nobita not lost !
						mScene.unregisterUpdateHandler(mLostGameHandler);
						mChaienAnimatedSprite.clearEntityModifiers();
					}
					Log.i(TAG, "---------------NOBITA_ELEPHANT ------------");
					MP3_BUTTON.play();
					this.mNobitaLayer.nobitaAction(NOBITA_ELEPHANT);
					ItemGame.getInstance(this)
							.setItemElephant(--countNobitaFlyWithElephant);
					setLabelCountNobitaFly();
					return false;
				} else if (this.mGiftSprite.contains(pTouchEvent.getX(),
						pTouchEvent.getY())) {
					MP3_GIFT.play();
					isViewAdmodeWhenGameOver = false;
					this.mTextGift.clearEntityModifiers();
					// The gift is worth 20 to 25 coins from RandomNumberBounds; the coins are
					// credited only when the 1.5 s flight to the HUD coin ends.
					final int randomCoint = RandomNumberBounds
							.doRawRandomNumber(20, 25);
					this.mTextGift.setVisible(false);
					this.mGiftSprite.setPosition(-200, -200);
					this.mTextNumberCoinGift
							.setText(new StringBuilder().append(randomCoint)
									.toString());
					this.mGroupGiftSprite.setVisible(true);
					this.mGroupGiftSprite.registerEntityModifier(new MoveModifier(1.5f, this.mGroupGiftSprite.getX(), this.mCoinSprite.getX(), this.mGroupGiftSprite.getY(), this.mCoinSprite.getY(), new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								final IModifier<IEntity> pModifier,
								final IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								final IModifier<IEntity> pModifier,
								final IEntity pItem) {
							// The gift is added to the saved total and to the on-screen coin text,
							// which after a game over already shows the saved total.
							mItemGame.setPoint(mItemGame.getPoint() + randomCoint);
							mGroupGiftSprite.setVisible(false);
							mCoinText.setScore(mCoinText.getScore() + randomCoint);
						}
					}));
				} else if (NOBITA_ACTION == NOBITA_RUN) 
					this.mNobitaLayer.nobitaAction(NOBITA_JUMP);
			}
		}
		// A touch that reaches the last branch jumps only from the run pose, so taps during a jump
		// or fall do nothing.
		return false;
	}

	/**
	 * Tries to buy one item with saved coins and returns a dialog only on failure. Prices are 60
	 * elephant, 40 propeller, 20 brushes and 8000 no-ads; with 45 coins a propeller buy adds 1 and
	 * leaves 5 coins, while an elephant buy returns the not-enough dialog. It runs on the UI
	 * thread and posts the shop total update to the engine's update thread.
	 */
	private AlertDialog createDialogBuy(final int type) {
		AlertDialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		int Coin = mItemGame.getPoint();
		boolean isBuy = false;

		/**
		 * Dua vao type de check co mua duoc hay khong ?
		 */
		switch (type) {
		case IItemBuy.ITEM_BUY_ELEPHENT:
			if (Coin >= 60) isBuy = true;
			break;
		case IItemBuy.ITEM_BUY_PROPELLER:
			if (Coin >= 40) isBuy = true;
			break;
		case IItemBuy.ITEM_BUY_BRUSHES:
			if (Coin >= 20) isBuy = true;
			break;
		case IItemBuy.ITEM_BUY_NOADS:
			if (Coin >= 8000) isBuy = true;
			break;
		}
		if (isBuy) {
			switch (type) {
			case IItemBuy.ITEM_BUY_ELEPHENT:
				mItemGame.setItemElephant(++countNobitaFlyWithElephant);
				mItemGame.setPoint(mItemGame.getPoint() - 60);
				break;
			case IItemBuy.ITEM_BUY_PROPELLER:
				mItemGame.setItemPropeller(++countNobitaFlyWithPropeller);
				mItemGame.setPoint(mItemGame.getPoint() - 40);
				break;
			case IItemBuy.ITEM_BUY_BRUSHES:
				mItemGame.setItemBroom(++countNobitaFlyWithBrushes);
				mItemGame.setPoint(mItemGame.getPoint() - 20);
				break;
			case IItemBuy.ITEM_BUY_NOADS:
				// No-ads is charged only while ads are on, so buying it again costs nothing; the
				// banner is removed from the layout at once.
				if (mItemGame.getAds()) {
					mItemGame.setAds(false);
					mItemGame.setPoint(mItemGame.getPoint() - 8000);
					adViewFrameLayout.removeView(adView);
				}
				break;
			}
			// The new total is captured here so the update thread shows the value as of this
			// purchase.
			final int point = mItemGame.getPoint();
			this.mEngine.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					setTotalCoin(point);
				}
			});
		} else {
			builder.setMessage("You are not enough coin !");
			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			dialog = builder.create();
		}
		// Null after a successful buy; callers check for it.
		return dialog;
	}

	/**
	 * Sets the shop total and right-aligns it so its right edge meets the shop coin icon's x; a
	 * 40-unit-wide text with the icon at 680 starts at 640.
	 */
	private void setTotalCoin(int pCoin) {
		this.mTextTotalCoin.setText(String.valueOf(pCoin));
		this.mTextTotalCoin.setX(this.mShopCoinSprite.getX()
				- this.mTextTotalCoin.getWidth());
	}

	private void setLabelCountNobitaFly() {
		mCountNobitaFlyWithPropeller.setScore(countNobitaFlyWithPropeller);
		mCountNobitaFlyWithBrushes.setScore(countNobitaFlyWithBrushes);
		mCountNobitaFlyWithElephant.setScore(countNobitaFlyWithElephant);
	}

	/**
	 * Resume closes the menu and restarts what pauseInGame stopped; main opens HomeGameActivity
	 * and finishes this one.
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pX, final float pY) {
		switch (pMenuItem.getID()) {
			case MENU_RESUME:
				this.mMenuScene.back();
				setLabelCountNobitaFly();
				isPauseGame=false;
				MP_GAMEBG.resume();
				// After a game over, resuming does not restart scrolling.
				if (!isFinished)
					BACKGROUND_ACTION = true;
				// A flight cut off by pausing restarts with the seconds left; flyWith* skips the
				// 70-unit lift because isFly is still true, so Nobita stays at flying height.
				if (isFly) {
					switch (NOBITA_ACTION) {
						case NOBITA_PROPELLER:
							this.mNobitaLayer.flyWithPropeller(TIMER_DELAY_LY);
							break;
						case NOBITA_BRUSHES:
							this.mNobitaLayer.flyWithBrushes(TIMER_DELAY_LY);
							break;
						case NOBITA_ELEPHANT:
							this.mNobitaLayer.flyWithElephant(TIMER_DELAY_LY);
							break;
					}
				}
				return true;
			case MENU_MAIN:
				Intent intent = new Intent(PlayGameAcitvity.this,
						HomeGameActivity.class);
				startActivity(intent);
				finish();
				return true;
			default:
				return true;
		}
	}

	/**
	 * Menu, home, back and camera key downs open the pause menu instead of their usual action and
	 * are consumed, even when already paused; other keys go to the base class.
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		if (pEvent.getAction() == KeyEvent.ACTION_DOWN)
			switch (pKeyCode) {
				case KeyEvent.KEYCODE_MENU:
				case KeyEvent.KEYCODE_HOME:
				case KeyEvent.KEYCODE_BACK:
				case KeyEvent.KEYCODE_CAMERA:
					Log.d(TAG, "KeyEvent ");
					if (!isPauseGame) pauseGame();
					return true;
			}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	/* Extras */
	/**
	 * Returns a random number from <code>min</code> (inclusive) to
	 * <code>max</code> (exclusive).
	 */
	private int genRandom(int min, int max) {
		// max must exceed min, or Random.nextInt gets a bound of 0 or less and throws;
		// genRandom(10, 20) gives 10 to 19.
		return new Random().nextInt(max - min) + min;
	}

	/**
	 * Clamps power to 0..100, moves the bar, and starts an 8 s timer that lowers power by 10 while
	 * scrolling. Each call, a cake included, restarts that 8 s wait; from 50 with no cakes power
	 * reaches 0 after 40 s. If scrolling is off when the timer fires it calls nothing, so the
	 * drain stays stopped until the next setPower call.
	 */
	private void setPower(int pPower) {
		mScene.unregisterUpdateHandler(mPowerHandler);
		mPowerHandler = null;
		this.POWER = pPower;
		this.POWER = this.POWER < 100 ? this.POWER : 100;
		this.POWER = this.POWER <= 0 ? 0 : this.POWER;
		Log.w(TAG, "Power Save: " + this.POWER);
		// The clip box moves down by the missing power: at POWER 70 it starts at y 180, cutting
		// off the top 30 units of the fill.
		float clipH = (100 - this.POWER);
		this.mNobitaPowerScroll.setClipY(150 + clipH);
		this.mScene.registerUpdateHandler(mPowerHandler = new TimerHandler(8,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						if (BACKGROUND_ACTION) setPower(POWER - 10);
					}
				}));
	}

	/**
	 * Builds the pause menu: a camera-size sprite at alpha 0.8 behind two text items with ids
	 * MENU_RESUME and MENU_MAIN, plus a picture at (510, 150). Item clicks go to
	 * onMenuItemClicked.
	 */
	private MenuScene createMenuScene() {
		final MenuScene pMenuScene = new MenuScene(this.mCamera);

		BitmapTextureAtlas bitmapTexture = new BitmapTextureAtlas(this
				.getTextureManager(), 2, 2,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion iTextureRegion = new TextureRegion(bitmapTexture, 2, 2,
				CAMERA_WIDTH, CAMERA_HEIGHT);
		Sprite pSprite = new Sprite(0, 0, iTextureRegion,
				this.mVertexBufferObjectManager);
		pMenuScene.attachChild(pSprite);
		pSprite.setAlpha(0.8f);

		// Selected and unselected colors are both white, so the decorator adds no highlight.
		final IMenuItem resumeItem = new ColorMenuItemDecorator(
				new TextMenuItem(MENU_RESUME, this.mFont, getString(R.string.menu_resume),
						this.mVertexBufferObjectManager), new Color(1f, 1f, 1f),
				new Color(1f, 1f, 1f));

		resumeItem.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		pMenuScene.addMenuItem(resumeItem);

		final IMenuItem mainItem = new ColorMenuItemDecorator(new TextMenuItem(
				MENU_MAIN, this.mFont, getString(R.string.menu_main),
				this.mVertexBufferObjectManager),
				new Color(1f, 1f, 1f), new Color(1f, 1f, 1f));

		mainItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		pMenuScene.addMenuItem(mainItem);

		Sprite pDoreamon = new Sprite(510, 150, mTexturePackLibrary.get(IAllItemPK.DOREMON_HD_ID),
				this.mVertexBufferObjectManager);
		pMenuScene.attachChild(pDoreamon);

		// buildAnimations lays the items out; with the background disabled the paused game still
		// shows behind the menu.
		pMenuScene.buildAnimations();
		pMenuScene.setBackgroundEnabled(false);
		pMenuScene.setOnMenuItemClickListener(this);
		return pMenuScene;
	}

	/**
	 * Slides the shop carrier down from one camera height above into place over 0.5 s; its
	 * listener does nothing.
	 */
	private void displayShop() {
		MoveYModifier mMoveYModifier = new MoveYModifier(0.5f, -CAMERA_HEIGHT, 0);
		mMoveYModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {

			}
		});
		mShopSprite.registerEntityModifier(mMoveYModifier);
	}

	/**
	 * Slides the shop carrier back up out of view over 0.5 s and opens the pause menu when the
	 * slide ends.
	 */
	private void hiddenShop() {
		MoveYModifier mMoveYModifier = new MoveYModifier(0.5f, 0, -CAMERA_HEIGHT);
		mMoveYModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				pauseGame();
			}
		});
		mShopSprite.registerEntityModifier(mMoveYModifier);
	}

	// lost game....................
	private void lostGame() {
		// Called by a StoneLayer when Nobita touches a stone; with the one-stone shield set
		// nothing happens. Otherwise Nobita falls and Chaien runs to him in 0.5 s, after a 0.5 s
		// wait at full power. On arrival the run stops, coins freeze and Chaien's face grows while
		// the game-over screen appears; when the growth ends, coins and distance are saved.
		Log.d(TAG, " Lost game " + mNobitaLayer.isHasOneStone());
		if (!mNobitaLayer.isHasOneStone()) { // check HasLife
			mNobitaLayer.nobitaAction(NOBITA_FALL);
			checkLost = true;// this 's lost Game
			// At full power touches stay on until Chaien arrives, so a tool can cancel the catch
			// during the wait and the run; the Chaien chain is stopped and nulled so his
			// back-and-forth cycle cannot move him away meanwhile.
			if (POWER == 100) {
				mChaienAnimatedSprite.clearEntityModifiers();
				mScene.unregisterUpdateHandler(mLostGameHandler);
				mScene.unregisterUpdateHandler(mChaienHandler);
				mChaienHandler = null;
				mScene.registerUpdateHandler(mLostGameHandler = new TimerHandler(
						0.5f, new ITimerCallback() {
							
							@Override
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								// Chaien targets 20 units past Nobita's x as it is when the wait
								// ends.
								mChaienAnimatedSprite
										.registerEntityModifier(new MoveXModifier(
												0.5f,
												mChaienAnimatedSprite.getX(),
												mNobitaLayer.getX() + 20,
												new IEntityModifier.IEntityModifierListener() {

													@Override
													public void onModifierStarted(
															IModifier<IEntity> pModifier,
															IEntity pItem) {
													}
													
													@Override
													public void onModifierFinished(
															IModifier<IEntity> pModifier,
															IEntity pItem) {
														// From here the run is over: touches off, scrolling
														// stopped, and every CoinSprite that is a direct
														// child of the scene stops moving.
														isTouch = false;
														actionBackground(false);
														for (int i = 0; i < mScene.getChildCount(); i++) {
															if (mScene
																	.getChildByIndex(i) instanceof CoinSprite) {
																((CoinSprite) mScene
																		.getChildByIndex(i))
																		.clearEntityModifiers();
																((CoinSprite) mScene
																		.getChildByIndex(i))
																		.clearUpdateHandlers();
															}
														}
														isFinished = true;

														mChaienAnimatedSprite
																.stopAnimation();
														// The face waits 0.3 s, then scales from 0.5 to 1.0
														// over 1.7 s; the start of the scale shows the
														// game-over screen and its end saves the results.
														mChaienFaceSprite
																.registerEntityModifier(new SequenceEntityModifier(
																		new IEntityModifier.IEntityModifierListener() {
																			
																			@Override
																			public void onModifierStarted(
																					final IModifier<IEntity> pModifier,
																					final IEntity pItem) {

																			}

																			@Override
																			public void onModifierFinished(
																					final IModifier<IEntity> pModifier,
																					final IEntity pItem) {

																			}
																		},
																		new DelayModifier(
																				0.3f),
																		new ScaleModifier(
																				1.7f,
																				0.5f,
																				1.0f,
																				new IEntityModifier.IEntityModifierListener() {

																					@Override
																					public void onModifierStarted(
																							final IModifier<IEntity> pModifier,
																							final IEntity pItem) {
																						MP_CATCHED
																								.play(); // music
																						// Coins still in the scene are removed with die; the
																						// face, overlay and game-over buttons then appear
																						// while the tools, counts, distance and shop button
																						// hide.
																						for (int i = 0; i < mScene
																								.getChildCount(); i++)
																							if (mScene
																									.getChildByIndex(i) instanceof CoinSprite)
																								((CoinSprite) mScene
																										.getChildByIndex(i))
																										.die();
																						mChaienFaceBGEntity
																								.setVisible(true);
																						mChaienFaceSprite
																								.setVisible(true);
																						mOverBgSprite
																								.setVisible(true);
																						mOverContinueSprite
																								.setVisible(true);
																						mMoregamesSprite
																								.setVisible(true);
																						mDistenceLabel
																								.setVisible(false);
																						mScoreText
																								.setVisible(false);

																						mToolPropellerSprite
																								.setVisible(false);
																						mToolBrushesSprite
																								.setVisible(false);
																						mToolElephantSprite
																								.setVisible(false);
																						mCountNobitaFlyWithPropeller
																								.setVisible(false);
																						mCountNobitaFlyWithBrushes
																								.setVisible(false);
																						mCountNobitaFlyWithElephant
																								.setVisible(false);
																						mShopBtnSprire
																								.setVisible(false);
																						// The banner is hidden while the catch picture
																						// shows.
																						runOnUiThread(new Runnable() {

																							@Override
																							public void run() {
																								if (adView!=null) adView.setVisibility(View.INVISIBLE);
																							}
																						});
																					}

																					@Override
																					public void onModifierFinished(
																							final IModifier<IEntity> pModifier,
																							final IEntity pItem) {
																						// Run coins are added to the saved total: 12 picked
																						// up with 100 saved gives 112, which mCoinText then
																						// shows.
																						int coinTotal=ItemGame.getInstance(PlayGameAcitvity.this).getPoint();
																						mItemGame.setPoint(mCoinText.getScore()+coinTotal);
																						// ScoreGame records this distance and supplies the
																						// total shown in mTotalLabel.
																						mScoreGame.setScoreFinishGame(SCORE);
																						mTotalLabel.setText("Total: " + String.valueOf(mScoreGame.getTotalScore()) + " m");
																						// Touches come back so the game-over buttons work.
																						isTouch = true;
																						mChaienFaceBGEntity.setVisible(false);
																						mChaienFaceSprite.setVisible(false);
																						mDistenceLabel.setY(-10); // a small score text
																						mScoreText.setY(-10);
																						mDistenceLabel.setVisible(true);
																						mScoreText.setVisible(true);
																						mTotalLabel.setVisible(true);
																						// The HUD coin parts move up 10 to line up with the
																						// raised distance text.
																						mCoinSprite.setY(mCoinSprite.getY() - 10);
																						mCoinText.setScore(mItemGame.getPoint());
																						mCoinText.setY(mCoinText.getY() - 10);
																						mTextXLabel.setY(mTextXLabel.getY() - 10);
																						mTextAdmode.setVisible(true);
																						// The banner returns, pushed down by the camera
																						// height less its own height.
																						runOnUiThread(new Runnable() {

																							@Override
																							public void run() {
																								if (adView != null)
																								{
																									adViewLayoutParams.topMargin = (int) mEngine
																											.getCamera()
																											.getHeight()
																											- adView.getHeight();
																									adView.setVisibility(View.VISIBLE);
																									adView.setLayoutParams(adViewLayoutParams);
																								}
																							}
																						});
																											
																					}
																				})));
													}
												}));
							}
						}));
			} else {
				// Below full power there is no wait and touches stop at once, so no tool can
				// cancel this catch.
				checkLost = true;// this 's lost Game
				isTouch = false;
				mChaienAnimatedSprite.clearEntityModifiers();
				mScene.unregisterUpdateHandler(mLostGameHandler);
				mScene.unregisterUpdateHandler(mChaienHandler);
				mChaienAnimatedSprite.registerEntityModifier(new MoveXModifier(
						0.5f, mChaienAnimatedSprite.getX(), mNobitaLayer.getX() + 20, new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
							}

							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								actionBackground(false); // backenble action
								for (int i = 0; i < mScene.getChildCount(); i++) {
									if (mScene.getChildByIndex(i) instanceof CoinSprite) {
										((CoinSprite) mScene.getChildByIndex(i)).clearEntityModifiers();
										((CoinSprite) mScene.getChildByIndex(i)).clearUpdateHandlers();
									}
								}
								isFinished = true;
								mChaienAnimatedSprite.stopAnimation();
								// Same face sequence and game-over steps as the full-power path.
								mChaienFaceSprite
										.registerEntityModifier(new SequenceEntityModifier(
												new IEntityModifier.IEntityModifierListener() {

													@Override
													public void onModifierStarted(
															final IModifier<IEntity> pModifier,
															final IEntity pItem) {

													}

													@Override
													public void onModifierFinished(
															final IModifier<IEntity> pModifier,
															final IEntity pItem) {

													}
												},
												new DelayModifier(0.3f),
												new ScaleModifier(1.7f, 0.5f,
														1.0f,
														new IEntityModifier.IEntityModifierListener() {

															@Override
															public void onModifierStarted(
																	final IModifier<IEntity> pModifier,
																	final IEntity pItem) {
																MP_CATCHED.play(); // music
																for (int i = 0; i < mScene.getChildCount(); i++) if (mScene.getChildByIndex(i) instanceof CoinSprite) ((CoinSprite) mScene.getChildByIndex(i)).die();
																mChaienFaceBGEntity.setVisible(true);
																mChaienFaceSprite.setVisible(true);
																mOverBgSprite.setVisible(true);
																mOverContinueSprite.setVisible(true);
																mMoregamesSprite.setVisible(true);
																mDistenceLabel.setVisible(false);
																mScoreText.setVisible(false);
																mToolPropellerSprite.setVisible(false);
																mToolBrushesSprite.setVisible(false);
																mToolElephantSprite.setVisible(false);
																mCountNobitaFlyWithPropeller.setVisible(false);
																mCountNobitaFlyWithBrushes.setVisible(false);
																mCountNobitaFlyWithElephant.setVisible(false);
																mShopBtnSprire.setVisible(false);
																
																// google ads;
																runOnUiThread(new Runnable() {

																	public void run() {
																		if (adView!=null) adView.setVisibility(View.INVISIBLE);
																	}
																});

															}

															@Override
															public void onModifierFinished(
																	final IModifier<IEntity> pModifier,
																	final IEntity pItem) {
										/*
										 * Coin
										 */
																int coinTotal = ItemGame
																		.getInstance(
																				PlayGameAcitvity.this)
																		.getPoint();
																mItemGame.setPoint(mCoinText
																		.getScore()
																		+ coinTotal);
										/*
										 * Score
										 */
																mScoreGame.setScoreFinishGame(SCORE);
																mTotalLabel
																		.setText("Total: "
																				+ String.valueOf(mScoreGame
																						.getTotalScore())
																				+ ".m");
																isTouch = true;
																mChaienFaceBGEntity
																		.setVisible(false);
																mChaienFaceSprite
																		.setVisible(false);
																mDistenceLabel
																		.setY(-10); // a
																					// small
																					// score
																					// text
																mScoreText
																		.setY(-10);
																mDistenceLabel
																		.setVisible(true);
																mScoreText
																		.setVisible(true);
																mTotalLabel
																		.setVisible(true);
																mCoinSprite
																		.setY(mCoinSprite
																				.getY() - 10);
																mCoinText
																		.setScore(mItemGame
																				.getPoint());
																mCoinText
																		.setY(mCoinText
																				.getY() - 10);
																mTextXLabel
																		.setY(mTextXLabel
																				.getY() - 10);
																mTextAdmode
																		.setVisible(true);
																runOnUiThread(new Runnable() {

																	@Override
																	public void run() {
																		if (adView != null) {
																			adViewLayoutParams.topMargin = (int) mEngine
																					.getCamera()
																					.getHeight()
																					- adView.getHeight();
																			adView.setVisibility(View.VISIBLE);
																			adView.setLayoutParams(adViewLayoutParams);
																		}
																	}
																});
															}

														})));
							}
						}));
			}
		}
	}

	/**
	 * NobitaLayer
	 */

	class NobitaLayer extends Sprite {
		/**
		 * One-stone shield: set when a flight starts, and while set lostGame does nothing. A
		 * StoneLayer clears it after Nobita passes a stone he touched, so it covers the first
		 * stone met after landing.
		 */
		private boolean hasOneStone = false;

		public boolean isHasOneStone() {
			return hasOneStone;
		}

		public void setHasOneStone(boolean hasOneStone) {
			this.hasOneStone = hasOneStone;
		}

		/**
		 * All poses are centered on the 160x164 carrier; nobitaAction and the flyWith* methods
		 * switch their visibility so one pose shows.
		 */
		private AnimatedSprite mNobitaRunJumpAniSprite;
		private AnimatedSprite mNobitaElephantSprite;
		private AnimatedSprite mNobitaBrushesSprite;
		private AnimatedSprite mNobitaPropellerSprite;
		private Sprite mPropellerSprite;
		private Sprite mNobitaBodySprite;
		private Sprite mNobitaFALLSprite;

		/**
		 * Last action passed to nobitaAction; postDelayStopFly reads it to know which flying pose
		 * to hide.
		 */
		public int mAction;

		public NobitaLayer(final float pX, final float pY,
				final ITextureRegion pTextureRegion,
				final VertexBufferObjectManager pVertexBufferObjectManager) {
			super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
			// The carrier is invisible; only its children draw.
			this.setAlpha(0);
			this.mNobitaRunJumpAniSprite = new AnimatedSprite(getWidth() / 2
					- mNobitaRunJumpTiledTR.getWidth() / 2, getHeight() / 2 - mNobitaRunJumpTiledTR.getHeight()
					/ 2, mNobitaRunJumpTiledTR, mVertexBufferObjectManager);
			this.attachChild(mNobitaRunJumpAniSprite);
			this.mNobitaRunJumpAniSprite.setVisible(false);
			// ELEPHANT
			this.mNobitaElephantSprite = new AnimatedSprite(getWidth() / 2
					- mNobitaElephantTextureRegion.getWidth() / 2, getHeight() / 2 - mNobitaElephantTextureRegion
					.getHeight() / 2, mNobitaElephantTextureRegion,
					mVertexBufferObjectManager);
			this.attachChild(mNobitaElephantSprite);
			this.mNobitaElephantSprite.setVisible(false);
			// BRUSHES
			this.mNobitaBrushesSprite = new AnimatedSprite(getWidth() / 2
					- mNobitaBrushesTextureRegion.getWidth() / 2, getHeight() / 2 - mNobitaBrushesTextureRegion
					.getHeight() / 2, mNobitaBrushesTextureRegion,
					mVertexBufferObjectManager);
			this.attachChild(mNobitaBrushesSprite);
			this.mNobitaBrushesSprite.setVisible(false);
			// PROPELLER
			this.mNobitaPropellerSprite = new AnimatedSprite(getWidth() / 2
					- mNobitaPropellerTextureRegion.getWidth() / 2, getHeight() / 2 - mNobitaPropellerTextureRegion
					.getHeight() / 2, mNobitaPropellerTextureRegion,
					mVertexBufferObjectManager);
			this.attachChild(mNobitaPropellerSprite);
			this.mNobitaPropellerSprite.setVisible(false);

			// The propeller image sits two propeller widths in from the carrier's right edge, at y
			// 29.
			this.mPropellerSprite = new Sprite(getWidth()
					- mPropellerTextureRegion.getWidth() * 2, 29,
					mPropellerTextureRegion, getVertexBufferObjectManager());
			this.attachChild(mPropellerSprite);
			this.mPropellerSprite.setVisible(false);
			// add body

			final BitmapTextureAtlas bitmapTexture = new BitmapTextureAtlas(
					PlayGameAcitvity.this.getTextureManager(), 2, 2,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			TextureRegion iTextureRegion = new TextureRegion(bitmapTexture, 2,
					2, 20, 87);
			// A 20x87 hit box from y 29, centered across the carrier: x = 160/2 - 10 = 70. It is
			// transparent and is the shape stones, cakes and coins collide with.
			this.mNobitaBodySprite = new Sprite(getWidth() / 2 - 10, 29,
					iTextureRegion, PlayGameAcitvity.this.mVertexBufferObjectManager);
			this.attachChild(mNobitaBodySprite);

			this.mNobitaBodySprite.setColor(0.97f, 0.59f, 0.59f, 0.5f);
			this.mNobitaBodySprite.setAlpha(0);

			// FaLL
			this.mNobitaFALLSprite = new Sprite(getWidth() / 2
					- mNobitaFallTR.getWidth() / 2, getHeight() / 2 - mNobitaFallTR
					.getHeight() / 2, mNobitaFallTR,
					PlayGameAcitvity.this.mVertexBufferObjectManager);
			this.attachChild(mNobitaFALLSprite);
			this.mNobitaFALLSprite.setVisible(false);

		}

		public Sprite getBody() {
			return this.mNobitaBodySprite;
		}

		/**
		 * Switches Nobita to a new action. Running, jumping and falling set the activity's
		 * NOBITA_ACTION here; the flying cases leave that to flyWith*. Running and each flying
		 * case restart the Chaien chain if lostGame has nulled it.
		 */
		private void nobitaAction(final int pAction) {
			this.mAction = pAction;
			switch (pAction) {
				case NOBITA_RUN:
					
					PlayGameAcitvity.this.isFall = false;
					this.mNobitaFALLSprite.setVisible(false);
					this.mNobitaRunJumpAniSprite.setVisible(true);
					// Frames 0 to 9 at 65 ms each, looping without end (-1).
					this.mNobitaRunJumpAniSprite.animate(new long[] { 65, 65,
							65, 65, 65, 65, 65, 65, 65, 65 }, new int[] { 0, 1,
							2, 3, 4, 5, 6, 7, 8, 9 }, -1);
					PlayGameAcitvity.this.NOBITA_ACTION = NOBITA_RUN;
					if (PlayGameAcitvity.this.mChaienHandler == null) PlayGameAcitvity.this.randChaien();
					break;
				case NOBITA_JUMP:
					PlayGameAcitvity.this.NOBITA_ACTION = NOBITA_JUMP;
					this.mNobitaRunJumpAniSprite.setVisible(true);
					// Integer math: POWER 50 gives 50*30/100 + 40 = 55 units, POWER 100 gives 70,
					// POWER 0 gives 40.
					float jump = ((PlayGameAcitvity.this.POWER*30/100)+40);
					// The jump goes up and back down in 0.5 s each, from and to the y at the
					// moment of the tap; the 7 jump frames at 142 ms play once over about the same
					// second.
					this.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(
									final IModifier<IEntity> pModifier,
									final IEntity pItem) {
								MP_JUMP.play();
								mNobitaRunJumpAniSprite.animate(new long[] { 142, 142,
										142, 142, 142, 142, 142 }, new int[] {
										10, 11, 12, 13, 14, 15, 16 }, 0);
							}

							@Override
							public void onModifierFinished(
									final IModifier<IEntity> pModifier,
									final IEntity pItem) {
								// Back to running only if touches are on and Nobita has not fallen
								// meanwhile, so a fall during a jump keeps the fall pose.
								if (isTouch && (NOBITA_ACTION != NOBITA_FALL)) {
									nobitaAction(NOBITA_RUN);
									return;
								}
							}
						}, 
						new MoveYModifier(0.5f, this.getY(), this.getY() - jump),
						new MoveYModifier(0.5f, this.getY() - jump, this.getY())
						));
					break;
				case NOBITA_FALL:
					PlayGameAcitvity.this.NOBITA_ACTION = NOBITA_FALL;
					this.mNobitaRunJumpAniSprite.setVisible(false);
					this.mNobitaFALLSprite.setVisible(true);
					// A short shake, 5 units right, a small rise and drop, then 5 more right,
					// about 1.2 s in all; isFall keeps the sound to once per fall.
					this.mNobitaFALLSprite
						.registerEntityModifier(new SequenceEntityModifier(
								new IEntityModifier.IEntityModifierListener() {

										@Override
										public void onModifierStarted(
												final IModifier<IEntity> pModifier,
												final IEntity pItem) {
											if (!PlayGameAcitvity.this.isFall) {
												MP_FALL.play(); // music
												isFall = true; // is lost
											}
										}

										@Override
										public void onModifierFinished(
												final IModifier<IEntity> pModifier,
												final IEntity pItem) {

										}
									},
									new MoveXModifier(0.4f, this.mNobitaFALLSprite
											.getX(),
											this.mNobitaFALLSprite.getX() + 5),
									new MoveYModifier(0.3f, this.mNobitaFALLSprite
											.getY(),
											this.mNobitaFALLSprite.getY() - 3),
									new MoveYModifier(0.3f, this.mNobitaFALLSprite
											.getY() - 5,
											this.mNobitaFALLSprite.getY()),
									new MoveXModifier(0.2f, this.mNobitaFALLSprite
											.getX() + 5,
											this.mNobitaFALLSprite.getX() + 10))
								);

					break;
				case NOBITA_PROPELLER:
					// Each flying item resets the flight to a full 20 s, even when used
					// mid-flight.
					PlayGameAcitvity.this.TIMER_DELAY_LY = 20;
					this.flyWithPropeller(PlayGameAcitvity.this.TIMER_DELAY_LY);
					if (PlayGameAcitvity.this.mChaienHandler == null) PlayGameAcitvity.this.randChaien();
					break;
				case NOBITA_BRUSHES:
					PlayGameAcitvity.this.TIMER_DELAY_LY = 20;
					this.flyWithBrushes(PlayGameAcitvity.this.TIMER_DELAY_LY);
					if (PlayGameAcitvity.this.mChaienHandler == null)PlayGameAcitvity.this.randChaien();
					break;
				case NOBITA_ELEPHANT:
					PlayGameAcitvity.this.TIMER_DELAY_LY = 20;
					this.flyWithElephant(PlayGameAcitvity.this.TIMER_DELAY_LY);
					if (PlayGameAcitvity.this.mChaienHandler == null) PlayGameAcitvity.this.randChaien();
					break;
			}
		}

		/**
		 * Shows the propeller pose, lifts Nobita 70 units over 0.8 s unless already flying, sets
		 * the fly and shield flags and starts the countdown. The resume menu item also calls it
		 * with the seconds left.
		 */
		private void flyWithPropeller(final float timer) {
			PlayGameAcitvity.this.NOBITA_ACTION = NOBITA_PROPELLER;
			this.mNobitaRunJumpAniSprite.setVisible(false);
			this.mNobitaElephantSprite.setVisible(false);
			this.mNobitaBrushesSprite.setVisible(false);
			this.mNobitaFALLSprite.setVisible(false);
			this.mNobitaPropellerSprite.setVisible(true);
			this.mPropellerSprite.setVisible(true);
			this.mPropellerSprite.setScale(0.75f);
			this.mNobitaPropellerSprite.animate(400, true);
			if (!isFly) 
				this.registerEntityModifier(new MoveModifier(
						0.8f, this.getX(), this.getX(), this.getY(), this.getY()
								- 70));
			isFly = true;

			setHasOneStone(true);
			this.postDelayStopFly(timer);
		}

		/**
		 * Same as flyWithPropeller with the brushes pose at 200 ms per frame, with the propeller
		 * image hidden.
		 */
		private void flyWithBrushes(final float timer) {
			PlayGameAcitvity.this.NOBITA_ACTION = NOBITA_BRUSHES;
			this.mNobitaRunJumpAniSprite.setVisible(false);
			this.mNobitaElephantSprite.setVisible(false);
			this.mNobitaBrushesSprite.setVisible(true);
			this.mNobitaPropellerSprite.setVisible(false);
			this.mPropellerSprite.setVisible(false);
			this.mNobitaFALLSprite.setVisible(false);
			this.mNobitaBrushesSprite.animate(200, true);

			if (!isFly) 
				this.registerEntityModifier(new MoveModifier(
						0.8f, this.getX(), this.getX(), this.getY(), this.getY()
								- 70));
			isFly = true;
			setHasOneStone(true);
			this.postDelayStopFly(timer);
		}

		/**
		 * Same again with the elephant pose at 100 ms per frame.
		 */
		private void flyWithElephant(final float timer) {
			PlayGameAcitvity.this.NOBITA_ACTION = NOBITA_ELEPHANT;
			this.mNobitaRunJumpAniSprite.setVisible(false);
			this.mNobitaElephantSprite.setVisible(true);
			this.mNobitaBrushesSprite.setVisible(false);
			this.mNobitaPropellerSprite.setVisible(false);
			this.mPropellerSprite.setVisible(false);
			this.mNobitaFALLSprite.setVisible(false);
			this.mNobitaElephantSprite.animate(100, true);
			
			if (!isFly)
				this.registerEntityModifier(new MoveModifier(
						0.8f, this.getX(), this.getX(), this.getY(), this.getY()
								- 70));
			isFly = true;
			setHasOneStone(true);
			this.postDelayStopFly(timer);
		}

		/**
		 * Registers a 1 s repeating engine timer that counts TIMER_DELAY_LY down, clamped at 0. At
		 * 0 it lowers Nobita 70 units over 0.5 s, hides the flying pose named by mAction, returns
		 * to running, clears isFly and unregisters itself; from 20 the landing starts after 20
		 * ticks.
		 */
		private void postDelayStopFly(final float timer) {
			PlayGameAcitvity.this.flyTimerHandler = new TimerHandler(1f, true,
					new ITimerCallback() {

						@Override
						public void onTimePassed(
								final TimerHandler pTimerHandler) {
							Log.d(TAG, "Fly Timer Callback");
							TIMER_DELAY_LY--; // STOP CORE FLY
							if (TIMER_DELAY_LY < 0)
								TIMER_DELAY_LY = 0;
							if (TIMER_DELAY_LY == 0) {
								NobitaLayer.this
										.registerEntityModifier(new MoveModifier(
												0.5f, getX(), getX(), getY(),
												getY() + 70,
												new IEntityModifier.IEntityModifierListener() {

													@Override
													public void onModifierStarted(
															final IModifier<IEntity> pModifier,
															final IEntity pItem) {

													}

													@Override
													public void onModifierFinished(
															final IModifier<IEntity> pModifier,
															final IEntity pItem) {
														switch (mAction) {
															case NOBITA_PROPELLER:
																PlayGameAcitvity.this.NOBITA_ACTION = NOBITA_PROPELLER;
																mNobitaPropellerSprite
																		.setVisible(false);
																mNobitaPropellerSprite
																		.stopAnimation();
																mPropellerSprite
																		.setVisible(false);
																break;

															case NOBITA_BRUSHES:
																PlayGameAcitvity.this.NOBITA_ACTION = NOBITA_BRUSHES;
																mNobitaBrushesSprite
																		.stopAnimation();
																mNobitaBrushesSprite
																		.setVisible(false);
																break;
															case NOBITA_ELEPHANT:
																PlayGameAcitvity.this.NOBITA_ACTION = NOBITA_ELEPHANT;
																mNobitaElephantSprite
																		.stopAnimation();
																mNobitaElephantSprite
																		.setVisible(false);
																mNobitaPropellerSprite
																		.setVisible(false);
																mPropellerSprite
																		.setVisible(false);
																break;
														} // return image walk
														// The running pose is shown and restarted before
														// isFly is cleared, so stones resume their checks
														// only once Nobita is back on the ground.
														mNobitaRunJumpAniSprite
																.setVisible(true);
														nobitaAction(NOBITA_RUN);
														isFly = false;
													}
												}));
								mEngine.unregisterUpdateHandler(flyTimerHandler);
							}
						}
					});
			mEngine.registerUpdateHandler(PlayGameAcitvity.this.flyTimerHandler);
		}
	}

	/**
	 * Gift Item
	 */
	class CakeSprite extends Sprite {
		/**
		 * The x the cake was built with; the scroll handler adds its random offset to this rather
		 * than to the current x.
		 */
		private float FirstX;

		public CakeSprite(final float pX, final float pY,
				final ITextureRegion pTextureRegion,
				final VertexBufferObjectManager pVertexBufferObjectManager) {
			super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
			FirstX = pX;
		}

		/**
		 * While scrolling, a visible cake touching Nobita's body is eaten: power +5 through
		 * setPower, which also restarts the drain wait, and the cake hides. At POWER 98 the result
		 * is clamped to 100.
		 */
		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			if (BACKGROUND_ACTION) {
				if (this.isVisible()
						&& this.collidesWith(mNobitaLayer.getBody())) {
					// add POWER
					setPower(POWER + 5);//// eat cake
					mNumberCakeEated++;
					this.setVisible(false);
				}
			}
			super.onManagedUpdate(pSecondsElapsed);
		}

	}

	/**
	 * Entity that draws its children through a GL scissor box given in camera units, used for the
	 * power bar. The box position and size are scaled by surface-to-camera ratios each frame, and
	 * the scissor test is on only while the children draw.
	 */
	public class ClipLayer extends Entity {
		/**
		 * Box size, and a center offset subtracted from the box position, all in camera units.
		 */
		private int clipWidth, clipHeight, clipXcenter = 0, clipYcenter = 0;

		private float clipX, clipY;
		// Scale Radio
		private float radioWidth = 0;
		/**
		 * Surface pixels per camera unit on each axis, recomputed on every draw.
		 */
		private float radioHeight = 0;

		public ClipLayer(final float x, final float y, float pclipX, float pclipY, final int pwidth,
				final int pheight) {
			super(x, y);
			this.clipWidth = pwidth;
			this.clipHeight = pheight;
			this.clipX = pclipX;
			this.clipY = pclipY;
		}

		public int getClipWidth() {
			return clipWidth;
		}

		public void setClipWidth(int clipWidth) {
			this.clipWidth = clipWidth;
		}

		public int getClipHeight() {
			return clipHeight;
		}

		public void setClipHeight(int clipHeight) {
			this.clipHeight = clipHeight;
		}
		/**
		 * set Postion Texture will Clip
		 */
		public void setCenterClip(int pX, int pY) {
			this.clipXcenter = pX;
			this.clipYcenter = pY;
		}

		public void setClip(float pX, float pY) {
			this.clipX = pX;
			this.clipY = pY;
		}

		public void setClipY(float pY) {
			this.clipY = pY;
		}

		/**
		 * Box position less the center offset, in camera units.
		 */
		public float getBoxX() {
			return this.clipX - this.clipXcenter;
		}

		public float getBoxY() {
			return this.clipY - this.clipYcenter;
		}

		@Override
		protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
			this.radioWidth = PlayGameAcitvity.this.TRUE_WIDTH / pCamera.getWidth();
			this.radioHeight = PlayGameAcitvity.this.TRUE_HEIGHT / pCamera.getHeight();
			// The projection matrix is pushed before and popped after the draw, and the scissor
			// test is switched off afterwards so later entities draw unclipped.
			pGLState.pushProjectionGLMatrix();
			pGLState.enableScissorTest();
			// GL scissor y counts from the bottom of the surface, so the top-down camera y is
			// flipped: surface height minus the scaled box bottom. For a 960-pixel surface over a
			// 480-unit camera (ratio 2), clipY 150 and height 100 give y = 960 - 200 - 300 = 460.
			int y = (int) (pCamera.getSurfaceHeight()-this.clipHeight*this.radioHeight-this.clipY*this.radioHeight);
			int x = (int) (this.clipX*this.radioWidth);
			// The center offset moves the box left in x and, because y is flipped, is added in y.
			GLES20.glScissor(
					(int) (x-this.clipXcenter*this.radioWidth), 
					(int) (y+this.clipYcenter*this.radioHeight), 
					(int) (this.getClipWidth()*this.radioWidth), 
					(int) (this.getClipHeight()*this.radioHeight)
					);
			super.onManagedDraw(pGLState, pCamera);
			pGLState.disableScissorTest();
			pGLState.popProjectionGLMatrix();
		}
	}

	
	/**
	 * A two-tile stone that rides a front layout. Each frame its hidden 50x50 body is tested
	 * against Nobita and Chaien: touching Nobita can end the run or spend the shield, touching
	 * Chaien flings the stone away. Once it has passed off the left edge, setPointStick resets it
	 * and may show it for the next pass.
	 */
	class StoneLayer extends AnimatedSprite {
		/**
		 * The running fling sequence, kept so a new fling can replace it; nulled when it ends.
		 */
		private SequenceEntityModifier mSequenceEntityModifier;
		private ParallelEntityModifier mParallelEntityModifier;
		/**
		 * True once the stone's x has been seen at 0 or more; it makes the reset run once per pass
		 * off the left edge.
		 */
		private boolean isScreen = true; // isScreen in Camera
		/**
		 * True for 3.5 s after Chaien touches the stone; it blocks another fling and the reset
		 * while the fling plays.
		 */
		private boolean isChaien = false; // isChaien;
		private Sprite mBodySprite;
		/**
		 * Rest position, restored by setPointStick after a fling moved and shrank the stone.
		 */
		private float mFirstX,mFirstY;
		
		public StoneLayer(final float pX, final float pY,
				final ITiledTextureRegion pTiledTextureRegion,
				final VertexBufferObjectManager pVertexBufferObjectManager) {
			super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
			this.mFirstX=pX;
			this.mFirstY=pY;
			BitmapTextureAtlas bitmapTexture = new BitmapTextureAtlas(
					PlayGameAcitvity.this.getTextureManager(), 2, 2,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			TextureRegion iTextureRegion = new TextureRegion(bitmapTexture, 2,
					2, 50, 50);

			// Transparent 50x50 hit box centered on the stone; collisions use it, not the full
			// stone image.
			this.mBodySprite = new Sprite(getWidth() / 2 - iTextureRegion.getWidth()
					/ 2, getHeight() / 2 - iTextureRegion.getHeight() / 2,
					iTextureRegion, pVertexBufferObjectManager);
			this.attachChild(mBodySprite);
			this.mBodySprite.setAlpha(0);
		}
		public Sprite getmBodySprite() {
			return mBodySprite;
		}
		public void setmBodySprite(Sprite mBodySprite) {
			this.mBodySprite = mBodySprite;
		}
		/**
		 * set Point Stick and PoisonStick
		 */
		public void setPointStick() {
			this.unregisterEntityModifier(mParallelEntityModifier);
			// The reset first undoes a fling: scale 1, no rotation, back to the rest position.
			this.setScale(1);
			this.setRotation(0);
			this.setPosition(mFirstX, mFirstY);
			// Tile 0 or 1 at random.
			int ran = new Random().nextInt(2);
			this.setCurrentTileIndex(ran);
			this.setVisible(false);
			// Draws 0 to 2 and shows the stone on 0 or 1, two chances in three, except on the very
			// first call while countStone is still 0; a shown stone plays the call sound.
			int ranVisible=new Random().nextInt(3);
			if((ranVisible==0||ranVisible==1)&&PlayGameAcitvity.this.countStone>0){
				this.setVisible(true);
				MP_CALL_NOBITA.play(); // music
			}else
			if(this.isVisible()) this.setVisible(false);
			PlayGameAcitvity.this.countStone++;
		}

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			super.onManagedUpdate(pSecondsElapsed);
			// Its own position converted through its own transform; while the stone rests at x 0
			// this is the front layout's scene x.
			final float[] sceneCoordinates = this
					.convertLocalToSceneCoordinates(getX(), getY());
			// No collision with Nobita while he is flying.
			if (!PlayGameAcitvity.this.isFly) {
				// A hit needs a visible stone, overlapping bodies and touches on.
				final boolean collidesWithNobita =    isVisible()
						&& this.mBodySprite.collidesWith(mNobitaLayer.getBody())
						&& PlayGameAcitvity.this.isTouch;
				if (collidesWithNobita) {
					PlayGameAcitvity.this.collidesWith = true;
					// With the shield set the hit is only latched; without it the run is lost.
					if (!PlayGameAcitvity.this.mNobitaLayer.isHasOneStone()) 
						PlayGameAcitvity.this.lostGame();
				}
				// After a latched hit, once the bodies separate while the stone is still on
				// screen, the shield and the latch are cleared, so the shield absorbs only this
				// stone.
				if (this.isVisible() &&
					    PlayGameAcitvity.this.collidesWith &&
				      ! this.mBodySprite.collidesWith(mNobitaLayer.getBody()) &&
						sceneCoordinates[0] > getWidth() &&
						sceneCoordinates[0] < CAMERA_WIDTH) {
					mNobitaLayer
							.setHasOneStone(false);
					PlayGameAcitvity.this.collidesWith = false;
				}
			}
			// chaien remove stone !
			if (this.isVisible() && this.mBodySprite.collidesWith(mChaienAnimatedSprite)&&!this.isChaien) {
				Log.d(TAG, "collidesWith(mChaienAnimatedSprite)");
				// Chaien touching a visible stone flings it: after 0.3 s it moves 50 left and 175
				// up in 0.5 s, shrinks to 0 in 0.8 s and spins once in 0.4 s. isChaien stays true
				// for 3.5 s so the stone is neither flung again nor reset meanwhile.
				this.isChaien = true;
				this.registerUpdateHandler(new TimerHandler(3.5f,
						new ITimerCallback() {

							@Override
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								StoneLayer.this.isChaien = false;
								Log.d(TAG, "onTimePassed  isChaien");
							}
						}));
				this.unregisterEntityModifier(mSequenceEntityModifier);
				this.registerEntityModifier(mSequenceEntityModifier = new SequenceEntityModifier(
						new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(
									final IModifier<IEntity> pModifier,
									final IEntity pItem) {
							}
							@Override
							public void onModifierFinished(
									final IModifier<IEntity> pModifier,
									final IEntity pItem) {
								mSequenceEntityModifier = null;
							}
						}, 
						new DelayModifier(0.3f),
						new ParallelEntityModifier(
						new MoveModifier(0.5f,
								this.getX(),
								this.getX() - 50,
								this.getY(),
								this.getY() - 175),
								
						new ScaleModifier(0.8f, 1, 0), 
						new LoopEntityModifier(
						new RotationModifier(
									0.4f, 
									0, 
									-360), 
								1)

						)
						)
						);
			}
			//// IS VISIBLE
			if (sceneCoordinates[0] >= 0)
			this.isScreen = true;
			// Reset once the stone's right edge is 44 units past the camera's left edge, once per
			// pass, not during a fling and only while scrolling.
			if (
				this.isScreen && 
				sceneCoordinates[0] + this.getWidth() <= -44 && 
				!this.isChaien
				&& BACKGROUND_ACTION
				){
				this.isScreen = false;
				setPointStick();
			}
		}
	}
}
