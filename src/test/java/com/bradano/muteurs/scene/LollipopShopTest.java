/*
 * Uses the lollipop picker opened from the main menu's second item, with 20 candy to spend. It
 * browses with the arrows, buys the locked third lollipop and selects it, fails to buy the fourth,
 * reaches the end of the list and closes the picker with back. The fields hold the picker's
 * sprites and texts so that each step can check what is shown.
 */
package com.bradano.muteurs.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;


import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LollipopShopTest {

	private Player player;
	private Sprite hero, left, right;
	private Text price, owned;

	@Test
	public void browsesBuysAndSelectsLollipops() {
		RefManager.setCandy(RuntimeEnvironment.getApplication(), 1, 20);
		player = Player.toMainMenu();
		BaseScene menu = player.scene();
		// The picker's entities, in the order MainMenuScene attaches them.
		hero = (Sprite) menu.getChildByIndex(5);
		price = (Text) menu.getChildByIndex(6);
		owned = (Text) menu.getChildByIndex(7);
		left = (Sprite) menu.getChildByIndex(8);
		right = (Sprite) menu.getChildByIndex(9);

		player.tap((Sprite) menu.getChildScene().getChildByIndex(1));
		assertFalse(menu.hasChildScene());
		assertTrue(hero.isVisible());
		assertFalse(left.isVisible());
		assertTrue(right.isVisible());
		assertEquals("gfx/lolli/Lolli_1.png", shownImage());

		// The first two lollipops are owned, so no price shows, and the left arrow is hidden on
		// the first.
		browse(right);
		assertEquals("gfx/lolli/Lolli_2.png", shownImage());
		assertFalse(price.isVisible());

		browse(right);
		assertEquals("gfx/lolli/lollipop_locked.png", shownImage());
		assertTrue(price.isVisible());
		assertEquals("18", price.getText().toString());
		assertEquals("20", owned.getText().toString());

		// Tapping a locked lollipop with enough candy buys it: 20 minus 18 leaves 2, and its price
		// becomes 0.
		player.tap(hero);
		assertEquals(2, RefManager.getCandy(player.activity));
		assertEquals(0, RefManager.getCandyRequire(player.activity, 3));
		assertEquals("gfx/lolli/Lolli_3.png", shownImage());
		assertFalse(price.isVisible());

		// A tap on an owned lollipop selects it, and the choice is saved within 1.3 s.
		player.tap(hero);
		player.wait(1.3f);
		assertEquals(3, RefManager.getIndexLollipop(player.activity));

		browse(right);
		assertNull(ShadowToast.getTextOfLatestToast());
		player.tap(hero);
		// The fourth lollipop costs 30 and only 2 candies are left, so a toast shows and nothing
		// is spent.
		assertEquals("Not enough candy ^_^", ShadowToast.getTextOfLatestToast());
		assertEquals(2, RefManager.getCandy(player.activity));
		assertEquals(30, RefManager.getCandyRequire(player.activity, 4));

		// Eleven more steps from the fourth lollipop reach the fifteenth, where the right arrow is
		// hidden.
		for (int index = 5; index <= 15; index++) {
			browse(right);
		}
		assertFalse(right.isVisible());
		assertTrue(left.isVisible());

		player.press(KeyEvent.KEYCODE_BACK);
		assertFalse(hero.isVisible());
		assertFalse(price.isVisible());
		assertTrue(menu.hasChildScene());
	}

	private void browse(Sprite arrow) {
		player.tap(arrow);
		player.wait(0.9f);
		// Each arrow tap slides the picker; after 0.9 s the lollipop is centred again at x 290.
		assertEquals(290f, hero.getX(), 0f);
	}

	private String shownImage() {
		return Player.shownImage(player.resources().LolliSelectTexture);
	}
}
