/*
 * Five public String constants: one app id and four ids written as digit strings, kept as text.
 */
package com.talverex.apps.doraemon.util;

//com.talverex.apps.doraemon
public class ProductPackage1 {
	/**AppID of your application*/
	public static final String appID = "YOUR_APP_ID";
	
	public static final String activation = "1038402";
	public static final String subscription = "1038403";
	public static final String agility = "1038404";
	public static final String strength = "1038405";
}
