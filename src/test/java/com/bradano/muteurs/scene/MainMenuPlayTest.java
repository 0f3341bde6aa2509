/*
 * Taps Play and checks that the button spins before the level select opens. At 0.4 s the scene is
 * still the menu. At 1.4 s the level scene is up, and the button has stopped at 1080 degrees,
 * three full turns.
 */
package com.bradano.muteurs.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.bradano.muteurs.Manager.SceneManager;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuPlayTest {

	@Test
	public void playSpinsTheButtonThenOpensTheLevelSelect() {
		Player player = Player.toMainMenu();
		Sprite play = (Sprite) player.scene().getChildScene().getChildByIndex(0);

		player.tap(play);
		player.wait(0.4f);
		assertNotEquals(0f, play.getRotation(), 0f);
		assertEquals(SceneManager.SceneType.SCENE_MENU, player.sceneType());

		player.wait(1f);
		assertEquals(SceneManager.SceneType.SCENE_LEVEL, player.sceneType());
		assertEquals(1080f, play.getRotation(), 0f);
	}
}
