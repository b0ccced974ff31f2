package com.talverex.apps.doraemon;

import net.renvifen.hamiapps.sdk.ForwardActivity;

/**
 * The game's start behind the Hami licence check: forwards to Loading once AM holds a valid licence.
 */
public class LicensedLoading extends ForwardActivity {
	@Override
	public Class getTargetActivity() {
		return Loading.class;
	}
}
