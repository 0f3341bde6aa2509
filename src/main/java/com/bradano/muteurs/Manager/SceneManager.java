/*
 * Singleton that owns one instance of each scene kind and switches the AndEngine engine between
 * them. Startup runs createSplashScene and then createMainMenu, which also builds the loading
 * scene that every later transition uses. Each load method first shows the loading scene and
 * disposes the outgoing scene. It then registers a one-shot 0.1 s TimerHandler whose callback
 * removes itself, loads the next resources, builds the new scene, switches to it and nulls the old
 * field. setScene(BaseScene) records the current scene and its type so callers can query them.
 */
package com.bradano.muteurs.Manager;

import com.bradano.muteurs.scene.BaseScene;
import com.bradano.muteurs.scene.GameScene;
import com.bradano.muteurs.scene.LoadingScene;
import com.bradano.muteurs.scene.MainMenuScene;
import com.bradano.muteurs.scene.SceneLevel;
import com.bradano.muteurs.scene.SpecialScene;
import com.bradano.muteurs.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

public class SceneManager {

    private BaseScene splashScene;
    private BaseScene menuScene;
    private BaseScene gameScene;
    private BaseScene loadingScene;
    private BaseScene levelScene;
    private BaseScene specialScene;

    /**
     * Built during class initialisation, so the engine field below is read from ResourcesManager
     * once, at the first use of SceneManager, and a later change there is not seen.
     */
    private static final SceneManager INSTANCE = new SceneManager();
    public enum SceneType {
        SCENE_SPLASH,
        SCENE_MENU,
        SCENE_GAME,
        SCENE_LOADING,
        SCENE_LEVEL,
        SCENE_SPECIAL
    }

    private SceneType currentSceneType = SceneType.SCENE_SPLASH;
    private BaseScene currentScene;
    private Engine engine = ResourcesManager.getInstance().engine;

    /**
     * Every switch goes through here so the engine, currentScene and currentSceneType stay in
     * step; the type comes from the scene itself rather than from the caller.
     */
    public void setScene(BaseScene scene){
        engine.setScene(scene);
        currentScene = scene;
        currentSceneType = scene.getSceneType();
    }

    /**
     * Maps a type to its stored field. A field that is still null, because it was never built or
     * was cleared after a transition, fails with a NullPointerException at the latest in
     * scene.getSceneType().
     */
    public void setScene(SceneType sceneType){
        switch (sceneType){
            case SCENE_SPLASH:
                setScene(splashScene);
                break;
            case SCENE_MENU:
                setScene(menuScene);
                break;
            case SCENE_GAME:
                setScene(gameScene);
                break;
            case SCENE_LOADING:
                setScene(loadingScene);
                break;
            case SCENE_LEVEL:
                setScene(levelScene);
                break;
            case SCENE_SPECIAL:
                setScene(specialScene);
                break;
            default:
                break;
        }
    }

    public static SceneManager getInstance(){
        return INSTANCE;
    }

    public SceneType getCurrentSceneType(){
        return currentSceneType;
    }

    public BaseScene getCurrentScene(){
        return currentScene;
    }

    /**
     * Does not call engine.setScene, because the splash is handed to AndEngine through the
     * callback; currentSceneType already starts as SCENE_SPLASH.
     */
    public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback){
        ResourcesManager.getInstance().loadSplashScreen();
        splashScene = new SplashScene();
        currentScene = splashScene;
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
    }

    private void disposeSplashScene(){
        ResourcesManager.getInstance().unloadSplashScreen();
        splashScene.disposeScene();
        splashScene = null;
    }

    /**
     * The splash is disposed only after the menu is set, so the engine never holds a disposed
     * scene. loadingScene is created here once and reused by every later transition.
     */
    public void createMainMenu(){
        ResourcesManager.getInstance().loadMainMenuResources();
        ResourcesManager.getInstance().loadGraphicLoading();
        menuScene = new MainMenuScene();
        loadingScene = new LoadingScene();
        getInstance().setScene(menuScene);
        disposeSplashScene();
    }

    /**
     * The menu is disposed right away, but its field is kept until the callback, so the reference
     * is cleared only once the level scene has replaced it.
     */
    public void loadLevelScene(final Engine mEngine){
        getInstance().setScene(loadingScene);
        menuScene.disposeScene();
        // The 0.1 s delay runs the loading work on a later engine update, after the loading scene
        // is already set; the handler unregisters itself so it fires once.
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ResourcesManager.getInstance().loadLevelResource();
                levelScene = new SceneLevel();
                setScene(levelScene);
                menuScene = null;
            }
        }));
    }

     public void loadMainScene(final Engine mEngine, final SceneType scene_type){
        getInstance().setScene(loadingScene);
        // scene_type names the scene being left: SCENE_GAME disposes gameScene, SCENE_LEVEL
        // disposes levelScene and any other value disposes nothing. Both fields are nulled in the
        // callback either way.
        switch (scene_type){
            case SCENE_GAME: gameScene.disposeScene();
                break;
            case SCENE_LEVEL: levelScene.disposeScene();
                break;
            default:
                break;
        }
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ResourcesManager.getInstance().loadMainMenuResources();
                menuScene = new MainMenuScene();
                setScene(menuScene);
                levelScene = null;
                gameScene = null;
            }
        }));
    }

    /**
     * The level number feeds both loadGameResource and createGame; the level-select scene is
     * disposed now and its field cleared once the game scene is shown.
     */
    public  void loadGameScene(final Engine mEngine, final int level){
        getInstance().setScene(loadingScene);
        levelScene.disposeScene();
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ResourcesManager.getInstance().loadGameResource(level);
                gameScene = new GameScene();
                gameScene.createGame(level);
                setScene(gameScene);
                levelScene = null;
            }
        }));
    }

    /**
     * Keeps the existing gameScene: nothing is disposed, resources are swapped with
     * changeGameResource and the same scene is told to changeLevel, so gameScene must already
     * exist.
     */
    public  void changeGameLevel(final Engine mEngine, final int level){
        getInstance().setScene(loadingScene);
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ResourcesManager.getInstance().changeGameResource(level);
                gameScene.changeLevel(level);
                setScene(gameScene);
            }
        }));
    }

    /**
     * Leaves the game for the special scene; gameScene is disposed at once and nulled in the
     * callback.
     */
    public void loadSpecialScene(final Engine mEngine){
        getInstance().setScene(loadingScene);
        gameScene.disposeScene();
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ResourcesManager.getInstance().loadSpecialResources();
                specialScene = new SpecialScene();
                setScene(specialScene);
                gameScene = null;
            }
        }));
    }

    /**
     * Mirrors loadMainScene for the special scene: it disposes that scene, builds a fresh
     * MainMenuScene after the delay and clears specialScene.
     */
    public void SpecialToMain(final Engine mEngine){
        getInstance().setScene(loadingScene);
        specialScene.disposeScene();
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ResourcesManager.getInstance().loadMainMenuResources();
                menuScene = new MainMenuScene();
                setScene(menuScene);
                specialScene = null;
            }
        }));
    }
}
