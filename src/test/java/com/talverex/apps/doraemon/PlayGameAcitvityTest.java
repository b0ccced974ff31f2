package com.talverex.apps.doraemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;

import com.google.ads.InterstitialAd;
import com.talverex.apps.doraemon.entity.CoinPool;
import com.talverex.apps.doraemon.entity.CoinSprite;
import com.talverex.apps.doraemon.entity.ScoreText;
import com.talverex.apps.doraemon.util.ItemGame;
import com.talverex.apps.doraemon.util.ScoreGame;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayGameAcitvityTest {

	// Nobita's layer stands at y 248 while he runs
	private static final float GROUND = 248;

	private ActivityController<PlayGameAcitvity> controller;
	private PlayGameAcitvity play;
	private PlayGameAcitvity.NobitaLayer nobita;
	private SharedPreferences saved;

	@Before
	@After
	public void resetSingletons() throws Exception {
		Game.resetSingletons();
	}

	private void start(int coins) throws Exception {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		ItemGame.getInstance(RuntimeEnvironment.getApplication()).setPoint(coins);
		saved = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		controller = Robolectric.buildActivity(PlayGameAcitvity.class, new Intent().putExtra("MODE", 0)).setup();
		play = controller.get();
		nobita = Game.field(play, "mNobitaLayer");
		Game.idle(0.5);
	}

	/** Plays on without touching until Chaien has caught Nobita and the game-over screen shows; returns the run's coins. */
	private int runUntilGameOver() throws Exception {
		ScoreText coins = Game.field(play, "mCoinText");
		Sprite overContinue = Game.field(play, "mOverContinueSprite");
		int runCoins = coins.getScore();
		for (int step = 0; step < 600 && !overContinue.isVisible(); step++) {
			runCoins = coins.getScore();
			Game.idle(0.1);
		}
		assertTrue(overContinue.isVisible());
		Game.idle(2);
		return runCoins;
	}

	/** The lowest y Nobita reaches in the second after a tap. */
	private float jump() {
		Game.tap(play, 400, 240);
		float top = GROUND;
		for (int tick = 0; tick < 70; tick++) {
			Game.idle(1 / 60.0);
			top = Math.min(top, nobita.getY());
		}
		assertEquals(GROUND, nobita.getY(), 0);
		return top;
	}

	/** The digits a ScoreText shows (its first child is the label after them). */
	private static String shown(ScoreText text) {
		StringBuilder digits = new StringBuilder();
		for (int i = 1; i < text.getChildCount(); i++) {
			Text digit = (Text) text.getChildByIndex(i);
			if (digit.isVisible()) {
				digits.append(digit.getText());
			}
		}
		return digits.toString();
	}

	private View banner() {
		View banner = Start.Session.find(play.getWindow().getDecorView(), "Ad");
		assertNotNull(banner);
		return banner;
	}

	@Test
	public void nobitaRunsJumpsAndIsCaughtAtAStoneAndTheRunIsSaved() throws Exception {
		start(100);
		assertNotNull(play.zalleriaAPI);
		ScoreText distance = Game.field(play, "mScoreText");
		Game.idle(2);
		assertTrue(distance.getScore() >= 10);
		assertEquals(String.valueOf(distance.getScore()), shown(distance));
		assertTrue(jump() < GROUND);

		int runCoins = runUntilGameOver();
		IEntity chaien = Game.field(play, "mChaienAnimatedSprite");
		assertEquals(nobita.getX() + 20, chaien.getX(), 0);
		int score = distance.getScore();
		assertTrue(score > 20);
		assertEquals("Total: " + score + ".m", ((Text) Game.field(play, "mTotalLabel")).getText().toString());
		assertEquals(score, ScoreGame.getInstance(play).getHightScore());
		assertEquals(score, ScoreGame.getInstance(play).getTotalScore());
		assertEquals(100 + runCoins, saved.getInt("point", 0));
		assertEquals(100 + runCoins, ((ScoreText) Game.field(play, "mCoinText")).getScore());
	}

	@Test
	public void eachFlyingItemIsUsedUpAndSavedAndCarriesNobitaOverStonesUntilItLands() throws Exception {
		start(0);
		String[] items = { "propeller", "broom", "elephant" };
		String[] counts = { "mCountNobitaFlyWithPropeller", "mCountNobitaFlyWithBrushes", "mCountNobitaFlyWithElephant" };
		float[] icons = { 50, 148, 246 };
		for (int i = 0; i < 3; i++) {
			Game.tap(play, icons[i], 437);
			assertEquals(4, saved.getInt(items[i], 0));
			assertEquals(4, ((ScoreText) Game.field(play, counts[i])).getScore());
			Game.idle(0.85);
			assertEquals(GROUND - 70, nobita.getY(), 0);
			Game.idle(19);
			assertEquals(GROUND - 70, nobita.getY(), 0);
			Game.idle(0.8);
			assertEquals(GROUND, nobita.getY(), 0);
			assertFalse((Boolean) Game.field(play, "isFinished"));
		}
	}

	@Test
	public void pauseButtonKeysAndAnAdClickShowTheMenuWhereResumeGoesOnAndMainMenuOpensHome() throws Exception {
		start(0);
		Scene scene = play.getEngine().getScene();
		ScoreText distance = Game.field(play, "mScoreText");
		MenuScene menu = Game.field(play, "mMenuScene");
		for (int way = 0; way < 4; way++) {
			if (way == 0) {
				Game.tap(play, 745, 55);
			} else if (way == 3) {
				banner().performClick();
			} else {
				int key = way == 1 ? KeyEvent.KEYCODE_BACK : KeyEvent.KEYCODE_MENU;
				play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
				play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
			}
			assertSame(menu, scene.getChildScene());
			int score = distance.getScore();
			Game.idle(1);
			assertEquals(score, distance.getScore());

			tapMenuItem(menu, PlayGameAcitvity.MENU_RESUME);
			assertNull(scene.getChildScene());
			Game.idle(1);
			assertTrue(distance.getScore() > score);
		}
		Game.tap(play, 745, 55);
		tapMenuItem(menu, PlayGameAcitvity.MENU_MAIN);
		assertTrue(play.isFinishing());
		assertEquals(HomeGameActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
	}

	private void tapMenuItem(MenuScene menu, int id) {
		for (int i = 0; i < menu.getChildCount(); i++) {
			if (menu.getChildByIndex(i) instanceof IMenuItem && ((IMenuItem) menu.getChildByIndex(i)).getID() == id) {
				IMenuItem item = (IMenuItem) menu.getChildByIndex(i);
				Game.tap(play, item.getX() + item.getWidth() / 2, item.getY() + item.getHeight() / 2);
			}
		}
	}

	@Test
	public void inGameShopSellsForCoinsAndContinueGoesBackToThePauseMenu() throws Exception {
		start(60 + 40 + 20 + 8000);
		Scene scene = play.getEngine().getScene();
		Game.tap(play, 95, 133);
		assertSame(Game.field(play, "mShopScene"), scene.getChildScene());

		Game.tap(play, 307, 277);
		Game.tap(play, 422, 277);
		Game.tap(play, 537, 277);
		Game.tap(play, 652, 277);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(Start.Session.find(play.getWindow().getDecorView(), "Ad"));
		assertEquals(6, saved.getInt("elephant", 0));
		assertEquals(6, saved.getInt("propeller", 0));
		assertEquals(6, saved.getInt("broom", 0));
		assertFalse(saved.getBoolean("abs", true));
		assertEquals(0, saved.getInt("point", -1));

		Game.tap(play, 537, 277);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You are not enough coin !", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Game.idle(0.1);
		assertFalse(dialog.isShowing());

		Game.tap(play, 145, 422);
		assertSame(Game.field(play, "mMenuScene"), scene.getChildScene());
	}

	@Test
	public void gameOverContinueOpensHomeAndMoreGamesOpensTheSmartWall() throws Exception {
		start(0);
		runUntilGameOver();

		Game.tap(play, 690, 156);
		Intent wall = shadowOf(play).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, wall.getAction());
		assertFalse(play.isFinishing());

		Game.tap(play, 728, 259);
		assertTrue(play.isFinishing());
		assertEquals(HomeGameActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void adsGiveCoinsOnceInARunAndOneGiftPerViewAfterGameOverAndNoAdsBoughtWithThemTakesTheAdsAway() throws Exception {
		start(0);
		ScoreText coins = Game.field(play, "mCoinText");
		Game.tap(play, 95, 133);
		Text shopCoins = Game.field(play, "mTextTotalCoin");
		assertEquals("0", shopCoins.getText().toString());
		// the open shop shows the ad's coins as they arrive
		banner().performClick();
		int reward = saved.getInt("point", 0);
		assertTrue(reward >= 10 && reward <= 15);
		assertEquals(0, coins.getScore());
		assertEquals(String.valueOf(reward), shopCoins.getText().toString());
		Game.tap(play, 145, 422);
		tapMenuItem(Game.field(play, "mMenuScene"), PlayGameAcitvity.MENU_RESUME);

		int total = reward + runUntilGameOver();
		assertEquals(total, saved.getInt("point", 0));
		Sprite gift = Game.field(play, "mGiftSprite");
		while (total < 8000) {
			banner().performClick();
			assertEquals(total, saved.getInt("point", 0));
			// the ad covers the game; the gift shows when the player comes back, once
			controller.pause().resume();
			assertTrue(((Text) Game.field(play, "mTextGift")).isVisible());
			Game.tap(play, 135, 385);
			Game.idle(1.6);
			int bonus = saved.getInt("point", 0) - total;
			assertTrue(bonus >= 20 && bonus <= 25);
			total += bonus;
			assertEquals(total, coins.getScore());
			controller.pause().resume();
			assertEquals(-200, gift.getX(), 0);
			Game.idle(1.1);
		}

		Game.tap(play, 728, 259);
		HomeGameActivity home = Robolectric.buildActivity(HomeGameActivity.class, shadowOf(play).getNextStartedActivity()).setup().get();
		Game.tap(home, 685, 410);
		Game.idle(0.6);
		Game.tap(home, 652, 277);
		assertEquals(total - 8000, saved.getInt("point", -1));
		Game.tap(home, 635, 422);
		Game.idle(0.6);
		Game.tap(home, 260, 407);
		Game.idle(0.6);
		Game.tap(home, 200, 275);
		play = Robolectric.buildActivity(PlayGameAcitvity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		Game.idle(1.1);
		assertNull(Start.Session.find(play.getWindow().getDecorView(), "Ad"));
		Game.tap(play, 95, 133);
		assertTrue(((InterstitialAd) Game.field(play, "interstitial")).isReady());
	}

	@Test
	public void jumpHeightFollowsThePowerThatCakesRaiseUpToTheMaximum() throws Exception {
		start(0);
		// power * 30 / 100 + 40 px, within the 2 px Nobita moves in a frame; power is 50 at the start
		assertEquals(GROUND - 55, jump(), 2);
		eatCakes(4);
		assertEquals(GROUND - 61, jump(), 2);
		eatCakes(4);
		eatCakes(4);
		assertEquals(GROUND - 70, jump(), 2);
	}

	/** Shows the cakes on Nobita, who eats those he touches. */
	private void eatCakes(int count) throws Exception {
		PlayGameAcitvity.CakeSprite[] cakes = Game.field(play, "mCakeSprite");
		float[] body = nobita.getBody().convertLocalToSceneCoordinates(0, 0);
		for (int i = 0; i < count; i++) {
			float[] at = cakes[i].getParent().convertSceneToLocalCoordinates(body[0], body[1] + 20);
			cakes[i].setPosition(at[0], at[1]);
			cakes[i].setVisible(true);
		}
		Game.idle(0.05);
		for (int i = 0; i < count; i++) {
			assertFalse(cakes[i].isVisible());
		}
	}

	@Test
	public void afterFlyingOneStoneIsForgivenAndTheNextEndsTheRun() throws Exception {
		start(0);
		Game.tap(play, 50, 437);
		Game.idle(21);
		assertTrue(nobita.isHasOneStone());
		for (int step = 0; step < 600 && nobita.isHasOneStone(); step++) {
			Game.idle(0.1);
		}
		assertFalse(nobita.isHasOneStone());
		assertFalse((Boolean) Game.field(play, "isFinished"));
		runUntilGameOver();
	}

	@Test
	public void aCoinTouchingNobitaFliesToTheCounterAndCountsAndCoinsLeavingTheScreenAreRecycled() throws Exception {
		start(0);
		Scene scene = play.getEngine().getScene();
		CoinPool pool = Game.field(play, "mCoinPool");
		ScoreText counter = Game.field(play, "mCoinText");
		float[] body = nobita.getBody().convertLocalToSceneCoordinates(0, 0);
		CoinSprite caught = pool.obtainPoolItem();
		caught.setPosition(body[0], body[1] + 20);
		scene.attachChild(caught);
		CoinSprite missed = pool.obtainPoolItem();
		missed.setPosition(-40, 100);
		scene.attachChild(missed);

		Game.idle(0.3);
		assertNull(missed.getParent());
		assertFalse(missed.isVisible());
		assertEquals(0, counter.getScore());
		assertSame(scene, caught.getParent());

		Game.idle(0.3);
		assertEquals(1, counter.getScore());
		assertNull(caught.getParent());
		assertFalse(caught.isVisible());

		// a dead coin comes back out of the pool and counts again
		CoinSprite reused = pool.obtainPoolItem();
		assertTrue(reused == caught || reused == missed);
		reused.setPosition(body[0], body[1] + 20);
		scene.attachChild(reused);
		Game.idle(0.6);
		assertEquals(2, counter.getScore());
	}
}
