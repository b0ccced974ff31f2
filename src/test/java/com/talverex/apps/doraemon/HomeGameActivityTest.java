package com.talverex.apps.doraemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talverex.apps.doraemon.util.ItemGame;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeGameActivityTest {

	@Before
	@After
	public void resetSingletons() throws Exception {
		Game.resetSingletons();
	}

	@Test
	public void playSlidesInTheModesAndSpringAndWinterStartTheGameInTheirMode() throws Exception {
		HomeGameActivity home = Robolectric.buildActivity(HomeGameActivity.class).setup().get();
		assertNotNull(home.zalleriaAPI);
		IEntity modes = Game.field(home, "mSeclectModeSprite");

		Game.tap(home, 260, 407);
		Game.idle(0.6);
		assertEquals(0, modes.getX(), 0);

		Game.tap(home, 600, 275);
		Intent winter = shadowOf(home).getNextStartedActivity();
		Game.tap(home, 200, 275);
		Intent spring = shadowOf(home).getNextStartedActivity();
		assertTrue(home.isFinishing());
		assertEquals(PlayGameAcitvity.class.getName(), winter.getComponent().getClassName());
		assertEquals(PlayGameAcitvity.class.getName(), spring.getComponent().getClassName());

		// spring: ground tile 0 and two trees; winter: ground tile 1 and no trees
		PlayGameAcitvity springPlay = Robolectric.buildActivity(PlayGameAcitvity.class, spring).setup().get();
		PlayGameAcitvity winterPlay = Robolectric.buildActivity(PlayGameAcitvity.class, winter).setup().get();
		assertEquals(0, ((ITiledTextureRegion) Game.field(springPlay, "mGroundTiTextureRegion")).getCurrentTileIndex());
		assertEquals(1, ((ITiledTextureRegion) Game.field(winterPlay, "mGroundTiTextureRegion")).getCurrentTileIndex());
		assertEquals(winterPlay.getEngine().getScene().getChildCount() + 2, springPlay.getEngine().getScene().getChildCount());
	}

	@Test
	public void shopSellsItemsForCoinsAndSavesThemOrSaysNotEnoughCoin() throws Exception {
		ItemGame.getInstance(RuntimeEnvironment.getApplication()).setPoint(80 + 50 + 30 + 8000);
		HomeGameActivity home = Robolectric.buildActivity(HomeGameActivity.class).setup().get();
		IEntity shop = Game.field(home, "mShopSprite");

		Game.tap(home, 685, 410);
		Game.idle(0.6);
		assertEquals(0, shop.getY(), 0);

		Game.tap(home, 307, 277);
		Game.tap(home, 422, 277);
		Game.tap(home, 537, 277);
		Game.tap(home, 652, 277);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		SharedPreferences saved = PreferenceManager.getDefaultSharedPreferences(home);
		assertEquals(6, saved.getInt("elephant", 0));
		assertEquals(6, saved.getInt("propeller", 0));
		assertEquals(6, saved.getInt("broom", 0));
		assertFalse(saved.getBoolean("abs", true));
		assertEquals(0, saved.getInt("point", -1));

		Game.tap(home, 307, 277);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("You are not enough coin !", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Game.idle(0.1);
		assertFalse(dialog.isShowing());
		assertEquals(6, saved.getInt("elephant", 0));

		Game.tap(home, 635, 422);
		Game.idle(0.6);
		assertEquals(-480, shop.getY(), 0);
	}

	@Test
	public void highScoreAndAchievementsSayTheyAreBeingUpdated() {
		HomeGameActivity home = Robolectric.buildActivity(HomeGameActivity.class).setup().get();
		for (float[] button : new float[][] { { 417, 400 }, { 555, 385 } }) {
			Game.tap(home, button[0], button[1]);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertEquals("Sorry, Updating function !", shadowOf(dialog).getMessage());
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Game.idle(0.1);
			assertFalse(dialog.isShowing());
		}
	}
}
