// Stand-in for the Zong payment engine: the engine's background service, declared in the manifest.
package com.telnerix.android.engine.process;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ZongServiceProcess extends Service
{
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
