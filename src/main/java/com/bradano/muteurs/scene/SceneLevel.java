/*
 * Builds the level-select screen: a static background and a 2×5 grid of level buttons numbered 1
 * to 10. createScene sets the background and then fills the grid, recording every sprite and text
 * in two lists that disposeScene later walks to tear them down. Whether a level is opened depends
 * on RefManager's stored best score for the level before it. Opened levels spin and show a score
 * label, and touching one asks SceneManager to load the game scene for that level number.
 */
package com.bradano.muteurs.scene;

import com.bradano.muteurs.PixelHouse;
import com.bradano.muteurs.Manager.SceneManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class SceneLevel extends BaseScene{
	
	/**
	 * Every level button sprite, filled by createLevelEntity so disposeScene can dispose and
	 * detach each one.
	 */
	List<Sprite> ListObjectLevel;
	/**
	 * Holds each level-number label and, for opened levels only, the score label too, so it ends
	 * with 10 to 20 entries.
	 */
	List<Text>	 ListText;

	@Override
	public void createScene() {
		createBackground();
		//panggil fungsi create objek level
		createLevelEntity();
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadMainScene(engine, this.getSceneType());
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		 return SceneManager.SceneType.SCENE_LEVEL;
	}

	@Override
	public void disposeScene() {
		// Teardown is posted to the update thread, and it walks lists that createLevelEntity
		// allocates, so createScene must have run before this.
		engine.runOnUpdateThread(new Runnable(){

			@Override
			public void run() {
				resourcesManager.unloadLevelResource();
				
				for(Iterator<Sprite> itr_obj = ListObjectLevel.iterator() ; itr_obj.hasNext();)
				{
					Sprite sprite_temp= itr_obj.next();
					sprite_temp.dispose();
					sprite_temp.detachSelf();
				}
				
				for(Iterator<Text> itr_text = ListText.iterator() ; itr_text.hasNext();)
				{
					Text text_temp= itr_text.next();
					text_temp.dispose();
					text_temp.detachSelf();
				}
				
			}
			
		});

		
	}
	
	private void createBackground()
	{
		// Black colour (0,0,0) with a change rate of 5; the one entity uses parallax factor 0f, so
		// the picture stays still.
		AutoParallaxBackground autoparallax_bg = new AutoParallaxBackground(0, 0, 0, 5);
		// y is CAMERA_HEIGHT minus the region height, so the image's far edge ends exactly at the
		// camera height.
		autoparallax_bg.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, 
				new Sprite(0f,
				PixelHouse.CAMERA_HEIGHT-resourcesManager.LevelBackgroundregion.getHeight(),
				resourcesManager.LevelBackgroundregion, vbom)));
        setBackground(autoparallax_bg);
	}
	
	private void createLevelEntity()
	{
		ListObjectLevel = new ArrayList<Sprite>();
		ListText = new ArrayList<Text>();
		
		final float widthSprite =100f;
		final float gapTop = 60f;
		final float gapWidth =160f;
		// The row step is 180, so row 0 sits at y 60 and row 1 at y 240.
		final float gapHeigth = 240f - gapTop;
		
		int indexLevel = 0;
		
		// Levels are numbered in row order: i=0 gives levels 1 to 5, and i=1, j=0 gives level 6.
		for (int i = 0; i<2 ; i++)
		{
			for (int j = 0; j<5; j++)
			{
				//buat index level
				
				indexLevel++;
				
				// A final copy is needed because the anonymous sprite below captures it, while
				// indexLevel keeps changing.
				final int	index_level	 	= indexLevel;
				final int	maxScore 		= RefManager.GetBestCandy(activity, indexLevel);
				final int 	maxCandy 		= RefManager.getCandyLevel(indexLevel);
				// a level is open when it is the first one or the previous level has a score
				final boolean 	level_opened 	= index_level == 1
					|| RefManager.GetBestCandy(activity, indexLevel - 1) > 0;
				// Each slot is 160 wide and the sprite is 100 wide, so the 30 offset centres it:
				// j=0 gives 30 and j=4 gives 670.
				float centerX = ( j * gapWidth ) +((gapWidth-widthSprite)/2f) ;
				float centerY = ( i * gapHeigth)  + gapTop;
				// An opened ball spans centerY+10 to centerY+110, and a lock spans centerY to
				// centerY+120.
				final float heigthSprite = level_opened ? 100 : 120;
				
				Sprite ObjectLevel;
				Text textLevel;

				ObjectLevel = new Sprite(centerX,
						 level_opened ? centerY+10f : centerY,
								widthSprite, 
								heigthSprite, 
								level_opened ?
										resourcesManager.LevelBallRegion :
										resourcesManager.LevelLockRegion, 
								vbom){

					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						// Taps on a locked level return false, so the touch is not consumed there.
						if(pSceneTouchEvent.isActionDown() && level_opened){
							SceneManager.getInstance().loadGameScene(engine, index_level);
							return true;
						}
						else return false;
					}
					
				};
				
   
		
				
				// A capacity of 3 characters is enough for the widest label, "10".
				textLevel = new Text(centerX+30f, centerY+30f, resourcesManager.LevelFont, Integer.toString(indexLevel), 3, vbom);
				
				textLevel.setAlpha(.7f);
				
				attachChild(ObjectLevel);
				registerTouchArea(ObjectLevel);
				attachChild(textLevel);
				
				ListObjectLevel.add(ObjectLevel);
				ListText.add(textLevel);
				
				if (level_opened)
				{
					// One full turn every 0.8 s, repeating for as long as the scene lives.
					ObjectLevel.registerEntityModifier(new LoopEntityModifier(new RotationModifier(0.8f, 0, 360)));
					
					// Shown as "best/total", just under the ball at centerY+100.
					String text_bottom = Integer.toString(maxScore)+"/"+Integer.toString(maxCandy);
					Text textScore = new Text(centerX+20f, centerY+heigthSprite,
							resourcesManager.LevelFontScore, text_bottom, 
							vbom);
					attachChild(textScore);
					ListText.add(textScore);
				}
				
				
			}
		}
		
		
		
	}
	


}
