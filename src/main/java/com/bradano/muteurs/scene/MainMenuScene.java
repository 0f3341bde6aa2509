/*
 * Builds the main menu screen: a scrolling background, animated title decorations, a
 * slide-animated menu of four sprite items shown as a child scene, and two hidden overlays, a
 * lollipop picker and a credits panel. Choosing the lollipop or credits item removes the child
 * menu before showing its overlay, and the back key or a tap on the credits panel puts the menu
 * back. The picker reads and writes candy and lollipop state through RefManager and reloads a
 * single shared texture atlas with each lollipop image. IndexLolli tracks which lollipop the
 * picker shows. disposeScene frees and detaches every entity created here on the engine's update
 * thread.
 */
package com.bradano.muteurs.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.bradano.muteurs.PixelHouse;
import com.bradano.muteurs.Manager.SceneManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.animator.SlideMenuAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

public class MainMenuScene extends BaseScene implements MenuScene.IOnMenuItemClickListener{

	/**
	 * Menu shown as a child scene over this scene; it is removed while an overlay is open and set
	 * again to return.
	 */
	private MenuScene MenuGame;
	private SpriteMenuItem MenuPlay,MenuLollipop,MenuRate,MenuCredits;
	/**
	 * IDs given to the SpriteMenuItems in createMenu and matched in the switch of
	 * onMenuItemClicked.
	 */
	private final int MENU_PLAY = 0;
	private final int MENU_LOLLIPOP = 1;
	private final int MENU_RATE = 2;
	private final int MENU_CREDIT = 3;
	private AnimatedSprite stick_lollipop_left,stick_lollipop_right;
	private Sprite GiftizSprite;
	private Sprite lollipoprushSprite,lolliBall;
	private AutoParallaxBackground autoParallaxBackground;
	ParallaxBackground.ParallaxEntity bg_parallax_entity;
	private Sprite leftSprite,rightSprite,lolliHero;
	/**
	 * 1-based index of the lollipop in the picker; it builds asset paths and preference keys, and
	 * the arrows keep it between 1 and MaxLolli.
	 */
	private int IndexLolli = 1; 
	private int MaxLolli = 15;
	/**
	 * Price text for the shown lollipop; together with TextCandy, its visibility marks the shown
	 * lollipop as locked, which lolliHero's touch handler tests.
	 */
	private Text TextLolli;
	private Text TextCandy;
	private Sprite CreditSprite;
	
	
	@Override
	public void createScene() {
		// The picker and credits overlays are attached after the decorations, so they draw on top
		// of them.
		createbackground();
		AttachObjectMain();
		createMenu();
		//start music
		if(!resourcesManager.MusicTheme.isPlaying())
			resourcesManager.MusicTheme.play();
		
		createLolliSelect();
		createCredit();
		
	}
	
	private void createbackground() { 
		// Black clear colour, with the parallax offset advancing 5 units per second; the entity's
		// -5 factor scales this to 25 units per second.
		autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5); 
		// The y value bottom-aligns the background image with the camera.
		bg_parallax_entity = new ParallaxBackground.ParallaxEntity(-5.0f, new Sprite(0 , PixelHouse.CAMERA_HEIGHT-resourcesManager.BackgroundMainRegion.getHeight() , resourcesManager.BackgroundMainRegion, vbom)); 
		autoParallaxBackground.attachParallaxEntity(bg_parallax_entity);
		setBackground(autoParallaxBackground);
	}
	
	private void AttachObjectMain(){
		lollipoprushSprite = new Sprite(220, 10, 360, 90,resourcesManager.LollipopRushRegion , vbom);

		lolliBall = new Sprite(180, 10, 85, 85,resourcesManager.LolliballTitleRegion , vbom);
		
		// The loop rolls right from x 180 to 540 while turning 800 degrees, spins 400 more, rolls
		// back turning -800, then spins -400, a 5.4-second cycle.
		lolliBall.registerEntityModifier(new LoopEntityModifier(
                new SequenceEntityModifier(
                		 new ParallelEntityModifier(
                			new MoveXModifier(1.80f, 180, 540),
	                        new RotationModifier(1.80f, 0, 800)
	                        ),
	                        new RotationModifier(0.90f, 0, 400),
	                        new ParallelEntityModifier(
	                        	new MoveXModifier(1.80f, 540, 180),
	                        	new RotationModifier(1.80f, 0, -800)
                        ),
                        new RotationModifier(0.90f, 0, -400)
                )));
		
		//left stick
		stick_lollipop_left = new AnimatedSprite(20 , 100 , 170 , 380 , resourcesManager.StickLollipopRegion , vbom);
        
        // Nine durations pair with nine frame indices; one cycle lasts 2160 ms (200 + 7 × 180 +
        // 700) and loops.
        stick_lollipop_left.animate(new long[] { 200L , 180L , 180L , 180L , 180L , 180L , 180L , 180L , 700L }, new int[] {1,0, 1, 0, 1, 2,1,3,1}, true);
        
        //right stick
        stick_lollipop_right = new AnimatedSprite(610 , 100 , 170 , 380 , resourcesManager.StickLollipopRegion , vbom);
        
        // Same timing as the left stick, with frames 2 and 3 swapped in the sequence.
        stick_lollipop_right.animate(new long[] { 200L , 180L , 180L , 180L , 180L , 180L , 180L , 180L , 700L }, new int[] {1,0, 1, 0, 1, 3,1,2,1}, true);
		
		attachChild(lolliBall);
		attachChild(lollipoprushSprite);
		attachChild(stick_lollipop_left);
		attachChild(stick_lollipop_right);
		
		// The touch area stays registered while the sprite is hidden, so the handler acts only on
		// finger-down and only when visible; the other touch sprites repeat this check.
		GiftizSprite = new Sprite(60, 320, 120, 150,resourcesManager.GiftizRegion , vbom){
			    @Override
		        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		            if(pSceneTouchEvent.isActionDown() && this.isVisible()) {
		            	
		            	resourcesManager.activity.ClickGiftiz();
		            	
		                return true;
		            }
		            return false;
		        }
		};
		
		attachChild(GiftizSprite);
		registerTouchArea(GiftizSprite);
		// The activity decides whether this sprite shows at all.
		GiftizSprite.setVisible(resourcesManager.activity.isVisibleGiftiz());
		
		
	}
	
	/**
	 * Items are added in ID order, and buildAnimations runs after the animator is set so the items
	 * are laid out by it.
	 */
	private void createMenu(){
		MenuGame = new MenuScene(camera);
		
		MenuPlay = new SpriteMenuItem(MENU_PLAY,resourcesManager.MenuPlayRegion, vbom);
		MenuLollipop = new SpriteMenuItem(MENU_LOLLIPOP,resourcesManager.MenuLolipopRegion, vbom);
		MenuRate = new SpriteMenuItem(MENU_RATE,resourcesManager.MenuRateRegion, vbom);
		MenuCredits = new SpriteMenuItem(MENU_CREDIT,resourcesManager.MenuCreditRegion, vbom);
		
		MenuGame.addMenuItem(MenuPlay);
		MenuGame.addMenuItem(MenuLollipop);
		MenuGame.addMenuItem(MenuRate);
		MenuGame.addMenuItem(MenuCredits);
		
		
		MenuGame.setMenuAnimator(new SlideMenuAnimator());
		
		MenuGame.buildAnimations();
		
		// Leaves the menu scene transparent, so the parallax and decorations stay visible behind
		// it.
		MenuGame.setBackgroundEnabled(false);
		
		MenuGame.setOnMenuItemClickListener(this);
		
		setChildScene(MenuGame);
		
		
		
	}
	
	private void createLolliSelect(){
		// The left arrow steps back one lollipop; it starts hidden and is shown only from
		// showLolli and SelectLollipop.
		leftSprite = new Sprite(80, 200, 80, 80,resourcesManager.DirectSelectRegion , vbom){
		    @Override
	        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	            if(pSceneTouchEvent.isActionDown() && this.isVisible()) {
	            	SelectLollipop(-1);
	                return true;
	            }
	            return false;
	        }
	};
	
		// Uses the region's own size, then is mirrored so that the same arrow image points right.
		rightSprite = new Sprite(640, 200, resourcesManager.DirectSelectRegion , vbom){
			    @Override
		        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		            if(pSceneTouchEvent.isActionDown() && this.isVisible()) {
		            	SelectLollipop(1);
		                return true;
		            }
		            return false;
		        }
		};
		
		rightSprite.setFlippedHorizontal(true);
		
		lolliHero = new Sprite(290, 130, 220, 220,resourcesManager.LolliHeroRegion , vbom){
			    @Override
		        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		            if(pSceneTouchEvent.isActionDown() && this.isVisible()) {
		            	
		            	// Hidden price texts mean the shown lollipop is owned, so a tap selects
		            	// it; visible ones mean a tap tries to buy it.
		            	if(!TextLolli.isVisible() && !TextCandy.isVisible()){
		            		//selected
		            		this.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.6f, 1, 1.4f),new ScaleModifier(0.6f, 1.4f, 1)){
			            		 @Override
			 		            protected void onModifierFinished(IEntity pItem) {
			 		                super.onModifierFinished(pItem);
			 		               RefManager.setIndexLolli(activity, IndexLolli);
			 		            }
			            	});
		            		
		            	}else{
		            		// Both texts hold plain integers written by SelectLollipop, so they
		            		// parse back to the price and the balance.
		            		int candy_required =Integer.parseInt( TextLolli.getText().toString());
		            		int candy_get = Integer.parseInt(TextCandy.getText().toString());
		            		//buylollipop
		            		if(candy_get < candy_required){
		            			// Touch events arrive on the engine thread, and a Toast needs the
		            			// UI thread.
		            			activity.runOnUiThread(new Runnable(){
									public void run() {
										Toast.makeText(activity, "Not enough candy ^_^", Toast.LENGTH_SHORT).show();
								    }
		            			});
		            		}else{
		            			// Hiding the texts makes the next tap take the select branch.
		            			TextLolli.setVisible(false);
		            			TextCandy.setVisible(false);
		            			
		            			// Takes the price from the balance and stores the price as 0, so
		            			// getCandyRequire will return 0 for this lollipop from then on;
		            			// for example, a balance of 25 and a price of 18 leave 7.
		            			RefManager.buyLolli(activity, IndexLolli);
		            			
		            			this.clearEntityModifiers();
		            			
		            			// Replaces the locked picture in the shared atlas with this
		            			// lollipop's own image.
		            			resourcesManager.LolliSelectTexture.clearTextureAtlasSources();
		            			BitmapTextureAtlasTextureRegionFactory.createFromAsset(resourcesManager.LolliSelectTexture, activity, "lolli/Lolli_"+Integer.toString(IndexLolli)+".png", 0, 0);
		            			
		            			lolliHero.registerEntityModifier(new LoopEntityModifier(
		                                new SequenceEntityModifier(
		                                		 new RotationModifier(2.80f, 0, 360),
		                                		 new DelayModifier(1.2f)
		                        )));
		            		}
		            	}
		            	
		                return true;
		            }
		            return false;
		        }
		};
		
		// Spins 360 degrees in 2.8 seconds, then pauses 1.2 seconds, forever.
		lolliHero.registerEntityModifier(new LoopEntityModifier(
                new SequenceEntityModifier(
                		 new RotationModifier(2.80f, 0, 360),
                		 new DelayModifier(1.2f)
        )));
		
		// Text starts at "0" with room for six characters.
		TextLolli = new Text(370, 135, resourcesManager.FontCandyRequired, "0", 6, vbom);
		TextCandy = new Text(370, 255, resourcesManager.FontCandyCurrent, "0", 6, vbom);
		
		attachChild(lolliHero);
		attachChild(TextLolli);
		attachChild(TextCandy);
		attachChild(leftSprite);
		attachChild(rightSprite);
		
		
		// The overlay starts hidden; its touch areas are still registered, which is why each
		// handler checks visibility.
		leftSprite.setVisible(false);
		rightSprite.setVisible(false);
		lolliHero.setVisible(false);
		TextLolli.setVisible(false);
		TextCandy.setVisible(false);
		
		registerTouchArea(leftSprite);
		registerTouchArea(rightSprite);
		registerTouchArea(lolliHero);
		
	}

	
	private void createCredit(){
		// Covers most of the screen; a tap hides it and restores the menu.
		CreditSprite = new Sprite(50, 30, 700, 420,resourcesManager.CreditRegion , vbom){
			    @Override
		        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		            if(pSceneTouchEvent.isActionDown() && this.isVisible()) {
		            	setVisible(false);
		            	setChildScene(MenuGame);
		                return true;
		            }
		            return false;
		        }
		};
		
		attachChild(CreditSprite);
		CreditSprite.setVisible(false);
		registerTouchArea(CreditSprite);
		
	}
	
	@Override
	public void onBackKeyPressed() {
		
		// A child scene means the menu itself is open, so back ends the process.
		if(hasChildScene()){
			System.exit(0);
		}else{
			// Otherwise an overlay is open: the open one is hidden and the menu returns.
			if(lolliHero.isVisible()){
				leftSprite.setVisible(false);
				rightSprite.setVisible(false);
				lolliHero.setVisible(false);
				TextLolli.setVisible(false);
				TextCandy.setVisible(false);
			}
			else if(CreditSprite.isVisible()){
				CreditSprite.setVisible(false);
			}
			
			setChildScene(MenuGame);
		}
		
		

	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
		// Queued on the update thread so entities are not freed while the engine updates or draws
		// them.
		engine.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				MenuPlay.dispose();
				MenuLollipop.dispose();
				MenuRate.dispose();
				MenuCredits.dispose();
				MenuGame.dispose();
				lolliBall.dispose();
				lollipoprushSprite.dispose();
				stick_lollipop_left.dispose();
				stick_lollipop_right.dispose();
				leftSprite.dispose();
				rightSprite.dispose();
				lolliHero.dispose();
				TextLolli.dispose();
				TextCandy.dispose();
				CreditSprite.dispose();
				GiftizSprite.dispose();
				
				// Resources are unloaded after the entities that use them are disposed.
				resourcesManager.unloadMenuResources();
				clearChildScene();
				MenuPlay.detachSelf();
				MenuLollipop.detachSelf();
				MenuRate.detachSelf();
				MenuCredits.detachSelf();
				MenuGame.detachSelf();
				lolliBall.detachSelf();
				lollipoprushSprite.detachSelf();
				stick_lollipop_left.detachSelf();
				stick_lollipop_right.detachSelf();
				leftSprite.detachSelf();
				rightSprite.detachSelf();
				lolliHero.detachSelf();
				TextLolli.detachSelf();
				TextCandy.detachSelf();
				CreditSprite.detachSelf();
				GiftizSprite.detachSelf();
				
				
			}
		});
		
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem menuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		switch(menuItem.getID()) {
        case MENU_PLAY:
            
                	// Spins the play item three full turns in 0.8 seconds and loads the level
                	// scene only when the spin ends.
                	MenuPlay.registerEntityModifier(new RotationModifier(0.8f,0,1080){
						@Override
	 		            protected void onModifierFinished(IEntity pItem) {
	 		                super.onModifierFinished(pItem);
	 		               SceneManager.getInstance().loadLevelScene(engine);
	 		            }
                	});
            
            return true;
            
        case MENU_LOLLIPOP:
        	// back() clears the menu child scene before the picker opens.
        	if(this.hasChildScene())// Remove the menu and reset it.
            {
        		back();
            }
        	
        	showLolli();
        	
            return true;
            
        case MENU_RATE:
        	// A market scheme URI with this app's package opens its store listing; if no app
        	// handles it, startActivity throws ActivityNotFoundException.
        	Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        	Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);

        	try {

        	    activity.startActivity(myAppLinkToMarket);
        	  
        	} catch (ActivityNotFoundException e) {
        		// Menu clicks run on the engine thread; the Toast is shown from the UI thread.
        		activity.runOnUiThread(new Runnable() {
        			public void run() {
        				Toast.makeText(activity, " unable to find market app", Toast.LENGTH_LONG).show();
        			}
        		});
        	}
            
            return true;
            
        case MENU_CREDIT:
        	 
        	// Same menu removal as the lollipop item, so only the credits panel is active.
        	if(this.hasChildScene())// Remove the menu and reset it.
            {
        		back();
            }
            
        	CreditSprite.setVisible(true);
        	
            return true;
            
        default:
        	
            // Unknown IDs are reported as unhandled.
            return false;
        }
	}
	
	/**
	 * The slide parameter is -1 or +1. Price and balance are read once, before the animation, and
	 * captured as finals for the callbacks. The lollipop leaves the screen, swaps its image, and
	 * enters from the other side.
	 */
	private void SelectLollipop(int slide){
		IndexLolli += slide;
		
		final int candy_require = RefManager.getCandyRequire(activity, IndexLolli);
		final int candy_current = RefManager.getCandy(activity);
		
		TextCandy.setVisible(false);
		TextLolli.setVisible(false);
		
		float x1 = lolliHero.getX();
		// Moving forward exits left to -350; moving back exits right to 1150.
		float x2 = slide > 0 ? (-350) : 1150;
		
		// Stops the spin and resets rotation so the slide starts upright.
		lolliHero.clearEntityModifiers();
		lolliHero.setRotation(0);
		
		lolliHero.registerEntityModifier(new MoveXModifier(0.40f, x1, x2){
			@Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                
                // Runs only once the lollipop is off screen, so the texture swap is not seen. A
                // price above 0 means not owned, so the locked picture is loaded.
                resourcesManager.LolliSelectTexture.clearTextureAtlasSources();
    			String pic_res;
    			if(candy_require>0)
    				pic_res = "lolli/lollipop_locked.png";
    			else
    				pic_res = "lolli/Lolli_"+Integer.toString(IndexLolli)+".png";
    			BitmapTextureAtlasTextureRegionFactory.createFromAsset(resourcesManager.LolliSelectTexture, activity, pic_res, 0, 0);
    			
    			float widthLolli = 220;
    			float heightLolli = 220;
                
                // Centres the 220-pixel sprite; with an 800 by 480 camera this gives 290 and 130,
                // the sprite's starting position.
                float x = (PixelHouse.CAMERA_WIDTH - widthLolli)/2;
                float y = (PixelHouse.CAMERA_HEIGHT - heightLolli)/2;
                // Enters from the side opposite to the exit: 1020 when moving forward, -220 when
                // moving back.
                float x1 = slide > 0 ? 1020 : -220;
                
                lolliHero.setPosition(x1, y);
                
                lolliHero.registerEntityModifier(new MoveXModifier(0.40f, x1, x){
                	@Override
                    protected void onModifierFinished(IEntity pItem) {
                        super.onModifierFinished(pItem);
                        
                        // Owned lollipops spin again; locked ones show their price and the balance
                        // instead, which arms the buy branch of the touch handler.
                        if(candy_require == 0){
                        	lolliHero.registerEntityModifier(new LoopEntityModifier(
                                new SequenceEntityModifier(
                                		 new RotationModifier(2.80f, 0, 360),
                                		 new DelayModifier(1.2f)
                        )));
                        }else{
                        	TextLolli.setText(Integer.toString(candy_require));
                        	TextCandy.setText(Integer.toString(candy_current));
                        	
                        	TextCandy.setVisible(true);
                        	TextLolli.setVisible(true);
                        }
                	}
                	
                }); 
			}
		});
		
		// Arrows update at once, before the animation ends; the left arrow hides at 1 and the
		// right at MaxLolli, so taps cannot move the index out of range.
		leftSprite.setVisible(IndexLolli > 1);
		rightSprite.setVisible(IndexLolli < MaxLolli);
		
	}
	
	
	private void showLolli(){
		// Starts from the saved selection, which only the select branch of lolliHero writes, so
		// its real image is loaded without a price check.
		IndexLolli = RefManager.getIndexLollipop(activity);
		
		leftSprite.setVisible(IndexLolli > 1);
		rightSprite.setVisible(IndexLolli < MaxLolli);
		
		resourcesManager.LolliSelectTexture.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(resourcesManager.LolliSelectTexture, activity, "lolli/Lolli_"+Integer.toString(IndexLolli)+".png", 0, 0);
		lolliHero.setVisible(true);
	}

}
