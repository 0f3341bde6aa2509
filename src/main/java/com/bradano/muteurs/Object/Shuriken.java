/*
 * Lethal obstacle, 75 by 75, that calls Modar on the ball on every contact, without a one-shot
 * guard.
 */
package com.bradano.muteurs.Object;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Shuriken extends ObjectSprite {
    public static final float ShurikenSize = 75;

    public Shuriken(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, ShurikenSize, ShurikenSize, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    @Override
    public ObjectSpriteType getType() {
        return ObjectSpriteType.SHURIKEN;
    }

    @Override
    public void AfterCollide(Ballz lollipop) {
        lollipop.Modar();
    }
}
