/*
 * Runs the app from launch with the Player helper and checks the step from splash to menu. The
 * splash shows with no music. Once the 3 s splash timer has passed (3.5 s here), the main menu is
 * up with its menu child scene, the theme music plays on a loop and the splash texture region has
 * been set to null.
 */
package com.bradano.muteurs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bradano.muteurs.Manager.SceneManager;
import com.bradano.muteurs.scene.Player;

import org.andengine.entity.scene.menu.MenuScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void showsTheSplashThenTheMainMenuWithTheThemeMusic() {
		Player player = new Player();
		assertEquals(SceneManager.SceneType.SCENE_SPLASH, player.sceneType());
		assertNotNull(player.resources().splash_region);
		assertFalse(player.resources().MusicTheme.isPlaying());

		player.wait(3.5f);

		assertEquals(SceneManager.SceneType.SCENE_MENU, player.sceneType());
		assertTrue(player.scene().getChildScene() instanceof MenuScene);
		assertTrue(player.resources().MusicTheme.isPlaying());
		assertTrue(player.resources().MusicTheme.isLooping());
		assertEquals(null, player.resources().splash_region);
	}
}
