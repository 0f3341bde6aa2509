/*
 * Starts level 1 with lollipop 2 selected and follows a run. The ball uses that lollipop's image
 * and the game music replaces the theme. The ball comes alive at 1.6 s on the bottom lane, objects
 * scroll left, collected candy shows in the HUD, and each tap moves the ball to the other lane.
 */
package com.bradano.muteurs.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradano.muteurs.Manager.SceneManager;
import com.bradano.muteurs.Object.Ballz;
import com.bradano.muteurs.Object.Candy;
import com.bradano.muteurs.Object.StickLolli;

import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameRunTest {

	@Test
	public void theBallDropsInRunsCollectsCandyAndJumpsBetweenLanes() {
		RefManager.setIndexLolli(RuntimeEnvironment.getApplication(), 2);
		Player player = Player.toLevel(1);
		assertEquals(SceneManager.SceneType.SCENE_GAME, player.sceneType());
		BaseScene game = player.scene();
		Ballz ball = Player.child(game, Ballz.class);
		assertEquals("gfx/ball/ball_2.png", ((TextureRegion) ball.getTextureRegion()).getAssetPath());
		assertTrue(player.resources().MusicBg.isPlaying());
		assertFalse(player.resources().MusicTheme.isPlaying());
		assertFalse(ball.isLive());

		player.wait(1.6f);
		assertTrue(ball.isLive());
		assertEquals(345f, ball.getY(), 0f);
		StickLolli stick = Player.child(game, StickLolli.class);
		float x = stick.getX();
		player.wait(1f);
		// In one second the stick has moved more than 250 px to the left.
		assertTrue(stick.getX() < x - 250);

		player.wait(6f);
		// The HUD's second child holds the collected count.
		Text score = (Text) player.resources().camera.getHUD().getChildByIndex(1);
		int collected = Integer.parseInt(score.getText().toString());
		assertTrue(collected > 0);
		assertTrue(Player.child(game, Candy.class) != null);

		// One tap takes the ball from the bottom lane (y 345, lane 1) to the top (y 45, lane 3)
		// within 0.6 s, and the next tap brings it back.
		player.tap(400, 240);
		player.wait(0.6f);
		assertEquals(45f, ball.getY(), 0f);
		assertEquals(3, ball.getPosBall());

		player.tap(400, 240);
		player.wait(0.6f);
		assertEquals(345f, ball.getY(), 0f);
		assertEquals(1, ball.getPosBall());
		assertTrue(ball.isLive());
	}
}
