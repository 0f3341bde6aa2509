/*
 * Base for every obstacle and pickup on the track. Its default AfterCollide lands a moving ball on
 * the object's path and starts it spinning, and subclasses extend, replace or skip that behaviour.
 * posPath selects where the ball is placed, TriggerCollide lets subclasses react once, and
 * Lastindex marks the object whose passing triggers Murag.
 */
package com.bradano.muteurs.Object;

import com.bradano.muteurs.PixelHouse;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class ObjectSprite extends AnimatedSprite {
    private int posPath = 0;
    private boolean Lastindex = false; // is finish or not
    private boolean TriggerCollide = true;
    private int UnitObject = 1;
    private boolean Finished = false;

    public ObjectSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public int getPosPath() {
        return posPath;
    }

    public void setPosPath(int posPath) {
        this.posPath = posPath;
    }

    public boolean isLastindex() {
        return Lastindex;
    }

    public void setLastindex(boolean lastindex) {
        Lastindex = lastindex;
    }

    /**
     * Places the ball against the object: when isUp, at the object's far edge getY()+getHeight();
     * otherwise one ball height before getY(). Example: an object at 400 with height 25 and a 60
     * px ball gives 425 or 340.
     */
    public float getposY(Ballz lollipop){
        return lollipop.isUp() ? (getY() + getHeight()) : (getY() - lollipop.getHeight());
    }

    public void AfterCollide(Ballz lollipop){
        float tmpX;

        // Runs only for a ball in the air that has left its BaseY, so a ball resting where it
        // landed is not snapped again.
        if (lollipop.isFlying() && lollipop.getY() != lollipop.getBaseY()) {
            lollipop.clearEntityModifiers();
            lollipop.setFlying(false);
            tmpX = lollipop.getX();

            // posPath 2 uses getposY, 3 a fixed upper Y, and any other value, including the
            // default 0, the bottom Y.
            if(getPosPath() == 2){ // middle
                lollipop.setPosition(tmpX, getposY(lollipop));
            } else if(getPosPath() == 3){
                lollipop.setPosition(tmpX, PixelHouse.lollipopYUpper);
            } else lollipop.setPosition(tmpX, PixelHouse.lollipopYbottom);

            // isUp is read before it is flipped: an up ball on a path other than 1 spins -360° per
            // 0.38 s and becomes not up, and every other ball spins +360° and becomes up.
            if (lollipop.isUp() && getPosPath() != 1) {
                if (lollipop.getEntityModifierCount() == 0){
                    lollipop.registerEntityModifier(new LoopEntityModifier(new RotationModifier(0.38f, 0, -360)));
                }
                lollipop.setUp(false);
            } else {
                if (lollipop.getEntityModifierCount() == 0) {
                    lollipop.registerEntityModifier(new LoopEntityModifier(new RotationModifier(0.38f, 0, 360)));
                }
                lollipop.setUp(true);
            }

            // The landing Y and path are stored so the next collision check and the next Ngapung
            // direction use them.
            lollipop.setBaseY(lollipop.getY());
            lollipop.setPosBall(getPosPath());
        }

        // Checked on every call, whether or not the ball just landed.
        if(isLastindex()) if (lollipop.getX() > getX()) {
            lollipop.Murag();
        }
    }

    public abstract ObjectSpriteType getType();

    /**
     * dispose is guarded, so a second Destroy does not dispose twice.
     */
    public void Destroy(){
        this.detachSelf();
        if (!isDisposed()) {
            this.dispose();
        }
    }

    public int getUnitObject() {
        return UnitObject;
    }

    public void setUnitObject(int unitObject) {
        UnitObject = unitObject;
    }

    public boolean isTriggerCollide() {
        return TriggerCollide;
    }

    public void setTriggerCollide(boolean triggerCollide) {
        TriggerCollide = triggerCollide;
    }

    public boolean isFinished() {
        return Finished;
    }

    public void setFinished(boolean finished) {
        Finished = finished;
    }
}
