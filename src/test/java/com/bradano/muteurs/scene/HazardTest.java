/*
 * Moves the ball to the top lane and lets the spikes there kill it. Right after the death neither
 * an ad nor a menu is shown. 1.3 s later the ball has fallen to 570, one interstitial show has
 * been requested and a menu scene with three children is attached.
 */
package com.bradano.muteurs.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adsdk.InterstitialAd;
import com.bradano.muteurs.Object.Ballz;

import org.andengine.entity.scene.menu.MenuScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HazardTest {

	@Test
	public void aSpikeKillsTheBallWhichFallsAndTheMenuShowsAfterAnAd() {
		Player player = Player.toLevel(1);
		BaseScene game = player.scene();
		Ballz ball = Player.child(game, Ballz.class);
		player.wait(1.6f);
		player.tap(400, 240);
		player.wait(0.6f);
		assertEquals(3, ball.getPosBall());

		// The first canvas puts two spikes in the upper lane, about 6 s in.
		player.waitUntil(() -> !ball.isLive(), 8);
		assertFalse(ball.isLive());
		assertFalse(game.hasChildScene());
		assertEquals(0, InterstitialAd.getShowRequests());

		player.wait(1.3f);
		assertEquals(570f, ball.getY(), 0f);
		assertEquals(1, InterstitialAd.getShowRequests());
		assertTrue(game.getChildScene() instanceof MenuScene);
		assertEquals(3, game.getChildScene().getChildCount());
	}
}
