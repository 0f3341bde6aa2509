/*
 * Base for the game's scenes: the constructor copies the engine, activity, buffer manager and
 * camera from the ResourcesManager singleton and then calls the subclass's createScene. Subclasses
 * supply the lifecycle hooks and may override the game hooks.
 */
package com.bradano.muteurs.scene;

import android.app.Activity;

import com.bradano.muteurs.Manager.ResourcesManager;
import com.bradano.muteurs.Manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {
	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------
	protected Engine engine;
	protected Activity activity;
	protected ResourcesManager resourcesManager;
	protected VertexBufferObjectManager vbom;
	protected Camera camera;
	
	/**
	 * Starts at 1 and is replaced by whatever level createGame receives.
	 */
	protected int Level=1;
	

	// ---------------------------------------------
	// CONSTRUCTOR
	// ---------------------------------------------
	public BaseScene() {
		// The singleton must already hold these values, because each one is read once here and not
		// refreshed later.
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		// createScene runs before subclass field initializers, so a subclass field it assigns must
		// not also have an initializer, or that initializer would overwrite the value.
		createScene();
	}

	public void PauseGame() {

	}
	
	public void createGame(int level){
		Level=level;
	}
	
	public void changeLevel(int level){
		
	}
	
	public void ExitGame() {
		// Ends the whole process, not just this scene.
		System.exit(0);
	}

	// ---------------------------------------------
	// ABSTRACTION
	// ---------------------------------------------
	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void disposeScene();

}
