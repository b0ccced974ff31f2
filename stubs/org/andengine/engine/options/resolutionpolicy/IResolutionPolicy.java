// Stand-in for AndEngine's IResolutionPolicy: how the surface is sized; the stand-in surface fills its parent.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
