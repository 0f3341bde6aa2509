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
		ObjectManager objects = new ObjectManager(null, null, null);
		List<ObjectSprite> created = new ArrayList<ObjectSprite>();
		objects.setScene(new Scene());
		objects.setListObj(created);
		objects.setCandyRegion(new TiledTextureRegion("candy", 70, 40, 1, 1));
		ObjectHelper candy = new ObjectHelper(6);
		candy.setType(ObjectSpriteType.CANDY);
		objects.createObjectGame(60, candy, false);
		candy.setUnitObject(4);
		objects.createObjectGame(60, candy, true);
		assertEquals(10, created.size());

		assertEquals("SWEAT!!", objects.getResult(10));
		assertEquals("COOL !!", objects.getResult(8));
		assertEquals("KEEP IT UP", objects.getResult(7));
		assertEquals("NOT BAD", objects.getResult(6));
		assertEquals("SWEETLESS :(", objects.getResult(5));
	}
}
