/*
 * Creates one sprite from secondaryRegions index 4 and picks a start point and a target point from
 * resources.mirrored. While status 33 is active, playEntrance() attaches to the sprite a nested
 * object built from those points, and its last callback ends the status. create() must run before
 * playEntrance(), and layout() should run first so the points are set.
 */
package com.brimero.fluffymeow;

import org.andengine.c.b_2;

public class Banner {
  private GameResources resources = GameResources.getInstance();
  private StatusManager triggers = StatusManager.getInstance();
  private org.andengine.c.d.d sprite;
  /**
   * x, y hold the start point and targetX, targetY the target; all stay 0, the Java default for
   * float fields, until layout() runs.
   */
  private float x, targetX, y, targetY, alpha;

  public void create(org.andengine.opengl.d.e vbo) {
    sprite = RandomUtil.getInstance().createSprite(0, 0, resources.secondaryRegions.get(4), vbo);
    sprite.h(180f, 178f);
    sprite.e(sprite.t()/2, sprite.u()/2);
    resources.layerSprites.b(sprite);
    alpha = 0;
  }

  public void layout() {
    // In both branches y equals targetY, so the two points differ only in x: 900 to 480 when
    // mirrored, 700 to 415 otherwise.
    if (resources.mirrored) {
      x = 900;
      targetX = 480;
      y = 420;
      targetY = 420;
    } else {
      x = 700;
      targetX = 415;
      y = 470;
      targetY = 470;
    }
    // If this runs before create(), only the fields are set, and the sprite later keeps its
    // creation point (0, 0) until layout() is called again.
    if (sprite != null) {
      sprite.a_(x, y);
    }
  }

  /**
   * Dereferences sprite with no null check, so create() must run first. The sequence lasts 0.5 +
   * 0.1 + 0.25 + 0.25 + 1.2 + 0.2 = 2.5 s, and status 33 ends when it has run.
   */
  public void playEntrance() {
    if (triggers.isActiveStatus(33)) {
      sprite.a(new org.andengine.c.a.m(
        new org.andengine.c.a.i(0.5f, x, targetX, y, targetY, org.andengine.g.h.a.d.a()), 
        new org.andengine.c.a.a_2(0.1f){ @Override protected void a(b_2 entity) {
          super.a(entity);
          SoundPlayer.getInstance().play(6);
          }},
        new org.andengine.c.a.l(0.25f, 1f,1.3f),
        new org.andengine.c.a.l(0.25f, 1.3f, 1f),
        new org.andengine.c.a.a_2(1.2f),
        new org.andengine.c.a.i(0.2f, targetX, x, targetY, y)) { @Override protected void a(b_2 entity) {
          super.a(entity);
          triggers.endStatus();
        }});
    }
  }
}
