// Stand-in for the engine's vertex buffer manager; drawing is the renderer's.
package org.andengine.opengl.d;

public class e {
}
