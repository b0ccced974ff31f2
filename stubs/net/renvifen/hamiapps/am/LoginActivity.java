/* Stand-in for the Hami Apps Application Manager (AM): its login screen. No user signs in. */
package net.renvifen.hamiapps.am;

import android.app.Activity;
import android.os.Bundle;

public class LoginActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
