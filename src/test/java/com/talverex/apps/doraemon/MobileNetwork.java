package com.talverex.apps.doraemon;

import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * The mobile network the Robolectric device is on, as a phone reports it: the network's country, and the signal
 * strength (in asu) that a listener registered for it gets once its activity is created.
 */
public class MobileNetwork implements Application.ActivityLifecycleCallbacks {
	public static final String COUNTRY = "us";
	public static final int SIGNAL_ASU = 20;

	public static void install(Application application) {
		shadowOf((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso(COUNTRY);
		application.registerActivityLifecycleCallbacks(new MobileNetwork());
	}

	@Override
	public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		Map<PhoneStateListener, Integer> listeners = ReflectionHelpers.getField(shadowOf(telephony), "phoneStateRegistrations");
		for (Map.Entry<PhoneStateListener, Integer> listener : listeners.entrySet()) {
			if (listener.getKey() != null && (listener.getValue() & PhoneStateListener.LISTEN_SIGNAL_STRENGTH) != 0) {
				listener.getKey().onSignalStrengthChanged(SIGNAL_ASU);
			}
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
