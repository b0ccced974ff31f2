package com.talverex.apps.doraemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest {

	@Test
	public void showsItsBackgroundAndOpensHomeAfterThreeSeconds() {
		Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
		Sprite background = (Sprite) loading.getEngine().getScene().getChildByIndex(0);
		assertEquals(800, background.getWidth(), 0);
		assertEquals(480, background.getHeight(), 0);

		Game.idle(2.9);
		assertFalse(loading.isFinishing());
		assertNull(shadowOf(loading).getNextStartedActivity());

		Game.idle(0.2);
		assertTrue(loading.isFinishing());
		assertEquals(HomeGameActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
	}
}
