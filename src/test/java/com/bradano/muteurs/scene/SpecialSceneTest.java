/*
 * Plays level 10 to its end and checks the special scene that follows: its music, animations,
 * changing background, moving lollipop ball, text sequence and chosen lollipop image. Its button
 * then returns to the main menu.
 */
package com.bradano.muteurs.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.bradano.muteurs.Manager.SceneManager;
import com.bradano.muteurs.Object.Ballz;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpecialSceneTest {

	@Test
	public void afterLevel10TheThankYouSceneAnimatesAndItsButtonReturnsToTheMenu() {
		RefManager.setCandy(RuntimeEnvironment.getApplication(), 9, 5);
		Player player = Player.toLevel(10);
		Ballz ball = Player.child(player.scene(), Ballz.class);
		player.wait(1.6f);
		// With no input, this polls every 0.1 s until the ball stops being live, for 20 s at most.
		// The next 2.8 s let the special scene appear.
		player.waitUntil(() -> !ball.isLive(), 20);
		player.wait(2.8f);

		assertEquals(SceneManager.SceneType.SCENE_SPECIAL, player.sceneType());
		BaseScene special = player.scene();
		assertTrue(player.resources().MusicSpecial.isPlaying());
		assertFalse(player.resources().MusicBg.isPlaying());
		// Children by z-index: stick, scream, cat, ball, button, text.
		AnimatedSprite scream = (AnimatedSprite) special.getChildByIndex(1);
		AnimatedSprite cat = (AnimatedSprite) special.getChildByIndex(2);
		Sprite lolliBall = (Sprite) special.getChildByIndex(3);
		Text text = (Text) special.getChildByIndex(5);
		assertTrue(cat.isAnimationRunning());
		assertFalse(scream.isAnimationRunning());
		assertEquals("Thanks For Playing", text.getText().toString());

		// 3.1 s in, the scream animation has started. 1.5 s later the background is a new object
		// whose colour is one of four listed choices.
		player.wait(3.1f);
		assertTrue(scream.isAnimationRunning());
		Background background = special.getBackground();
		player.wait(1.5f);
		assertNotSame(background, special.getBackground());
		background = special.getBackground();
		// Floats are compared as printed by concatenation, so a full channel must read 1.0, as in
		// 1.0,1.0,0.0.
		String colour = background.getRed() + "," + background.getGreen() + "," + background.getBlue();
		assertTrue(colour, java.util.Arrays.asList("0.118,0.565,1.0", "0.294,0.0,0.51", "0.0,1.0,0.0", "1.0,1.0,0.0").contains(colour));
		float x = lolliBall.getX();
		player.wait(1f);
		assertTrue(lolliBall.getX() > x);

		// Counted from when the scene shows, the feedback text is up by 3.1+1.5+1+2.6 = 8.2 s, and
		// the music credit by 13.2 s.
		player.wait(2.6f);
		assertTrue(text.getText().toString().startsWith("Feedback me"));
		player.wait(5f);
		assertEquals("Music : Jane Doe - Adventure", text.getText().toString());
		// The lollipop image is one of Lolli_1 to Lolli_6, read from the first source of its
		// atlas.
		String image = player.resources().LolliSpecialTexture.getTextureAtlasSources().get(0).getAssetPath();
		assertTrue(image, image.matches("gfx/lolli/Lolli_[1-6]\\.png"));

		// Tapping the button, child 4, stops the special music at once, and the menu shows after
		// 0.3 s.
		player.tap((Sprite) special.getChildByIndex(4));
		assertFalse(player.resources().MusicSpecial.isPlaying());
		player.wait(0.3f);
		assertEquals(SceneManager.SceneType.SCENE_MENU, player.sceneType());
		assertTrue(player.resources().MusicTheme.isPlaying());
	}
}
