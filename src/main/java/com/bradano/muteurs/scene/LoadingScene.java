package com.bradano.muteurs.scene;

import com.bradano.muteurs.Manager.SceneManager;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;

/**
 * Shown between two scenes while the next one loads.
 */
public class LoadingScene extends BaseScene {

	private Sprite loading;

	@Override
	public void createScene() {
		setBackground(new Background(1, 1, 1));
		loading = new Sprite((camera.getWidth() - resourcesManager.LoadingRegion.getWidth()) / 2,
				(camera.getHeight() - resourcesManager.LoadingRegion.getHeight()) / 2,
				resourcesManager.LoadingRegion, vbom);
		attachChild(loading);
	}

	@Override
	public void onBackKeyPressed() {
		// Nothing to go back to while the next scene loads.
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_LOADING;
	}

	@Override
	public void disposeScene() {
		loading.detachSelf();
		loading.dispose();
		this.detachSelf();
		this.dispose();
	}
}
