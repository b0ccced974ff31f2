/*
 * Draws a score as a row of digit glyphs followed by a label text. Each digit position owns ten
 * prebuilt Text objects, one per digit 0 to 9, which createTexts builds on first use and mMap
 * caches. setScore shows the matching text at each position, hides the rest and moves the label
 * just past the last digit. The constructor must run first because it fixes the per-digit step
 * mWidth, the scale and the colour used by every Text.
 */
package com.talverex.apps.doraemon.entity;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ScoreText extends Entity {
	/*00****************************
	 * Digit position -> texts "0".."9"
	 *66****************************/
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, Text[]> mMap = new HashMap<Integer, Text[]>();
	private float mWidth = 0;
	private float mScale = 1;
	private int mScore = 0;
	private Text mText;
	private IFont mFont;
	
	// Use createTexts(..)
	private float COLOR[];
	private VertexBufferObjectManager mVertexBufferObjectManager;
	
	// Context
	private Context mContext;
	
	/*00*****************************
	 * Creates the label text
	 *66*****************************/
	public ScoreText(Context context, IFont pFont, float pScale, final float pX, final float pY, final float pLetterSpacing, String pString , final float[] color , VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		setmContext(context);
		COLOR = color;
		mFont = pFont;
		mScale = pScale;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
		// mWidth is the fixed horizontal step per digit: with a '0' glyph 20 px wide, scale 1.5
		// and spacing 2, it is 20 * 1.5 + 2 = 32. Only the first three entries of color are read.
		mWidth = mFont.getLetter('0').mWidth * mScale + pLetterSpacing;
		mText = new Text(mWidth - 5, 0, pFont, pString, mVertexBufferObjectManager);
		attachChild(mText);
		mText.setScale(mScale);
		mText.setColor(COLOR[0], COLOR[1], COLOR[2]);
		
	}
	
	public void setScore(int pScore) {
		mScore = pScore;
		// The leading space fills index 0, so the digits sit at index 1 onward. For example, 42
		// gives {" ", "4", "2"}, and the label moves to 3 * mWidth - 5, just after the digit drawn
		// at 2 * mWidth.
		String strScore[] = (" " + pScore).split("");
		
		mText.setX(mWidth * strScore.length - 5);
		
		// Show only the text of the matching digit at each position
		for (int i = 1; i < strScore.length; i++) {
			// A position is created the first time a score reaches that many digits, and it is
			// reused after that.
			if (!mMap.containsKey(i)) 
				mMap.put(i, createTexts(i*mWidth));
			
			int ID = Integer.parseInt(strScore[i]);
			for (int z = 0; z < mMap.get(i).length; z++) {
				if (ID == z)
					mMap.get(i)[z].setVisible(true);
				else
					mMap.get(i)[z].setVisible(false);
			}
		}
		// Hide the positions past the last digit
		for (int i = strScore.length; mMap.containsKey(i); i++)
			for (int z = 0; z < mMap.get(i).length; z++)
				mMap.get(i)[z].setVisible(false);
	}
	
	public int getScore() {
		return mScore;
	}
	
	
	
	/*00*********************************
	 * Create New Entity (Sprite or Text)
	 *66*********************************/
	protected Text[] createTexts(float coef) {
		// All ten texts share x = coef and start hidden with updates paused, and setScore picks
		// which one shows.
		Text[] gText = new Text[10];
		for (int x = 0; x < 10; x++) {
			gText[x] = new Text(coef, 0, mFont, String.valueOf(x), mVertexBufferObjectManager);
			gText[x].setColor(COLOR[0], COLOR[1], COLOR[2]);
			ScoreText.this.attachChild(gText[x]);
			gText[x].setVisible(false);
			gText[x].setIgnoreUpdate(true);
			gText[x].setScale(mScale);
		}
		return gText;
	}
	
	
	@Override
	public void setVisible(boolean pVisible) {
		super.setVisible(pVisible);
		// Visibility and update pausing are passed to every child, both the label and all cached
		// digit texts.
		if (pVisible) {
			setIgnoreUpdate(false);
			setChildrenIgnoreUpdate(false);
			setChildrenVisible(true);
		} else {
			setIgnoreUpdate(true);
			setChildrenIgnoreUpdate(true);
			setChildrenVisible(false);
		}
	}
	
	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	public Context getmContext() {
		return mContext;
	}
}
