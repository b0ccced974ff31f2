/*
 * Four fixed states as enum constants: LIVE, SANDBOX, MARKET_READY and REJECTED.
 */
package com.zalleria.model;

public enum AppEnvironment {
	LIVE, SANDBOX, MARKET_READY, REJECTED;
}
