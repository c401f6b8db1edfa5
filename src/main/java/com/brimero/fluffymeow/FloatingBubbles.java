/*
 * Keeps 35 bubbles that rise or sink with a sideways sway and a pulsing phase while
 * state.floatingParticles equals mode5, the mode in which CatController follows them.
 * createBubbles must run before update, which dereferences every bubble without a check. Each
 * frame, update moves a bubble by drift, and wrapAround respawns it if it left the frame. Then
 * pulse advances its phase and the position is written to its sprite.
 */
package com.brimero.fluffymeow;

import java.util.Random;

public class FloatingBubbles {
	
	
	private WallpaperSettings state;
	private GameResources resources;
	private Random random;
	
	public FloatingBubbles() {
		
		state = WallpaperSettings.getInstance();
		resources = GameResources.getInstance();
		random = new Random();
	}
	
	class Bubble {
		
		float x, y;
		float width;
		/**
		 * sizeBase is three times scale and is added to the base speed of 30.
		 */
		float sizeBase, scale;
		float phase;
		org.andengine.c.d.d sprite;
		
		/**
		 * 0 increases y each frame, and 1 decreases it.
		 */
		int direction;
		boolean growing;
		float amplitude;
		double swayAngle;
		/**
		 * 0 sways with sine, and 1 with cosine.
		 */
		int swayAxis;
		
		public Bubble() {
		
		}
	}
	
	public Bubble[] bubbles = new Bubble[35];
	
	private org.andengine.opengl.c.c.d texture;
	

	
	public void createBubbles(org.andengine.opengl.d.e svbo) {
		
		texture = resources.textureRegions.get(2);
		
		for (int b = 0; b < bubbles.length; b++) {
			
			bubbles[b] = new Bubble();
			
			bubbles[b].x = random.nextInt(resources.screenWidth);
			bubbles[b].y = random.nextInt(resources.screenHeight);
			// Scale ranges from 0.1 to just under 1.1.
			bubbles[b].scale = (0.1f + (random.nextFloat()));
			bubbles[b].width = texture.b() * bubbles[b].scale;
			bubbles[b].sizeBase = bubbles[b].scale * 3;
			
			// Two independent flips decide growing. It is true only when the first flip gives 0
			// and the second does not give 1, one case in four; otherwise it keeps the default
			// false.
			if (random.nextInt(2) == 0) {
				bubbles[b].growing = true;
			}
			
			if (random.nextInt(2) == 1) {
				bubbles[b].growing = false;
			}
			
			bubbles[b].phase = random.nextFloat();
			bubbles[b].direction = random.nextInt(2);
			
			// amplitude runs from 0 to 9.5 in halves; swayAngle starts between 1.56 and 2.55.
			bubbles[b].amplitude = (float) (random.nextInt(20) * 0.5);
			bubbles[b].swayAngle = 1.56 + (random.nextInt(100) * 0.01);
			bubbles[b].swayAxis = random.nextInt(2);
			
			
			bubbles[b].sprite = new org.andengine.c.d.d(bubbles[b].x, bubbles[b].y, texture, svbo);
			bubbles[b].sprite.a(770, 1);
			
			bubbles[b].sprite.e(bubbles[b].scale);
			
			
			// Bubbles with scale under 0.5 go to layerBack and the rest to layerSprites;
			// chooseNearPrey only follows bubbles with scale above 0.5.
			if (bubbles[b].scale < 0.5f) {
				resources.layerBack.b(bubbles[b].sprite);
			}
			
			else {
				resources.layerSprites.b(bubbles[b].sprite);
			}
		}
	}
	
	public void updateVisibility() {
		
		for (int b = 0; b < bubbles.length; b++) {
			if (bubbles[b] != null) {
				// Passes true only in mode5 and false otherwise.
				bubbles[b].sprite.a(state.floatingParticles == resources.mode5);
			}
		}
	}

	
	
	private void pulse(Bubble bubble) {
		
		 // The phase moves by deltaTime toward 1 or 0 and is clamped there, which flips growing so
		 // the phase bounces between the two. Growing at 0.98 with deltaTime 0.05 gives 1.03,
		 // stored as 1 with growing set to false.
		 if (bubble.growing) bubble.phase += LiveWallpaper.deltaTime;
         if (!bubble.growing) bubble.phase -= LiveWallpaper.deltaTime;
		 
         if (bubble.phase > 1) {
        	 bubble.growing = false;
        	 bubble.phase = 1;
         }
         
         if (bubble.phase < 0) {
        	 bubble.growing = true;
        	 bubble.phase = 0;
         }
         
         bubble.sprite.b(bubble.phase);
	}
	
	private void drift(Bubble bubble) {
		
		 // Vertical speed is deltaTime×(sizeBase+30): a scale-1 bubble moves 33 per unit of
		 // deltaTime, and a scale-0.1 bubble moves 30.3.
		 if (bubble.direction == 0) bubble.y += LiveWallpaper.deltaTime * (bubble.sizeBase + 30);
		 if (bubble.direction == 1) bubble.y -= LiveWallpaper.deltaTime * (bubble.sizeBase + 30);
		
		 bubble.swayAngle += LiveWallpaper.deltaTime * (bubble.sizeBase + 30) * 0.01;
		 
		 // The sideways step is amplitude × sin or cos of swayAngle × a quarter of the vertical
		 // speed.
		 if (bubble.swayAxis == 0) bubble.x += Math.sin(bubble.swayAngle) * bubble.amplitude * LiveWallpaper.deltaTime * (bubble.sizeBase + 30) * 0.25;
		 if (bubble.swayAxis == 1) bubble.x += Math.cos(bubble.swayAngle) * bubble.amplitude * LiveWallpaper.deltaTime * (bubble.sizeBase + 30) * 0.25;
	}
	
	private void wrapAround(Bubble b, float w, float h) {
		
		float fw = resources.frameWidth;
		float fh = resources.frameHeight;
		
				
			if (b.direction == 0) {
			
				// An out-of-bounds bubble respawns at y = -width with a random x; screenWidth must
				// exceed frameWidth, or nextInt throws IllegalArgumentException.
				if (b.x > (resources.screenWidth - fw) || b.x + w - fw < 0 || b.y - fh > (resources.screenHeight - (fw))) {
					b.x =  random.nextInt((int) (resources.screenWidth - fw));
					b.y = -b.width;
					b.phase = random.nextFloat();
				}
			}
			
			if (b.direction == 1) {
			
				if (b.x > (resources.screenWidth - fw) || b.x + w - fw< 0 || b.y + h - fh< 0) {
					// Here the x range is screenWidth minus frameHeight, so screenWidth must also
					// exceed frameHeight.
					b.x = random.nextInt((int) (resources.screenWidth - fh));
					b.y = (resources.screenHeight - fh);
					
					b.phase = random.nextFloat();
				}
			}
	}
	
	
	//UPDATE
	public void update() {
		
		// The order matters: wrapAround checks the position drift just produced, and the sprite
		// gets its position only after any respawn.
		if (state.floatingParticles == resources.mode5) {
	    	
	    	for (int b = 0; b < bubbles.length; b++) {
	    		
	    		drift(bubbles[b]);
	    		wrapAround(bubbles[b], bubbles[b].width, bubbles[b].width);
	    		pulse(bubbles[b]);
	    			
	    		bubbles[b].sprite.a_(bubbles[b].x, bubbles[b].y);
	    	}
		}
	}
}
