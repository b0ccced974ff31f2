/*
 * Sizes, a start point and coin layouts that BoxCoin reads to place each batch of coins.
 */
package com.talverex.apps.doraemon.interfaces;

public interface IBoxCoin {
	public static final float COIN_WIDTH = 32;
	public static final float COIN_HEIGHT = 32;
	public static final float COIN_SPACE = 2;
	public static final float COIN_Y_FIX = 100;
	public static final float COIN_X_FIX = 800 + 50;
	/**
	 * Six 4x4 grids; a 1 puts a coin in that cell and a 0 leaves it empty, with the first index as
	 * row (y) and the second as column (x). For example, grid 2 has a 1 at x=0 in every row,
	 * giving one vertical line of four coins.
	 */
	public static final int[][][] MAP_COIN = { { 
																					{1,1,1,0},
																					{0,0,0,0},
																					{0,0,0,0},
																					{0,0,0,0}
																				},
																				{
																					{0,0,0,0},
																					{1,1,1,1},
																					{0,0,0,0},
																					{0,0,0,0}
																				},{																					
																					{1,0,0,0},
																					{1,0,0,0},
																					{1,0,0,0},
																					{1,0,0,0},
																				},{
																					{1,1,1,1},
																					{0,0,0,0},
																					{0,0,0,0},
																					{0,0,0,0}
																				},{
																					{1,0,0,0},
																					{1,0,0,0},
																					{1,0,0,0},
																					{0,0,0,0}
																				},{																					
																					{0,0,0,0},
																					{1,1,1,0},
																					{0,0,0,0},
																					{0,0,0,0}
																				}

	};
}
