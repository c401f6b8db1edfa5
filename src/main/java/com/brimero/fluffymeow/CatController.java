/*
 * Drives the cat's paws, eyes, blink overlay and toy sprite once per frame. createSprites builds
 * the sprites and fixes the anchor point. After that, update picks a paw target each frame and
 * then places both paws at it. The target comes from stepping toward a touch, from following a
 * nearby particle of whichever kind state.floatingParticles selects, or from wandering.
 * moveTowards, the chooseNear* methods, wander and resetToOrigin all overwrite the shared
 * targetX/targetY, so the last writer in a frame wins. StatusManager status codes 1, 3, 4, 5, 6
 * and 31 trigger the toy, swipe and catch handlers, which run after the target is chosen.
 */
package com.brimero.fluffymeow;

import java.util.Random;

import org.andengine.c.b_2;

public class CatController {
	
	private WallpaperSettings state;
	private GameResources resources;
	private StatusManager input;
	private RopeLink pawMover;
	
	//PAWS
	public org.andengine.c.d.d[] eyes;
	/**
	 * Each array holds one sprite, and every access indexes with 0 or state.settingsTapCount, so
	 * that value must stay 0.
	 */
	public org.andengine.c.d.d[] pawLeft, pawRight;
	public float pawSpacing, targetPosition, halfPawWidth;
	
	//DISTANCES
	protected final int eyeCount = 4;
	/**
	 * Where update places the paws at the end of each frame; every movement method writes here.
	 */
	private float targetX, targetY;
	/**
	 * The anchor is the left paw's starting point, and every step is measured from it; secondBase
	 * copies the right paw's starting point.
	 */
	private float anchorX, anchorY, secondBaseX, secondBaseY;
	private float pawOriginX, pawOriginY;
	protected final int unitSize = 1;
	/**
	 * Step length passed to every moveTowards call, so a moved target sits exactly 10 from the
	 * anchor.
	 */
	protected final int stepDistance = 10;
	protected final int maxDistance = 50;
	
	//TIMERS
	public float holdTimer;
	/**
	 * blinkTimer counts toward the next blink, and blinkStep counts toward the end of the current
	 * one.
	 */
	private float blinkTimer, blinkStep;
	private float idleTimer;
	/**
	 * idleRoll is both the wait before the next wander choice and, when it comes out as 5, the
	 * signal to return to the anchor.
	 */
	private int idleRoll;
	
	//FLAGS
	public int selectedPrey;
	public int cooldownX;
	public int cooldownY;
	private boolean blinking;
	private boolean eyesOpen;
	
	//OFFSETS
	private int offsetX, offsetY;
	final int leftOffset = 67;
	/**
	 * The right paw is placed 121 to the right of the target.
	 */
	final int pawSpacingX = 121;
	final int toyX = 285;
	final int toyY = 310;
	final int toyTargetX = 360;
	/**
	 * Subtracted from the start point in moveTowards, so the direction is measured from the start
	 * shifted by (-94, -33).
	 */
	final int pawSeparationX = 94;
	final int pawSeparationY = 33;
	
	//AUX
	private float spareFloat;
	private int spareInt;
	
	//CAT SIZE
	private float savedWidth, savedHeight;
	static boolean paused = false;
	/**
	 * Static, so a second controller's createSprites overwrites the values the first one set.
	 */
	static float catWidth, catHeight;
	
	//TARGET INDICES
	private int fallingIndex;
	private int spareIndex;
	private int floatIndex;
	
	//COMPONENTS
	public org.andengine.c.d.d blinkSprite;
	public org.andengine.c.d.d bodySprite;
	private org.andengine.c.d.d toySprite;
	Random random;
	
	
	
	/**
	 * Only fetches the shared singletons and sets starting values; no sprite exists until
	 * createSprites runs.
	 */
	public CatController() {
		
		state = WallpaperSettings.getInstance();
		resources = GameResources.getInstance();
		input = StatusManager.getInstance();
		random = new Random();
		
		eyes = new org.andengine.c.d.d[eyeCount];
		
		pawLeft = new org.andengine.c.d.d[1];
		pawRight = new org.andengine.c.d.d[1];
	
		
		// Starting at -1 lets idle tracking in update begin at once; a touch later sets it to 2.
		holdTimer = -1;
	
		
		selectedPrey = -1;
		cooldownX = 0;
		cooldownY = 0;
		
		blinking = false;
		eyesOpen = true;
		
		// The first wander decision comes once idleTimer reaches 3.
		idleRoll = 3;
	
		spareFloat = 0;
		spareInt = 0;
		
		savedWidth = 0f;
		savedHeight = 0f;
		
		
		// For the chooseNear* methods, -1 means search again. They scan only while their index is
		// -1.
		fallingIndex = -1; 
		spareIndex = 0;
		floatIndex = -1;
	}
	
	
	
	
	
	/**
	 * Must run before update or showSelectedEyes, which both dereference eyes, pawLeft[0] and
	 * pawRight[0].
	 */
	public void createSprites(org.andengine.opengl.d.e svbo) {
		
		// All four eye variants share one position; showSelectedEyes later picks which one gets
		// a(true).
		eyes[0] = new org.andengine.c.d.d(282, 383, resources.textureRegions.get(12), svbo);
		eyes[1] = new org.andengine.c.d.d(282, 383, resources.textureRegions.get(15), svbo);
		eyes[2] = new org.andengine.c.d.d(282, 383, resources.textureRegions.get(25), svbo);
		eyes[3] = new org.andengine.c.d.d(282, 383, resources.textureRegions.get(21), svbo);
		
		for (int p = 0; p < eyeCount; p++) {
			scaleSprite(eyes[p], 2f);
			GameAssets.getInstance().cat.tail.b(eyes[p]);	
		}
		
		pawLeft[0] = new org.andengine.c.d.d(304, 391, resources.textureRegions.get(16), svbo);
		GameAssets.getInstance().cat.tail.b(pawLeft[0]);	
		
		pawRight[0] = new org.andengine.c.d.d(425, 391, resources.textureRegions.get(16), svbo);
		GameAssets.getInstance().cat.tail.b(pawRight[0]);	
		
		bodySprite = new org.andengine.c.d.d(280, 380, resources.textureRegions.get(13), svbo);
		GameAssets.getInstance().cat.tail.b(bodySprite);
		
		blinkSprite = new org.andengine.c.d.d(286, 379, resources.textureRegions.get(11), svbo);
		// The blink and toy sprites start with a(false); the blink and toy handlers pass true
		// later.
		blinkSprite.a(false);
		GameAssets.getInstance().cat.tail.b(blinkSprite);
		
		toySprite = new org.andengine.c.d.d(toyX, toyY, resources.textureRegions.get(14), svbo);
		toySprite.a(false);
		GameAssets.getInstance().cat.tail.b(toySprite);
		
		
		//PARAMETERS
		anchorX = pawLeft[0].g();
		anchorY = pawLeft[0].h();
		targetX = anchorX;
		targetY = anchorY;
		
		pawOriginX = pawRight[0].g();
		pawOriginY = pawRight[0].h();
		
		secondBaseX = pawOriginX;
		secondBaseY = pawOriginY;
		
		
		pawSpacing = 60.5f;
		
		halfPawWidth = pawLeft[0].u() * 0.5f;
		
		catWidth = pawLeft[0].t();
		catHeight = pawLeft[0].u();
		
		savedWidth = catWidth;
		savedHeight = catHeight;
		
		// RopeLink needs both paws and their parent, so it is built last, after those exist.
		pawMover = new RopeLink(GameAssets.getInstance().cat.tail, pawLeft[0], pawRight[0]);
		
	}
	
	/**
	 * state.eye must lie in 0..3 (eyeCount), or the index throws ArrayIndexOutOfBoundsException.
	 */
	public void showSelectedEyes() {
		
		// All four eyes are cleared first, so exactly one eye sprite is left with a(true); the
		// blink and toy sprites are reset as well.
		for (int p = 0; p < eyeCount; p++) {
			eyes[p].a(false);
		}
		
		eyes[state.eye].a(true);
    	
    	blinkSprite.a(false);
    	toySprite.a(false);
	}
	
	
	/**
	 * Sets the shift that moveTowards subtracts from its target: (0,0) normally and (160,-160)
	 * when resources.mirrored is set. The offsets are private and change nowhere else, so this
	 * must be called again after mirrored changes.
	 */
	public void updateOffsets() {
		
		if (!resources.mirrored) {
			offsetX = 0;
			offsetY = 0;
		}
		
		if (resources.mirrored) {
			offsetX = 160;
			offsetY = -160;
		}
	}
	
	
	/**
	 * Euclidean distance; for (0,0) and (3,4) it returns 5.
	 */
	public static float distance(float sourceX, float sourceY, float targetX, float targetY) {
		
		float deltaX = sourceX - targetX;
		float deltaY = sourceY - targetY;
		
		return (float) Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
	}
	
	
	/**
	 * Writes a new paw target exactly stepSize away from the start, in the direction from the
	 * start shifted by (-94,-33) to the target shifted by the mirror offsets. Example with zero
	 * offsets, start (304,391) and target (240,398): deltaX = 240-210 = 30 and deltaY = 398-358 =
	 * 40, so the hypotenuse is 50 and scale = 10/50 = 0.2. The new target is (310,399).
	 */
	public void moveTowards(float startX, float startY, float targetX, float targetY, int stepSize) {
		
		float deltaX = (targetX - offsetX) - (startX - pawSeparationX);
		float deltaY = (targetY - offsetY) - (startY - pawSeparationY);
		
		float hypotenuse = (float) Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
		float scale = stepSize / hypotenuse;
		this.targetX = startX + deltaX * scale;
		this.targetY = startY + deltaY * scale;
		
	}
	
	
	//FOLLOW BIG BUBBLE
	private void chooseNearPrey() {
		
		// When nothing is tracked, scans every floating bubble within 190 of the anchor with scale
		// above 0.5. targetX/Y are set to the anchor first because the scan measures from them.
		if (selectedPrey == -1) {
			
			targetX = anchorX;
			targetY = anchorY;
			
			// No break, so the highest matching index wins.
			for (int i = 0; i < GameAssets.getInstance().floatingBubbles.bubbles.length; i++) {
				if (distance(targetX, targetY, GameAssets.getInstance().floatingBubbles.bubbles[i].x, GameAssets.getInstance().floatingBubbles.bubbles[i].y) < 190 && GameAssets.getInstance().floatingBubbles.bubbles[i].scale > 0.5f) {
					selectedPrey = i;
				}
			}
		}
		
		// Each frame steps 10 from the anchor toward the tracked bubble, so the target never
		// reaches the bubble itself.
		if (selectedPrey > -1) {
			
			float preyX = GameAssets.getInstance().floatingBubbles.bubbles[selectedPrey].x;
			float preyY = GameAssets.getInstance().floatingBubbles.bubbles[selectedPrey].y;
			
			targetPosition = preyX;
			targetPosition = preyY;
			
			moveTowards(anchorX, anchorY, preyX, preyY, stepDistance);
			
			// Once the stepped target is more than 150 from the prey, the index goes back to -1 and
			// the next call searches again.
			if (distance(targetX, targetY, preyX, preyY) > 150) {
				selectedPrey = -1;
			}
		}
	}
	
	
	//FOLLOW FLYING BUBBLE
	private void chooseNearBubble() {
		
		// Same search as chooseNearPrey but over fallingSprites and without a size filter.
		if (fallingIndex == -1) {
			
			targetX = anchorX;
			targetY = anchorY;
			
			for (int i = 0; i < GameAssets.getInstance().fallingSprites.sprites.length; i++) {
				if (distance(targetX, targetY, GameAssets.getInstance().fallingSprites.sprites[i].posX, GameAssets.getInstance().fallingSprites.sprites[i].posY) < 190) {
					fallingIndex = i;
				}
			}
		}
		
		if (fallingIndex > -1) {
			
			float bubbleX = GameAssets.getInstance().fallingSprites.sprites[fallingIndex].posX;
			float bubbleY = GameAssets.getInstance().fallingSprites.sprites[fallingIndex].posY;
			
			targetPosition = bubbleX;
			targetPosition = bubbleY;
			
			moveTowards(anchorX, anchorY, bubbleX, bubbleY, stepDistance);
			
			// The stepped target is only 10 from the anchor, so a sprite found more than 160 from
			// the anchor is released in the same call and searched for again on the next one.
			if (distance(targetX, targetY, bubbleX, bubbleY) > 150) {
				fallingIndex = -1;
			}
		}
	}
	
	
	//FOLLOW SMALL BUBBLE
	private void chooseNearFloater() {
		
		// Scans DustMotes.moteCount motes and only takes those with depth above 0.75.
		if (floatIndex == -1) {
			
			targetX = anchorX;
			targetY = anchorY;
			
			for (int i = 0; i < DustMotes.moteCount; i++) {
				if (distance(targetX, targetY, GameAssets.getInstance().dustMotes.motes[i].posX, GameAssets.getInstance().dustMotes.motes[i].posY) < 190 && GameAssets.getInstance().dustMotes.motes[i].depth > 0.75f) {
					floatIndex = i;
				}
			}
		}
		
		if (floatIndex > -1) {
			
			float floaterX = GameAssets.getInstance().dustMotes.motes[floatIndex].posX;
			float floaterY = GameAssets.getInstance().dustMotes.motes[floatIndex].posY;
			
			
			targetPosition = floaterX;
			targetPosition = floaterY;
		
			moveTowards(anchorX, anchorY, floaterX, floaterY, stepDistance);
			
			if (distance(targetX, targetY, floaterX, floaterY) > 150) {
				floatIndex = -1;
			}
		}
	}
	
	
	//WANDER
	private void wander() {
		
		// idleTimer grows each frame until it reaches idleRoll; then a new roll of 0 to 5 is
		// drawn, and that roll is also the next wait.
		if (idleTimer < idleRoll) {
			idleTimer += LiveWallpaper.deltaTime;
		}
		else {
			idleTimer = 0;
			idleRoll = random.nextInt(6);
			
			// A roll of 5 returns the paws to the anchor, while 0 to 4 step 10 toward a random
			// screen point. A roll of 0 makes the very next call roll again.
			if (idleRoll == 5) {
				targetX = anchorX;
				targetY = anchorY;
			}
			else {
				int rX = random.nextInt(LiveWallpaper.screenWidth);
				int rY = random.nextInt(LiveWallpaper.screenHeight);
				moveTowards(anchorX, anchorY, rX, rY, stepDistance);
			}
		}	
	}
	
	
	//BLINK EYES
	private void blink() {
		
		// The threshold is redrawn on every call from 5 to 14, so the wait before a blink has no
		// fixed length; blinking starts once blinkTimer passes the drawn value.
		if (blinkTimer < random.nextInt(10) + 5) {
			blinkTimer += LiveWallpaper.deltaTime;
		}
		
		else {
			blinking = true;
		}
		
		if (blinking) {
			
			// a(true) is repeated each frame until blinkStep reaches 0.2. The next call sets
			// eyesOpen to false, and the block below then passes false and clears all blink state
			// in that same call.
			if (eyesOpen && blinkStep < 0.2) {
				blinkSprite.a(true);
				blinkStep += LiveWallpaper.deltaTime;
			}
			
			else {
				eyesOpen = false;
				blinkStep = 0f;
			}
			
			if (!eyesOpen) {
				blinkSprite.a(false);
				eyesOpen = true;
				blinking = false;
				blinkTimer = 0f;
			}
		}
	}
	
	
	//RETURN TO ORIGIN
	private void resetToOrigin() {
		targetX = anchorX;
		targetY = anchorY;
	}
	
	
	//SWIPE PAW
	private void pawSwipe() {
		
		// Status 6 on its own only passes false to the blink sprite; the paws get their sequences
		// only when isActiveStatus(6) also holds.
		if (input.getStatus() == 6) {
    		
    		if (input.isActiveStatus(6)) {
    			
    			resetToOrigin();
    			// Indexed by state.settingsTapCount, which must be 0 because each paw array has a
    			// single slot.
    			pawLeft[state.settingsTapCount].a(new org.andengine.c.a.m(new org.andengine.c.a.a_2(0.3f), new org.andengine.c.a.h(0.5f, 20, 0), new org.andengine.c.a.a_2(2f), new org.andengine.c.a.h(0.1f, -20, 0)));
    			pawRight[state.settingsTapCount].a(new org.andengine.c.a.m(new org.andengine.c.a.a_2(0.2f), new org.andengine.c.a.h(0.5f, -20, 0), new org.andengine.c.a.a_2(2f), new org.andengine.c.a.h(0.1f, 20, 0)));
    		    	
    		}
    		
    		blinkSprite.a(false);
    	}
	}
	
	
	//TOY MOVE
	private void handleToy() {
		
		// While the status is 1 the paws stay at the anchor; the toy is moved back to (285,310)
		// only when isActiveStatus(1) holds.
		if (input.getStatus() == 1) {
    		
    		resetToOrigin();
    		blinkSprite.a(false);
    		toySprite.a(true);
    		
    		if (input.isActiveStatus(1)) {
    			toySprite.a_(toyX, toyY);
    			toySprite.a(new org.andengine.c.a.m(new org.andengine.c.a.j(2, toyY, toyTargetX)));
    		}
    	}
    	
    	// Checked whatever the current status is.
    	if (input.isEndedStatus(1)) {
    		toySprite.a(new org.andengine.c.a.j(0.5f, toySprite.h(), toyY));
    	}
	}
	
	
	//DROP TOY
	private void dropToy() {
		
		if (input.getStatus() == 3) {
    		
    		if (input.isActiveStatus(3)) {
    			toySprite.a(true);
    			toySprite.a_(toyX, toyY);
    			// The anonymous subclass overrides a(b_2) so that, after the superclass call,
    			// blinkSprite gets true and toySprite gets false.
    			toySprite.a(new org.andengine.c.a.j(1, toyY, toyTargetX) {
    				
    				protected void a(b_2 pCatchedShape) {
    					
    					super.a(pCatchedShape);
    					
    					blinkSprite.a(true);
    					toySprite.a(false);
    				}
    			});
    		}
    	}
	}
	
	
	//SHOW TOY
	private void showToy() {
		
		if (input.isActiveStatus(4)) {
    		resetToOrigin();
    		toySprite.a(true);
    		blinkSprite.a(false);
    		toySprite.a(new org.andengine.c.a.j(0.5f, toySprite.h(), toyY));
    	}
	}
	
	
	//CATCH PRESS
	private void handleCatch() {
		
		if (input.isActiveStatus(31)) {
    		resetToOrigin();
    		blinkSprite.a(false);
    	}
	}
	
	
	//HIDE ONLY FLAG
	private void handleHide() {
		
		// Repeats the toy placement of dropToy without the override; the ended check then passes
		// false to the toy.
		if (input.isActiveStatus(5)) {
    		
    		blinkSprite.a(false);
    		toySprite.a(true);
    		toySprite.a_(toyX, toyY);
    		toySprite.a(new org.andengine.c.a.j(1, toyY, toyTargetX));
    		
    	}
		
		if (input.isEndedStatus(5)) {
    		toySprite.a(false);
    	}
	}
	
	
	//UPDATE
	public void update(float tapX, float tapY, String pressed) {
		
		// holdTimer only decreases while above 0, so after a touch it counts down from 2.
		if (holdTimer > 0) {
			holdTimer -= LiveWallpaper.deltaTime;
		}
		
		// A moving touch in status 0 steps toward the touch and holds off idle tracking for the
		// next 2 units of deltaTime.
		if (input.moving && input.getStatus() == 0) {
			holdTimer = 2;
			moveTowards(anchorX, anchorY, tapX, tapY, stepDistance);
		}
		
		
		// Idle tracking picks the follower that matches the particle mode. mode5 uses floating
		// bubbles, mode4 dust motes, and modes 0 to 3 falling sprites; anything else, such as
		// modeNone, wanders.
		if (!input.moving && holdTimer < 0 && input.getStatus() == 0) {
			
			if (state.floatingParticles == resources.mode5) {
				chooseNearPrey();
			}
			
			else if (state.floatingParticles == resources.mode4) {
				chooseNearFloater();
			}
			
			else if (state.floatingParticles == resources.mode0 ||
					 state.floatingParticles == resources.mode2 ||
					 state.floatingParticles == resources.mode3 ||
					 state.floatingParticles == resources.mode1) {
				
				chooseNearBubble();
			}
			
			else {
				wander();
			}
		}
		
		
		if (input.getStatus() == 0) {
			blink();
		}
		
    	// These run after the target is chosen, so any resetToOrigin inside them overrides the
    	// tracking target for this frame.
    	pawSwipe();
    	handleCatch();
    	handleHide();
    	handleToy();
    	dropToy();
    	showToy();
		
		
		//MOVE PAWS TO TARGET
		if (input.getStatus() != 6) {
			pawLeft[state.settingsTapCount].a_(targetX, targetY);
			pawRight[state.settingsTapCount].a_((targetX + pawSpacingX), targetY);
		}
	}
	
	
	/**
	 * Passes t() and u() times scale to h and i; a scale of 2 doubles both.
	 */
	private void scaleSprite(org.andengine.c.d.d sprite, float scale) {
		
		sprite.h(sprite.t() * scale);
		sprite.i(sprite.u() * scale);

	}
}
