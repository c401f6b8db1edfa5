/*
 * Keeps 15 spinning sprites whose posX decreases and posY increases while state.floatingParticles
 * is one of modes 0 to 3. createSprites gives each sprite a random position, speed, spin and
 * respawn delay. It must run before update, which dereferences every slot without a null check.
 * updateVisibility passes a per-mode value to each sprite's b. A sprite past the left or bottom
 * edge waits there for its cycle length, then respawns at y -100.
 */
package com.brimero.fluffymeow;

import java.util.Random;

public class FallingSprites {

	private WallpaperSettings state;
	private GameResources resources;
	private RandomUtil randomUtil;
	private Random random;
	
	public FallingSprites() {
		
		state = WallpaperSettings.getInstance();
		resources = GameResources.getInstance();
		randomUtil = RandomUtil.getInstance();
		random = new Random();
	}
	
	public FallingSprite[] sprites = new FallingSprite[15];


	public class FallingSprite {
		
		org.andengine.c.d.a_2 sprite;
		float posX, posY;
		float speedScale;
		/**
		 * A value from 2 to 6: how much summed deltaTime a sprite spends off-screen before it
		 * respawns.
		 */
		int cycleLength;
		float age;
		float spriteWidth,	spriteHeight;
		float fallSpeed, angle, spinSpeed;
		/**
		 * Either +1 or -1, multiplied into the spin each frame.
		 */
		int spinDirection;
		
		public FallingSprite() {
			
		}
	}
	
	public void createSprites(org.andengine.opengl.d.e svbo) {
		
		for (int i = 0; i < sprites.length; i++) {
			sprites[i] = new FallingSprite();
			
			sprites[i].posX = random.nextInt(resources.screenWidth);
			sprites[i].posY = random.nextInt(resources.screenHeight);
			sprites[i].speedScale = 0.7f;
			sprites[i].cycleLength = random.nextInt(5) + 2;
			// 0.2 plus 0 to 9 tenths, so 0.2 to 1.1; it scales only the horizontal speed.
			sprites[i].fallSpeed = (0.2f + (random.nextInt(10) * 0.1f));
			
			sprites[i].spinSpeed = (1 + random.nextFloat()) * 40;
			sprites[i].angle = random.nextInt(360);
			// 1 + nextInt(2) yields 1 or 2, and 2 is mapped to -1 below.
			sprites[i].spinDirection = 1 + random.nextInt(2);
			
			if (sprites[i].spinDirection == 2) {
				sprites[i].spinDirection = -1;
			}
			
			
			// Every sprite gets the same four regions, in the order 32, 36, 37, 35.
			sprites[i].sprite = new org.andengine.c.d.a_2(17, 20, new org.andengine.opengl.c.c.f(GameResources.getInstance().textureRegions.get(0).a(),	
					new org.andengine.opengl.c.c.b[] { 
						GameResources.getInstance().textureRegions.get(32),
						GameResources.getInstance().textureRegions.get(36),
						GameResources.getInstance().textureRegions.get(37),
						GameResources.getInstance().textureRegions.get(35),
				}), svbo);
			sprites[i].sprite.e(sprites[i].speedScale);
			scaleSprite(sprites[i].sprite, 1.2f);
			
			sprites[i].spriteWidth = sprites[i].sprite.t();
			sprites[i].spriteHeight = sprites[i].sprite.u();
			
			resources.layerSprites.b(sprites[i].sprite);	
		}
	}
	
	/**
	 * Passes false to every sprite, then true and a value to b: mode0 gives 0, mode2 gives 1,
	 * mode3 gives 2 and mode1 gives 3. Other modes leave every sprite with false. The null checks
	 * let this run before createSprites.
	 */
	public void updateVisibility() {
		
		for (int i = 0; i < sprites.length; i++) {
			
			if (sprites[i] != null) {
				sprites[i].sprite.a(false);
			}
		}
		
		if (state.floatingParticles == resources.mode0) {
			
			for (int i = 0; i < sprites.length; i++) {
				
				if (sprites[i] != null) {
					sprites[i].sprite.a(true);
					sprites[i].sprite.b(0);
				}
			}			
		}
		
		else if (state.floatingParticles == resources.mode2) {
			
			for (int i = 0; i < sprites.length; i++) {
				
				if (sprites[i] != null) {
					sprites[i].sprite.a(true);
					sprites[i].sprite.b(1);
				}
			}
		}
		
		else if (state.floatingParticles == resources.mode3) {
			
			for (int i = 0; i < sprites.length; i++) {
				
				if (sprites[i] != null) {
					sprites[i].sprite.a(true);
					sprites[i].sprite.b(2);
				}
			}	
		}
		
		else if (state.floatingParticles == resources.mode1) {
			
			for (int i = 0; i < sprites.length; i++) {
				
				if (sprites[i] != null) {
					sprites[i].sprite.a(true);
					sprites[i].sprite.b(3);
				}
			}	
		}
	}
	
	
	private FallingSprite recycle(FallingSprite fs) {
		
		// posX - w < -w reduces to posX < 0. Age grows only while the sprite is off the left or
		// bottom edge; after cycleLength it respawns with x in [300, screenWidth+300) and y -100.
		if (fs.posX - fs.spriteWidth < -fs.spriteWidth || fs.posY - fs.spriteHeight > resources.screenHeight) {
			fs.age += LiveWallpaper.deltaTime;
		}
		
		if (fs.age > fs.cycleLength) {
			fs.posX = random.nextInt(resources.screenWidth) + 300;
			fs.posY = -100;
			fs.fallSpeed = (0.2f + (random.nextInt(10) * 0.1f));
			fs.cycleLength = random.nextInt(5) + 2;
			fs.age = 0;
		}
	
		return fs;
	}
	
	
	public void update() {
		
		if (state.floatingParticles == resources.mode0 || 
				state.floatingParticles == resources.mode2 || 
				state.floatingParticles == resources.mode3 || 
				state.floatingParticles == resources.mode1) {
			
			for (int i = 0; i < sprites.length; i++) {
				// Example with deltaTime 0.02 and fallSpeed 0.5: x drops by 0.02×0.7×0.5×100 =
				// 0.7, and y grows by 0.02×0.7×100 = 1.4.
				sprites[i].posX = sprites[i].posX - (LiveWallpaper.deltaTime * sprites[i].speedScale * sprites[i].fallSpeed * 100);
				sprites[i].posY = sprites[i].posY + (LiveWallpaper.deltaTime * sprites[i].speedScale * 100);
				
				sprites[i].angle = sprites[i].angle + (LiveWallpaper.deltaTime * sprites[i].spinDirection * sprites[i].spinSpeed);
				
				sprites[i].sprite.a_(sprites[i].posX, sprites[i].posY);
				sprites[i].sprite.d(sprites[i].angle);
				
				// recycle returns the object it was given, so the slot keeps the same sprite.
				sprites[i] = recycle(sprites[i]);
			}
		}
	}
	
	/**
	 * Same as CatController.scaleSprite; a scale of 1.2 enlarges t() and u() by 20%.
	 */
	private void scaleSprite(org.andengine.c.d.d sprite, float scale) {
		
		sprite.h(sprite.t() * scale);
		sprite.i(sprite.u() * scale);
	}
}
