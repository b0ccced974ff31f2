/*
 * Adds headers from a map to each outgoing Apache HTTP request. It is registered as a request
 * interceptor.
 */
package com.zalleria.net;

import com.zalleria.payment.Logger;

import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

final class HeaderInterceptor implements HttpRequestInterceptor {

	private final Map headers;

	/**
	 * The requester argument is not kept. Keys and values of the map must be Strings, or the casts
	 * in process throw.
	 */
	HeaderInterceptor(HttpRequester requester, Map m) {
		headers = m;
	}
	
	@Override
	public final void process(HttpRequest req, HttpContext ctx) {
		Iterator keysIterator = headers.keySet().iterator();

		while (keysIterator.hasNext()) {
			String next = (String) keysIterator.next();
			// A header name the request already has is skipped, so a map entry never overrides or
			// duplicates it.
			if (!req.containsHeader(next)) {
				StringBuilder sb = new StringBuilder();
				sb.append(" ").append(HttpRequester.TAG).append(" adding header: ").append(next).append(" | ")
						.append((String) headers.get(next));
				Logger.trace();
				req.addHeader(next, (String) headers.get(next));
			}
		}

	}
}
