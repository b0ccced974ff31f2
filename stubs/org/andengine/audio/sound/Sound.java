// Stand-in for AndEngine's Sound: a sound found in the assets; there is no audio device, so nothing is heard.
package org.andengine.audio.sound;

public class Sound {

	Sound() {
	}

	public void play() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void setLooping(final boolean pLooping) {
	}

	public void setLoopCount(final int pLoopCount) {
	}
}
