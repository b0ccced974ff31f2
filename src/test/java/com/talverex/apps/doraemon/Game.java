package com.talverex.apps.doraemon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.talverex.apps.doraemon.util.ItemGame;
import com.talverex.apps.doraemon.util.ScoreGame;
import com.zalleria.api.ZalleRiaAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

/** What the game tests share: touches on the game surface at camera coordinates, the clock, the singletons, a look at
 * private fields. */
final class Game {

	private Game() {
	}

	/** A touch down and up at camera coordinates, sent as the start command sends it. */
	static void tap(Activity activity, float x, float y) {
		Start.Session.tap(activity, x, y);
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
}
