/*
 * A fixed 40 by 50 obstacle that kills the ball when the ball hits its pointed side and otherwise
 * hands the collision to ObjectSprite's handling.
 */
package com.bradano.muteurs.Object;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Spike extends ObjectSprite {

	public Spike(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, widthSpike, heigthSpike, pTiledTextureRegion,
				pVertexBufferObjectManager);
	}

	@Override
	public ObjectSpriteType getType() {
		return ObjectSpriteType.SPIKE;
	}

	/**
	 * && binds tighter than ||, so each flip state has its own test: an upright spike at y 100
	 * with height 50 kills a ball whose bottom is at 140, because 140 < 150.
	 */
	@Override
	public void AfterCollide(Ballz lollipop) {
		// hitting the pointed side kills the ball
		if (lollipop.getY() > this.getY() && this.isFlippedVertical()
				|| (lollipop.getY() + lollipop.getHeight()) < (this.getY() + this
						.getHeight()) && !this.isFlippedVertical()) {
			lollipop.Modar();
		} else {
			super.AfterCollide(lollipop);
		}

	}

	public static final  float widthSpike = 40;
	public static final  float heigthSpike = 50;

}
