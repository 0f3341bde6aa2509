package com.bradano.muteurs.scene;

import com.bradano.muteurs.Manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * The first scene: the studio logo, centred, until the main menu is ready.
 */
public class SplashScene extends BaseScene {

	private Sprite splash;

	@Override
	public void createScene() {
		splash = new Sprite((camera.getWidth() - resourcesManager.splash_region.getWidth()) / 2,
				(camera.getHeight() - resourcesManager.splash_region.getHeight()) / 2,
				resourcesManager.splash_region, vbom);
		attachChild(splash);
	}

	@Override
	public void onBackKeyPressed() {
		// The splash cannot be skipped.
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		splash.detachSelf();
		splash.dispose();
		this.detachSelf();
		this.dispose();
	}
}
