/*
 * Taps the HUD's sound button, child 2, twice during level 1. Each tap flips the stored setting,
 * the background music and the icon, which is the image placed last in the SoundEnableTexture
 * atlas.
 */
package com.bradano.muteurs.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradano.muteurs.Object.Ballz;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundButtonTest {

	private Player player;

	@Test
	public void theSoundButtonTogglesTheSettingTheMusicAndItsIcon() {
		player = Player.toLevel(1);
		Ballz ball = Player.child(player.scene(), Ballz.class);
		player.wait(1.6f);
		Sprite button = (Sprite) player.resources().camera.getHUD().getChildByIndex(2);
		assertEquals("gfx/sound_enable.png", icon());

		player.tap(button);
		assertFalse(RefManager.isSoundEnable(player.activity));
		assertFalse(player.resources().MusicBg.isPlaying());
		assertEquals("gfx/sound_disable.png", icon());
		// The tap ends at the button and does not set the ball flying.
		assertFalse(ball.isFlying());

		player.tap(button);
		assertTrue(RefManager.isSoundEnable(player.activity));
		assertTrue(player.resources().MusicBg.isPlaying());
		assertEquals("gfx/sound_enable.png", icon());
	}

	private String icon() {
		return Player.shownImage(player.resources().SoundEnableTexture);
	}
}
