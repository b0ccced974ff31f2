/*
 * Two distinct integer button ids, numbered from zero like the other id tables.
 */
package com.talverex.apps.doraemon.interfaces;

public interface Button {
	
	public static final int GAMES_ID = 0;
	public static final int NEXTBTN_ID = 1;

}
