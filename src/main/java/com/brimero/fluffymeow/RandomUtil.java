/*
 * Lazily created singleton offering sprite helpers and random numbers drawn from one shared
 * Random.
 */
package com.brimero.fluffymeow;

import java.util.Random;

public class RandomUtil
{
    private static RandomUtil instance;
    private GameResources res;
    private Random random;
    
    public static synchronized RandomUtil getInstance()
    {
        if(instance == null)
        {
            instance = new RandomUtil();
        }
        return instance;
    }
    
    private RandomUtil()
    {
        res = GameResources.getInstance();
        random = new Random();
    }
    
    org.andengine.c.d.d createSprite(int x, int y, org.andengine.opengl.c.c.d region, org.andengine.opengl.d.e vbo)
    {
        // The returned sprite is an anonymous subclass whose a_ calls d() on the GL state before
        // the superclass's a_.
        return new org.andengine.c.d.d(x, y, region, vbo)
        {
            @Override
            protected void a_(org.andengine.opengl.util.c pGLState, org.andengine.b.a.a_2 pCamera)
            {
                pGLState.d();
                super.a_(pGLState, pCamera);
            }
        };
    }

    long lastTimeA = 0,
         lastTimeB = 0;
    public void log(String message)
    {
    }
    
    public void scale(org.andengine.c.d.d sprite, float scale)
    {
        // Multiplies t() and u() by scale and passes the products to h and i.
        sprite.h(sprite.t() * scale);
        sprite.i(sprite.u() * scale);
    }
    
    public float randomFloat(float min, float max)
    {
        // The result lies in [min, max), so for 5 and 15 it is at least 5 and below 15.
        return min + (max - min) * random.nextFloat();
    }
    
    public int randomInt(int min, int max)
    {
        // The result lies in min..min+max inclusive; with min 0 that is 0..max, so randomInt(0, 2)
        // gives 0, 1 or 2.
        return random.nextInt(max + 1) + min;
    }
}
