/*
 * Four distinct int codes, 0 to 3, one for each constant.
 */
package com.talverex.apps.doraemon.interfaces;

public interface IItemBuy {
	
	public static final int ITEM_BUY_ELEPHENT = 0;
	public static final int ITEM_BUY_PROPELLER = 1;
	public static final int ITEM_BUY_BRUSHES = 2;
	public static final int ITEM_BUY_NOADS = 3;
}
