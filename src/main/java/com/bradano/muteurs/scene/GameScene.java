/*
 * Runs one level of the game. createGame reads three XML group lists for the level from assets,
 * builds the ball, background, HUD and menus, and passes the ball, this scene and the shared
 * ListObject to resourcesManager.ob. Each background update moves the sprites in ListObject left,
 * applies collisions, drops those that have left the screen and asks ob to prepare more from the
 * lists. When the ball dies the pause menu appears. When a level is finished the score is stored,
 * a result text fades out, and then the finish menu or, from level 10 on, a special scene is
 * shown.
 */
package com.bradano.muteurs.scene;

import android.content.Intent;
import android.content.res.AssetManager;

import com.bradano.muteurs.PixelHouse;
import com.bradano.muteurs.Manager.LevelManager;
import com.bradano.muteurs.Manager.ObjectGroup;
import com.bradano.muteurs.Manager.ObjectHelper;
import com.bradano.muteurs.Manager.SceneManager;
import com.bradano.muteurs.Object.Ballz;
import com.bradano.muteurs.Object.ObjectSprite;
import com.bradano.muteurs.Object.ObjectSpriteType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.animator.SlideMenuAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class GameScene extends BaseScene implements IOnSceneTouchListener,
		MenuScene.IOnMenuItemClickListener {

	/**
	 * IDs read by onMenuItemClicked's switch, so they must stay distinct; MENU_MAIN is used by
	 * both the pause menu and the finish menu.
	 */
	protected static final int MENU_RESTART = 0;
	protected static final int MENU_MAIN = 1;
	protected static final int MENU_NEXT = 2;
	protected static final int MENU_QUIT = 3;
	protected static final int MENU_QUIT_YES = 4;
	protected static final int MENU_QUIT_NO = 5;
	protected static final int MENU_RESTART_FINISH = 6;
	protected static final int MENU_SHARE = 7;
	
	

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------
	private Ballz ball;
	/**
	 * Shared with ob through setListObj and walked by the update loop, which removes sprites from
	 * it; it is created in createScene, which the base constructor calls.
	 */
	private List<ObjectSprite> ListObject;
	private Text textScore;
	private Sprite CandySprite;
	private Sprite SoundEnableSprite;

	private MenuScene MenuGame, subMenuQuit, FinishMenu;

	private int countScore = 0;

	/**
	 * One list per lane: the mid list goes to prepareObjectGroup, and the bottom and upper lists
	 * go to prepareGroupPath with true and false. Each may be null if its file failed to load.
	 */
	private List<ObjectGroup> ListMidGame, ListBottomGame, ListUpperGame;

	@Override
	public void createScene() {
		ListObject = new ArrayList<ObjectSprite>();
	}

	/**
	 * The back key ends the process without calling disposeScene.
	 */
	@Override
	public void onBackKeyPressed() {
		System.exit(0);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	/**
	 * Assumes createGame has run, since ball, the HUD parts and the menus are only set there.
	 */
	@Override
	public void disposeScene() {
		// Queued to the update thread so that entities are detached between updates rather than
		// while the engine is walking them.
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				resourcesManager.unloadGameResources();
				ball.dispose();
				ball.detachSelf();
				CandySprite.dispose();
				CandySprite.detachSelf();
				textScore.dispose();
				textScore.detachSelf();
				MenuGame.dispose();
				MenuGame.detachSelf();
				subMenuQuit.dispose();
				subMenuQuit.detachSelf();
				FinishMenu.dispose();
				FinishMenu.detachSelf();
				SoundEnableSprite.dispose();
				SoundEnableSprite.detachSelf();
				// Every sprite still in ListObject is destroyed; the list itself keeps its
				// entries.
				for (Iterator<ObjectSprite> itr = ListObject.iterator(); itr
						.hasNext();) {
					ObjectSprite os = itr.next();
					os.Destroy();
				}

			}
		});
	}

	@Override
	public void createGame(int level) {
		super.createGame(level);
		// Theme music is paused while a level runs.
		resourcesManager.MusicTheme.pause();
		// The asset names follow the level number, so level 2 reads level/2_mid.xml,
		// level/2_bottom.xml and level/2_upper.xml.
		ListMidGame = getListLevel(Integer.toString(level) + "_mid.xml");
		ListBottomGame = getListLevel(Integer.toString(level) + "_bottom.xml");
		ListUpperGame = getListLevel(Integer.toString(level) + "_upper.xml");
		engine.registerUpdateHandler(new FPSLogger());

		// This background's onUpdate also drives the game loop, so game logic only runs while the
		// background is being updated.
		AutoParallaxLollipop autoParallaxBackground = new AutoParallaxLollipop(
				5);
		// The sprite's y puts its bottom edge at the bottom of the camera.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-10,
				new Sprite(0, PixelHouse.CAMERA_HEIGHT
						- resourcesManager.backgoundRegion.getHeight(),
						resourcesManager.backgoundRegion, vbom)));
		setBackground(autoParallaxBackground);

		ball = new Ballz(PixelHouse.lollipopX, PixelHouse.lollipopYbottom, PixelHouse.ballSize,
				PixelHouse.ballSize, resourcesManager.BallRegion, vbom) {

			// Plays the death sound, then drops the ball from its current y to 570 over 1.2
			// seconds with a back-in ease; ads and the pause menu appear only after the drop ends.
			@Override
			public void Modar() {
				sortChildren(true);
				resourcesManager.DieSound.play();
				super.Modar();
				this.registerEntityModifier(new MoveYModifier(1.2f, getY(), 570f,
						EaseBackIn.getInstance()) {
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						resourcesManager.activity.ShowAds();
						// Modal update and touch without modal draw: the level stays visible, but
						// its background, and with it the game loop, stops updating and taps go
						// only to the menu.
						setChildScene(MenuGame, false, true, true);
					}
				});
			}

			@Override
			public void playCandy() {
				super.playCandy();
				// Each collected candy also raises the HUD score.
				setScore();
			}

			@Override
			public void FinishLevel() {
				// Replaces the base behaviour entirely; super.FinishLevel is not called.
				FinishingGame();
			}

		};
		ball.setJumpSound(resourcesManager.JumpSound);
		ball.setCandySound(resourcesManager.CandySound);
		ball.setPopSound(resourcesManager.PopSound);
		ball.setClinkSound(resourcesManager.ClinkSound);
		attachChild(ball);

		resourcesManager.ob.setBall(ball);
		resourcesManager.ob.setScene(this);
		resourcesManager.ob.setListObj(ListObject);
		resourcesManager.ob.AddPathUp(new ObjectHelper(43));
		resourcesManager.ob.AddPathBottom(new ObjectHelper(43));
		resourcesManager.ob.AddStickLollipop(580f);

		this.createHUD();
		this.createMenuPause();
		this.createMenuFinish();
		resourcesManager.ob.setFirstAct();

		// This registration sends scene taps to onSceneTouchEvent, which makes the ball jump.
		this.setOnSceneTouchListener(this);
	}

	/**
	 * Reloads the three lists and resets ob, the score and the finish menu while keeping the ball,
	 * HUD and menus. Level is left as is; MENU_NEXT increments it before asking for the change.
	 */
	@Override
	public void changeLevel(int level) {
		ListMidGame = getListLevel(Integer.toString(level) + "_mid.xml");
		ListBottomGame = getListLevel(Integer.toString(level) + "_bottom.xml");
		ListUpperGame = getListLevel(Integer.toString(level) + "_upper.xml");
		this.clearChildScene();
		this.FinishMenu.reset();
		resourcesManager.ob.Reset();
		this.countScore = 0;
		textScore.setText("0");
	}

	/**
	 * Returns the groups parsed by LevelManager, or null when the asset cannot be opened or
	 * parsing fails, because all three exceptions are swallowed.
	 */
	private List<ObjectGroup> getListLevel(String levelXML) {
		List<ObjectGroup> list_object = null;
		AssetManager assetManager = activity.getBaseContext().getAssets();
		try {
			// level files live in the assets "level" folder
			InputStream is = assetManager.open("level/" + levelXML);
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			LevelManager lm = new LevelManager();
			xr.setContentHandler(lm); // without a content handler no parse events are delivered
			InputSource inStream = new InputSource(is);
			xr.parse(inStream);
			// The list is read only after parse returns, once every SAX event has reached the
			// handler.
			list_object = lm.getListGroupGame();
			is.close();
		} catch (IOException e) {
		} catch (ParserConfigurationException e) {
		} catch (SAXException e) {
		}

		return list_object;
	}

	private class AutoParallaxLollipop extends AutoParallaxBackground {

		public AutoParallaxLollipop(float pParallaxChangePerSecond) {
			// A black colour and the given parallax change per second.
			super(0, 0, 0, pParallaxChangePerSecond);
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {

			// The loop body is queued with runOnUpdateThread instead of running inline in
			// onUpdate.
			GameScene.this.engine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					// While the ball is dead or the level is finished, nothing moves, collides or
					// spawns.
					if (ball.isLive()) {
						for (Iterator<ObjectSprite> itr = ListObject.iterator(); itr
								.hasNext();) {
							ObjectSprite os = itr.next();
							float currentX = os.getX();
							float currentY = os.getY();
							// isLive is checked again because an earlier sprite in this same pass
							// may have killed the ball or finished the level.
							if (os.collidesWith(ball) && ball.isLive()) {
								os.AfterCollide(ball);
							}
							// Uses the x from before this update's move: a 40-wide sprite at x -40
							// gives -40 + 40 = 0 and is removed. itr.remove keeps the iteration
							// valid.
							if ((currentX + os.getWidth()) <= 0) {
								itr.remove();
								os.Destroy();
							} else {
								// The step is a fixed SPEED per update and is not scaled by
								// pSecondsElapsed, so scroll speed follows the update rate.
								os.setPosition(currentX - PixelHouse.SPEED, currentY);
							}
						}
						resourcesManager.ob.updateX(1, PixelHouse.SPEED);
						resourcesManager.ob.updateX(3, PixelHouse.SPEED);
						resourcesManager.ob.updateLevelX();
						// New groups are prepared from the lane lists after every existing sprite
						// has moved.
						resourcesManager.ob.prepareObjectGroup(ListMidGame);
						resourcesManager.ob.prepareGroupPath(ListBottomGame,
								true);
						resourcesManager.ob.prepareGroupPath(ListUpperGame,
								false);
					}
				}
			});

			// The parallax keeps scrolling even when the ball is dead.
			super.onUpdate(pSecondsElapsed);
		}
	}

	private void setScore() {
		// The count rises at once, but the text only changes when the 0.4 second pulse (1 to 1.5
		// and back) ends, and it shows the count at that moment.
		countScore++;
		CandySprite.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.2f, 1, 1.5f), new ScaleModifier(0.2f, 1.5f,
						1)) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				textScore.setText(Integer.toString(countScore));
			}
		});

	}

	private void FinishingGame() {
		// Setting live to false first stops the update loop from moving or colliding anything
		// during the finish animation.
		ball.setLive(false);
		RefManager.setCandy(activity,Level, countScore);
		for (Iterator<ObjectSprite> itr = ListObject.iterator(); itr.hasNext();) {
			ObjectSprite os = itr.next();
			// Every stripe in the ball's lane is switched to tile 1.
			if (os.getPosPath() == ball.getPosBall()
					&& os.getType() == ObjectSpriteType.STRIPE) {
				os.setCurrentTileIndex(1);
			}
		}

		// The ball slides from lollipopX to 820 over 0.8 seconds before the result is shown.
		ball.registerEntityModifier(new MoveXModifier(0.8f, PixelHouse.lollipopX, 820f) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				if(Level==3) resourcesManager.activity.MissionCompleted();
				printResult();
			}
		});

	}

	/**
	 * The result text comes from ob.getResult for the current count; it fades from alpha 1 to 0.3
	 * over 1.7 seconds and is then detached and disposed.
	 */
	private void printResult() {
		String scoreResult = resourcesManager.ob.getResult(countScore);
		Text textResult = new Text(150, 100, resourcesManager.fontResult,
				scoreResult, new TextOptions(HorizontalAlign.CENTER), vbom);
		this.attachChild(textResult);
		textResult.registerEntityModifier(new AlphaModifier(1.7f, 1, 0.3f) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				GameScene.this.detachChild(textResult);
				if (!textResult.isDisposed())
					textResult.dispose();
				// Level 9 leads to the finish menu, while level 10 or above loads the special
				// scene instead. The finish menu is modal only for touch, so the scene keeps
				// updating with the ball no longer live.
				if (Level < 10)
					setChildScene(FinishMenu, false, false, true);
				else
					SceneManager.getInstance()
							.loadSpecialScene(engine);
			}
		});

	}

	private void createHUD() {
		// Attached to the camera, so the score and sound button stay fixed while the level
		// scrolls.
		HUD hud = new HUD(); // Create elements
		CandySprite = new Sprite(10, 80, resourcesManager.CandyRegion, vbom);
		CandySprite.setRotation(45);
		// The text is created with room for 5 characters, so scores up to 99999 fit.
		textScore = new Text(CandySprite.getWidth() + 10, 40,
				resourcesManager.fontGame, "0", 5, vbom);

		SoundEnableSprite = new Sprite(10,
				CandySprite.getHeight() + 100,
				resourcesManager.SoundEnableRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The image is picked from the state before the toggle: when sound is enabled now,
				// the disable image is loaded, and only then is the stored setting flipped.
				if (pSceneTouchEvent.isActionDown()) {
					resourcesManager.SoundEnableTexture
							.clearTextureAtlasSources();

					BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(
									resourcesManager.SoundEnableTexture,
									activity,
									RefManager
											.isSoundEnable(activity) ? "sound_disable.png"
											: "sound_enable.png",
									0, 0);
					resourcesManager.ob.setEnableSound();
					RefManager.setSoundEnable(activity);
					return true;
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		hud.attachChild(CandySprite);
		hud.attachChild(textScore);
		hud.attachChild(SoundEnableSprite);
		// Without this registration onAreaTouched would never be called for the sound button.
		hud.registerTouchArea(SoundEnableSprite);
		camera.setHUD(hud);
	}

	/**
	 * Builds the pause menu with restart, main and quit, and the quit confirmation submenu with
	 * yes and no, both sending clicks to onMenuItemClicked.
	 */
	private void createMenuPause() {
		MenuGame = new MenuScene(camera);

		SpriteMenuItem restartMenuItem = new SpriteMenuItem(MENU_RESTART,
				resourcesManager.RestartMenuRegion, vbom);
		// Standard alpha blending so that the transparent parts of the item image show the level
		// behind it.
		restartMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);

		SpriteMenuItem mainMenuItem = new SpriteMenuItem(MENU_MAIN,
				resourcesManager.MainMenuregion, vbom);
		mainMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);

		SpriteMenuItem quitMenuItem = new SpriteMenuItem(MENU_QUIT,
				resourcesManager.QuitMenuRegion, vbom);
		quitMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);

		MenuGame.addMenuItem(restartMenuItem);
		MenuGame.addMenuItem(mainMenuItem);
		MenuGame.addMenuItem(quitMenuItem);

		// Animations are built after every item has been added.
		MenuGame.buildAnimations();

		// With its background off, the menu is drawn over the visible level.
		MenuGame.setBackgroundEnabled(false);

		MenuGame.setOnMenuItemClickListener(this);

		subMenuQuit = new MenuScene(camera);

		SpriteMenuItem quitYesMenuItem = new SpriteMenuItem(MENU_QUIT_YES,
				resourcesManager.QuitYesMenuRegion, vbom);
		quitYesMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);

		SpriteMenuItem quitNoMenuItem = new SpriteMenuItem(MENU_QUIT_NO,
				resourcesManager.QuitNoRegion, vbom);
		quitNoMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);

		subMenuQuit.addMenuItem(quitYesMenuItem);
		subMenuQuit.addMenuItem(quitNoMenuItem);

		subMenuQuit.buildAnimations();

		subMenuQuit.setBackgroundEnabled(false);

		subMenuQuit.setOnMenuItemClickListener(this);
	}

	/**
	 * Builds the end-of-level menu with next, restart, share and main items that slide in, sending
	 * clicks to onMenuItemClicked.
	 */
	private void createMenuFinish() {
		FinishMenu = new MenuScene(camera);
		SpriteMenuItem nextMenuItem = new SpriteMenuItem(MENU_NEXT,
				resourcesManager.NextFinishMenuRegion, vbom);
		FinishMenu.addMenuItem(nextMenuItem);

		SpriteMenuItem restartMenuItem = new SpriteMenuItem(
				MENU_RESTART_FINISH,
				resourcesManager.RestartFinishMenuRegion, vbom);
		FinishMenu.addMenuItem(restartMenuItem);

		SpriteMenuItem shareMenuItem = new SpriteMenuItem(MENU_SHARE,
				resourcesManager.ShareFinishMenuRegion, vbom);
		FinishMenu.addMenuItem(shareMenuItem);

		SpriteMenuItem mainMenuItem = new SpriteMenuItem(MENU_MAIN,
				resourcesManager.MainFinishMenuregion, vbom);
		FinishMenu.addMenuItem(mainMenuItem);

		FinishMenu.setMenuAnimator(new SlideMenuAnimator());

		FinishMenu.buildAnimations();

		FinishMenu.setBackgroundEnabled(false);

		FinishMenu.setOnMenuItemClickListener(this);
	}

	@Override
	public void PauseGame() {

		// Acts only while the ball is alive, so the menu shown after a death is not removed by a
		// pause.
		if (ball.isLive()) {
			// A second pause while a child scene is open closes it and resumes the level.
			if (this.hasChildScene()) {
				/* Remove the menu and reset it. */

				this.back();
			} else {
				/* Attach the menu. */
				setChildScene(MenuGame, false, true, true);

			}
		}
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		// true means the click was handled; MENU_MAIN and unknown IDs return false.
		switch (pMenuItem.getID()) {
		case MENU_QUIT:
			// The quit confirmation opens as a modal child of whichever menu was clicked.
			pMenuScene.setChildSceneModal(subMenuQuit);
			return true;
		// Same reset as MENU_RESTART, except that it resets the finish menu instead of the pause
		// menu.
		case MENU_RESTART_FINISH:
			this.clearChildScene();
			FinishMenu.reset();
			resourcesManager.ob.Reset();
			this.countScore = 0;
			textScore.setText("0");
			return true;
		case MENU_SHARE:
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, RefManager.urlStore);
			activity.startActivity(Intent.createChooser(share, null));
			return true;
		case MENU_MAIN:
			resourcesManager.MusicBg.pause();
			SceneManager.getInstance().loadMainScene(engine,
					SceneManager.SceneType.SCENE_GAME);
			return false;
		case MENU_NEXT:
			// Level is raised here, before the scene manager is asked to change level.
			Level++;
			SceneManager.getInstance().changeGameLevel(engine, Level);
			return true;
		case MENU_RESTART:
			this.clearChildScene();
			MenuGame.reset();
			resourcesManager.ob.Reset();
			this.countScore = 0;
			textScore.setText("0");
			return true;
		case MENU_QUIT_YES:
			activity.finish();
			System.exit(0);
			return true;
		case MENU_QUIT_NO:
			subMenuQuit.back();
			// When the ball is alive the pause menu closes too and play resumes; after a death it
			// stays open.
			if (ball.isLive()) this.back();
			return true;
		default:
			return false;
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Jumps only on press, and only when the ball is alive and not already in the air; the
		// event is always consumed.
		if (pSceneTouchEvent.isActionDown() && !ball.isFlying()
				&& ball.isLive()) {
			ball.Ngapung();
			ball.PlayJumpSound();
		}
		return true;
	}

}
