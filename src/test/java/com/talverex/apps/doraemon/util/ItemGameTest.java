package com.talverex.apps.doraemon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemGameTest {

	@Before
	@After
	public void resetInstance() throws Exception {
		Field instance = ItemGame.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	public void theFirstRunGivesFiveOfEachFlyingItemOnlyOnce() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ItemGame items = ItemGame.getInstance(context);
		assertEquals(5, items.getElephant());
		assertEquals(5, items.getBroom());
		assertEquals(5, items.getPropeller());
		assertEquals(0, items.getPoint());
		assertTrue(items.getAds());

		items.setItemElephant(2);
		resetInstance();
		items = ItemGame.getInstance(context);
		assertEquals(2, items.getElephant());
		assertEquals(5, items.getBroom());
	}
}
