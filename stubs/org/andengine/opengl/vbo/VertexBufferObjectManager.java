// Stand-in for AndEngine's VertexBufferObjectManager: handed to every shape; holds no GL buffers.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
