/*
 * Runs a landscape side-scrolling game on AndEngine, which calls onCreateEngineOptions,
 * onCreateResources and onCreateScene in that order, so assets load before the scene, ball, menus
 * and HUD that use them. While the ball is live, each background update shifts every sprite in
 * ListObject left by PixelHouse.SPEED, drops those off screen, then runs the ObjectManager's
 * prepare steps on three XML level lists. Taps make the ball jump and candies raise the HUD score.
 * The Modar override plays the die sound, drops the ball and opens the pause menu, and a finished
 * level shows a result before another scene loads. Restart items reset the score and the
 * ObjectManager.
 */
package com.bradano.muteurs;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.opengl.GLES20;
import android.view.KeyEvent;

import com.bradano.muteurs.Manager.LevelManager;
import com.bradano.muteurs.Manager.ObjectGroup;
import com.bradano.muteurs.Manager.ObjectHelper;
import com.bradano.muteurs.Manager.ObjectManager;
import com.bradano.muteurs.Manager.SceneManager;
import com.bradano.muteurs.Object.Ballz;
import com.bradano.muteurs.Object.ObjectSprite;
import com.bradano.muteurs.Object.ObjectSpriteType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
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
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Handles scene touches for jumping and clicks from the pause, quit-confirm and finish menus, each
 * of which is a MenuScene shown as a child scene over the single game scene.
 */
public class MuteurzActivity extends SimpleBaseGameActivity implements
		IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {

	/**
	 * The one game scene; it is created with the activity, so the ObjectManager built in
	 * onCreateResources already holds it before onCreateScene fills it.
	 */
	final Scene scene = new Scene();

	/**
	 * Regions are only laid out when build runs at the end of onCreateResources, so every region
	 * meant for these three atlases must be created before that call.
	 */
	private BuildableBitmapTextureAtlas bitmapTextureAtlas;
	private BuildableBitmapTextureAtlas bitmapTextureAtlasExtend;
	private BuildableBitmapTextureAtlas bitmapTextureAtlasExtend2;

	private TiledTextureRegion BallRegion, CandyRegion, StickLolliRegion,
			LongSpikeRegion;
	private Ballz ball;
	private Camera camera;
	/**
	 * Sprites currently in play; the same list object is handed to the ObjectManager in
	 * onCreateScene, and the scroll loop moves and prunes it.
	 */
	private List<ObjectSprite> ListObject = new ArrayList<ObjectSprite>();
	private ObjectManager ob;
	/**
	 * Candies collected in the current run; raised by setScore and put back to zero on scene
	 * creation and by both restart items.
	 */
	private int countScore = 0;
	private Sprite CandySprite;
	private Text textScore;
	private Music MusicBg;
	private Sound JumpSound, DieSound, CandySound, PopSound, ClinkSound;

	protected MenuScene MenuGame, FinishMenu, subMenuQuit;

	private BitmapTextureAtlas MenuTexture, subMenuTexture, FinishMenuTexture;

	protected ITextureRegion RestartMenuRegion, MainMenuregion, QuitMenuRegion,
			QuitYesMenuRegion, QuitNoRegion;

	protected ITextureRegion NextFinishMenuRegion, RestartFinishMenuRegion,
			ShareFinishMenuRegion, MainFinishMenuregion;

	/**
	 * Menu item IDs numbered 0 to 7 in this order and matched in onMenuItemClicked; MENU_MAIN is
	 * also given to the finish menu's main item, so both menus' main entries report the same ID.
	 */
	protected static final int MENU_RESTART = 0;
	protected static final int MENU_MAIN = MENU_RESTART + 1;
	protected static final int MENU_NEXT = MENU_MAIN + 1;
	protected static final int MENU_QUIT = MENU_NEXT + 1;
	protected static final int MENU_QUIT_YES = MENU_QUIT + 1;
	protected static final int MENU_QUIT_NO = MENU_QUIT_YES + 1;
	protected static final int MENU_RESTART_FINISH = MENU_QUIT_NO + 1;
	protected static final int MENU_SHARE = MENU_RESTART_FINISH + 1;

	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	private ITextureRegion backgoundRegion;

	private Font fontGame, fontResult;

	/**
	 * Object groups read from the level XML files; any of them is null if its file could not be
	 * read or parsed, as getListLevel returns null then.
	 */
	private List<ObjectGroup> ListBottomGame, ListMidGame, ListUpperGame;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera keeps the fixed PixelHouse size and RatioResolutionPolicy scales it to the
		// screen at that aspect ratio, so every coordinate in this class is in camera units.
		camera = new Camera(0, 0, PixelHouse.CAMERA_WIDTH, PixelHouse.CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
						PixelHouse.CAMERA_WIDTH, PixelHouse.CAMERA_HEIGHT), camera);
		// Turn on the sounds.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);

		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		// Use gfx as assets.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		MusicFactory.setAssetBasePath("mfx/");
		SoundFactory.setAssetBasePath("mfx/");
		// Use font as assets.
		FontFactory.setAssetBasePath("font/");

		// Unlike the plain atlases further down, buildable atlases pack their regions themselves,
		// so regions are added to them without coordinates.
		this.bitmapTextureAtlas = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 550, 380, TextureOptions.BILINEAR);
		// Create new bitmap object.
		this.bitmapTextureAtlasExtend = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 350, 770, TextureOptions.BILINEAR);
		this.bitmapTextureAtlasExtend2 = new BuildableBitmapTextureAtlas(
				this.getTextureManager(), 60, 410, TextureOptions.BILINEAR);

		this.BallRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.bitmapTextureAtlas, this,
						"lollipops_tile.png", 3, 2);
		
		// The ObjectManager gets the main atlas before it is built, so any regions its Load
		// methods add there are packed by the build call below.
		this.ob = new ObjectManager(this.bitmapTextureAtlas,
				this.getVertexBufferObjectManager(), this.scene, this);
		this.ob.LoadStripRegion();
		this.ob.LoadEdgeRegion();
		this.ob.LoadSpikeRegion();
		this.ob.LoadDoubleSpikeRegion();
		this.ob.LoadBubbleRegion();
		this.ob.LoadShurikenRegion();
		this.ob.LoadLongSpikeMoverRegion();
		
		this.CandyRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.bitmapTextureAtlas, this,
						"candy_shine.png", 1, 1);
		this.ob.setCandyRegion(this.CandyRegion);
		// Import stick_lollipop_tile.png to extend bitmapTextureAtlas.
		this.StickLolliRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.bitmapTextureAtlasExtend, this,
						"stick_lollipop_tile.png", 2, 2);
		this.ob.setLolliStickRegion(this.StickLolliRegion);
		// Import long spike asset.
		this.LongSpikeRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.bitmapTextureAtlasExtend2, this,
						"long_spike.png", 1, 1);
		this.ob.setLongSpikeRegion(this.LongSpikeRegion);
		
		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(
				getTextureManager(), 650, 650);
		this.backgoundRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mAutoParallaxBackgroundTexture, this,
						"bg.png", 0, 0);
		
		// Loading texture for menu.
		this.MenuTexture = new BitmapTextureAtlas(getTextureManager(), 600, 600);
		// Plain atlases put each region at the given coordinates; the menu images are stacked in
		// 70-pixel steps, so each must be at most 70 pixels tall or it overlaps the next.
		this.RestartMenuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.MenuTexture, this, "menu_restart.png", 0,
						0);
		this.MainMenuregion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.MenuTexture, this, "menu_main.png", 0, 70);
		this.QuitMenuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.MenuTexture, this, "menu_quit.png", 0,
						140);

		// Loading texture for sub-menu.
		this.subMenuTexture = new BitmapTextureAtlas(getTextureManager(), 600,
				600);
		this.QuitYesMenuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.subMenuTexture, this, "menu_quit_yes.png",
						0, 0);
		this.QuitNoRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.subMenuTexture, this, "menu_quit_no.png",
						0, 70);

		// Loading texture for finishing menu.
		this.FinishMenuTexture = new BitmapTextureAtlas(getTextureManager(),
				600, 600);
		this.NextFinishMenuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.FinishMenuTexture, this,
						"menu_next.png", 0, 0);
		this.RestartFinishMenuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.FinishMenuTexture, this,
						"menu_restart.png", 0, 70);
		this.ShareFinishMenuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.FinishMenuTexture, this,
						"menu_share.png", 0, 140);
		this.MainFinishMenuregion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.FinishMenuTexture, this,
						"menu_main.png", 0, 210);

		// Loading font game.
		final ITexture fontTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		final ITexture resultTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// Each font has its own 256 by 256 texture; size 60 serves the HUD score and size 80 the
		// result text, both antialiased and red.
		this.fontGame = FontFactory.createFromAsset(this.getFontManager(),
				fontTexture, this.getAssets(), "axis.ttf", 60, true, Color.RED);
		this.fontResult = FontFactory.createFromAsset(this.getFontManager(),
				resultTexture, this.getAssets(), "axis.ttf", 80, true,
				Color.RED);
		try {
			// Packing uses no border or region spacing and one pixel of padding around each
			// region, and an atlas must be built before load uploads it. An exception anywhere in
			// this block skips every later step, so a failed build leaves the music, sounds and
			// fonts unloaded.
			this.bitmapTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.bitmapTextureAtlas.load();
			this.bitmapTextureAtlasExtend
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.bitmapTextureAtlasExtend.load();
			this.bitmapTextureAtlasExtend2
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.bitmapTextureAtlasExtend2.load();
			this.mAutoParallaxBackgroundTexture.load();

			this.MenuTexture.load();
			this.subMenuTexture.load();
			this.FinishMenuTexture.load();

			// music, sound background.
			this.MusicBg = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this, "Classy.ogg");
			// Looping makes the background track restart at its end instead of stopping.
			this.MusicBg.setLooping(true);
			
			// Passing music to object manager.
			this.ob.setMusicBackground(this.MusicBg);
			// Setting sound game.
			JumpSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "jump.ogg");
			DieSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "DieSound.ogg");
			CandySound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "candy.ogg");
			PopSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "blop.ogg");
			ClinkSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "clink.ogg");

			this.fontGame.load();
			this.fontResult.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// Failures are only logged; the game goes on with whatever loaded before the failing
			// step.
			Debug.e(e);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Scene onCreateScene() {
		// Get list of game level.
		this.ListMidGame = this.getListLevel("9_mid.xml");
		// The bottom and upper lists later go to prepareGroupPath with true and false, and the mid
		// list to prepareObjectGroup, inside the scroll loop.
		this.ListBottomGame = this.getListLevel("9_bottom.xml");
		this.ListUpperGame = this.getListLevel("9_upper.xml");
		// Testing FPS on console.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// Initialize menu.
		this.createMenuPause();
		// Menus are built before the ball because its Modar override opens MenuGame, which must
		// exist by then.
		this.createMenuFinish();

		// Create the parallax background.
		AutoParallaxLollipop autoParallaxBackground = new AutoParallaxLollipop(
				5f);
		// Align entity to the bottom left.
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
						-10.0f,
						new Sprite(
								0,
								PixelHouse.CAMERA_HEIGHT
										- backgoundRegion.getHeight(),
								backgoundRegion, getVertexBufferObjectManager())));

		// The background sprite sits at the bottom left, at y = CAMERA_HEIGHT minus the image
		// height, and with a factor of -10 and a change of 5 per second it drifts on its own.
		scene.setBackground(autoParallaxBackground);
		// Reset here as well, so a newly created scene starts counting from zero.
		countScore = 0;

		// Creating Ball object (ball, x, y, tileWidth, tileHeight, tilebuffer,
		// vbo)
		this.ball = new Ballz(PixelHouse.lollipopX, PixelHouse.lollipopYbottom,
				PixelHouse.ballSize, PixelHouse.ballSize, this.BallRegion,
				this.getVertexBufferObjectManager()
		) {

			// Overriding die method.
			@Override
			public void Modar() {
				// Re-Z index scene.
				scene.sortChildren(true);
				// Sorting restacks the scene's children by z index first; then the die sound
				// plays, the base Modar runs, and the ball drops to y 570 over 1.2 seconds with a
				// back-in ease.
				DieSound.play();
				super.Modar();
				this.registerEntityModifier(new MoveYModifier(1.2f, this.getY(),
						570, EaseBackIn.getInstance()) {

					// This will trigger what next step to do after
					// modifier
					// completed.
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						// Shown only after the fall ends; with modal update and touch the game
						// scene, including the scroll loop, freezes while it still draws under the
						// menu.
						scene.setChildScene(MenuGame, false, true, true);
					}
				});
			}

			@Override
			public void playCandy() {
				super.playCandy();
				// Each candy the base class reports adds one to the score through setScore, after
				// the base handling runs.
				setScore();
			}

			@Override
			public void FinishLevel() {
				// Finishing is handled entirely here; the base FinishLevel is not called.
				FinishingGame();
			}
		};

		// Passing sound to play movement and etc.
		ball.setJumpSound(JumpSound);
		ball.setCandySound(CandySound);
		ball.setPopSound(PopSound);
		ball.setClinkSound(ClinkSound);
		
		scene.attachChild(this.ball);

		this.ob.setBall(this.ball);
		this.ob.setListObj(this.ListObject);

		this.ob.AddPathUp(new ObjectHelper(43));
		this.ob.AddPathBottom(new ObjectHelper(43));
		this.ob.AddStickLollipop(580);

		// The listener is set only after the ball exists, as onSceneTouchEvent reads it without a
		// null check.
		this.scene.setOnSceneTouchListener(this);

		// Set Offset X to first act.
		ob.setFirstAct();
		// Defining HUD
		this.createHUD();

		return scene;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// On press, jump if the ball is not flying and still alive.
		if (pSceneTouchEvent.isActionDown()) {
			// Ignoring taps while flying stops a second jump in the air, and the live check blocks
			// jumps after death or after a finish, since FinishingGame clears the live flag.
			if (!this.ball.isFlying() && this.ball.isLive()) {
				this.ball.Ngapung();
				this.ball.PlayJumpSound();
			}
		}

		// The touch is always consumed, whether or not a jump happened.
		return true;
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// The menu key toggles the pause menu only while the ball is live; after death or a finish
		// it falls through to the default key handling.
		if (pKeyCode == KeyEvent.KEYCODE_MENU
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN
				&& ball.isLive()) {
			if (this.scene.hasChildScene()) {
				/* Remove the menu. */
				this.scene.back();
			} else {
				/* Attach the menu. */
				this.scene.setChildScene(this.MenuGame, false, true, true);
			}
			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

	// Creating Menu Pause.
	protected void createMenuPause() {
		// This pause menu also serves as the death menu, as the Modar override opens the same
		// scene.
		this.MenuGame = new MenuScene(this.camera);

		final SpriteMenuItem restartMenuItem = new SpriteMenuItem(
				MENU_RESTART, RestartMenuRegion,
				this.getVertexBufferObjectManager());
		// Creating Blend effect for OpenGL.
		restartMenuItem
				.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		final SpriteMenuItem mainMenuItem = new SpriteMenuItem(MENU_MAIN,
				MainMenuregion, this.getVertexBufferObjectManager());
		// Creating Blend effect for OpenGL.
		mainMenuItem
				.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		final SpriteMenuItem quitMenuItem = new SpriteMenuItem(MENU_QUIT,
				QuitMenuRegion, this.getVertexBufferObjectManager());
		// Creating Blend effect for OpenGL.
		quitMenuItem
				.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		this.MenuGame.addMenuItem(restartMenuItem);
		this.MenuGame.addMenuItem(mainMenuItem);
		this.MenuGame.addMenuItem(quitMenuItem);

		// Animations are built after all items are added, since they lay the items out; the
		// disabled background lets the game scene show behind the menu.
		this.MenuGame.buildAnimations();
		this.MenuGame.setBackgroundEnabled(false);
		this.MenuGame.setOnMenuItemClickListener(this);

		// The quit confirmation is a separate menu, opened modally over the current menu by
		// MENU_QUIT and closed by MENU_QUIT_NO.
		this.subMenuQuit = new MenuScene(this.camera);

		final SpriteMenuItem quitYesMenuItem = new SpriteMenuItem(MENU_QUIT_YES,
				this.QuitYesMenuRegion, this.getVertexBufferObjectManager());
		quitYesMenuItem.
				setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		final SpriteMenuItem quitNoMenuItem = new SpriteMenuItem(MENU_QUIT_NO,
				QuitNoRegion, this.getVertexBufferObjectManager());
		quitNoMenuItem.
				setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		this.subMenuQuit.addMenuItem(quitYesMenuItem);
		this.subMenuQuit.addMenuItem(quitNoMenuItem);

		this.subMenuQuit.buildAnimations();
		this.subMenuQuit.setBackgroundEnabled(false);
		this.subMenuQuit.setOnMenuItemClickListener(this);
	}

	// Creating finish menu.
	protected void createMenuFinish() {
		// Unlike the pause items, these items get no alpha blend function, and a slide animator
		// lays them out.
		this.FinishMenu = new MenuScene(this.camera);

		final SpriteMenuItem nextLevelMenu = new SpriteMenuItem(MENU_NEXT,
				NextFinishMenuRegion, this.getVertexBufferObjectManager());
		this.FinishMenu.addMenuItem(nextLevelMenu);

		final SpriteMenuItem restartFinishMenu = new SpriteMenuItem(
				MENU_RESTART_FINISH, RestartFinishMenuRegion,
				this.getVertexBufferObjectManager());
		this.FinishMenu.addMenuItem(restartFinishMenu);

		final SpriteMenuItem shareMenu = new SpriteMenuItem(MENU_SHARE,
				ShareFinishMenuRegion, this.getVertexBufferObjectManager());
		this.FinishMenu.addMenuItem(shareMenu);

		final SpriteMenuItem mainFinMenu = new SpriteMenuItem(MENU_MAIN,
				MainFinishMenuregion, this.getVertexBufferObjectManager());
		this.FinishMenu.addMenuItem(mainFinMenu);

		this.FinishMenu.setMenuAnimator(new SlideMenuAnimator());

		this.FinishMenu.buildAnimations();
		this.FinishMenu.setBackgroundEnabled(false);
		this.FinishMenu.setOnMenuItemClickListener(this);
	}

	// Creating HUD texture and identifier.
	private void createHUD() {
		final HUD hud = new HUD();

		// Mounting texture.
		this.CandySprite = new Sprite(
				10,
				80,
				this.CandyRegion,
				this.getVertexBufferObjectManager());
		// The candy icon is tilted 45 degrees, and the score text beside it starts at "0" with
		// room for five characters, enough for scores up to 99999.
		this.CandySprite.setRotation(45);

		// Text next to Candy.
		this.textScore = new Text(this.CandySprite.getWidth() + 10, 40,
				this.fontGame, "0", 5, this.getVertexBufferObjectManager());

		// Mounting HUD icon.
		hud.attachChild(this.CandySprite);
		hud.attachChild(this.textScore);
		// The HUD belongs to the camera, so the icon and score stay fixed on screen and draw above
		// the scene.
		camera.setHUD(hud);
	}

	// Method to add current score.
	private void setScore() {
		/* Increase current score. */
		this.countScore++;

		// Do Zooming.
		this.CandySprite.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.2f, 1, 1.5f), new ScaleModifier(0.2f, 1.5f,
						1)) {

			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				// The count rises at once, but the text only changes when the 0.4-second zoom ends
				// (1 to 1.5 and back, 0.2 seconds each) and it reads countScore then, so two quick
				// candies both show the latest count.
				MuteurzActivity.this.textScore.setText(Integer
						.toString(MuteurzActivity.this.countScore));
			}
		});
	}

	// Private Class for Background Parallax.
	private class AutoParallaxLollipop extends AutoParallaxBackground {

		/**
		 * Color 0, 0, 0 gives a black backdrop behind the parallax layers, and
		 * pParallaxChangePerSecond sets how fast they drift.
		 */
		public AutoParallaxLollipop(float pParallaxChangePerSecond) {
			super(0, 0, 0, pParallaxChangePerSecond);
		}

		// Update method for AutoSecond.
		@Override
		public void onUpdate(float pSecondsElapsed) {

			// Each background update queues one game step on the update thread; because the
			// background stops updating while a modal menu is shown, the game pauses along with
			// it.
			mEngine.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {

					// Once the ball is dead or the level is finished, the step does nothing and
					// the objects stay where they are.
					if (ball.isLive()) {
						// Iterator allows removing sprites while looping.
						Iterator<ObjectSprite> itr = ListObject.iterator();

						while (itr.hasNext()) {
							// Iterate every single sprite.
							ObjectSprite os = itr.next();

							// Get current x and y value.
							float currentX = os.getX();
							float currentY = os.getY();
							// An object is dropped once its right edge reaches x 0: at x -50 with
							// width 40 the edge is -10, so it is removed and destroyed, while at x
							// 5 it moves to 5 minus SPEED instead.
							float currentWidth = os.getWidth();

							// Checking the collision.
							if (os.collidesWith(ball)) {
								// Get the current ball live status.
								ball.isLive();
							}

							// Check if objects has been outside camera, then
							// removing.
							if (currentX + currentWidth <= 0) {
								// Removing method.
								itr.remove();
								// Destroy the object.
								os.Destroy();
							} else {
								// Moving to -x for each object.
								os.setPosition(currentX - PixelHouse.SPEED, currentY);
							}
						}

						// After every sprite has moved, the ObjectManager is advanced by the same
						// SPEED and updateLevelX runs before the prepare calls read the three
						// level lists.
						ob.updateX(1, PixelHouse.SPEED);
						ob.updateX(3, PixelHouse.SPEED);
						ob.updateLevelX();
						
						// prepare objects.
						ob.prepareGroupPath(ListBottomGame, true);
						ob.prepareGroupPath(ListUpperGame, false);
						ob.prepareObjectGroup(ListMidGame);
					}
				}
			});

			// The base update still runs, so the parallax layer keeps drifting even when the game
			// step is skipped.
			super.onUpdate(pSecondsElapsed);

		}
	}

	// Method to get Listobject from XML data.
	private List<ObjectGroup> getListLevel(String levelXML) {

		// Stays null if the asset cannot be opened or parsed, because every exception below is
		// caught without action.
		List<ObjectGroup> list_object = null;

		AssetManager assetManager = this.getBaseContext().getAssets();
		try {
			// Level files come from the assets folder level/, and the LevelManager content handler
			// gathers the groups as the SAX parser streams through the XML.
			InputStream is = assetManager.open("level/" + levelXML);

			// Get SAX Parser Factory
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// Get new SAX Parser
			SAXParser sp = spf.newSAXParser();
			// Get XML Reader from SAX Parser
			XMLReader xr = sp.getXMLReader();
			// Create Handler to handle XML Tags
			LevelManager lm = new LevelManager();
			// Set content handler.
			xr.setContentHandler(lm);
			// Parsing the source.
			InputSource inStream = new InputSource(is);
			xr.parse(inStream);

			list_object = lm.getListGroupGame();

			is.close();

		} catch (IOException e) {
		} catch (ParserConfigurationException e) {
		} catch (SAXException e) {
		}

		return list_object;
	}

	// Private method for finishing the game.
	private void FinishingGame() {
		// Change the status die become false.
		ball.setLive(false);

		// Switch stripes on the ball's path to tile 1.
		Iterator<ObjectSprite> itr = ListObject.iterator();
		// Clearing the live flag first stops the scroll loop, taps and the menu key, so nothing
		// else moves while the ball slides out.
		while (itr.hasNext()) {
			ObjectSprite os = itr.next();
			if (os.getPosPath() == ball.getPosBall()
					&& os.getType() == ObjectSpriteType.STRIPE) {
				os.setCurrentTileIndex(1);
			}
		}

		// Animate the Ball moving to the right.
		ball.registerEntityModifier(new MoveXModifier(0.8f, PixelHouse.lollipopX,
				820) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				// The ball slides from lollipopX to x 820 in 0.8 seconds, and the result is
				// printed only once that slide ends.
				super.onModifierFinished(pItem);
				// Showing the result.
				printResult();
			}
		});
	}

	// Method for providing result.
	private void printResult() {
		// The ObjectManager turns the candy count into the result string, drawn centered in the
		// large font at 150, 100.
		String scoreResult = ob.getResult(countScore);

		final Text textResult = new Text(150, 100, fontResult, scoreResult,
				new TextOptions(HorizontalAlign.CENTER),
				getVertexBufferObjectManager());
		scene.attachChild(textResult);

		// Doing alpha modifier to give fade blink.
		textResult.registerEntityModifier(new AlphaModifier(1.7f, 1, 0.3f) {

			@Override
			protected void onModifierFinished(IEntity pItem) {
				// The text fades from full to 0.3 alpha over 1.7 seconds, then is detached and
				// disposed before the SceneManager singleton loads the special scene with this
				// engine.
				super.onModifierFinished(pItem);
				// Clear textresult to resources
				scene.detachChild(textResult);
				// The guard keeps an already freed text from being disposed twice.
				if (!textResult.isDisposed()) {
					textResult.dispose();
				}
				// Loading the special scene
				SceneManager.getInstance().loadSpecialScene(MuteurzActivity.this.mEngine);
			}
		});
	}

	// Method for executing the menu pause.
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		// Dispatches on the clicked item's ID; returning true tells the menu the click was
		// handled.
		switch (pMenuItem.getID()) {
		case MENU_RESTART:
			// Restart closes whichever menu is open, resets that menu and the ObjectManager, and
			// zeros both the count and the shown text so the next candy starts again from one.
			scene.clearChildScene();
			this.MenuGame.reset();
			ob.Reset();

			this.countScore = 0;
			this.textScore.setText("0");
			return true;

		case MENU_QUIT:
			// Opened modally over the current menu, so only the confirmation takes touches until
			// it closes.
			pMenuScene.setChildSceneModal(this.subMenuQuit);
			return true;

		case MENU_QUIT_YES:
			// Ends the activity.
			this.finish();
			return true;

		case MENU_QUIT_NO:
			// This closes the confirmation first, then the pause menu under it only if the ball is
			// alive, which resumes the game. After a death the death menu stays.
			this.subMenuQuit.back();
			if (ball.isLive()) scene.back();
			return true;

		case MENU_RESTART_FINISH:
			// The same reset as MENU_RESTART but for the finish menu, and it reports the click as
			// unhandled.
			scene.clearChildScene();
			this.FinishMenu.reset();
			ob.Reset();

			this.countScore = 0;
			this.textScore.setText("0");
			return false;
		default:
			return false;

		}
	}
}
