/*
 * A Handler subclass whose constructor ignores its client and whose handleMessage does nothing, so
 * messages sent to it have no effect.
 */
package com.zalleria.net;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {

	MessageHandler(HttpClient client) {
	}
	
	@Override
	public final void handleMessage(Message msg) {
	}

}
