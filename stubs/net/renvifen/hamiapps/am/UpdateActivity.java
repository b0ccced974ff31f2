/* Stand-in for the Hami Apps Application Manager (AM): its self-update screen. There is no newer AM. */
package net.renvifen.hamiapps.am;

import android.app.Activity;
import android.os.Bundle;

public class UpdateActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
