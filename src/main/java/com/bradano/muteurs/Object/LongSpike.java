/*
 * Tall lethal obstacle, 50 by 400, that calls Modar on the ball on every contact, with no one-shot
 * guard.
 */
package com.bradano.muteurs.Object;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LongSpike extends ObjectSprite {
    public static final float widthLongSpike = 50;
    public static final float heigthLongSpike = 400;

    public LongSpike(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, widthLongSpike, heigthLongSpike, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    @Override
    public void AfterCollide(Ballz lollipop) {
        lollipop.Modar();
    }

    @Override
    public ObjectSpriteType getType() {
        return ObjectSpriteType.LONG_SPIKE;
    }
}
