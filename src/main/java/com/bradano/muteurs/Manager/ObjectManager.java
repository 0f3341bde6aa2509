/*
 * Builds and tracks the game's level geometry on an AndEngine scene. It loads tiled texture
 * regions into a shared buildable atlas, then creates sprites along three lanes: an upper path, a
 * bottom path and a middle lane of obstacles and candies. Each sprite is attached to the scene and
 * appended to a sprite list supplied by the caller. Each lane keeps its own x cursor, which grows
 * by the width of every sprite placed. LevelX grows by SPEED on each updateLevelX call, and the
 * prepare methods compare it with canvas boundaries to decide which group to build next. Reset
 * destroys every listed sprite, zeroes the cursors and counters, lays fresh paths and replays the
 * ball's opening drop.
 */
package com.bradano.muteurs.Manager;

import android.app.Activity;
import android.util.Log;

import com.bradano.muteurs.PixelHouse;
import com.bradano.muteurs.Object.Ballz;
import com.bradano.muteurs.Object.Bubble;
import com.bradano.muteurs.Object.Candy;
import com.bradano.muteurs.Object.DoubleSpike;
import com.bradano.muteurs.Object.Edge;
import com.bradano.muteurs.Object.LongSpike;
import com.bradano.muteurs.Object.LongSpikeMover;
import com.bradano.muteurs.Object.ObjectSprite;
import com.bradano.muteurs.Object.ObjectSpriteType;
import com.bradano.muteurs.Object.Shuriken;
import com.bradano.muteurs.Object.Spike;
import com.bradano.muteurs.Object.StickLolli;
import com.bradano.muteurs.Object.Stripe;
import com.bradano.muteurs.scene.RefManager;

import java.util.Iterator;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseBounceOut;

/**
 * Callers must supply the scene (through a constructor or setScene), the sprite list, the ball and
 * the music before the building, Reset or sound methods run, since none of these are null-checked.
 */
public class ObjectManager {

	private VertexBufferObjectManager VBO;

	private Scene scene;

	private TiledTextureRegion stripRegion;
	private TiledTextureRegion EdgeRegion;
	private TiledTextureRegion SpikeRegion;
	private TiledTextureRegion DoubleSpikeRegion;
	private TiledTextureRegion BubbleRegion;
	private TiledTextureRegion ShurikenRegion;
	private TiledTextureRegion LolliStickRegion;
	private TiledTextureRegion CandyRegion;
	private TiledTextureRegion LongSpikeRegion;
	private TiledTextureRegion LongSpikeMoverRegion;
	private Activity activity;

	/**
	 * Set by the caller through setListObj; every created sprite is appended here, and Reset
	 * destroys and removes each entry.
	 */
	private List<ObjectSprite> ListObj;

	private BuildableBitmapTextureAtlas bitmapTextureAtlas;

	private Ballz ball;

	private Music MusicBackground;

	/**
	 * Append cursors, one per lane: the next sprite on that lane is placed at this x, and the
	 * cursor then moves right by that sprite's width.
	 */
	private float upperX = 0;
	private float bottomX = 0;
	private float middleX = 0;
	private float subMiddleX = 0;

	/**
	 * Distance scrolled so far; dividing it by CANVAS_SIZE gives the canvas level that selects
	 * which groups to build.
	 */
	private float LevelX = 0;
	/**
	 * Candies created since the last Reset; getResult divides by this.
	 */
	private int maxCandy = 0;

	/**
	 * Index of the first middle-lane group not yet built, so prepareObjectGroup never creates a
	 * group twice.
	 */
	private int IndexObjectMid = 0;

	public ObjectManager() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
	}

	public ObjectManager(BuildableBitmapTextureAtlas BM,
			VertexBufferObjectManager v, Activity act) {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		bitmapTextureAtlas = BM;
		VBO = v;
		activity = act;
	}

	/**
	 * Unlike the other constructors, this one does not set the factory's asset base path; that
	 * setting is static on the factory, so the Load methods resolve against whichever base path
	 * was last set.
	 */
	public ObjectManager(BuildableBitmapTextureAtlas BM,
			VertexBufferObjectManager v, Scene s, Activity act) {

		bitmapTextureAtlas = BM;
		VBO = v;
		scene = s;
		activity = act;

	}


	/**
	 * Loading all Regions
	 */
	public void LoadStripRegion() {
		// Each Load method only reserves a region in the buildable atlas, so all of them must run
		// before the caller builds and loads it. The last two arguments are tile columns and rows,
		// which gives the stripe two frames.
		stripRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmapTextureAtlas,
						activity, "stripe_tile.png", 2, 1);
	}

	public void LoadEdgeRegion() {
		EdgeRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmapTextureAtlas,
						activity, "edge_tile.png", 2, 1);
	}

	public void LoadSpikeRegion() {
		SpikeRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmapTextureAtlas,
						activity, "spike_tile.png", 1, 1);
	}

	public void LoadDoubleSpikeRegion() {
		DoubleSpikeRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmapTextureAtlas,
						activity, "double_spike.png", 1, 1);
	}

	public void LoadBubbleRegion() {
		BubbleRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmapTextureAtlas,
						activity, "bubble.png", 1, 1);
	}

	public void LoadShurikenRegion() {
		ShurikenRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmapTextureAtlas,
						activity, "shuriken.png", 1, 1);
	}

	public void LoadLongSpikeMoverRegion(){
		LongSpikeMoverRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmapTextureAtlas, activity, "box_direct.png",2,1);
	}

	/**
	 * Candy, lollipop-stick and long-spike regions come ready-made from the caller instead of
	 * being loaded here.
	 */
	public void setCandyRegion(TiledTextureRegion tr) {
		CandyRegion = tr;
	}

	public void setLolliStickRegion(TiledTextureRegion tr) {
		LolliStickRegion = tr;
	}

	public void setLongSpikeRegion(TiledTextureRegion tr) {
		LongSpikeRegion = tr;
	}

	/**
	 * Unloading all regions
	 */
	public void unloadResources() {
		// Only drops references; the candy and lollipop-stick regions are left as they are, and
		// building sprites afterwards would pass null regions.
		stripRegion = null;
		EdgeRegion = null;
		SpikeRegion = null;
		DoubleSpikeRegion = null;
		BubbleRegion = null;
		ShurikenRegion = null;
		LongSpikeRegion = null;
		LongSpikeMoverRegion = null;
	}

	public void AddPathUp(ObjectHelper oh) {

		// Each helper repeats its type getUnitObject times; types other than stripe and spike add
		// nothing and leave upperX unchanged.
		for (int i = 0; i < oh.getUnitObject(); i++) {

			if (oh.getType() == ObjectSpriteType.STRIPE) {
				Stripe animated_strip = new Stripe(upperX, PixelHouse.upperY, stripRegion
						,VBO);
				// Path slot 3 marks the upper lane, matching case 3 in updateX.
				animated_strip.setPosPath(3);
				animated_strip.setFinished(oh.isFinished());
				scene.attachChild(animated_strip);

				upperX += Stripe.widthStripe;
				ListObj.add(animated_strip);
			} else if (oh.getType() == ObjectSpriteType.SPIKE) {
				Spike animated_spike = new Spike(upperX, PixelHouse.upperY,
						SpikeRegion, VBO);
				animated_spike.setPosPath(3);
				// Spikes on the upper lane hang downward, and unlike stripes they take no finished
				// flag.
				animated_spike.setFlippedVertical(true);

				scene.attachChild(animated_spike);
				upperX += Spike.widthSpike;

				ListObj.add(animated_spike);
			}
		}
	}

	public void setScene(Scene s) {
		scene = s;
	}

	public void AddPathBottom(ObjectHelper oh) {

		for (int i = 0; i < oh.getUnitObject(); i++) {

			if (oh.getType() == ObjectSpriteType.STRIPE) {
				// On the bottom lane (slot 1, matching case 1 in updateX), stripes sit at y 435
				// and spikes at y 410.
				Stripe animated_strip = new Stripe(bottomX, 435,
						stripRegion, VBO);

				animated_strip.setPosPath(1);
				animated_strip.setFinished(oh.isFinished());
				scene.attachChild(animated_strip);

				bottomX += Stripe.widthStripe;
				ListObj.add(animated_strip);
			} else if (oh.getType() == ObjectSpriteType.SPIKE) {
				Spike animated_spike = new Spike(bottomX, 410,
						SpikeRegion, VBO);
				animated_spike.setPosPath(1);

				scene.attachChild(animated_spike);
				bottomX += Spike.widthSpike;

				ListObj.add(animated_spike);
			}

		}
	}

	private void preparePath(ObjectGroup og, boolean isBottomPath) {
		List<ObjectHelper> list_helper = og.getListOH();
		Iterator<ObjectHelper> itr_helper = list_helper.iterator();

		while (itr_helper.hasNext()) {
			ObjectHelper oh = itr_helper.next();

			if (isBottomPath) {
				AddPathBottom(oh);
			} else {
				AddPathUp(oh);
			}
		}
	}

	public void prepareGroupPath(List<ObjectGroup> list_group,
			boolean isBottomPath) {

		// Groups are numbered from 1, so canvas level n uses list index n-1. Paths are added only
		// on an update where LevelX lands exactly on a canvas boundary, which happens only when a
		// multiple of SPEED equals a multiple of CANVAS_SIZE.
		int canvas_level = (int) (LevelX / PixelHouse.CANVAS_SIZE);

		if (LevelX % PixelHouse.CANVAS_SIZE == 0 && canvas_level <= list_group.size()) {
			ObjectGroup og = list_group.get(canvas_level - 1);

			preparePath(og, isBottomPath);
		}
	}

	public void createObjectGame(float posY, ObjectHelper oh, boolean isLast) {

		// posY is measured up from the camera's bottom, so each y is CAMERA_HEIGHT - posY -
		// spriteHeight, the sprite's top edge; for example, camera height 480, posY 100 and a
		// sprite 40 high give y 340.
		for (int i = 0; i < oh.getUnitObject(); i++) {
			if (oh.getType() == ObjectSpriteType.STRIPE) {
				Stripe animated_strip = new Stripe(middleX, PixelHouse.CAMERA_HEIGHT - posY - Stripe.heigthStripe,
						 stripRegion, VBO);
				animated_strip.setPosPath(2);
				// Only the final unit of the group's final helper is marked last.
				animated_strip.setLastindex(i == oh.getUnitObject() - 1
						&& isLast);
				scene.attachChild(animated_strip);

				middleX += Stripe.widthStripe;
				ListObj.add(animated_strip);
			} else if (oh.getType() == ObjectSpriteType.EDGE) {
				Edge animated_edge = new Edge(middleX, PixelHouse.CAMERA_HEIGHT - posY - Edge.heigthEdge,
						 EdgeRegion, VBO);
				animated_edge.setPosPath(2);
				animated_edge.setFlippedHorizontal(oh.isFlippedHorizontal());
				// An edge is marked last only when it is flipped horizontally and belongs to the
				// last helper.
				animated_edge.setLastindex(oh.isFlippedHorizontal() && isLast);
				scene.attachChild(animated_edge);

				middleX += Edge.widthEdge;
				ListObj.add(animated_edge);
			} else if (oh.getType() == ObjectSpriteType.SPIKE) {

				// A vertically flipped spike is offset by a fixed 25 instead of the spike height.
				float spikeY = oh.isFlippedVertical() ? PixelHouse.CAMERA_HEIGHT - posY - 25 : PixelHouse.CAMERA_HEIGHT
						- posY - Spike.heigthSpike;

				Spike animated_spike = new Spike(middleX, spikeY,
						 SpikeRegion, VBO);
				animated_spike.setPosPath(2);
				animated_spike.setFlippedHorizontal(oh.isFlippedHorizontal());
				animated_spike.setFlippedVertical(oh.isFlippedVertical());

				// Unlike stripes, every spike unit of the last helper is marked last.
				animated_spike.setLastindex(isLast);

				scene.attachChild(animated_spike);
				middleX += Spike.widthSpike;

				ListObj.add(animated_spike);
			} else if (oh.getType() == ObjectSpriteType.BUBBLE) {
				float bubbleY = PixelHouse.CAMERA_HEIGHT - posY - Bubble.BubbleSize;

				Bubble animated_bubble = new Bubble(middleX, bubbleY,
						BubbleRegion, VBO);

				scene.attachChild(animated_bubble);

				middleX += Bubble.BubbleSize;
				ListObj.add(animated_bubble);
			} else if (oh.getType() == ObjectSpriteType.SHURIKEN) {
				float shurikenY = PixelHouse.CAMERA_HEIGHT - posY - Shuriken.ShurikenSize;

				Shuriken animated_shuriken = new Shuriken(middleX, shurikenY,
						ShurikenRegion, VBO);

				// Turns 5000 degrees every 10 seconds, looping for as long as the shuriken exists.
				animated_shuriken
						.registerEntityModifier(new LoopEntityModifier(
								new RotationModifier(10f, 0, 5000)));

				scene.attachChild(animated_shuriken);

				middleX += Shuriken.ShurikenSize;
				ListObj.add(animated_shuriken);
			} else if (oh.getType() == ObjectSpriteType.DOUBLE_SPIKE) {
				float doublespikeY = PixelHouse.CAMERA_HEIGHT - posY - DoubleSpike.heigthDoubleSpike;

				// The double spike is placed 30 lower than its height-based y.
				DoubleSpike animated_double_spike = new DoubleSpike(middleX,
						doublespikeY + 30, DoubleSpikeRegion, VBO);

				animated_double_spike.setPosPath(2);
				scene.attachChild(animated_double_spike);

				middleX += DoubleSpike.widthDoubleSpike;
				ListObj.add(animated_double_spike);

			} else if (oh.getType() == ObjectSpriteType.CANDY) {
				float candyY = PixelHouse.CAMERA_HEIGHT - posY - Candy.heigthCandy;

				Candy animated_candy = new Candy(middleX, candyY,
						CandyRegion, VBO);

				scene.attachChild(animated_candy);

				middleX += Candy.widthCandy;
				ListObj.add(animated_candy);

				// Counted so getResult can score collected candies against every candy built.
				maxCandy++;
			} else if (oh.getType() == ObjectSpriteType.STICKLOLLI) {

				// The stick ignores posY and advances middleX itself inside AddStickLollipop.
				AddStickLollipop(middleX);
			}else if (oh.getType() == ObjectSpriteType.LONG_SPIKE) {
				// Long spikes skip subtracting their height: unflipped ones sit at CAMERA_HEIGHT -
				// posY and flipped ones at 80 - posY.
				float LongspikeY = oh.isFlippedVertical() ? 80 - posY : PixelHouse.CAMERA_HEIGHT -posY;
				
				LongSpike long_spike = new LongSpike(middleX,LongspikeY,
						LongSpikeRegion,VBO);
				long_spike.setFlippedVertical(oh.isFlippedVertical());
				
				scene.attachChild(long_spike);
				
				middleX+= LongSpike.widthLongSpike;
				ListObj.add(long_spike);
				
				//condition for subposition Mover
				
				if(oh.getSubposX()>0 && oh.getSubposY()>0){
					// A mover is added only when both sub-positions are positive. It sits at
					// subMiddleX, which nothing here advances, so every mover in a group shares
					// one x, and it leaves middleX unchanged.
					LongSpikeMover lsm = new LongSpikeMover(subMiddleX,PixelHouse.CAMERA_HEIGHT - oh.getSubposY()-LongSpikeMover.sizeLongSpikeMover,
							LongSpikeMoverRegion,VBO);
					lsm.setPartner(long_spike);
					lsm.setFlippedVertical(oh.isSubFlippedVertical());

					scene.attachChild(lsm);
					
					ListObj.add(lsm);
				}
				
			}

			// Runs once per unit, logging the running candy total.
			Log.d("max candy", Integer.toString(maxCandy));

		}

	}

	private void prepareObjectGame(ObjectGroup og) {

		List<ObjectHelper> list_helper = og.getListOH();
		Iterator<ObjectHelper> itr_helper = list_helper.iterator();

		int countToLast = 0;
		while (itr_helper.hasNext()) {
			countToLast++;
			// True only while the list's final helper is being handled.
			boolean isLast = countToLast == list_helper.size();
			createObjectGame(og.getPosY(), itr_helper.next(), isLast);
		}
	}

	/**
	 * Creates the objects of the groups that belong to the current canvas
	 * level, continuing from the last group that was created.
	 * 
	 * @param list_groupObj
	 */
	public void prepareObjectGroup(List<ObjectGroup> list_groupObj) {

		// Groups must be ordered by canvas level: the loop stops at the first group that is not
		// due yet, and the next call resumes from IndexObjectMid.
		for (int i = IndexObjectMid; i < list_groupObj.size(); i++) {

			ObjectGroup og = list_groupObj.get(i);

			// middleX starts 920 past the group's startX, one 800-wide canvas plus 120 ahead, so a
			// group with startX 100 begins at 1020.
			middleX = og.getStartX() + PixelHouse.CANVAS_SIZE + PixelHouse.gapCreation;
			// subMiddleX works out to 920 plus the first helper's subposX, whatever startX is;
			// subposX 300 gives 1220. The group's helper list must not be empty.
			float gapSubx = og.getStartX()
					- og.getListOH().get(0).getSubposX();
			subMiddleX = middleX - gapSubx;

			// LevelX is a float, so this division is floating-point and matches a group's level
			// only when LevelX sits exactly on that canvas boundary.
			if (LevelX / PixelHouse.CANVAS_SIZE == og.getCanvasLevel()) {
				prepareObjectGame(og);
				IndexObjectMid++;
			} else {
				break;
			}
		}
	}

	public void AddStickLollipop(float posX) {

		// The stick is always placed at y 55, whatever lane the caller is building.
		StickLolli stick = new StickLolli(posX, 55,
				LolliStickRegion, VBO);
		// Nine durations in milliseconds, paired with nine tile indices; the looping cycle lasts
		// 200 + 7×180 + 700 = 2160 ms.
		long[] duration = { 200, 180, 180, 180, 180, 180, 180, 180, 700 };
		int[] frame = { 1, 0, 1, 0, 1, 2, 1, 3, 1 };
		stick.animate(duration, frame, true);
		scene.attachChild(stick);

		middleX += StickLolli.widthStickLolli;
		ListObj.add(stick);
	}

	public void setBall(Ballz ball) {
		this.ball = ball;
	}

	public void setListObj(List<ObjectSprite> listObj) {
		this.ListObj = listObj;
	}

	public void setMusicBackground(Music m) {
		MusicBackground = m;
	}

	/**
	 * Moves a lane's append cursor back by plusMinus: 1 is the bottom lane and 3 the upper one,
	 * and any other value, including the middle lane's 2, changes nothing.
	 */
	public void updateX(int pos, float plusMinus) {
		switch (pos) {
		case 1:
			bottomX -= plusMinus;
			break;
		case 3:
			upperX -= plusMinus;
			break;
		}
	}

	public void updateLevelX() {
		// prepareGroupPath and prepareObjectGroup read the value advanced here.
		LevelX += PixelHouse.SPEED;
	}

	public float getUpperX() {
		return upperX;
	}

	public float getBottomX() {
		return bottomX;
	}

	public void setFirstAct() {
		// Starts the music only if it is not already playing and the sound preference allows it.
		if (!MusicBackground.isPlaying()
				&& RefManager.isSoundEnable(activity)) {
			MusicBackground.play();
		}

		// The ball is not live during the bounce drop from y 90.
		ball.setLive(false);
		ball.setPosition(PixelHouse.lollipopX, 90);

		ball.stopAnimation();
		ball.setCurrentTileIndex(0);
		// The drop ends on the bottom lane's y, which setBaseY records once it lands. 1080 degrees
		// is three turns in 1.5 seconds.
		ball.registerEntityModifier(new ParallelEntityModifier(
				new MoveYModifier(1.5f, 90f, PixelHouse.lollipopYbottom, EaseBounceOut.getInstance()),
				new RotationModifier(1.5f, 0, 1080)) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				// Once the drop lands, the ball is live on bottom lane 1 and then spins one full
				// turn every 0.38 seconds without end.
				ball.setLive(true);
				ball.setFlying(false);
				ball.setPosBall(1);
				ball.setUp(true);
				ball.setBaseY(PixelHouse.lollipopYbottom);
				ball.setCurrentTileIndex(0);
				ball.registerEntityModifier(new LoopEntityModifier(
						new RotationModifier(0.38f, 0, 360f)));
			}
		});
	}

	public void Reset() {
		LevelX = 0;
		// subMiddleX needs no reset, since prepareObjectGroup recomputes it for every group.
		upperX = 0;bottomX = 0;middleX = 0;
		IndexObjectMid = 0;
		maxCandy = 0;
		// Removing through the iterator lets entries be deleted while the list is being walked,
		// without a ConcurrentModificationException.
		Iterator<ObjectSprite> itr = ListObj.iterator();

		while (itr.hasNext()) {

			ObjectSprite os = itr.next();

			os.Destroy();
			itr.remove();
		}

		AddPathUp(new ObjectHelper(43));
		AddPathBottom(new ObjectHelper(43));

		// Needs the ball and music already set.
		setFirstAct();
		// The stick at x 580 moves middleX from 0 to widthStickLolli; prepareObjectGroup later
		// overwrites middleX for each group.
		AddStickLollipop(580);

	}
	
	
	public String getResult(int candy_get){
		double GET_CANDY = candy_get;
		double MAX_CANDY = maxCandy;
		
		// Percentage collected: 8 of 10 gives 80, "COOL !!", and 7 of 10 gives 70, "KEEP IT UP".
		// With no candies built the division yields NaN or Infinity, every comparison fails, and
		// the result is "SWEETLESS :("; a count above maxCandy ends there too.
		double p = (GET_CANDY/MAX_CANDY) * 100;
		String str ="";
		
		if(p == 100){
			str = "SWEAT!!";
		}else if(p < 100 && p >= 80){
			str = "COOL !!";
		}else if(p < 80 && p >= 69){
			str = "KEEP IT UP";
		}else if(p < 69 && p >= 59){
			str = "NOT BAD";
		}else{
			str = "SWEETLESS :(";
		}
		
		return str;
		
	}
	
	public void setEnableSound(){
		// Plays only when the music is stopped and isSoundEnable reports false, the reverse of
		// setFirstAct's test; every other combination pauses it, even if it is already paused.
		if(!MusicBackground.isPlaying() && !RefManager.isSoundEnable(activity)){
			MusicBackground.play();
		}else{
			MusicBackground.pause();
		}
	}

}
