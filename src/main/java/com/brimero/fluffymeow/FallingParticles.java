/*
 * Keeps a pool of 20 particles. While status 1 holds, update respawns them near x 350–379, y 150,
 * then decreases posY and shifts posX each tick while they spin and shrink. It stops moving a
 * particle once posY falls to the sprite's negative u() minus 15. The array is static and shared
 * by every instance, and createParticles must fill it before update runs.
 */
package com.brimero.fluffymeow;

import java.util.Random;

public class FallingParticles {

  public class Particle {
    private float posY;
    private float posX;
    private float rotation;
    private float scale;
    private float fallSpeed;
    private float driftSpeed;
    private float swayDirection;
    private float startDelay;
    private org.andengine.c.d.d sprite;
  }

  public static Particle[] particles = new Particle[20];

  private GameResources resources = GameResources.getInstance();
  private StatusManager state = StatusManager.getInstance();
  private Random random = new Random();

  public void createParticles(org.andengine.opengl.d.e engine) {
    for (int i = 0; i < particles.length; i++) {
      particles[i] = new Particle();
      particles[i].sprite = new org.andengine.c.d.d(0, -50,
              GameResources.getInstance().textureRegions.get(3), engine);
      resources.layerSprites.b(particles[i].sprite);
      particles[i].sprite.a(770, 1);
      particles[i].sprite.b(1.0f);

      particles[i].startDelay = random.nextFloat() * 10;
      particles[i].swayDirection = random.nextInt(10) - 5;
      // fallSpeed is 30 to 39 and driftSpeed is a multiple of 5 from −25 to 20.
      particles[i].fallSpeed = random.nextInt(10) + 30;
      particles[i].driftSpeed = (random.nextInt(10) - 5) * 5.0f;
    }
  }

  private void resetParticle(Particle particle) {
    // only respawn while no particle is still above y 130
    boolean ok = true;
    for (int i = 0; i < particles.length; i++) {
      if (particles[i].posY > 130) {
        ok = false;
      }
    }

    // A respawn sets posY to 150, so the next particle can follow only once this one drops below
    // 130. At fallSpeed 30–39 that takes about 0.5 to 0.67 deltaTime units, which spaces the
    // particles out.
    if (ok) {
      particle.posX = 350 + random.nextInt(30);
      particle.posY = 150;
      particle.rotation = 0.5f;
      particle.scale = 0.35f;
    }
  }

  public void update() {
    for (int i = 0; i < particles.length; i++) {
      if (particles[i].posY < -particles[i].sprite.u() - 15
              && StatusManager.getInstance().getStatus() == 1) {
        resetParticle(particles[i]);
      }

      if (particles[i].posY > -particles[i].sprite.u() - 15) {
        particles[i].posX -= particles[i].driftSpeed * LiveWallpaper.deltaTime;
        particles[i].posY -= particles[i].fallSpeed * LiveWallpaper.deltaTime;
        particles[i].rotation += 0.1 * LiveWallpaper.deltaTime;
        // From 0.35, scale shrinks by 0.06 per unit and reaches 0 after about 5.8 units. It is
        // then pinned at 0.01.
        particles[i].scale -= 0.06 * LiveWallpaper.deltaTime;

        if (particles[i].scale < 0) {
          particles[i].scale = 0.01f;
        }

        particles[i].sprite.e(particles[i].rotation);
        particles[i].sprite.b(particles[i].scale);
        particles[i].sprite.a_(particles[i].posX, particles[i].posY);
      }
    }
  }

}
