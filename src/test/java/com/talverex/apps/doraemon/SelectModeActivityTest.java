package com.talverex.apps.doraemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectModeActivityTest {

	@Test
	public void showsItsThreeSpritesFromHomePackAndIgnoresTaps() {
		SelectModeActivity activity = Robolectric.buildActivity(SelectModeActivity.class).setup().get();
		Scene scene = activity.getEngine().getScene();

		assertEquals(3, scene.getChildCount());
		// Nobita world (home#2), spring (home#6) and winter (home#7), sized by gfx/home.xml
		assertSprite(scene, 0, 200, 100, 400, 220);
		assertSprite(scene, 1, 50, 150, 210, 175);
		assertSprite(scene, 2, 350, 150, 210, 175);

		// a tap on the spring sprite: the scene's handler returns false and nothing moves or starts
		RenderSurfaceView surface = (RenderSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		Camera camera = activity.getEngine().getCamera();
		float x = 150 * surface.getWidth() / camera.getWidth();
		float y = 250 * surface.getHeight() / camera.getHeight();
		long now = SystemClock.uptimeMillis();
		assertFalse(surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0)));
		assertFalse(surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0)));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		assertEquals(3, scene.getChildCount());
		assertSprite(scene, 0, 200, 100, 400, 220);
		assertSprite(scene, 1, 50, 150, 210, 175);
		assertSprite(scene, 2, 350, 150, 210, 175);
		assertNull(scene.getChildScene());
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	private static void assertSprite(Scene scene, int index, float x, float y, float width, float height) {
		Sprite sprite = (Sprite) scene.getChildByIndex(index);
		assertEquals(x, sprite.getX(), 0);
		assertEquals(y, sprite.getY(), 0);
		assertEquals(width, sprite.getWidthScaled(), 0.01f);
		assertEquals(height, sprite.getHeightScaled(), 0.01f);
	}
}
