/*
 * A 170 by 380 sprite of type STICKLOLLI that the ball touches without any effect.
 */
package com.bradano.muteurs.Object;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class StickLolli extends ObjectSprite {

	public StickLolli(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, widthStickLolli, heigthStickLolli, pTiledTextureRegion,
				pVertexBufferObjectManager);
	}

	@Override
	public ObjectSpriteType getType() {
		return ObjectSpriteType.STICKLOLLI;
	}
	
	/**
	 * The empty override means ObjectSprite's collision handling never runs for this object.
	 */
	@Override
	public void AfterCollide(Ballz lollipop){
		//do nothing
	}

	
	public static final float widthStickLolli=170;
	public static final float heigthStickLolli=380;
}
