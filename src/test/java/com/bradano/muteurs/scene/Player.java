package com.bradano.muteurs.scene;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bradano.muteurs.LollipopActivity;
import com.bradano.muteurs.Manager.ResourcesManager;
import com.bradano.muteurs.Manager.SceneManager;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.robolectric.Robolectric;

/**
 * Plays the game as a person would: launches LollipopActivity, lets time pass on the main looper,
 * taps the game view and presses keys.
 */
public class Player {
	public final LollipopActivity activity;

	public Player() {
		activity = Robolectric.buildActivity(LollipopActivity.class).setup().get();
	}

	/** Launches the game and waits until the main menu shows. */
	public static Player toMainMenu() {
		Player player = new Player();
		player.wait(3.5f);
		return player;
	}

	/** Launches the game and starts the level from the level select. */
	public static Player toLevel(int level) {
		Player player = toMainMenu();
		player.tap((Sprite) player.scene().getChildScene().getChildByIndex(0));
		player.wait(1.5f);
		player.tap(((SceneLevel) player.scene()).ListObjectLevel.get(level - 1));
		player.wait(0.2f);
		return player;
	}

	public void wait(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Lets time pass until the condition holds, a tenth of a second at a time. */
	public void waitUntil(java.util.function.BooleanSupplier condition, float maxSeconds) {
		for (int step = 0; step < maxSeconds * 10 && !condition.getAsBoolean(); step++) {
			wait(0.1f);
		}
	}

	public BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	public SceneManager.SceneType sceneType() {
		return SceneManager.getInstance().getCurrentSceneType();
	}

	public ResourcesManager resources() {
		return ResourcesManager.getInstance();
	}

	/** A press and a release at a point of the 800x480 camera. */
	public void tap(float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		float scaleX = view.getWidth() == 0 ? 1 : view.getWidth() / 800f;
		float scaleY = view.getHeight() == 0 ? 1 : view.getHeight() / 480f;
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, x * scaleX, y * scaleY, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	/** Taps the middle of a sprite. */
	public void tap(Sprite sprite) {
		tap(sprite.getSceneX() + sprite.getWidth() / 2, sprite.getSceneY() + sprite.getHeight() / 2);
	}

	public void press(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/** The asset of the image placed last in an atlas: the one its region shows. */
	public static String shownImage(BitmapTextureAtlas atlas) {
		java.util.List<IBitmapTextureAtlasSource> sources = atlas.getTextureAtlasSources();
		return sources.get(sources.size() - 1).getAssetPath();
	}

	/** The first child of the entity of the given type. */
	public static <T> T child(Entity parent, Class<T> type) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (type.isInstance(parent.getChildByIndex(i))) {
				return type.cast(parent.getChildByIndex(i));
			}
		}
		return null;
	}
}
