/*
 * Keeps the best score and a running total in default SharedPreferences through one shared
 * instance. The first context passed in is kept. setScoreFinishGame feeds one finished game's
 * score to both.
 */
package com.talverex.apps.doraemon.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ScoreGame {
	
	private static ScoreGame mInstance;
	
	public static final String HIGHT_SCORE = "hight_score";
	public static final String TOTAL_SCORE = "total_score";
	
	private SharedPreferences mSharedPreferences;
	
	public static ScoreGame getInstance(Context context){
		if(mInstance == null){
			mInstance = new ScoreGame(context);
		}
		return mInstance;
	}
	
	private ScoreGame(Context pContext){
		mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(pContext);
	}

	/**
	 * Writes only when the score is strictly greater; an equal or lower score leaves the stored
	 * best unchanged.
	 */
	public void saveHightScore(int pScore) {
		int iScore = mSharedPreferences.getInt(HIGHT_SCORE, 0);
		if (pScore > iScore) {
			mSharedPreferences.edit().putInt(HIGHT_SCORE, pScore).commit();
		}
	}
	
	public int getHightScore(){
		return mSharedPreferences.getInt(HIGHT_SCORE, 0);
	}

	/**
	 * Adds to the stored total: a stored 120 plus 30 stores 150. A large enough sum wraps past
	 * Integer.MAX_VALUE.
	 */
	public void saveTotalScore(int pScore) {
		int iScore = mSharedPreferences.getInt(TOTAL_SCORE, 0);
		pScore += iScore;
		mSharedPreferences.edit().putInt(TOTAL_SCORE, pScore).commit();
	}
	
	public int getTotalScore(){
		return mSharedPreferences.getInt(TOTAL_SCORE, 0);
	}
	
	public void setScoreFinishGame(int pScore){
		saveHightScore(pScore);
		saveTotalScore(pScore);
	}
}
