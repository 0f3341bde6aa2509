/*
 * Stand-in for AndEngine's HUD: a scene fixed to the camera. The engine offers it each touch
 * before the scene, and updates it after the scene.
 */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
