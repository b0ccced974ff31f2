package net.renvifen.hamiapps.sdk.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import net.renvifen.hamiapps.sdk.Constants;
import net.renvifen.hamiapps.sdk.exception.AMNeedUpdateException;
import net.renvifen.hamiapps.sdk.exception.AMNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiscUtilityTest {
	private static String hex(byte[] bytes) {
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	@Test
	public void signatureFailsOnOtherDataOrKey() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("DSA");
		generator.initialize(1024);
		KeyPair keys = generator.generateKeyPair();
		Signature signer = Signature.getInstance("SHA1withDSA");
		signer.initSign(keys.getPrivate());
		signer.update("<root/>".getBytes());
		byte[] signature = MiscUtility.hexStringToByteArray(hex(signer.sign()));
		String key = hex(keys.getPublic().getEncoded());

		assertTrue(MiscUtility.verifyDSASignature(key, signature, "<root/>".getBytes()));
		assertFalse(MiscUtility.verifyDSASignature(key, signature, "<root></root>".getBytes()));
		assertFalse(MiscUtility.verifyDSASignature(Constants.PUBLIC_KEY, signature, "<root/>".getBytes()));
	}

	@Test
	public void amVersionCheck() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		try {
			MiscUtility.checkValidAM(app, 10);
			fail();
		} catch (AMNotFoundException e) {
		}

		PackageInfo am = new PackageInfo();
		am.packageName = Constants.AM_PACKAGE_NAME;
		am.versionCode = 10;
		shadowOf(app.getPackageManager()).installPackage(am);
		MiscUtility.checkValidAM(app, 10);
		try {
			MiscUtility.checkValidAM(app, 11);
			fail();
		} catch (AMNeedUpdateException e) {
		}
	}
}
