/*
 * Lethal obstacle, 40 by 85, that calls Modar on the ball on contact.
 */
package com.bradano.muteurs.Object;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DoubleSpike extends ObjectSprite {
    public static final float widthDoubleSpike = 40;
    public static final float heigthDoubleSpike = 85;

    public DoubleSpike(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, widthDoubleSpike, heigthDoubleSpike, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    @Override
    public ObjectSpriteType getType() {
        return ObjectSpriteType.DOUBLE_SPIKE;
    }

    /**
     * There is no TriggerCollide check, so Modar runs again on every collision call.
     */
    @Override
    public void AfterCollide(Ballz lollipop) {
        lollipop.Modar();
    }
}
