/*
 * Plays level 3 to its end, then uses the three entries of the finish menu: share, restart and
 * next level. The ball's death marks the end of a run. The saved best and total candy, the Giftiz
 * status, the grade text and the menu then appear in a timed order that the waits follow.
 */
package com.bradano.muteurs.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bradano.muteurs.Manager.ResourcesManager;
import com.bradano.muteurs.Manager.SceneManager;
import com.bradano.muteurs.Object.Ballz;
import com.giftiz.sdk.GiftizSDK;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FinishTest {

	private Player player;
	private BaseScene game;

	@Test
	public void finishingSavesTheScoreGradesItAndTheMenuSharesRestartsOrGoesOn() throws Exception {
		// Sets level 2's saved best and the candy total to 5.
		RefManager.setCandy(RuntimeEnvironment.getApplication(), 2, 5);
		player = Player.toLevel(3);
		game = player.scene();
		Ballz ball = Player.child(game, Ballz.class);

		player.wait(1.6f);
		player.waitUntil(() -> !ball.isLive(), 20);
		// All 31 candies were collected, so the best is 31 and the total is 5 plus 31, which is
		// 36; the mission is not yet reported.
		assertEquals(31, RefManager.GetBestCandy(player.activity, 3));
		assertEquals(36, RefManager.getCandy(player.activity));
		assertEquals(GiftizSDK.ButtonStatus.DEFAULT, GiftizSDK.getButtonStatus(player.activity));

		// About 0.9 s later the ball has run off past x 800, the mission is reported (badge) and
		// the full-marks grade shows, still without the menu.
		player.wait(0.9f);
		assertEquals(820f, ball.getX(), 0f);
		assertEquals(GiftizSDK.ButtonStatus.BADGE, GiftizSDK.getButtonStatus(player.activity));
		assertEquals("SWEAT!!", Player.child(game, Text.class).getText().toString());
		assertFalse(game.hasChildScene());

		player.wait(1.8f);
		// The grade text is removed before the finish menu with four children is attached.
		assertEquals(null, Player.child(game, Text.class));
		Scene finish = game.getChildScene();
		assertEquals(4, finish.getChildCount());

		// Share opens a chooser around a SEND intent that carries the store link, and the menu
		// stays up.
		item(finish, 2);
		Intent chooser = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(RefManager.urlStore, share.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(game.hasChildScene());

		item(finish, 1);
		assertEquals(SceneManager.SceneType.SCENE_GAME, player.sceneType());
		assertFalse(game.hasChildScene());
		player.wait(0.5f);
		assertEquals(SceneManager.SceneType.SCENE_GAME, player.sceneType());
		assertEquals(150f, ball.getX(), 0f);
		player.wait(1.6f);
		assertTrue(ball.isLive());
		// The replay finishes again. The best stays 31 because it was not beaten, while the total
		// adds another 31 to reach 67.
		player.waitUntil(game::hasChildScene, 25);
		assertEquals(31, RefManager.GetBestCandy(player.activity, 3));
		assertEquals(67, RefManager.getCandy(player.activity));

		item(finish, 0);
		player.wait(0.3f);
		assertEquals(SceneManager.SceneType.SCENE_GAME, player.sceneType());
		assertEquals(4, game.Level);
		assertFalse(game.hasChildScene());
		// The background atlas field is private, so reflection is used to check that level 4's
		// image was loaded.
		java.lang.reflect.Field background = ResourcesManager.class.getDeclaredField("mAutoParallaxBackgroundTexture");
		background.setAccessible(true);
		BitmapTextureAtlas atlas = (BitmapTextureAtlas) background.get(player.resources());
		assertEquals("gfx/bg/bg_4.png", atlas.getTextureAtlasSources().get(0).getAssetPath());
		assertNotNull(Player.child(game, Ballz.class));
	}

	private void item(Scene menu, int index) {
		player.tap((Sprite) menu.getChildByIndex(index));
	}
}
