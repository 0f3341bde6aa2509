/*
 * Reports a Giftiz mission before the menu is built, so the button shows the badge icon, then taps
 * the button. The click resets the status to DEFAULT, and getGiftizIcon then gives the plain logo.
 * The button is the menu's fifth child; its asset path carries the gfx/ prefix that the icon name
 * lacks.
 */
package com.bradano.muteurs.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.giftiz.sdk.GiftizSDK;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GiftizButtonTest {

	@Test
	public void theButtonShowsTheBadgeAndATapClicksThrough() {
		GiftizSDK.missionComplete(RuntimeEnvironment.getApplication());
		Player player = Player.toMainMenu();
		Sprite giftiz = (Sprite) player.scene().getChildByIndex(4);

		assertTrue(giftiz.isVisible());
		assertEquals("gfx/giftiz_logo_badge.png", ((TextureRegion) giftiz.getTextureRegion()).getAssetPath());

		player.tap(giftiz);

		assertEquals(GiftizSDK.ButtonStatus.DEFAULT, GiftizSDK.getButtonStatus(player.activity));
		assertEquals("giftiz_logo.png", player.activity.getGiftizIcon());
	}
}
