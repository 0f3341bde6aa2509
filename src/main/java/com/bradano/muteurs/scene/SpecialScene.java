/*
 * Runs an ending scene. createScene pauses the background music, lays out animated sprites, a
 * caption and a back button, starts the special music and arms a one-shot 3 s timer. When that
 * timer fires it switches the cat and stick to longer frame sequences, starts the scream animation
 * and calls setLoopAnimation. setLoopAnimation starts three repeating effects: caption cycling,
 * random background colours and a lolli ball rolling across with a changing image. The back button
 * returns to the main scene through SceneManager, while the back key ends the process;
 * disposeScene unloads the special resources and frees each entity on the update thread.
 */
package com.bradano.muteurs.scene;

import com.bradano.muteurs.PixelHouse;
import com.bradano.muteurs.Manager.SceneManager;

import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

public class SpecialScene extends BaseScene {

	private String SpecialWord []= new String[]{"Feedback me via twitter \n@examplegamedev",
			"Music : Jane Doe - Adventure" ,
			"Game tested by J. Tester"};
	
	/**
	 * Each row is an RGB triple from 0 to 1 and row 0 matches the starting background; rows 1 and
	 * 3 are equal, so that colour comes up twice as often.
	 */
	private float ColorBackground[][] = new float[][]{  {0.118f, 0.565f, 1.000f},
													  {0.294f, 0.000f, 0.510f},
													  {0.000f, 1.000f, 0.000f},
													  {0.294f, 0.000f, 0.510f},
													  {1.000f, 1.000f, 0.000f}};
	
	
	/**
	 * Starts at -1 so that the first 5 s tick shows entry 0.
	 */
	private int IndexText = -1;
	
	private AnimatedSprite Cat;
	private	AnimatedSprite LolliStick,Scream;
	private Sprite backtogameSprite;
	private Sprite LolliBall;
	private Text TextSpecial;
	
	private final float ballSize = PixelHouse.ballSize;
	/**
	 * Starting one ball width left of x 0 keeps the ball out of view until it rolls in.
	 */
	private final float ballX =-ballSize;
	private final float ballY =390f;
	
	@Override
	public void createScene() {
		
		setBackground(new Background(0.118f, 0.565f, 1.000f));
		
		// Pausing the other music keeps it from playing over MusicSpecial, which starts below.
		if (resourcesManager.MusicBg.isPlaying())
			resourcesManager.MusicBg.pause();
		
		Cat = new AnimatedSprite(20f, 193f, 250f, 287f,
				resourcesManager.CatSpecialRegion, vbom);
		
		Cat.setZIndex(1);
		
		LolliStick = new AnimatedSprite(80f,10f,170,380f,
				resourcesManager.LolliStickSpecialRegion, vbom);
		
		LolliStick.setZIndex(0);
		
	
		Scream = new AnimatedSprite(574f, 60f, 206f, 420f,
				resourcesManager.ScreamSpecialRegion, vbom);
		
	
		// The capacity is 60 characters, and every SpecialWord entry later passed to setText has
		// to fit in it.
		TextSpecial= new Text(210f, 180f,
				resourcesManager.fontSpecial, "Thanks For Playing",
				60, vbom);
			
		TextSpecial.setZIndex(2);
		

		
		LolliBall= new Sprite(ballX, ballY,
				ballSize, ballSize,
				resourcesManager.LolliSpecialRegion, vbom);
		
		LolliBall.setZIndex(1);
		
		backtogameSprite = new Sprite(210f, 405f, 380f, 65f,
				resourcesManager.BackGameRegion, vbom){

					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						 // Only action-down pauses the special music and leaves the scene; every
						 // other event falls through to the default Sprite handling.
						 if(pSceneTouchEvent.isActionDown())
	                     {
							resourcesManager.MusicSpecial.pause();
	                        SceneManager.getInstance().SpecialToMain(engine); 
	                        return true;
	                     }
					     return super.onAreaTouched(
							pSceneTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
			};
			
			
		backtogameSprite.setZIndex(2);
			
		attachChild(LolliStick);
		attachChild(Cat);
		attachChild(Scream);
		attachChild(LolliBall);
		attachChild(backtogameSprite);
		attachChild(TextSpecial);
		
		// Draw order follows the z-indices: stick and scream at 0 at the back, cat and ball at 1,
		// caption and button at 2 in front.
		sortChildren(true);
		registerTouchArea(backtogameSprite);
		
		// Alternates frames 0 and 1 every 500 ms until the 3 s timer replaces this.
		Cat.animate(new long[]{500, 500}, 0 , 1, true);
		LolliStick.animate(new long[]{500, 500}, 0 , 1, true);
		
		if (!resourcesManager.MusicSpecial.isPlaying())
			resourcesManager.MusicSpecial.play();
		
		registerUpdateHandler(new TimerHandler(3.0f, new ITimerCallback()
        {

			

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// This is a one-shot timer that unregisters itself, so the switch to the new
				// animations runs only once, after 3 s. It runs on this scene, so it stops when the
				// scene is left.
				unregisterUpdateHandler(pTimerHandler);
				
				 Cat.stopAnimation();
				 // The eight steps take 300 + 7×240 = 1980 ms per loop.
				 Cat.animate(new long[]{300, 240, 240, 240,240, 240, 240,240}, new int[]{1,2,1,3,1,2,1,3}, true);
				 LolliStick.animate(new long[]{300, 240, 240, 240,240, 240, 240,240}, new int[]{1,2,1,3,1,2,1,3}, true);
				 Scream.animate(350, true);
				 
				// Calling it here makes the caption cycle, colour flashes and ball motion begin
				// only after the 3 s delay.
				setLoopAnimation();
				
			}
		}));
		
	}
	
	private void setLoopAnimation()
	{
		
		TextSpecial.registerUpdateHandler(new TimerHandler(5f, true, new ITimerCallback()
        {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
            	// With three entries the index goes -1→0→1→2→0, wrapping at length-1.
            	if (IndexText >= SpecialWord.length-1)
            		IndexText = 0;
            	else IndexText++;
            	
            	TextSpecial.setText(SpecialWord[IndexText]);
            	            	

            }
        }));
		
		// Every 1.5 s a row of ColorBackground is chosen at random and set as a fresh Background.
		registerUpdateHandler(new TimerHandler(1.5f, true, new ITimerCallback()
        {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
            	Random rand = new Random();
            	int randomNum = rand.nextInt(ColorBackground.length);
            	            	
            	setBackground(new Background(
            			ColorBackground[randomNum] [0] ,
            			ColorBackground[randomNum] [1],
            			ColorBackground[randomNum] [2]));

            }
        }));
		
		// Both children last 6.8 s, so the ball crosses from ballX to x 890 while making ten full
		// turns (3600°), and both finish together; the loop then restarts it from ballX.
		ParallelEntityModifier LolliModifier =
				new ParallelEntityModifier(
						new MoveXModifier(6.8f, ballX, 890f) {
							@Override
							protected void onModifierFinished(IEntity pItem) {
								super.onModifierFinished(pItem);
								
								// swap in a random lolli image after each pass across the screen
								Random rand = new Random();
								// nextInt(6)+1 gives 1 to 6, selecting lolli/Lolli_1.png through
								// lolli/Lolli_6.png.
								int randomNum = rand.nextInt(6)+1;
								
								// The old sources are cleared before the new asset is added at 0,0
								// in the same atlas, so the next pass draws the new picture
								// through LolliBall's region.
								resourcesManager.LolliSpecialTexture.clearTextureAtlasSources();

								BitmapTextureAtlasTextureRegionFactory.createFromAsset(resourcesManager.LolliSpecialTexture, activity, "lolli/Lolli_"+Integer.toString(randomNum)+".png", 0, 0);
							};
							
                	} , new RotationModifier(6.8f, 0f, 360 *  10));

         
         
		LolliBall.registerEntityModifier(
        		 new LoopEntityModifier(LolliModifier));
		
	}



	@Override
	public void onBackKeyPressed() {
		// Ends the whole process instead of switching scenes.
		System.exit(0);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPECIAL;
	}

	@Override
	public void disposeScene() {
		
		// Runs on the update thread and frees the six fields createScene assigned, so it requires
		// createScene to have run first.
		engine.runOnUpdateThread(new Runnable(){

			@Override
			public void run() {
				
				resourcesManager.unloadSpecialResources();
				
				Cat.dispose();
				Cat.detachSelf();
				
				LolliStick.dispose();
				LolliStick.detachSelf();
				
				Scream.dispose();
				Scream.detachSelf();
				
				backtogameSprite.dispose();
				backtogameSprite.detachSelf();
				
				LolliBall.dispose();
				LolliBall.detachSelf();
				
				TextSpecial.dispose();
				TextSpecial.detachSelf();
			}
			
		});
		
	}


}
