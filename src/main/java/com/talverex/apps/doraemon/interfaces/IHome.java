/*
 * Integer ids 0 to 7, assigned in alphabetical order of the constant names.
 */
package com.talverex.apps.doraemon.interfaces;

public interface IHome {
	public static final int HOMEACHIEVBTN_ID = 0;
	public static final int HOMEBG_ID = 1;
	public static final int HOMENOBITATEXT_ID = 2;
	public static final int HOMEPLAYBTN_ID = 3;
	public static final int HOMESCOREBTN_ID = 4;
	public static final int HOMESHOPBTN_ID = 5;
	public static final int SPRINGBTN_ID = 6;
	public static final int WINTERBTN_ID = 7;
}
