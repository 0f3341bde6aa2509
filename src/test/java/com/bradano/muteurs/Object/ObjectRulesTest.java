/*
 * Calls each lane object's AfterCollide directly against one ball and checks where the ball ends
 * up and whether it lives. setUp builds a ball at rest on the bottom lane whose candy and finish
 * hooks only bump counters, so no scene is needed. Tests that need a fresh ball call setUp again,
 * which keeps the counters. fly puts the ball in flight at x 150 with a given height and direction
 * before a collision.
 */
package com.bradano.muteurs.Object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.audio.sound.Sound;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Before;
import org.junit.Test;

/**
 * The landing and killing rules of the lane objects, on a ball in the 800x480 world.
 */
public class ObjectRulesTest {

	private static final TiledTextureRegion TILES = new TiledTextureRegion("tiles", 80, 80, 2, 2);

	private int candies;
	private int finishes;
	private Ballz ball;

	@Before
	public void setUp() {
		// A y of 345 plus the 90 height puts the ball's bottom at 435, the y of a bottom-lane
		// stripe.
		ball = new Ballz(150, 345, 90, 90, TILES, null) {
			@Override
			public void playCandy() {
				candies++;
			}

			@Override
			public void FinishLevel() {
				finishes++;
			}
		};
		ball.setJumpSound(new Sound());
		ball.setPopSound(new Sound());
	}

	private void fly(float y, boolean up) {
		ball.setFlying(true);
		ball.setUp(up);
		ball.setPosition(150, y);
	}

	@Test
	public void aFlyingBallLandsOnTheLaneItReaches() {
		Stripe upper = new Stripe(160, 20, TILES, null);
		upper.setPosPath(3);
		fly(30, true);
		upper.AfterCollide(ball);
		// Rising into the top stripe at y 20 stops the ball at 45, and down (isUp false) becomes
		// its next direction. The middle case below also leaves a rising ball 25 below the
		// object's y.
		assertEquals(45f, ball.getY(), 0f);
		assertFalse(ball.isFlying());
		assertFalse(ball.isUp());
		assertEquals(3, ball.getPosBall());
		assertEquals(45f, ball.getBaseY(), 0f);
		assertEquals(1, ball.getEntityModifierCount());

		Stripe bottom = new Stripe(160, 435, TILES, null);
		bottom.setPosPath(1);
		fly(350, false);
		bottom.AfterCollide(ball);
		// Falling onto the bottom stripe lands the ball at 435 minus 90, which is 345, and its
		// next jump is upward.
		assertEquals(345f, ball.getY(), 0f);
		assertTrue(ball.isUp());
		assertEquals(1, ball.getPosBall());

		// A middle object lands the ball flush with its top or its bottom.
		Edge middle = new Edge(160, 200, TILES, null);
		middle.setPosPath(2);
		fly(150, false);
		middle.AfterCollide(ball);
		// Falling onto the edge at y 200 puts the ball at 200 minus 90, flush with the edge's top.
		assertEquals(110f, ball.getY(), 0f);
		assertEquals(1, middle.getCurrentTileIndex());
		fly(210, true);
		middle.AfterCollide(ball);
		assertEquals(225f, ball.getY(), 0f);
	}

	@Test
	public void aRestingBallStaysAndTheLastObjectDropsItOncePassed() {
		Stripe stripe = new Stripe(140, 435, TILES, null);
		stripe.setPosPath(1);
		ball.setPosition(150, 340);
		stripe.AfterCollide(ball);
		// A ball not in flight is not snapped to the lane; it stays at 340.
		assertEquals(340f, ball.getY(), 0f);

		// With the last-object flag set, the stripe at x 140, behind the ball at 150, sets the
		// ball flying upward; the stripe at 200, still ahead, leaves it at rest.
		stripe.setLastindex(true);
		stripe.AfterCollide(ball);
		assertTrue(ball.isFlying());
		assertTrue(ball.isUp());
		Stripe ahead = new Stripe(200, 435, TILES, null);
		ahead.setLastindex(true);
		ball.setFlying(false);
		ahead.AfterCollide(ball);
		assertFalse(ball.isFlying());
	}

	@Test
	public void stripesLightUnderTheBallAndAFinishedOneEndsTheLevel() {
		Stripe near = new Stripe(200, 435, TILES, null);
		near.AfterCollide(ball);
		// A stripe at x 200 lights (tile 1) under the ball at 150, while one at 221 does not.
		assertEquals(1, near.getCurrentTileIndex());
		Stripe far = new Stripe(221, 435, TILES, null);
		far.AfterCollide(ball);
		assertEquals(0, far.getCurrentTileIndex());
		assertEquals(0, finishes);

		Stripe finished = new Stripe(200, 20, TILES, null);
		finished.setPosPath(3);
		finished.setFinished(true);
		finished.AfterCollide(ball);
		// The finished stripe calls FinishLevel once and sets the ball's lane to its own lane, 3,
		// though the ball rests on the bottom.
		assertEquals(1, finishes);
		assertEquals(3, ball.getPosBall());
	}

	@Test
	public void aSpikeKillsFromItsPointedSideOnly() {
		Spike floor = new Spike(160, 410, TILES, null);
		floor.AfterCollide(ball);
		// The upright spike at y 410 reaches into the resting ball, which spans 345 to 435.
		assertFalse(ball.isLive());

		setUp();
		Spike ceiling = new Spike(160, 20, TILES, null);
		ceiling.setFlippedVertical(true);
		ball.setPosition(150, 45);
		ceiling.AfterCollide(ball);
		assertFalse(ball.isLive());

		// Below an upright spike's base, the ball lands on it instead.
		setUp();
		Spike upright = new Spike(160, 200, TILES, null);
		upright.setPosPath(2);
		fly(250, true);
		upright.AfterCollide(ball);
		assertTrue(ball.isLive());
		// Meeting the spike's flat base from below lands the ball where it is, at 250, and it does
		// not die.
		assertEquals(250f, ball.getY(), 0f);
		assertFalse(ball.isFlying());

		// These three kill a resting ball with no flip or lane set.
		for (ObjectSprite killer : new ObjectSprite[] { new DoubleSpike(160, 300, TILES, null),
				new Shuriken(160, 300, TILES, null), new LongSpike(160, 80, TILES, null) }) {
			setUp();
			killer.AfterCollide(ball);
			assertFalse(killer.getType().name(), ball.isLive());
		}
	}

	@Test
	public void candyIsCollectedOnceAndTheStickLetsTheBallThrough() {
		Candy candy = new Candy(160, 380, TILES, null);
		candy.AfterCollide(ball);
		candy.AfterCollide(ball);
		// The second call finds the candy already taken and does not count it again.
		assertEquals(1, candies);
		assertFalse(candy.isVisible());

		fly(200, true);
		// The stick lets a flying ball pass: it keeps flying at 200.
		new StickLolli(160, 55, TILES, null).AfterCollide(ball);
		assertTrue(ball.isFlying());
		assertEquals(200f, ball.getY(), 0f);
	}

	@Test
	public void aBubbleBouncesAFlyingBallBackOnce() {
		Bubble bubble = new Bubble(160, 200, TILES, null);
		fly(200, true);
		ball.setPosBall(1);
		bubble.AfterCollide(ball);
		assertFalse(ball.isUp());
		assertEquals(2, ball.getPosBall());
		assertTrue(ball.isFlying());
		ball.onUpdate(0.5f);
		// The bounce turns a rising ball to falling and moves its lane from 1 to 2; half a second
		// later the ball is at 590.
		assertEquals(590f, ball.getY(), 0f);

		// A second touch moves the ball no further, and the bubble is hidden after a 0.3 s update.
		bubble.AfterCollide(ball);
		ball.onUpdate(0.5f);
		assertEquals(590f, ball.getY(), 0f);
		bubble.onUpdate(0.3f);
		assertFalse(bubble.isVisible());
	}
}
