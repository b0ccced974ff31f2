// Stand-in for AndEngine's TextureManager: handed to textures; there is no GL to load them into.
package org.andengine.opengl.texture;

public class TextureManager {
}
