/*
 * Holds shared, mutable state reached through one lazily created instance. That state includes the
 * scene, texture region lists, layers, screen and frame sizes, and the numeric constants the other
 * classes compare against. The constructor sets a 480×800 screen default and the constant groups;
 * other fields keep Java defaults until assigned.
 */
package com.brimero.fluffymeow;

import java.util.ArrayList;

public class GameResources {
	
	private static GameResources instance;
	
	org.andengine.c.b.e scene;
	/**
	 * Starts empty; CatController, FallingSprites and FloatingBubbles read indices up to 37, so
	 * the list must be filled before their create methods run.
	 */
	ArrayList<org.andengine.opengl.c.c.d> textureRegions = new ArrayList<org.andengine.opengl.c.c.d>();
    ArrayList<org.andengine.opengl.c.c.d> secondaryRegions = new ArrayList<org.andengine.opengl.c.c.d>();
	ArrayList<org.andengine.opengl.c.c.d> tiledRegions = new ArrayList<org.andengine.opengl.c.c.d>();
	
	float touchScaleX;
	/**
	 * FloatingBubbles.wrapAround subtracts these from the screen width to get its respawn range.
	 */
	int frameWidth, frameHeight;
	int screenWidth, screenHeight;
	float touchScaleY;
	org.andengine.c.a_2 layerMid, layerSprites, layerBack, layerFront, layerTop;
	
	float volume;
	int bestScore, hourOfDay;
	
	boolean backFromSettings;
	
	int versionCode;
	String name;
	
	
	//FLAGS
	boolean mirrored;
	
	
	/* #define MODE */
	int modeNone, mode0, mode1, mode2, mode3, mode4, mode5;
	
	/* #define ALTERNATIVE */
	int kindNone, kind0;
	
	/* #defime MAGIC */
	int altNone, alt0, alt1, alt2, alt3;
	
	/* #define mpSlots */
	int slotNone, slot0, slot1, slot2, slot3, slot4;
	
	/* #define DIR */
	int dirNone, dir0, dir1, dir2, dir3, dir4;
	
	/* #define frameProgress */
	int frame0, frame1, frame2, frame3, frame4, frame5, frame6, frame7, frame8, frame9, frame10, frame11;
	
	/* #define stepProgress */
	int step0, step1, step2, step3, step4, step5, step6, step7, step8, step9, step10, step11, step12;
	
	/* #define LEVELS */
	int levelNone, level0, level1, level2, level3;
	
	static int spareCounter = 0;
	
	
	private GameResources() {
		
		volume = 0.5f;
		
		backFromSettings = false;
		
		 name = new String();
		 
		
		
		// Defaults used until reassigned; random positions are drawn in [0, width) and [0,
		// height), so both must stay positive.
		screenWidth = 480;
		screenHeight = 800;
		
		 modeNone = -1;
		 // mode0 to mode5 equal 0 to 5 and modeNone is -1; state.floatingParticles is compared
		 // against these to choose which particle system runs.
		 mode0 = 0;
		 mode1 = 1;
		 mode2 = 2;
		 mode3 = 3;
		 mode4 = 4;
		 mode5 = 5;
		 
		 kindNone = -1;
		 kind0 = 0;
		
		 altNone = -1;
		 alt0 = 0;
		 alt1 = 1;
		 alt2 = 2;
		 alt3 = 3; 
		 
		 slotNone = -1;
		 slot0 = 0;
		 slot1 = 1;
		 slot2 = 2;
		 slot3 = 3;
		 slot4 = 4;
		 
		 dirNone = -1;
		 dir0 = 0;
		 dir1 = 1;
		 dir2 = 2;
		 dir3 = 3;
		 dir4 = 4;
		 
		 frame0 = 0;
		 frame1 = 1;
		 frame2 = 2;
		 frame3 = 3;
		 frame4 = 4;
		 frame5 = 5;
		 frame6 = 6;
		 frame7 = 7;
		 frame8 = 8;
		 frame9 = 9;
		 frame10 = 10;
		 frame11 = 11;
		 
		 step0 = 0;
		 step1 = 1;
		 step2 = 2;
		 step3 = 3;
		 step4 = 4;
		 step5 = 5;
		 step6 = 6;
		 step7 = 7;
		 step8 = 8;
		 step9 = 9;
		 step10 = 10;
		 step11 = 11;
		 step12 = 12;
		 
		 levelNone = -1;
		 level0 = 0;
		 level1 = 1;
		 level2 = 2;
		 level3 = 3;
	}
	
	/**
	 * Synchronized, so threads making the first call together still share one instance; later
	 * calls return the same object.
	 */
	public synchronized static GameResources getInstance() {
		
		if (instance == null) {
			instance = new GameResources();
		}
		
		return instance;
	}
}
