// Stand-in for AndEngine's RatioResolutionPolicy: keeps the requested ratio on a device; the stand-in surface fills its parent.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
