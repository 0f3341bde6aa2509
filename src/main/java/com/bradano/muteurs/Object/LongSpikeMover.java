/*
 * Bumper that, on its first contact, bounces the ball the way Bubble does, plays a clink, and
 * slides itself and a paired sprite 130 px over 0.3 s while it fades out. The partner must be set
 * with setPartner before any collision, because AfterCollide reads its Y.
 */
package com.bradano.muteurs.Object;

import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LongSpikeMover extends ObjectSprite {
    public static final float sizeLongSpikeMover = 65;
    private ObjectSprite Partner;

    public LongSpikeMover(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, sizeLongSpikeMover, sizeLongSpikeMover, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    @Override
    public void AfterCollide(final Ballz lollipop) {
        float newpartnerpos, partnernow, LongSpikemoverNewMove, LongSpikemoverNow;

        // TriggerCollide makes the whole reaction one-shot; the flying-ball reversal matches
        // Bubble's.
        if(isTriggerCollide()) {
            setTriggerCollide(false);
            if (lollipop.isFlying()) {
                lollipop.clearEntityModifiers();
                lollipop.setUp(!lollipop.isUp());
                lollipop.setPosBall(2);
            }
            lollipop.PlayClink();
            lollipop.Ngapung();
            // Direction depends on vertical flip: flipped adds 130 to Y and unflipped subtracts
            // it, for both sprites. Example: unflipped, a partner at Y 300 moves to 170 while this
            // sprite moves 130 below its own Y.
            partnernow = Partner.getY();
            if (isFlippedVertical()) {
                newpartnerpos = partnernow + 130;
            } else {
                newpartnerpos = partnernow - 130;
            }
            // Tile 1 is shown while the sprite fades.
            setCurrentTileIndex(1);
            LongSpikemoverNow = this.getY();
            if (isFlippedVertical()) {
                LongSpikemoverNewMove = LongSpikemoverNow + 130;
            } else {
                LongSpikemoverNewMove = LongSpikemoverNow - 130;
            }
            registerEntityModifier(new ParallelEntityModifier(
                    new MoveYModifier(0.3F, this.getY(), LongSpikemoverNewMove),
                    new FadeOutModifier(0.3F)
            ));
            Partner.registerEntityModifier(new MoveYModifier(0.3F, partnernow, newpartnerpos));
        }
    }

    @Override
    public ObjectSpriteType getType() {
        return ObjectSpriteType.LONG_SPIKE_MOVER;
    }

    public void setPartner(ObjectSprite partner) {
        Partner = partner;
    }
}
