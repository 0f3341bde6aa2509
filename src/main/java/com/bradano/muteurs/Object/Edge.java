/*
 * Track edge that switches to its second tile when touched and then runs the shared landing logic
 * from ObjectSprite.
 */
package com.bradano.muteurs.Object;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Edge extends ObjectSprite {
    public static final float widthEdge = 40;
    public static final float heigthEdge = 25;

    public Edge(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, widthEdge, heigthEdge, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    @Override
    public void AfterCollide(Ballz lollipop) {
        // The tile is set before super.AfterCollide and on every call, not only on the call that
        // lands the ball.
        setCurrentTileIndex(1);
        super.AfterCollide(lollipop);
    }

    @Override
    public ObjectSpriteType getType() {
        return ObjectSpriteType.EDGE;
    }
}
