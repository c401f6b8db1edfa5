/*
 * A sprite subclass that remembers a rest point and returns true for every touch. When
 * touchEvent.f() holds, it calls a(0.5f, 0.5f, 0.5f, 1f) and attaches a two-step object from the
 * rest point plus 3 back to the rest point, whose callback calls a(1f, 1f, 1f, 1f) and the empty
 * reset().
 */
package com.brimero.fluffymeow;

import org.andengine.c.b_2;

public class Toy extends org.andengine.c.d.a_2 {
	
  private RandomUtil factory = RandomUtil.getInstance();
  private float startX, startY;
  
  public Toy(float pX, float pY, org.andengine.opengl.c.c.f textureRegion, org.andengine.opengl.d.e vboManager) {
    super(pX, pY, textureRegion, vboManager, org.andengine.opengl.d.a_2.DYNAMIC);
    startX = pX;
    startY = pY;
  }
  
  public void reset(){
    
  }
  
  @Override
  public boolean a(org.andengine.e.b.a_2 touchEvent, float pX, float pY) {
    if (touchEvent.f()) {
      a(0.5f, 0.5f, 0.5f, 1f);
      a(new org.andengine.c.a.m(
          new org.andengine.c.a.i(0.01f, startX, startX + 3, startY, startY + 3),
          new org.andengine.c.a.i(0.1f, startX + 3, startX, startY + 3, startY) { @Override protected void a(b_2 entity) {
            // Toy.this is required because inside the anonymous class the name a resolves to that
            // class's own methods.
            Toy.this.a(1f, 1f, 1f, 1f);
            Toy.this.reset();
            super.a(entity);
          }}));
    }
    return true;
  }
  
  public void setTileIndex(int tileIndex){
    b(tileIndex);
  }
  
  public void setPosition(float pX, float pY){
    a_(pX, pY);
    // Keeps startX and startY in step with a_, so the touch response returns to the new point and
    // not the constructor's.
    startX = pX;
    startY = pY;
  }
}
