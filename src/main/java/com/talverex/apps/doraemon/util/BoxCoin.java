/*
 * Takes one random MAP_COIN grid and, for each cell set to 1, takes a coin sprite from the pool,
 * places it and attaches it to the pool's scene. It then moves the coin left at a fixed speed
 * until it is past the left edge.
 */
package com.talverex.apps.doraemon.util;

import android.util.Log;

import com.talverex.apps.doraemon.entity.CoinPool;
import com.talverex.apps.doraemon.entity.CoinSprite;
import com.talverex.apps.doraemon.interfaces.IBoxCoin;

import java.util.Random;

import org.andengine.entity.modifier.MoveXModifier;

public class BoxCoin implements IBoxCoin{
private CoinPool mCoinPool;
private static final String TAG = "LOG_BOXCOIN";
	
	public BoxCoin(CoinPool pCoinPool){
		this.mCoinPool = pCoinPool;
	}
	public void addCoin() {
		final float pX = COIN_X_FIX;
		final float pY = COIN_Y_FIX;
		int ranMap = new Random().nextInt(MAP_COIN.length);
		
		int[][] MAP = MAP_COIN[ranMap];
		Log.i(TAG, "Random Map: " + ranMap + " pX: " + pX);
		
		 for(int y = 0; y < MAP.length; y++){
				for(int x = 0; x < MAP[y].length; x++){
					if(MAP[y][x] == 1){
							CoinSprite sprite = mCoinPool.obtainPoolItem();
							
							// Cells are one coin size apart with a two-cell margin: x=1, y=0 gives
							// 850+32+64=946 and 100+0+64=164.
							float POINTX = pX + x*COIN_WIDTH + 2*COIN_WIDTH;							
							float POINTY = pY + y*COIN_HEIGHT + 2*COIN_HEIGHT;							
							sprite.setPosition(POINTX, POINTY);
							sprite.setScale(0.8f);
							mCoinPool.getScene().attachChild(sprite);
							
							// The time is distance/2*10/1000 seconds, which is 200 px/s. For
							// POINTX 946 the coin travels 946+42=988 px in 4.94 s.
							float distance = POINTX + COIN_WIDTH + 10;
							float time = distance/2;
							time *= 10;
							time /= 1000;
							sprite.registerEntityModifier(new MoveXModifier(time, POINTX , -COIN_WIDTH - 10));						
						}
				}
			}
	}
}
