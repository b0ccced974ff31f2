package com.zalleria.model;

public enum Environment2 {
	LIVE, SANDBOX, MARKET_READY, REJECTED;
}
