/*
 * Obstacle that, on its first contact only, relaunches the ball and then pops: it scales up, hides
 * and plays the ball's pop sound.
 */
package com.bradano.muteurs.Object;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Bubble extends ObjectSprite {
    public static final float BubbleSize = 80;

    public Bubble(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, BubbleSize, BubbleSize, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    @Override
    public void AfterCollide(final Ballz lollipop) {
        // TriggerCollide is cleared first, so repeated contacts during the pop do nothing.
        if(isTriggerCollide()){
            setTriggerCollide(false);
            // A ball already in the air has its motion cancelled, isUp flipped and posBall set to
            // 2, so Ngapung sends it back. Example: if isUp was true, it becomes false and the
            // move adds 390 to Y.
            if (lollipop.isFlying()) {
                lollipop.clearEntityModifiers();
                lollipop.setUp(!lollipop.isUp());
                lollipop.setPosBall(2);
            }
            lollipop.Ngapung();
            registerEntityModifier(new ScaleModifier(0.2F, 1.0F, 1.4F){
                @Override
                protected void onModifierFinished(IEntity pItem) {
                    super.onModifierFinished(pItem);
                    setVisible(false);
                    lollipop.PlayPop();
                }
            });
        }
    }

    @Override
    public ObjectSpriteType getType() {
        return ObjectSpriteType.BUBBLE;
    }
}
