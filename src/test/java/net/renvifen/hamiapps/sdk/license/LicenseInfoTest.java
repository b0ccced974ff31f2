package net.renvifen.hamiapps.sdk.license;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LicenseInfoTest {
	private static final String PKG = "com.pandagamers.NobitaAdventure";
	private static final String IMEI = "0123456789";
	private static final long DAY = 24L * 60 * 60 * 1000;

	private static LicenseInfo licence(int type, String serviceType, long begin, long end) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		LicenseInfo info = new LicenseInfo();
		info.parse("<root><message><packageName>" + PKG + "</packageName><licenseType>" + type + "</licenseType><serviceType>"
				+ serviceType + "</serviceType><userId>u</userId><IMEI>" + IMEI + "</IMEI><beginTime>" + format.format(new Date(begin))
				+ "</beginTime><endTime>" + format.format(new Date(end)) + "</endTime></message></root>");
		return info;
	}

	@Test
	public void validity() {
		long now = System.currentTimeMillis();
		assertTrue(licence(0, "unlimited", now - 9 * DAY, now - 8 * DAY).isValid(PKG, IMEI, 0));
		assertFalse(licence(0, "unlimited", now, now).isValid(PKG, "9876543210", 0));
		assertFalse(licence(0, "unlimited", now, now).isValid("com.other.app", IMEI, 0));
		assertFalse(licence(1, "unlimited", now, now).isValid(PKG, IMEI, 0));
		assertFalse(licence(0, "trial", now - DAY, now + DAY).isValid(PKG, IMEI, 0));

		assertTrue(licence(0, "time interval", now - DAY, now + DAY).isValid(PKG, IMEI, 0));
		assertFalse(licence(0, "time interval", now - 2 * DAY, now - DAY).isValid(PKG, IMEI, 0));
		assertFalse(licence(0, "time interval", now + DAY, now + 2 * DAY).isValid(PKG, IMEI, 0));
	}
}
