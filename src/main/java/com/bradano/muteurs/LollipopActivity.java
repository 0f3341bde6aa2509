package com.bradano.muteurs;

import android.view.KeyEvent;

import com.adsdk.InterstitialAd;
import com.bradano.muteurs.Manager.ResourcesManager;
import com.bradano.muteurs.Manager.SceneManager;
import com.giftiz.sdk.GiftizSDK;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The launcher activity. It shows the splash, then the main menu, and hands the back and menu keys
 * to the current scene. It also holds the Giftiz button status and the interstitial ad.
 */
public class LollipopActivity extends BaseGameActivity {

	/**
	 * Seconds the splash stays before the main menu is built.
	 */
	private static final float SPLASH_SECONDS = 3f;

	private Camera camera;
	private InterstitialAd interstitial;
	private GiftizSDK.ButtonStatus giftizStatus = GiftizSDK.ButtonStatus.DEFAULT;

	@Override
	public EngineOptions onCreateEngineOptions() {
		camera = new Camera(0, 0, PixelHouse.CAMERA_WIDTH, PixelHouse.CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(PixelHouse.CAMERA_WIDTH, PixelHouse.CAMERA_HEIGHT), camera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		interstitial = new InterstitialAd(this);
		ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		mEngine.registerUpdateHandler(new TimerHandler(SPLASH_SECONDS, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMainMenu();
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			SceneManager.getInstance().getCurrentScene().PauseGame();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reads the Giftiz button status again; getGiftizIcon and isVisibleGiftiz follow it.
	 */
	public void buttonNeedsUpdate() {
		giftizStatus = GiftizSDK.getButtonStatus(this);
	}

	/**
	 * The Giftiz icon for the status, a path under gfx/.
	 */
	public String getGiftizIcon() {
		return giftizStatus == GiftizSDK.ButtonStatus.BADGE ? "giftiz_logo_badge.png" : "giftiz_logo.png";
	}

	public boolean isVisibleGiftiz() {
		return giftizStatus != GiftizSDK.ButtonStatus.INVISIBLE;
	}

	public void ClickGiftiz() {
		GiftizSDK.buttonClicked(this);
		buttonNeedsUpdate();
	}

	public void MissionCompleted() {
		GiftizSDK.missionComplete(this);
		buttonNeedsUpdate();
	}

	/**
	 * Called from the update thread; the ad is shown from the Android UI thread.
	 */
	public void ShowAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				interstitial.show();
			}
		});
	}
}
