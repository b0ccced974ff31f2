// Stand-in for AndEngine's SoundFactory: makes a Sound for a sound file that is in the assets.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class SoundFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		final InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
		in.close();
		return new Sound();
	}
}
