/*
 * A 40 by 25 marker that changes tile as the ball passes it and, once finished, ends the level in
 * the stripe's lane.
 */
package com.bradano.muteurs.Object;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Stripe extends ObjectSprite {

	public Stripe(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, widthStripe, heigthStripe, pTiledTextureRegion,
				pVertexBufferObjectManager);
	}

	@Override
	public ObjectSpriteType getType() {
		return ObjectSpriteType.STRIPE;
	}
	
	@Override
	public void AfterCollide(Ballz lollipop) {
		// Before finishing, the normal collision runs, and the tile switches to 1 once the ball's
		// right edge is 20 past the stripe's left: a stripe at x 300 and a ball at x 250 with
		// width 70 give 320 >= 320.
		if (!this.isFinished()) {
			super.AfterCollide(lollipop);
			if ((lollipop.getX() + lollipop.getWidth()) >= (this.getX() + 20)) {
				this.setCurrentTileIndex(1);
			}
		} else {
			// The ball is moved onto this stripe's path before FinishLevel runs.
			lollipop.setPosBall(this.getPosPath());
			lollipop.FinishLevel();
		}
	}

	public static final  float widthStripe = 40;
	public static final float heigthStripe = 25;

}
