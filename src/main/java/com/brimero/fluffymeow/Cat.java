/*
 * Assembles a cat from a body node with tail, face and hatHolder children, a separate sprite in
 * layerMid and helper parts, then drives it on each update() call. update() passes the scaled
 * touch point to the controller and then runs the animate methods in a fixed order. Each checks
 * StatusManager for its own status number (8, 7, 6, 2, 5, 3, 4, 1, 31) and attaches nested objects
 * to body or sprite. Six of them end their status from an overridden a(entity) callback, while
 * sleep, purr and dance are undone when isEndedStatus reports their status. create() must run
 * before reset() and before any status fires, since those paths dereference body and sprite.
 */
package com.brimero.fluffymeow;

import org.andengine.c.b_2;

public class Cat {
  public org.andengine.c.a_2 body, tail, face, hatHolder;
  private org.andengine.c.d.d target;
  private org.andengine.c.d.d sprite;
  private boolean started;
  private float offsetX;
  private float spawnX;
  private Marker marker;
  private float spriteHeight;
  private WallpaperSettings gameState = WallpaperSettings.getInstance();
  private GameResources resources = GameResources.getInstance();
  private StatusManager triggers = StatusManager.getInstance();
  private RandomUtil sceneFactory = RandomUtil.getInstance();
  /**
   * Static, so every Cat shares it; create() resets it to 0 and hitTest() adds it to the bottom
   * edge.
   */
  static float baseY;
  public Accessories accessories = new Accessories();
  public CatController controller = new CatController();
  public CatAnimator animator = new CatAnimator();
  Paws paws = new Paws();
  private float baseScale = 1, currentScale = 1;
  /**
   * squash and squashStep are rewritten by animateDance() for songs 4 and 5, and wobble is the
   * first float of each of their squash steps.
   */
  private float squash = 1;
  private float squashStep = 0.015f;
  private float wobble = 0.05f;

  public void create(org.andengine.opengl.d.e vboManager) {
    body = new org.andengine.c.a_2(0, 0);
    body.c(437f, 579f);
    body.e(390f, 420f);
    resources.layerFront.b(body);

    tail = new org.andengine.c.a_2(0, 0);
    body.b(tail);

    face = new org.andengine.c.a_2(0, 0);
    body.b(face);

    hatHolder = new org.andengine.c.a_2(0, 0);
    body.b(hatHolder);

    sprite = RandomUtil.getInstance().createSprite(195, 485, resources.textureRegions.get(28), vboManager);
    sprite.e(sprite.t(), sprite.u());
    RandomUtil.getInstance().scale(sprite, 3f);
    resources.layerMid.b(sprite);
    currentScale = 1;
    sprite.e(currentScale);
    spriteHeight = sprite.g();

    controller.createSprites(vboManager);
    paws.createSprites(vboManager);

    // The sprite that hit tests check is added under face, and isHit() tests against it.
    target = RandomUtil.getInstance().createSprite(151, 199, resources.textureRegions.get(9), vboManager);
    // Before this line runs, target is null, so isHit() returns false through hitTest()'s null
    // check.
    face.b(target);

    animator.createSprite(vboManager);
    accessories.createAccessories(vboManager);
    spawnX = 200;
    baseY = 0;
    started = false;
    marker = new Marker();
  }

  class Marker {}

  /**
   * body is dereferenced here, so create() must have run; the helper parts are refreshed first and
   * body afterwards.
   */
  public void reset() {
    accessories.updateAccessories();
    controller.showSelectedEyes();
    animator.resetFrame();

    body.l();
    body.e(1f);
    body.d(0f);
    body.a_(0f, 0f);
  }

  public void updateOffsets() {
    if (controller != null) {controller.updateOffsets();}
  }

  	public boolean isHit(){
		return hitTest(target);
	}
  
  private void animateSleep() {
    // Nothing here ends status 3; the attachment stays until a later update() sees
    // isEndedStatus(3) and calls body.l(). The repeating object gets no second argument here,
    // whereas animateSway passes 2.
    if (triggers.isActiveStatus(3)) {
      body.f(580f);
      body.a(new org.andengine.c.a.m(new org.andengine.c.a.a_2(1.5f), new org.andengine.c.a.g(
        new org.andengine.c.a.m(new org.andengine.c.a.l(0.6f, 1, 1, 1, 1.03f), new org.andengine.c.a.l(0.6f, 1, 1, 1.03f, 1)))));
    }
    if (triggers.isEndedStatus(3)) {
      body.l();
    }
  }

  private void animateWake() {
    if (triggers.isActiveStatus(4)) {
      body.l();
      body.f(580f);
      // The first step starts from body.j() instead of a fixed 1, so it continues from body's
      // value at that moment; body.l() runs first.
      body.a(new org.andengine.c.a.m(
          new org.andengine.c.a.l(0.15f, 1, 1, body.j(), 1.05f),
          new org.andengine.c.a.l(0.2f, 1, 1, 1.05f, 1) { @Override protected void a(b_2 entity) {
            super.a(entity);
            triggers.endStatus();
          }}));
    }
  }

  private void animatePurr() {
    // Purr has no callback that ends status 1; the ended branch below calls body.l() and attaches
    // a step from body.i() to 0.
    if (triggers.isActiveStatus(1)) {
      body.c(437f, 579f);
      body.a(new org.andengine.c.a.m(new org.andengine.c.a.a_2(0.3f),
        new org.andengine.c.a.k(0.5f, 0, -3, org.andengine.g.h.a.b.a()), new org.andengine.c.a.g(
          new org.andengine.c.a.m(new org.andengine.c.a.k(1, -3, 3, org.andengine.g.h.a.b.a()), new org.andengine.c.a.k(1, 3, -3, org.andengine.g.h.a.b.a())))));
    }
    if (triggers.isEndedStatus(1)) {
      body.l();
      body.a(new org.andengine.c.a.k(0.5f, body.i(), 0, org.andengine.g.h.a.b.a()));
    }
  }

  private void animateSway() {
    // Same opening as animatePurr, but the inner pair gets a count of 2 and is followed by a -3 to
    // 0 step whose callback ends status 5, so this method has no isEndedStatus branch.
    if (triggers.isActiveStatus(5)) {
      body.c(437f, 579f);
      body.a(new org.andengine.c.a.m(new org.andengine.c.a.a_2(0.3f),
        new org.andengine.c.a.k(0.5f, 0, -3, org.andengine.g.h.a.b.a()), new org.andengine.c.a.g(
          new org.andengine.c.a.m(new org.andengine.c.a.k(1, -3, 3, org.andengine.g.h.a.b.a()), new org.andengine.c.a.k(1, 3, -3, org.andengine.g.h.a.b.a())), 2), new org.andengine.c.a.k(1, -3, 0, org.andengine.g.h.a.b.a()) { @Override protected void a(b_2 entity) {
            super.a(entity);
            triggers.endStatus();
          }}));
    }
  }

  private void animateJump() {
    // Attaches to two targets: sprite gets a three-part object and body a six-part one. Sound 8
    // plays from the second body step's callback, and the last callback sets body.f back to 420
    // from the 580 set on entry before ending status 7.
    if (triggers.isActiveStatus(7)) {
      body.f(580f);
      sprite.a(new org.andengine.c.a.m(
        new org.andengine.c.a.a_2(0.4f), new org.andengine.c.a.l(0.35f, 1, 0.8f, 1, 0.8f, org.andengine.g.h.a.f.a()), new org.andengine.c.a.l(0.35f, 0.8f, 1, 0.8f, 1, org.andengine.g.h.a.e.a())));
      body.a(new org.andengine.c.a.m(
        new org.andengine.c.a.l(0.3f, 1, 1, 1, 0.9f),
        new org.andengine.c.a.l(0.1f, 1, 1, 0.9f, 1) { @Override protected void a(b_2 entity) {
          super.a(entity);
          SoundPlayer.getInstance().play(8);
        }},
        new org.andengine.c.a.i(0.35f, 0, 0, 0, -150, org.andengine.g.h.a.f.a()),
        new org.andengine.c.a.i(0.35f, 0, 0, -150, 0, org.andengine.g.h.a.e.a()),
        new org.andengine.c.a.l(0.1f, 1, 1, 1, 0.9f),
        new org.andengine.c.a.l(0.1f, 1, 1, 0.9f, 1)) { @Override protected void a(b_2 entity) {
          super.a(entity);
          body.f(420f);
          triggers.endStatus();
        }});
    }
  }

  private void animateDance() {
    // Songs 0, 1, 2, 4 and 5 each have a branch; for any other currentSong, including 3, status 31
    // attaches nothing. Only songs 4 and 5 reset squash, because only they read it.
    if (triggers.isActiveStatus(31) && gameState.currentSong == 0) {
      body.f(580f);
      body.c(437f, 580f);
      body.a(new org.andengine.c.a.m(
        new org.andengine.c.a.a_2(0.2f),
        new org.andengine.c.a.k(0.6f, 0, -3, org.andengine.g.h.a.b.a()),
        new org.andengine.c.a.k(1.5f, -3, 3, org.andengine.g.h.a.b.a()),
        new org.andengine.c.a.k(1.5f, 3, -3, org.andengine.g.h.a.b.a()),
        new org.andengine.c.a.k(0.7f, -3, 0, org.andengine.g.h.a.b.a()),
        new org.andengine.c.a.g(new org.andengine.c.a.m(
          new org.andengine.c.a.l(0.08f, 1, 1, 1, 1.05f), new org.andengine.c.a.l(0.08f, 1, 1, 1.05f, 1)), 6),
        new org.andengine.c.a.l(0.37f, 1, 1, 1, 1.05f),
        new org.andengine.c.a.l(0.15f, 1, 1, 1.05f, 1)));
    }
    if (triggers.isActiveStatus(31) && gameState.currentSong == 1) {
      body.f(580f);
      body.c(437f, 580f);
      body.a(new org.andengine.c.a.m(
        new org.andengine.c.a.k(0.16f, 0, 3, org.andengine.g.h.a.b.a()),
        new org.andengine.c.a.g(new org.andengine.c.a.m(
          new org.andengine.c.a.k(0.62f, 3, -3, org.andengine.g.h.a.b.a()), new org.andengine.c.a.k(0.62f, -3, 3, org.andengine.g.h.a.b.a())), 4),
        new org.andengine.c.a.k(0.3f, 3, 0, org.andengine.g.h.a.b.a())));
    }
    if (triggers.isActiveStatus(31) && gameState.currentSong == 2) {
      body.f(580f);
      body.c(437f, 580f);
      body.a(new org.andengine.c.a.g(new org.andengine.c.a.m(new org.andengine.c.a.l(0.3f, 1, 1, 1, 1.05f), new org.andengine.c.a.a_2(0.3f), new org.andengine.c.a.l(0.2f, 1, 1, 1.05f, 1)), 8));
    }
    if (triggers.isActiveStatus(31) && gameState.currentSong == 4) {
      // The reset is needed because the += and -= below write the field; without it a second dance
      // would start from the previous end value, 1.105 after song 4.
      squash = 1;
      squashStep = 0.015f;
      body.f(580f);
      // Java evaluates arguments left to right, so each step takes the old squash as its start and
      // the updated field as its end, all fixed once when this branch runs: 1 to 1.03, 1.03 to
      // 1.015, 1.015 to 1.045, and so on. After seven pairs squash is 1.105, after a peak of 1.12,
      // and the 0.1f step brings it back to 1.
      body.c(437f, 580f);
      // Each pulse grows by two steps and shrinks by one, so the scale creeps upward
      body.a(new org.andengine.c.a.m( 
        new org.andengine.c.a.a_2(0.1f),
        new org.andengine.c.a.g(new org.andengine.c.a.m(
          new org.andengine.c.a.l(0.05f, 1, 1, 1, 0.95f),
          new org.andengine.c.a.l(0.05f, 1, 1, 0.95f, 1),
          new org.andengine.c.a.j(0.18f, 0, -20),
          new org.andengine.c.a.j(0.18f, -20, 0)), 5),
        new org.andengine.c.a.a_2(0.2f),
        new org.andengine.c.a.l(wobble, 1, 1, squash, squash+=squashStep*2),
        new org.andengine.c.a.l(wobble, 1, 1, squash, squash-=squashStep),
        new org.andengine.c.a.l(wobble, 1, 1, squash, squash+=squashStep*2),
        new org.andengine.c.a.l(wobble, 1, 1, squash, squash-=squashStep),
        new org.andengine.c.a.l(wobble, 1, 1, squash, squash+=squashStep*2),
        new org.andengine.c.a.l(wobble, 1, 1, squash, squash-=squashStep),
        new org.andengine.c.a.l(wobble, 1, 1, squash, squash+=squashStep*2),
        new org.andengine.c.a.l(wobble, 1, 1, squash, squash-=squashStep),
        new org.andengine.c.a.l(wobble, 1, 1, squash, squash+=squashStep*2),
        new org.andengine.c.a.l(wobble, 1, 1, squash, squash-=squashStep),
        new org.andengine.c.a.l(wobble, 1, 1, squash, squash+=squashStep*2),
        new org.andengine.c.a.l(wobble, 1, 1, squash, squash-=squashStep),
        new org.andengine.c.a.l(wobble, 1, 1, squash, squash+=squashStep*2),
        new org.andengine.c.a.l(wobble, 1, 1, squash, squash-=squashStep),
        new org.andengine.c.a.l(0.1f, 1, 1, squash, 1),
        new org.andengine.c.a.g(new org.andengine.c.a.m(
          new org.andengine.c.a.l(0.05f, 1, 1, 1, 0.95f),
          new org.andengine.c.a.l(0.05f, 1, 1, 0.95f, 1),
          new org.andengine.c.a.j(0.18f, 0, -20),
          new org.andengine.c.a.j(0.18f, -20, 0)), 5)
      ));
    }
    if (triggers.isActiveStatus(31) && gameState.currentSong == 5) {
      squash = 1;
      squashStep = 0.015f;
      body.f(580f);
      body.c(437f, 580f);
      // Five grow-and-shrink pairs here, so squash ends at 1.075 after peaking at 1.09.
      body.a(new org.andengine.c.a.m(
        new org.andengine.c.a.a_2(0.2f),
        new org.andengine.c.a.l(0.05f, 1, 1, 1, 0.95f),
        new org.andengine.c.a.l(0.05f, 1, 1, 0.95f, 1),
        new org.andengine.c.a.j(0.15f, 0, -30),
        new org.andengine.c.a.j(0.15f, -30, 0),
        new org.andengine.c.a.a_2(0.1f),
        new org.andengine.c.a.k(0.5f, 0, -5, org.andengine.g.h.a.c.a()),
        new org.andengine.c.a.g(new org.andengine.c.a.m(
          new org.andengine.c.a.k(0.6f, -5, 5, org.andengine.g.h.a.c.a()), new org.andengine.c.a.k(0.6f, 5, -5, org.andengine.g.h.a.c.a())), 2),
        new org.andengine.c.a.k(0.5f, -5, 0, org.andengine.g.h.a.c.a()),
        new org.andengine.c.a.a_2(0.3f),
        new org.andengine.c.a.l(wobble, 1, 1, squash, squash+=squashStep*2),
        new org.andengine.c.a.l(wobble, 1, 1, squash, squash-=squashStep),
        new org.andengine.c.a.l(wobble, 1, 1, squash, squash+=squashStep*2),
        new org.andengine.c.a.l(wobble, 1, 1, squash, squash-=squashStep),
        new org.andengine.c.a.l(wobble, 1, 1, squash, squash+=squashStep*2),
        new org.andengine.c.a.l(wobble, 1, 1, squash, squash-=squashStep),
        new org.andengine.c.a.l(wobble, 1, 1, squash, squash+=squashStep*2),
        new org.andengine.c.a.l(wobble, 1, 1, squash, squash-=squashStep),
        new org.andengine.c.a.l(wobble, 1, 1, squash, squash+=squashStep*2),
        new org.andengine.c.a.l(wobble, 1, 1, squash, squash-=squashStep),
        new org.andengine.c.a.l(0.1f, 1, 1, squash, 1)
      ));
    }
    // Runs whatever currentSong is, unlike the start branches above.
    if (triggers.isEndedStatus(31)) {
      body.l();
      body.a(new org.andengine.c.a.k(0.5f, body.i(), 0, org.andengine.g.h.a.b.a()));
    }
  }

  private void animatePuff() {
    if (triggers.isActiveStatus(6)) {
      body.f(580f);
      // Sound 9 plays from the first step's callback and sound 10 from the second, and the third
      // ends status 6.
      body.a(new org.andengine.c.a.m(
        new org.andengine.c.a.a_2(0.1f){ @Override protected void a(b_2 entity) {
          super.a(entity);
          SoundPlayer.getInstance().play(9);
        }},
        new org.andengine.c.a.l(1.3f, 1, 1.3f, 1, 1.3f){@Override protected void a(b_2 entity){
          super.a(entity);
          SoundPlayer.getInstance().play(10);
        }},
        new org.andengine.c.a.l(1.7f, 1.3f, 1, 1.3f, 1){@Override protected void a(b_2 entity){
          super.a(entity);
          triggers.endStatus();
        }}));
    }
  }

  private void animateHop() {
    if (triggers.isActiveStatus(2)) {
      body.f(580f);
      body.a(new org.andengine.c.a.m(
        new org.andengine.c.a.l(0.15f, 1, 1, 1, 1.05f),
        new org.andengine.c.a.l(0.2f, 1, 1, 1.05f, 1) { @Override protected void a(b_2 entity) {
          super.a(entity);
          triggers.endStatus();
        }}));
    }
  }

  private void animateBlink() {
    if (triggers.isActiveStatus(8)) {
      body.f(580f);
      // Builds the same object as animateHop and differs only in the status it reads, 8 instead of
      // 2.
      body.a(new org.andengine.c.a.m(
        new org.andengine.c.a.l(0.15f, 1, 1, 1, 1.05f),
        new org.andengine.c.a.l(0.2f, 1, 1, 1.05f, 1) { @Override protected void a(b_2 entity) {
          super.a(entity);
          triggers.endStatus();
        }}));
    }
  }

  public void update() {
    // The controller, paws and animator run before the animate methods, and accessories.release()
    // runs last.
    paws.playBounce();
    animator.update();
    controller.update(LiveWallpaper.touchX*resources.touchScaleX, LiveWallpaper.touchY*resources.touchScaleY, LiveWallpaper.touchDown);
    animateBlink();
    animateJump();
    animatePuff();
    animateHop();
    animateSway();
    animateSleep();
    animateWake();
    animatePurr();
    animateDance();
    accessories.release();
  }

  /* Hit Test */
  public boolean hitTest(org.andengine.c.d.d sprite) {
    // A null sprite counts as a miss. The touch point is scaled by touchScaleX and touchScaleY the same
    // way as in update().
    boolean tapped = false;
    if (sprite != null) {
      float touchXPos = LiveWallpaper.touchX*resources.touchScaleX;
      float touchYPos = LiveWallpaper.touchY*resources.touchScaleY;
      // For example, with sprite.g() = 151, t() = 40, offsetX 0 and frameWidth 10, the touch x
      // must lie strictly between 161 and 201.
      float left = sprite.g() + offsetX + resources.frameWidth;
      float bottom = sprite.h() + baseY - resources.frameHeight;
      float right = left + sprite.t();
      float top = bottom + sprite.u();
      // The comparisons are strict, so a touch exactly on an edge is a miss.
      if (touchXPos > left && touchXPos < right && touchYPos > bottom && touchYPos < top) {
        tapped = true;
      }
    }
    return tapped;
  }
}
