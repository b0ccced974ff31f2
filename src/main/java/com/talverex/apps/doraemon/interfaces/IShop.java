/*
 * Integer ids 0 to 10 in name order, separate from IAllItemPK's numbering: COIN_ID is 0 here but 5
 * there.
 */
package com.talverex.apps.doraemon.interfaces;

public interface IShop {
	public static final int COIN_ID = 0;
	public static final int CONTINUEBTN_HD_ID = 1;
	public static final int SHOPBG_HD_ID = 2;
	public static final int SHOPCCBTN_ID = 3;
	public static final int SHOPCHOIBTN_ID = 4;
	public static final int SHOPEMPTYBTN_ID = 5;
	public static final int SHOPLABEL_HD_ID = 6;
	public static final int SHOPSHOPBTN_HD_ID = 7;
	public static final int SHOPVOIBTN_ID = 8;
	public static final int STOREBTN_HD_ID = 9;
	public static final int STORELABEL_HD_ID = 10;
}
