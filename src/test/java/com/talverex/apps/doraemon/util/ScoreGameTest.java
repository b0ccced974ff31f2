package com.talverex.apps.doraemon.util;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreGameTest {

	@Before
	@After
	public void resetInstance() throws Exception {
		Field instance = ScoreGame.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	public void theHighScoreKeepsTheBestRunAndTheTotalAddsEveryRun() {
		ScoreGame scores = ScoreGame.getInstance(RuntimeEnvironment.getApplication());
		scores.setScoreFinishGame(30);
		scores.setScoreFinishGame(10);
		assertEquals(30, scores.getHightScore());
		assertEquals(40, scores.getTotalScore());
		scores.setScoreFinishGame(50);
		assertEquals(50, scores.getHightScore());
		assertEquals(90, scores.getTotalScore());
	}
}
