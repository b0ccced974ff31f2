// Stand-in for AndEngine's MusicFactory: only its asset base path is set by the game.
package org.andengine.audio.music;

public class MusicFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}
}
