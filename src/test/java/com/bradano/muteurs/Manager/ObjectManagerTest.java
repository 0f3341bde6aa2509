/*
 * Checks the grade text that ObjectManager.getResult gives for a collected count, measured against
 * the candy the level placed. withCandies builds a manager without engine objects, places candy
 * through two createObjectGame calls and checks that each unit made one sprite.
 */
package com.bradano.muteurs.Manager;

import static org.junit.Assert.assertEquals;

import com.bradano.muteurs.Object.ObjectSprite;
import com.bradano.muteurs.Object.ObjectSpriteType;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectManagerTest {

	@Test
	public void theGradeFollowsTheShareOfTheLevelsCandyCollected() {
		ObjectManager objects = withCandies(6, 4);

		// Of 10 placed candies: 100% gives SWEAT!!, 80% COOL, 70% KEEP IT UP and 60% NOT BAD,
		// while 50% falls to SWEETLESS.
		assertEquals("SWEAT!!", objects.getResult(10));
		assertEquals("COOL !!", objects.getResult(8));
		assertEquals("KEEP IT UP", objects.getResult(7));
		assertEquals("NOT BAD", objects.getResult(6));
		assertEquals("SWEETLESS :(", objects.getResult(5));
	}

	@Test
	public void aShareBetweenTwoBandsGetsTheLowerBandsGrade() {
		ObjectManager objects = withCandies(150, 50);

		// Of 200: 199 is 99.5%, short of 100%, so COOL; 159 is 79.5%, so KEEP IT UP; 137 is 68.5%,
		// so NOT BAD.
		assertEquals("COOL !!", objects.getResult(199));
		assertEquals("KEEP IT UP", objects.getResult(159));
		assertEquals("NOT BAD", objects.getResult(137));
	}

	private ObjectManager withCandies(int first, int last) {
		ObjectManager objects = new ObjectManager(null, null, null);
		List<ObjectSprite> created = new ArrayList<ObjectSprite>();
		objects.setScene(new Scene());
		objects.setListObj(created);
		objects.setCandyRegion(new TiledTextureRegion("candy", 70, 40, 1, 1));
		ObjectHelper candy = new ObjectHelper(first);
		candy.setType(ObjectSpriteType.CANDY);
		objects.createObjectGame(60, candy, false);
		// The same helper is reused, and only its unit count changes before the second call.
		candy.setUnitObject(last);
		objects.createObjectGame(60, candy, true);
		assertEquals(first + last, created.size());
		return objects;
	}
}
