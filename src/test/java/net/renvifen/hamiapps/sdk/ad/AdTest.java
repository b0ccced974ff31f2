package net.renvifen.hamiapps.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
	@Test
	public void adInfoParsesAndBannersKeepEightToOne() {
		AdInfo info = new AdInfo();
		assertTrue(info.parse("<Ad><AdUrl>http://127.0.0.1/ad.png</AdUrl><FwdUrl>http://127.0.0.1/</FwdUrl>"
				+ "<CtId>7</CtId><ChId>3</ChId><Interval>30</Interval></Ad>"));
		assertTrue(info.isValid());
		assertEquals("http://127.0.0.1/", info.getFwdURL());
		info.parse("<Ad><AdUrl>http://127.0.0.1/ad.png</AdUrl><CtId>7</CtId><ChId>3</ChId><Interval>0</Interval></Ad>");
		assertFalse(info.isValid());

		Application app = RuntimeEnvironment.getApplication();
		int spec = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST);
		for (View banner : new View[] { new AdImageView(app), new AdTextView(app) }) {
			banner.measure(spec, spec);
			assertEquals(320, banner.getMeasuredWidth());
			assertEquals(40, banner.getMeasuredHeight());
		}
	}

	@Test
	public void bannersInAScrollingParentKeepEightToOne() {
		Application app = RuntimeEnvironment.getApplication();
		for (View banner : new View[] { new AdImageView(app), new AdTextView(app) }) {
			banner.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			assertEquals(40, banner.getMeasuredHeight());
		}
	}
}
