package com.zalleria.payment;

public final class ErrorCodes {

	public static final String GENERAL = "general_error";
	public static final String CONNECTION_TIMEOUT = "connection_timeout";
}
