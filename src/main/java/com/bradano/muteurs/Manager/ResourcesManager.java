/*
 * Loads, holds and releases the textures, fonts, music and sounds that the game's screens draw
 * from, through a single shared instance. prepareManager must run before any loader, because every
 * loader reads the activity, engine or texture and font managers through the fields it sets. Each
 * screen has a public load entry (splash, main menu, loading, level, game, special) that calls
 * private helpers in a fixed order. Most screens also have an unload method that releases their
 * textures and sets their public regions to null, so a scene must not touch a region after that
 * unload. Loaders set the static base path of the AndEngine factories (gfx/, font/ or mfx/) before
 * they read any asset.
 */
package com.bradano.muteurs.Manager;

import android.graphics.Color;

import com.bradano.muteurs.LollipopActivity;
import com.bradano.muteurs.scene.RefManager;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.text.Text;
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
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourcesManager {
    /**
     * Created eagerly when the class is initialised, so getInstance never returns null. Its
     * engine, activity, camera and vbom stay null until prepareManager fills them.
     */
    private static final ResourcesManager INSTANCE = new ResourcesManager();
    //Game

    public Engine engine;
    /**
     * Source of the texture, font and asset managers and of the asset context used by every loader
     * below.
     */
    public LollipopActivity activity;
    public Camera camera;
    public MenuScene subMenuQuit;
    public Font fontGame;
    public Music MusicBg;
    public Music MusicTheme;
    public Sound JumpSound;
    public Sound DieSound;
    public Sound CandySound;
    public Sound ClickSound;
    public Sound PopSound;
    public Sound ClinkSound;
    public Text textScore;
    /**
     * Built anew by each loadGraphicGame call around the shared game atlas. It receives the candy,
     * stick, long-spike regions and the background music from this class.
     */
    public ObjectManager ob;
    /**
     * Handed to ObjectManager at game load. It is only set by prepareManager.
     */
    public VertexBufferObjectManager vbom;
    /**
     * Holds the enabled or the disabled sound icon, whichever the saved setting chose at game load
     * time.
     */
    public ITextureRegion SoundEnableRegion;
    /**
     * Buildable atlases are packed by a builder instead of by explicit coordinates. Every region
     * must be added before build() runs, and load() must follow the build.
     */
    public BuildableBitmapTextureAtlas bitmapTextureAtlas;
    public BuildableBitmapTextureAtlas bitmapTextureAtlasExtend;
    public BuildableBitmapTextureAtlas bitmapTextureAtlasExtend2;
    public TiledTextureRegion BallRegion;
    public TiledTextureRegion CandyRegion;
    /**
     * Cut from the extended game atlas and passed to ObjectManager. The separately named public
     * StickLollipopRegion belongs to the main menu atlas.
     */
    private TiledTextureRegion StickLolliRegion;

    public Font fontResult;
    public ITextureRegion backgoundRegion;
    public ITextureRegion RestartMenuRegion;
    public ITextureRegion MainMenuregion;
    public ITextureRegion QuitMenuRegion;
    public ITextureRegion QuitYesMenuRegion;
    public ITextureRegion QuitNoRegion;
    public ITextureRegion NextFinishMenuRegion;
    public ITextureRegion RestartFinishMenuRegion;
    public ITextureRegion ShareFinishMenuRegion;
    public ITextureRegion MainFinishMenuregion;
    private BitmapTextureAtlas MenuTexture;
    private BitmapTextureAtlas FinishMenuTexture;
    private BitmapTextureAtlas subMenuTexture;
    /**
     * Set by loadFontGame and released in unloadGameResources. loadGraphicGame declares locals
     * with the same name, so those locals never reach this field.
     */
    private ITexture fontTexture;
    private ITexture resultTexture;
    private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
    public BitmapTextureAtlas SoundEnableTexture;
    //Main

    public Font FontCandyRequired;
    public Font FontCandyCurrent;
    private ITexture FontCandyRequiredTexture;
    private ITexture FontCandyCurrentTexture;
    private BitmapTextureAtlas AutoParallaxBackgroundMainTexture;
    public ITextureRegion BackgroundMainRegion;
    public ITextureRegion MenuLolipopRegion;
    public ITextureRegion MenuRateRegion;
    public ITextureRegion MenuCreditRegion;
    public ITextureRegion MenuPlayRegion;
    public ITextureRegion LollipopRushRegion;
    public ITextureRegion LolliballTitleRegion;
    public ITextureRegion LolliHeroRegion;
    private BitmapTextureAtlas MenuMainTexture;
    private BitmapTextureAtlas bitmapTextureBall;
    private BuildableBitmapTextureAtlas bitmapTextureLollipop;
    public BitmapTextureAtlas LolliSelectTexture;
    public TiledTextureRegion StickLollipopRegion;
    public ITextureRegion DirectSelectRegion;
    public ITextureRegion CreditRegion;
    private BitmapTextureAtlas DirectSelectTexture;
    private BitmapTextureAtlas CreditTexture;
    public ITextureRegion GiftizRegion;
    private BitmapTextureAtlas bitmapTextureGiftiz;


    // Loading

    public ITextureRegion LoadingRegion;
    private BitmapTextureAtlas LoadingTextureAtlas;


    //Level
    public Font LevelFont;
    public Font LevelFontScore;
    public Music MusicSpecial;
    public ITextureRegion LevelBackgroundregion;
    public ITextureRegion LevelLockRegion;
    public ITextureRegion LevelBallRegion;
    private BitmapTextureAtlas LevelParallaxTexture;
    private BitmapTextureAtlas LevelBitmapTexture;
    private ITexture LevelFontTexture;
    private ITexture LevelFontScoreTexture;
    private TiledTextureRegion LongSpikeRegion;
    //Special

    public TiledTextureRegion CatSpecialRegion;
    public TiledTextureRegion LolliStickSpecialRegion;
    public TiledTextureRegion ScreamSpecialRegion;
    private BuildableBitmapTextureAtlas bitmapTextureSpecial1;
    private BuildableBitmapTextureAtlas bitmapTextureSpecial2;
    private BuildableBitmapTextureAtlas bitmapTextureSpecial3;
    private BitmapTextureAtlas BackGameTexture;
    public ITextureRegion BackGameRegion;
    public ITextureRegion LolliSpecialRegion;
    public Font fontSpecial;
    private ITexture fontSpecialTexture;
    public BitmapTextureAtlas LolliSpecialTexture;

    public ITextureRegion splash_region;
    private BitmapTextureAtlas splashTextureAtlas;

    /**
     * Points the region factory at gfx/ and uploads one 800x800 bilinear atlas with the splash
     * image at its origin. It then creates the looping theme music. That music is only created
     * here, not played.
     */
    public void loadSplashScreen() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 800, 800, TextureOptions.BILINEAR);
        splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "bradano.png", 0, 0);
        splashTextureAtlas.load();

        loadMusicTheme();
    }

    /**
     * Only the atlas and its region are dropped here. MusicTheme, created during the splash load,
     * stays in its field.
     */
    public void unloadSplashScreen() {
        splashTextureAtlas.unload();
        splash_region = null;
    }

    /**
     * Graphics are loaded first and fonts second. Each helper sets its own factory base path, so
     * the order does not affect asset lookup.
     */
    public void loadMainMenuResources() {
        loadGraphicMainMenu();
        loadFontMenu();
    }

    /**
     * Loads the main menu atlases. Plain atlases get regions at fixed coordinates, while the stick
     * atlas is packed by the BlackPawn builder. Plain atlases are uploaded immediately; the stick
     * and ball atlases are uploaded only after the build succeeds.
     */
    private void loadGraphicMainMenu() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        AutoParallaxBackgroundMainTexture = new BitmapTextureAtlas(activity.getTextureManager(), 650, 650);
        MenuMainTexture = new BitmapTextureAtlas(activity.getTextureManager(), 650, 650);
        BackgroundMainRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(AutoParallaxBackgroundMainTexture, activity, "bg_main.png", 0, 0);
        // This assignment replaces the 650x650 atlas created just above. Only this 410x620 atlas
        // receives the menu regions and is later loaded and unloaded.
        MenuMainTexture = new BitmapTextureAtlas(activity.getTextureManager(), 410, 620);
        // Menu buttons are stacked in one column at y = 0, 70, 140 and 210, so each button image
        // must be at most 70 pixels tall to avoid overlapping the next one.
        MenuPlayRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(MenuMainTexture, activity, "menu_play.png", 0, 0);
        MenuLolipopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(MenuMainTexture, activity, "menu_lollipop.png", 0, 70);
        MenuRateRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(MenuMainTexture, activity, "menu_rate.png", 0, 140);
        MenuCreditRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(MenuMainTexture, activity, "menu_credits.png", 0, 210);
        // The title sits at y = 280 in a 620-pixel-high atlas, so it has at most 340 pixels of
        // height and 410 of width.
        LollipopRushRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(MenuMainTexture, activity, "lollipop_rush.png", 0, 280);

        bitmapTextureLollipop = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 380, 790, TextureOptions.BILINEAR);
        // Cuts the image into 2 columns by 2 rows, giving 4 tiles numbered from 0. Because this
        // atlas is buildable, no coordinates are given here.
        StickLollipopRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapTextureLollipop, activity, "stick_lollipop_tile.png", 2, 2);
        bitmapTextureBall = new BitmapTextureAtlas(activity.getTextureManager(), 120, 120);
        LolliballTitleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureBall, activity, "lollipop.png", 0, 0);
        LolliSelectTexture = new BitmapTextureAtlas(activity.getTextureManager(), 225, 255);
        // The saved lollipop index selects the file: an index of 3 gives "lolli/Lolli_3.png". That
        // file must exist under gfx/ or the region cannot be created.
        String index_lolli = Integer.toString(RefManager.getIndexLollipop(activity));
        LolliHeroRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(LolliSelectTexture, activity, "lolli/Lolli_" + index_lolli + ".png", 0, 0);
        DirectSelectTexture = new BitmapTextureAtlas(activity.getTextureManager(), 85, 85);
        DirectSelectRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(DirectSelectTexture, activity, "direct_left.png", 0, 0);
        CreditTexture = new BitmapTextureAtlas(activity.getTextureManager(), 705, 425);
        CreditRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(CreditTexture, activity, "credit.png", 0, 0);
        AutoParallaxBackgroundMainTexture.load();
        MenuMainTexture.load();
        LolliSelectTexture.load();
        DirectSelectTexture.load();
        CreditTexture.load();

        bitmapTextureGiftiz = new BitmapTextureAtlas(activity.getTextureManager(), 170, 210);
        // Runs before getGiftizIcon, whose returned string is then used as the asset path for the
        // icon region.
        activity.buttonNeedsUpdate();
        GiftizRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureGiftiz, activity, activity.getGiftizIcon(), 0, 0);
        bitmapTextureGiftiz.load();

        try {
            // Packs every source added to the stick atlas. If packing fails, the stack trace is
            // printed and both the stick atlas and the ball atlas stay un-uploaded, because their
            // load calls come after the build inside the same try.
            bitmapTextureLollipop.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            bitmapTextureLollipop.load();
            bitmapTextureBall.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }

    }

    /**
     * Two separate 256x256 atlases give each font its own glyph texture. Both use the same
     * typeface and colour, at sizes 70 and 55.
     */
    private void loadFontMenu() {
        FontFactory.setAssetBasePath("font/");
        FontCandyRequiredTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        FontCandyCurrentTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        // The boolean argument turns on anti-aliasing for the glyphs.
        FontCandyRequired = FontFactory.createFromAsset(activity.getFontManager(), FontCandyRequiredTexture, activity.getAssets(), "axis.ttf", 70, true, Color.RED);
        FontCandyCurrent = FontFactory.createFromAsset(activity.getFontManager(), FontCandyCurrentTexture, activity.getAssets(), "axis.ttf", 55, true, Color.RED);
        // Calling load on the font uploads its texture. The texture fields are therefore never
        // loaded directly here.
        FontCandyRequired.load();
        FontCandyCurrent.load();
    }

    /**
     * No matching unload exists in this class. The loading image stays in memory until something
     * else releases LoadingTextureAtlas.
     */
    public void loadGraphicLoading() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        LoadingTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 325, 120);
        LoadingRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(LoadingTextureAtlas, activity, "Loading.png", 0, 0);
        LoadingTextureAtlas.load();
    }

    /**
     * A failure to open the track is caught and printed, leaving MusicTheme at its previous value,
     * null on first use. setLooping is skipped in that case.
     */
    private void loadMusicTheme() {
        MusicFactory.setAssetBasePath("mfx/");
        try {
            MusicTheme = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "Super_Friendly_loop.ogg");
            MusicTheme.setLooping(true);

        } catch (final IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases every menu atlas and both fonts before nulling the public references. The nulling
     * means any later menu scene needs loadMainMenuResources to run again.
     */
    public void unloadMenuResources() {
        AutoParallaxBackgroundMainTexture.unload();
        MenuMainTexture.unload();
        bitmapTextureBall.unload();
        bitmapTextureLollipop.unload();
        LolliSelectTexture.unload();
        DirectSelectTexture.unload();
        CreditTexture.unload();
        bitmapTextureGiftiz.unload();
        FontCandyRequired.unload();
        FontCandyCurrent.unload();

        BackgroundMainRegion = null;
        MenuPlayRegion = null;
        MenuLolipopRegion = null;
        MenuRateRegion = null;
        MenuCreditRegion = null;
        LollipopRushRegion = null;
        StickLollipopRegion = null;
        LolliballTitleRegion = null;
        LolliHeroRegion = null;
        DirectSelectRegion = null;
        CreditRegion = null;
        FontCandyCurrent = null;
        FontCandyRequired = null;
        GiftizRegion = null;
    }

    /**
     * Graphics first, then fonts, in the same order as the menu loader.
     */
    public void loadLevelResource() {
        loadGraphicLevel();
        loadFontLevel();
    }

    /**
     * The background strip goes alone into a narrow 40x520 atlas. The lock icon sits at y = 0 and
     * the ball at y = 125 in a 110x230 atlas, so the lock image must be at most 125 pixels tall.
     */
    private void loadGraphicLevel() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        LevelParallaxTexture = new BitmapTextureAtlas(activity.getTextureManager(), 40, 520);
        LevelBitmapTexture = new BitmapTextureAtlas(activity.getTextureManager(), 110, 230);

        LevelBackgroundregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(LevelParallaxTexture, activity, "bg_level.png", 0, 0);
        LevelLockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(LevelBitmapTexture, activity, "lock.png", 0, 0);
        LevelBallRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(LevelBitmapTexture, activity, "lollipop.png", 0, 125);
        LevelBitmapTexture.load();
        LevelParallaxTexture.load();
    }

    /**
     * Two fonts with one typeface: size 50 in blue for level labels and size 32 in red for scores,
     * each with its own 256x256 texture.
     */
    private void loadFontLevel() {
        FontFactory.setAssetBasePath("font/");
        LevelFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        LevelFont = FontFactory.createFromAsset(activity.getFontManager(), LevelFontTexture, activity.getAssets(), "axis.ttf", 50, true, Color.BLUE);

        LevelFontScoreTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        LevelFontScore = FontFactory.createFromAsset(activity.getFontManager(), LevelFontScoreTexture, activity.getAssets(), "axis.ttf", 32, true, Color.RED);


        LevelFont.load();
        LevelFontScore.load();
    }

    /**
     * Releases the font textures directly instead of calling unload on the fonts, then nulls the
     * fonts and regions.
     */
    public void unloadLevelResource() {
        LevelParallaxTexture.unload();
        LevelBitmapTexture.unload();
        LevelFontTexture.unload();
        LevelFontScoreTexture.unload();

        LevelBackgroundregion = null;
        LevelLockRegion = null;
        LevelBallRegion = null;
        LevelFont = null;
        LevelFontScore = null;
    }

    /**
     * Order matters: loadGraphicGame creates ob, and loadGameMusicSound then calls
     * ob.setMusicBackground. Running the sound step first would dereference an ob that is null or
     * stale. The level number only selects the background image.
     */
    public void loadGameResource(int level) {
        loadGraphicGame(level);
        loadGameMusicSound();
        loadFontGame();
    }

    /**
     * Builds everything a game level draws. It places regions on three buildable atlases through
     * ObjectManager and this class, and places the background, pause menu, quit dialog and finish
     * menu at fixed coordinates. It then packs and uploads the atlases, and finally creates the
     * background music and sound effects.
     */
    private void loadGraphicGame(int level) {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        SoundEnableTexture = new BitmapTextureAtlas(activity.getTextureManager(), 75, 75);
        // The sound setting is read once here. Toggling it later leaves this region showing the
        // old icon until the game resources are loaded again.
        SoundEnableRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SoundEnableTexture, activity, (RefManager.isSoundEnable(activity)) ? "sound_enable.png" : "sound_disable.png", 0, 0);
        SoundEnableTexture.load();
        bitmapTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 440, 250, TextureOptions.BILINEAR);
        bitmapTextureAtlasExtend = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 350, 770, TextureOptions.BILINEAR);
        bitmapTextureAtlasExtend2 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 60, 410, TextureOptions.BILINEAR);

        // An index of 2 gives "ball/ball_2.png". The region is cut into 4 tiles in a 2x2 grid.
        String lolli_img = "ball/ball_" + Integer.toString(RefManager.getIndexLollipop(activity)) + ".png";
        BallRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapTextureAtlas, activity, lolli_img, 2, 2);
        // ObjectManager receives the same main atlas before it is built, so any regions its Load
        // calls add are packed together with the ball and candy by the build below.
        ob = new ObjectManager(bitmapTextureAtlas, vbom, activity);
        ob.LoadStripRegion();
        ob.LoadEdgeRegion();
        ob.LoadSpikeRegion();
        ob.LoadDoubleSpikeRegion();
        ob.LoadBubbleRegion();
        ob.LoadShurikenRegion();
        ob.LoadLongSpikeMoverRegion();
        // A 1x1 tiled region has a single tile. It is created as tiled so ObjectManager can take
        // it through setCandyRegion.
        CandyRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapTextureAtlas, activity, "candy_shine.png", 1, 1);
        ob.setCandyRegion(CandyRegion);
        StickLolliRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapTextureAtlasExtend, activity, "stick_lollipop_tile.png", 2, 2);
        ob.setLolliStickRegion(StickLolliRegion);

        LongSpikeRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapTextureAtlasExtend2, activity, "long_spike.png", 1, 1);
        ob.setLongSpikeRegion(LongSpikeRegion);
        mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(activity.getTextureManager(), 225, 495);
        // The level number picks the file: level 4 reads "bg/bg_4.png". A level with no matching
        // file fails here.
        backgoundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mAutoParallaxBackgroundTexture, activity, "bg/bg_" + Integer.toString(level) + ".png", 0, 0);


        // The pause menu entries sit 70 pixels apart at y = 0, 70 and 140 in a 230-pixel-high
        // atlas. That leaves 90 pixels for the last entry.
        MenuTexture = new BitmapTextureAtlas(activity.getTextureManager(), 440, 230);
        RestartMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(MenuTexture, activity, "menu_restart.png", 0, 0);
        MainMenuregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(MenuTexture, activity, "menu_main.png", 0, 70);
        QuitMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(MenuTexture, activity, "menu_quit.png", 0, 140);
        subMenuTexture = new BitmapTextureAtlas(activity.getTextureManager(), 600, 600);
        QuitYesMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(subMenuTexture, activity, "menu_quit_yes.png", 0, 0);
        QuitNoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(subMenuTexture, activity, "menu_quit_no.png", 0, 70);

        // The finish menu holds four entries at y = 0, 70, 140 and 210 in a 320-pixel-high atlas.
        FinishMenuTexture = new BitmapTextureAtlas(activity.getTextureManager(), 445, 320);
        NextFinishMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(FinishMenuTexture, activity, "menu_next.png", 0, 0);
        RestartFinishMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(FinishMenuTexture, activity, "menu_restart.png", 0, 70);
        ShareFinishMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(FinishMenuTexture, activity, "menu_share.png", 0, 140);
        MainFinishMenuregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(FinishMenuTexture, activity, "menu_main.png", 0, 210);

        // These are local variables, so the fonts created from them are not loaded here.
        // loadFontGame later replaces both fonts with new, loaded instances.
        ITexture fontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        ITexture resultTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        fontGame = FontFactory.createFromAsset(activity.getFontManager(), fontTexture, activity.getAssets(), "axis.ttf", 60, true, Color.RED);
        fontResult = FontFactory.createFromAsset(activity.getFontManager(), resultTexture, activity.getAssets(), "axis.ttf", 80, true, Color.RED);

        try {
            // The three builds and every upload share one try block. A packing failure on the
            // first atlas skips all later builds and all loads below it, including the background
            // and menu atlases.
            this.bitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.bitmapTextureAtlas.load();
            this.bitmapTextureAtlasExtend.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.bitmapTextureAtlasExtend.load();
            this.bitmapTextureAtlasExtend2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.bitmapTextureAtlasExtend2.load();
            mAutoParallaxBackgroundTexture.load();
            MenuTexture.load();
            subMenuTexture.load();
            FinishMenuTexture.load();

        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }

        // Music and sound setup here matches loadGameMusicSound, which runs right after it in
        // loadGameResource and replaces these objects with new ones.
        MusicFactory.setAssetBasePath("mfx/");
        SoundFactory.setAssetBasePath("mfx/");
        try {
            MusicBg = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "Classy.ogg");
            MusicBg.setLooping(true);
            ob.setMusicBackground(MusicBg);
            JumpSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "jump.ogg");
            DieSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "DieSound.ogg");
            CandySound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "candy.ogg");
            PopSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "blop.ogg");
            ClinkSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "clink.ogg");

        } catch (final IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each failing asset aborts the rest of the try. For example, if jump.ogg is missing, DieSound
     * through ClinkSound keep their previous values.
     */
    private void loadGameMusicSound() {
        MusicFactory.setAssetBasePath("mfx/");
        SoundFactory.setAssetBasePath("mfx/");
        try {
            MusicBg = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "Classy.ogg");
            MusicBg.setLooping(true);
            // The track is handed to ObjectManager, so the ob created in loadGraphicGame must
            // already exist.
            ob.setMusicBackground(MusicBg);
            JumpSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "jump.ogg");
            DieSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "DieSound.ogg");
            CandySound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "candy.ogg");
            PopSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "blop.ogg");
            ClinkSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "clink.ogg");
        } catch (final IllegalStateException | IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Font creation must precede the load calls, because loading a font uploads the texture it was
     * created on.
     */
    private void loadFontGame() {
        FontFactory.setAssetBasePath("font/");
        // These textures are kept in fields so unloadGameResources can release them.
        fontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        resultTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        fontGame = FontFactory.createFromAsset(activity.getFontManager(), fontTexture, activity.getAssets(), "axis.ttf", 60, true, Color.RED);
        fontResult = FontFactory.createFromAsset(activity.getFontManager(), resultTexture, activity.getAssets(), "axis.ttf", 80, true, Color.RED);
        fontGame.load();
        fontResult.load();
    }

    /**
     * Replaces the image inside the existing background atlas instead of building a new atlas. The
     * returned region is discarded, and backgoundRegion keeps pointing at the area starting at 0,0
     * of the same texture.
     */
    public void changeGameResource(int level)
    {
        mAutoParallaxBackgroundTexture.clearTextureAtlasSources();
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(mAutoParallaxBackgroundTexture, activity, "bg/bg_" + Integer.toString(level) + ".png", 0, 0);
    }

    /**
     * Releases the game atlases and lets ObjectManager release what it holds, then nulls the
     * public regions and fonts. The music and sound fields are left untouched.
     */
    public void unloadGameResources() {
        bitmapTextureAtlas.unload();
        bitmapTextureAtlasExtend.unload();
        bitmapTextureAtlasExtend2.unload();
        mAutoParallaxBackgroundTexture.unload();
        MenuTexture.unload();
        subMenuTexture.unload();
        FinishMenuTexture.unload();
        SoundEnableTexture.unload();
        ob.unloadResources();


        BallRegion = null;
        CandyRegion = null;
        StickLolliRegion = null;
        LongSpikeRegion = null;
        backgoundRegion = null;
        RestartMenuRegion = null;
        MainMenuregion = null;
        QuitMenuRegion = null;
        // Sets the atlas field itself to null, so a second call to this method before
        // loadGraphicGame runs again would throw at subMenuTexture.unload().
        subMenuTexture = null;
        QuitYesMenuRegion = null;
        QuitNoRegion = null;
        NextFinishMenuRegion = null;
        RestartFinishMenuRegion = null;
        ShareFinishMenuRegion = null;
        MainFinishMenuregion = null;
        // Font textures are released here, and the fonts are then unloaded and nulled.
        fontTexture.unload();
        fontGame.unload();
        resultTexture.unload();
        fontResult.unload();
        fontGame = null;
        fontResult = null;
        SoundEnableRegion = null;
    }

    /**
     * Graphics, music and font are loaded in that order. None of the three steps depends on
     * another.
     */
    public void loadSpecialResources() {
        loadSpecialGraphic();
        loadMusicSpecial();
        loadFontSpecial();
    }

    /**
     * Three buildable atlases each hold one 2x2 tiled animation of 4 tiles. Two plain atlases are
     * uploaded right away, while the buildable ones are uploaded only after their builds succeed.
     */
    private void loadSpecialGraphic() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        bitmapTextureSpecial1 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 510, 580, TextureOptions.BILINEAR);
        bitmapTextureSpecial2 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 350, 770, TextureOptions.BILINEAR);
        bitmapTextureSpecial3 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 420, 850, TextureOptions.BILINEAR);

        CatSpecialRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapTextureSpecial1, activity, "cat.png", 2, 2);
        LolliStickSpecialRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapTextureSpecial2, activity, "stick_lollipop_tile.png", 2, 2);
        ScreamSpecialRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapTextureSpecial3, activity, "scream.png", 2, 2);
        BackGameTexture = new BitmapTextureAtlas(activity.getTextureManager(), 380, 70);
        BackGameRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BackGameTexture, activity, "special_backtogame.png", 0, 0);
        BackGameTexture.load();
        LolliSpecialTexture = new BitmapTextureAtlas(activity.getTextureManager(), 225, 225);
        // Always uses the first lollipop image, unlike the menu and game loaders, which follow the
        // saved index.
        LolliSpecialRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(LolliSpecialTexture, activity, "lolli/Lolli_1.png", 0, 0);
        LolliSpecialTexture.load();
        try {
            // As in the game loader, a failed build skips every later build and load in this try.
            bitmapTextureSpecial1.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            bitmapTextureSpecial1.load();
            bitmapTextureSpecial2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            bitmapTextureSpecial2.load();
            bitmapTextureSpecial3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            bitmapTextureSpecial3.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }

    }

    /**
     * The track is created and set to loop but not played. On an IllegalStateException or
     * IOException, MusicSpecial keeps its previous value.
     */
    private void loadMusicSpecial() {
        MusicFactory.setAssetBasePath("mfx/");
        try {
            MusicSpecial = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "adventure.ogg");
            MusicSpecial.setLooping(true);
        } catch (final IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a separate bold typeface at size 30 in red with its own 256x256 texture. Calling
     * fontSpecial.load uploads it.
     */
    private void loadFontSpecial() {
        FontFactory.setAssetBasePath("font/");
        fontSpecialTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        fontSpecial = FontFactory.createFromAsset(activity.getFontManager(), fontSpecialTexture, activity.getAssets(), "GOTHICB.TTF", 30, true, Color.RED);
        fontSpecial.load();
    }

    /**
     * Unloading the font also covers fontSpecialTexture, which is never released directly.
     * MusicSpecial is not released here.
     */
    public void unloadSpecialResources() {
        bitmapTextureSpecial1.unload();
        bitmapTextureSpecial2.unload();
        bitmapTextureSpecial3.unload();
        LolliSpecialTexture.unload();
        BackGameTexture.unload();
        fontSpecial.unload();

        CatSpecialRegion = null;
        LolliStickSpecialRegion = null;
        ScreamSpecialRegion = null;
        LolliSpecialRegion = null;
        BackGameRegion = null;
        fontSpecial = null;
    }

    /**
     * Writes the four shared references onto the singleton. This must run before any load method,
     * because every loader reads activity and the music loaders read engine.
     */
    public static void prepareManager(Engine engine, LollipopActivity activity, Camera camera, VertexBufferObjectManager vbom) {
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
    }

    /**
     * Always returns the same eagerly created object.
     */
    public static ResourcesManager getInstance() {
        return INSTANCE;
    }
}
