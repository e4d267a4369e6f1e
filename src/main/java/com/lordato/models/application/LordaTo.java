/*
 * Holds static fields shared by all activities: the current keyword, purchase state, a back flag,
 * a position and two strings.
 */
package com.lordato.models.application;

import android.app.Application;

public class LordaTo extends Application {
	
	public static String defaultKeyword="";
	public static boolean isPurchased;	
	public static boolean fromBackbutton = false;
	public static int position;
	public static String pass= "YOUR_TEASER_PASSWORD";
	public static String inAppCode="fis.garrador";

}
