package com.talverex.apps.doraemon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talverex.apps.doraemon.util.ItemGame;
import com.talverex.apps.doraemon.util.ScoreGame;
import com.zalleria.api.ZalleRiaAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;

/** What the game tests share: touches on the game surface at camera coordinates, the clock, the singletons, a look at
 * private fields and views. */
final class Game {

	private Game() {
	}

	/** A touch down and up at camera coordinates, sent through the game surface as the start command sends it. */
	static void tap(Activity activity, float x, float y) {
		RenderSurfaceView surface = surface(activity.getWindow().getDecorView());
		Camera camera = ((BaseGameActivity) activity).getEngine().getCamera();
		float viewX = surface.getWidth() > 0 ? x * surface.getWidth() / camera.getWidth() : x;
		float viewY = surface.getHeight() > 0 ? y * surface.getHeight() / camera.getHeight() : y;
		long now = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, viewX, viewY, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, viewX, viewY, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** The saved game and the ZalleRia SDK are singletons that keep the application they were first made with. */
	static void resetSingletons() throws Exception {
		for (Class<?> type : new Class<?>[] { ItemGame.class, ScoreGame.class, ZalleRiaAPI.class }) {
			for (Field field : type.getDeclaredFields()) {
				if (field.getType() == type && Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	/** The shown view whose content description is the text. */
	static View find(View view, String description) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (description.equals(view.getContentDescription())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), description);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static RenderSurfaceView surface(View view) {
		if (view instanceof RenderSurfaceView) {
			return (RenderSurfaceView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				RenderSurfaceView found = surface(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
