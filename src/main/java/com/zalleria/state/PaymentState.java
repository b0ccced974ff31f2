package com.zalleria.state;

public final class PaymentState {

	public static String savedPassword = "";
	public static String savedEmail = "";
	public static boolean savedRemember = false;
	public static int savedIndex = -1;
	public static int status = 0;
	public static int attemptCount = 0;
}
