/*
 * Player sprite that moves between three vertical positions and is driven by the obstacles'
 * AfterCollide methods. Ngapung starts a 0.5 s move of 390 px with a double spin, Murag moves it
 * by CAMERA_HEIGHT minus ballSize, and Modar stops it and plays its tile animation. The obstacles
 * read and rewrite Flying, isUp, posBall and BaseY to decide where the ball lands and which way
 * the next move goes. Each sound must be set before its play method is called.
 */
package com.bradano.muteurs.Object;

import com.bradano.muteurs.PixelHouse;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseQuintOut;

public class Ballz extends AnimatedSprite {
    private int posBall = 1; // 1 : bawah, 2 : tengah, 3 : atas
    /**
     * True while a move is under way; ObjectSprite.AfterCollide snaps the ball to a path only
     * while this is set.
     */
    private boolean Flying = false;
    private boolean isUp = true;
    private boolean Live = true;
    /**
     * Y where the ball last landed; ObjectSprite.AfterCollide skips landing while getY() still
     * equals it.
     */
    private float BaseY = PixelHouse.lollipopYbottom;
    private Sound JumpSound;
    private Sound CandySound;
    private Sound PopSound;
    private Sound ClinkSound;

    public Ballz(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vertexBufferObjectManager){
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, vertexBufferObjectManager);
        setZIndex(10);
    }

    /**
     * Adds 390 to Y with a -720° spin only when isUp is false and posBall is not 1; every other
     * case subtracts 390 with a 720° spin. Example: from Y 600 with isUp true, the target is 210.
     */
    public void Ngapung(){
        float fromYOffSet, toYOffSet;
        fromYOffSet = getY();

        if (!isUp && posBall != 1) {
            toYOffSet = fromYOffSet + 390;
            registerEntityModifier(new MoveYModifier(0.5F, fromYOffSet, toYOffSet, EaseQuintOut.getInstance()));
            clearEntityModifiers();
            registerEntityModifier(new ParallelEntityModifier(
                    new MoveYModifier(0.5F, fromYOffSet, toYOffSet, EaseQuintOut.getInstance()),
                    new RotationModifier(0.5F, 0, -720)));
            Flying = true;
        } else {
            toYOffSet = fromYOffSet - 390;
            registerEntityModifier(new MoveYModifier(0.5F, fromYOffSet, toYOffSet, EaseQuintOut.getInstance()));
            clearEntityModifiers();
            registerEntityModifier(new ParallelEntityModifier(
                    new MoveYModifier(0.5F, fromYOffSet, toYOffSet, EaseQuintOut.getInstance()),
                    new RotationModifier(0.5F, 0, 720)));
            Flying = true;
        }
    }

    /**
     * Moves over 0.8 s and sets Flying and isUp to true, the state ObjectSprite.AfterCollide
     * expects from a moving ball.
     */
    public void Murag(){
        float fromYOffSet, toYOffSet;
        fromYOffSet = getY();
        toYOffSet = fromYOffSet + PixelHouse.CAMERA_HEIGHT - PixelHouse.ballSize;
        clearEntityModifiers();
        registerEntityModifier(new ParallelEntityModifier(
                new MoveYModifier(0.8F, fromYOffSet, toYOffSet, EaseQuintOut.getInstance()),
                new RotationModifier(0.8F, 0, 720)));
        setFlying(true);
        setUp(true);
    }

    /**
     * Live becomes false and movement stops; animate(30, false) shows each tile for 30 ms and
     * plays through once without looping.
     */
    public void Modar(){
        Live = false;
        clearEntityModifiers();
        animate(30,false);
    }

    public void FinishLevel(){
    }

    public int getPosBall() {
        return posBall;
    }

    public void setPosBall(int posBall) {
        this.posBall = posBall;
    }

    public float getBaseY() {
        return BaseY;
    }

    public void setBaseY(float baseY) {
        BaseY = baseY;
    }

    public boolean isFlying() {
        return Flying;
    }

    public void setFlying(boolean flying) {
        Flying = flying;
    }

    public boolean isUp() {
        return isUp;
    }

    public void setUp(boolean up) {
        isUp = up;
    }

    public boolean isLive() {
        return Live;
    }

    public void setLive(boolean live) {
        Live = live;
    }

    public void setJumpSound(Sound jumpSound) {
        JumpSound = jumpSound;
    }

    /**
     * Each play method dereferences its sound field, which stays null until the matching setter is
     * called.
     */
    public void PlayJumpSound() {
        JumpSound.play();
    }

    public void setCandySound(Sound candySound) {
        CandySound = candySound;
    }

    public void playCandy() {
        CandySound.play();
    }

    public void setPopSound(Sound popSound) {
        PopSound = popSound;
    }

    public void PlayPop() {
        PopSound.play();
    }

    public void setClinkSound(Sound clinkSound) {
        ClinkSound = clinkSound;
    }

    public void PlayClink() {
        ClinkSound.play();
    }
}
