/*
 * Sends GET or POST requests through HttpRequester and returns the response text. It retries while
 * the result equals the connection-timeout code. Each client creates one MessageHandler, which
 * goes both to the response handler and to error messages.
 */
package com.zalleria.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zalleria.payment.ErrorCodes;

import java.util.HashMap;

import org.apache.http.client.ResponseHandler;

public final class HttpClient {

	private String lastResponse;
	public final Handler handler;

	public HttpClient() {
		new Handler();
		this.handler = new MessageHandler(this);
	}

	/**
	 * The loop runs at most three times, because counter++ < 3 passes for 0, 1 and 2. A timeout on
	 * the third try returns the timeout code. Any method other than GET or POST posts an error
	 * message to the handler and leaves lastResponse as "error", which ends the loop.
	 */
	public final String request(String url, String method, HashMap headers) {

		this.lastResponse = "error";
		ResponseHandler hand = HttpRequester.createResponseHandler(handler);
		HttpRequester httpRequester = new HttpRequester(hand);
		
		int counter = 0;
		boolean isRetry = true;
		// retry up to three times while the request times out
		while(isRetry && counter++ < 3) {
			
			if(method.equals("GET")){
				
				this.lastResponse = httpRequester.executeGet(url, "", "", headers);
			}
				
			else if(method.equals("POST")){
				this.lastResponse = httpRequester.executePost("application/x-www-form-urlencoded", url, "", "", null, headers);
			}
				
			else {
				Message msg = handler.obtainMessage();
				Bundle b = new Bundle();
				b.putString("RESPONSE", "ERROR - see logcat");
				msg.setData(b);
				handler.sendMessage(msg);
			}
			
			// The comparison ignores case. Any response other than the timeout code stops the
			// retries, error strings included.
			isRetry = this.lastResponse.equalsIgnoreCase(ErrorCodes.CONNECTION_TIMEOUT);		
			if(isRetry)
				Log.e("<< ZalleRia >>", "Connection timeout, retrying...");
		}
		
		return this.lastResponse;

	}

}
