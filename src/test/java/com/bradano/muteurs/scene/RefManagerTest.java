/*
 * Checks RefManager's stored values: lollipop prices and a purchase, best and total candy, candy
 * per level, and the sound switch. Each test expects storage to start empty, so totals begin at 0.
 */
package com.bradano.muteurs.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RefManagerTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void pricesFollowTheIndexUntilALollipopIsBought() {
		// Prices for lollipops 1, 3, 4 and 5 are 0, 18, 30 and 45 before any purchase.
		assertEquals(0, RefManager.getCandyRequire(context, 1));
		assertEquals(18, RefManager.getCandyRequire(context, 3));
		assertEquals(30, RefManager.getCandyRequire(context, 4));
		assertEquals(45, RefManager.getCandyRequire(context, 5));

		// Scoring 40 on level 1 makes the total 40. Buying lollipop 4 at 30 leaves 10, and
		// lollipop 4 then costs 0 while lollipop 5 keeps its 45.
		RefManager.setCandy(context, 1, 40);
		RefManager.buyLolli(context, 4);
		assertEquals(10, RefManager.getCandy(context));
		assertEquals(0, RefManager.getCandyRequire(context, 4));
		assertEquals(45, RefManager.getCandyRequire(context, 5));
	}

	@Test
	public void onlyAHigherScoreIsTheBestWhileEveryScoreAddsToTheTotal() {
		// The best for a level only rises, but every score adds to the total: 12 then 7 give a
		// best of 12 and a total of 19, and 15 more gives a best of 15 and a total of 34.
		assertEquals(0, RefManager.GetBestCandy(context, 2));
		RefManager.setCandy(context, 2, 12);
		RefManager.setCandy(context, 2, 7);
		assertEquals(12, RefManager.GetBestCandy(context, 2));
		assertEquals(19, RefManager.getCandy(context));
		RefManager.setCandy(context, 2, 15);
		assertEquals(15, RefManager.GetBestCandy(context, 2));
		assertEquals(0, RefManager.GetBestCandy(context, 3));
		assertEquals(34, RefManager.getCandy(context));
	}

	@Test
	public void eachLevelHasItsCandyCountAndOthersHave18() {
		// Levels 1 to 10 have these counts, and level 11 falls back to 18.
		int[] counts = { 18, 33, 31, 30, 22, 29, 33, 17, 24, 29 };
		for (int level = 1; level <= 10; level++) {
			assertEquals(counts[level - 1], RefManager.getCandyLevel(level));
		}
		assertEquals(18, RefManager.getCandyLevel(11));
	}

	@Test
	public void soundIsOnUntilToggledAndTogglesBack() {
		// Sound is on with nothing stored, and setSoundEnable flips the setting instead of setting
		// it.
		assertTrue(RefManager.isSoundEnable(context));
		RefManager.setSoundEnable(context);
		assertFalse(RefManager.isSoundEnable(context));
		RefManager.setSoundEnable(context);
		assertTrue(RefManager.isSoundEnable(context));
	}
}
