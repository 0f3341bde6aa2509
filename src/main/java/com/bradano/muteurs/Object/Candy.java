/*
 * Collectible that swings between -45° and 45° in an endless 1 s back-and-forth and disappears on
 * contact, playing the candy sound once.
 */
package com.bradano.muteurs.Object;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Candy extends ObjectSprite {
    public static final float widthCandy = 70;
    public static final float heigthCandy = 40;

    public Candy(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, widthCandy, heigthCandy, pTiledTextureRegion, pVertexBufferObjectManager);
        setPosPath(2);
        setRotation(-45);
        registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                new RotationByModifier(1, 90),
                new RotationByModifier(1, -90))));
    }

    @Override
    public void AfterCollide(Ballz lollipop) {
        // The sound plays only while the candy is still visible, so touching the hidden candy
        // again is silent; the base landing logic is not run.
        if (isVisible()) lollipop.playCandy();
        this.setVisible(false);
    }

    @Override
    public ObjectSpriteType getType() {
        return ObjectSpriteType.CANDY;
    }
}
