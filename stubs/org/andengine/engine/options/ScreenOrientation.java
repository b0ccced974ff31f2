// Stand-in for AndEngine's ScreenOrientation: the orientation named in EngineOptions (the manifest sets it).
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_SENSOR
}
