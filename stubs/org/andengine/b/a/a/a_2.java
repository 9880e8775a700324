// Stand-in for the engine's HUD, a scene fixed to the camera.
package org.andengine.b.a.a;

public class a_2 extends org.andengine.c.c.e {
}
