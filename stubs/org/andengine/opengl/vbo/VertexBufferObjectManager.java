/*
 * Stand-in for AndEngine's VertexBufferObjectManager. Nothing is drawn, so there are no vertex
 * buffers to manage; entities only name it.
 */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
