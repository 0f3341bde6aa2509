/*
 * Opens and closes the credits panel from the main menu. The panel is the menu's eleventh child
 * and its item is the fourth entry of the menu child scene. While the panel shows, the menu child
 * scene is removed; a tap anywhere (here the screen centre) or the back key hides the panel and
 * restores it.
 */
package com.bradano.muteurs.scene;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;


import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreditsTest {

	@Test
	public void creditsShowAndCloseOnATapOrBack() {
		Player player = Player.toMainMenu();
		BaseScene menu = player.scene();
		Sprite credits = (Sprite) menu.getChildByIndex(10);
		Sprite creditsItem = (Sprite) menu.getChildScene().getChildByIndex(3);

		player.tap(creditsItem);
		assertTrue(credits.isVisible());
		assertFalse(menu.hasChildScene());
		player.tap(400, 240);
		assertFalse(credits.isVisible());
		assertTrue(menu.hasChildScene());

		player.tap(creditsItem);
		assertTrue(credits.isVisible());
		player.press(KeyEvent.KEYCODE_BACK);
		assertFalse(credits.isVisible());
		assertTrue(menu.hasChildScene());
	}
}
