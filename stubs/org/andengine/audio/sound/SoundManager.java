// Stand-in for AndEngine's SoundManager: handed to sounds; there is no audio device.
package org.andengine.audio.sound;

public class SoundManager {
}
