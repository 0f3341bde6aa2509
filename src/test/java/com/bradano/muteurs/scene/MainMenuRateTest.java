/*
 * Checks that the third item of the main menu, child 2 of its child scene, starts a view activity
 * for the game's store page, which Robolectric only records.
 */
package com.bradano.muteurs.scene;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuRateTest {

	@Test
	public void rateOpensTheGameInTheStore() {
		Player player = Player.toMainMenu();

		player.tap((Sprite) player.scene().getChildScene().getChildByIndex(2));

		// Robolectric records the started intent instead of launching it, so its action and data
		// can be read back here.
		Intent intent = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.bradano.muteurs", intent.getDataString());
	}
}
