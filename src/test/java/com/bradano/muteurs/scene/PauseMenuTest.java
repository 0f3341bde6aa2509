/*
 * Plays level 1 and uses the menu key. Pausing freezes the stick and the ball, and a second press
 * resumes play. The pause menu's items are then tried in turn: index 2 opens a two-item quit
 * dialog whose item 1 returns to play, index 0 restarts the level, and index 1 goes to the main
 * menu.
 */
package com.bradano.muteurs.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.bradano.muteurs.Manager.SceneManager;
import com.bradano.muteurs.Object.Ballz;
import com.bradano.muteurs.Object.StickLolli;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseMenuTest {

	private Player player;
	private BaseScene game;

	@Test
	public void theMenuKeyPausesAndResumesAndTheMenuRestartsQuitsOrLeaves() {
		player = Player.toLevel(1);
		game = player.scene();
		Ballz ball = Player.child(game, Ballz.class);
		// After 1.6 s the ball is live, as the check after the restart shows.
		player.wait(1.6f);

		player.press(KeyEvent.KEYCODE_MENU);
		Scene pause = game.getChildScene();
		// The step already queued for the next tick still runs.
		player.wait(0.1f);
		StickLolli stick = Player.child(game, StickLolli.class);
		float x = stick.getX();
		// While paused, a tap near the top middle of the 800x480 camera and a second of time leave
		// the stick's x and the ball's y of 345 unchanged.
		player.tap(400, 50);
		player.wait(1f);
		assertEquals(x, stick.getX(), 0f);
		assertEquals(345f, ball.getY(), 0f);

		player.press(KeyEvent.KEYCODE_MENU);
		assertFalse(game.hasChildScene());
		player.wait(0.5f);
		assertTrue(stick.getX() < x);

		player.press(KeyEvent.KEYCODE_MENU);
		item(pause, 2);
		Scene quit = pause.getChildScene();
		assertEquals(2, quit.getChildCount());
		item(quit, 1);
		assertFalse(pause.hasChildScene());
		assertFalse(game.hasChildScene());
		assertTrue(ball.isLive());

		// Eight seconds of play move the score, child 1 of the HUD, off 0. The restart then sets
		// it back, returns the stick to x 580 and brings the ball live after 1.6 s.
		player.wait(8f);
		Text score = (Text) player.resources().camera.getHUD().getChildByIndex(1);
		assertNotEquals("0", score.getText().toString());
		player.press(KeyEvent.KEYCODE_MENU);
		item(pause, 0);
		assertFalse(game.hasChildScene());
		assertEquals("0", score.getText().toString());
		assertFalse(ball.isLive());
		assertEquals(580f, Player.child(game, StickLolli.class).getX(), 0f);
		player.wait(1.6f);
		assertTrue(ball.isLive());

		player.press(KeyEvent.KEYCODE_MENU);
		item(pause, 1);
		player.wait(0.3f);
		assertEquals(SceneManager.SceneType.SCENE_MENU, player.sceneType());
		assertFalse(player.resources().MusicBg.isPlaying());
		assertTrue(player.resources().MusicTheme.isPlaying());
	}

	/**
	 * Checks that the pause menu is still on the game, then taps the middle of the menu sprite at
	 * that index.
	 */
	private void item(Scene menu, int index) {
		assertTrue(game.hasChildScene());
		player.tap((Sprite) menu.getChildByIndex(index));
	}
}
