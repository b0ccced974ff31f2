/*
 * Integer ids 0 to 29 for one set of entries, given roughly in name order, plus two file names
 * kept as strings. The ids are local to this interface: the same number means a different entry in
 * ICharacterPK or IShop, so always pair an id with the constant of the interface it came from.
 */
package com.talverex.apps.doraemon.interfaces;

public interface IAllItemPK {
	public static final int CAKE_ID = 0;
	public static final int CHAIEN_FACE_HD_ID = 1;
	/**
	 * A file name, not an index; the numbered ids step from 1 straight to 2 without it.
	 */
	public static final String CHONGCHONG_HD = "chongchong_hd.png";
	public static final int CHUONCHUON_001_ID = 2;
	public static final int CHUONCHUON_002_ID = 3;
	public static final int CHUONCHUON_003_ID = 4;
	public static final int COIN_ID = 5;
	public static final int DOREMON_HD_ID = 6;
	public static final int GAMEBG_ID = 7;
	public static final int GAMECBTN_HD_ID = 8;
	public static final int GAMECCBTN_HD_ID = 9;
	public static final int GAMEVBTN_HD_ID = 10;
	public static final int GIFT_ID = 11;
	public static final int GROUNDSPRING_HD_ID = 12;
	public static final int GROUNDWINTER_HD_ID = 13;
	public static final int NOBITAHEAD_HD_ID = 14;
	public static final int NOBITA_PR_HD_ID = 15;
	public static final int NOBITA_PR_CON_HD_ID = 16;
	public static final int OVERBG_ID = 17;
	public static final int OVERCONTINUEBTN_ID = 18;
	public static final int PAUSEBTN_HD_ID = 19;
	public static final int SHOPBTN_HD_ID = 20;
	public static final int SHOPCCBTN_ID = 21;
	public static final int SHOPCHOIBTN_ID = 22;
	public static final int SHOPEMPTYBTN_ID = 23;
	public static final int SHOPVOIBTN_ID = 24;
	public static final int SNOW_0001_ID = 25;
	public static final int SNOW_0002_ID = 26;
	public static final int TOPBG_HD_LEFT_ID = 27;
	public static final int TOPBG_HD_RIGHT_ID = 28;
	public static final int TOWER_HD_ID = 29;
	
	/**
	 * Also a file name, and outside the 0 to 29 id range.
	 */
	public static final String LOADING = "loadingBG.png";
}
