// Stand-in for the engine's font; drawing text is the renderer's.
package org.andengine.opengl.a;

public class a {
}
