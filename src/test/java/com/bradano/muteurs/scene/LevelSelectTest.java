/*
 * Opens the level select from the main menu with level 1's best set to 5 and checks the grid.
 * Levels 1 and 2 are open and 3 to 10 are locked, and each open level shows its best over the
 * level's maximum. A tap on a locked level does nothing, back returns to the menu, and an open
 * level starts with its own background.
 */
package com.bradano.muteurs.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.bradano.muteurs.Manager.SceneManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {

	private Player player;

	@Test
	public void openLevelsShowTheirBestAndStartLockedOnesIgnoreTaps() {
		RefManager.setCandy(RuntimeEnvironment.getApplication(), 1, 5);
		player = Player.toMainMenu();
		SceneLevel levels = openLevelSelect();

		// Setting a best on level 1 also opens level 2, which shows a best of 0.
		assertEquals(10, levels.ListObjectLevel.size());
		assertEquals("gfx/lollipop.png", image(levels, 1));
		assertEquals("gfx/lollipop.png", image(levels, 2));
		for (int level = 3; level <= 10; level++) {
			assertEquals("gfx/lock.png", image(levels, level));
		}
		// Each level's number, followed by best/max where the level is open.
		assertEquals("5/18", levels.ListText.get(1).getText().toString());
		assertEquals("0/33", levels.ListText.get(3).getText().toString());
		assertEquals("3", levels.ListText.get(4).getText().toString());
		// Ten level numbers plus the best/max texts of the two open levels make 12 texts.
		assertEquals(12, levels.ListText.size());
		Sprite level6 = levels.ListObjectLevel.get(5);
		// The sixth level starts the second row, at x 30 and y 240.
		assertEquals(30f, level6.getX(), 0f);
		assertEquals(240f, level6.getY(), 0f);

		player.tap(levels.ListObjectLevel.get(2));
		player.wait(0.5f);
		// Level 3 is locked, so the scene does not change.
		assertEquals(SceneManager.SceneType.SCENE_LEVEL, player.sceneType());

		player.press(KeyEvent.KEYCODE_BACK);
		player.wait(0.5f);
		assertEquals(SceneManager.SceneType.SCENE_MENU, player.sceneType());

		levels = openLevelSelect();
		player.tap(levels.ListObjectLevel.get(1));
		player.wait(0.5f);
		assertEquals(SceneManager.SceneType.SCENE_GAME, player.sceneType());
		assertEquals(2, player.scene().Level);
		assertEquals("gfx/bg/bg_2.png", ((TextureRegion) player.resources().backgoundRegion).getAssetPath());
	}

	private SceneLevel openLevelSelect() {
		// Taps Play, the first entry of the menu child scene, and waits out its spin until the
		// level scene is up.
		player.tap((Sprite) player.scene().getChildScene().getChildByIndex(0));
		player.wait(1.5f);
		assertTrue(player.scene() instanceof SceneLevel);
		return (SceneLevel) player.scene();
	}

	private static String image(SceneLevel levels, int level) {
		return ((TextureRegion) levels.ListObjectLevel.get(level - 1).getTextureRegion()).getAssetPath();
	}
}
