/*
 * Stand-in for AndEngine's SlideMenuAnimator. Nothing is drawn, so the items are laid out at once
 * by MenuScene.buildAnimations and do not slide.
 */
package org.andengine.entity.scene.menu.animator;

public class SlideMenuAnimator {
}
