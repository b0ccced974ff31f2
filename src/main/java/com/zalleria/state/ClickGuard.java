package com.zalleria.state;

public final class ClickGuard {

	public static boolean busy = false;
}
