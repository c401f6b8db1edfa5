/*
 * Animates six sprites whose y falls steadily each update while their scale grows, their alpha
 * fades and their angle sways. init must run before update, since update reads every slot of the
 * static objects array. During status 3, objects that have passed the lower threshold are moved
 * back to y 150, but only when no object is still near that height. Outside status 3 all of them
 * fade further.
 */
package com.brimero.fluffymeow;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class FloatingObjects
{
    /**
     * Static, so all FloatingObjects instances share these six slots.
     */
    public static FloatingObject[] objects = new FloatingObject[6];
    private GameResources resources;
    private StatusManager status;
    private Random random;
    
    public class FloatingObject
    {
        private org.andengine.c.d.d sprite;
        private float scale;
        private float alpha;
        private float swaySpeed;
        private float swayAngle;
        private boolean swayRight;
        private float y;
        private float x;
    }
    
    public FloatingObjects()
    {
        resources = GameResources.getInstance();
        status = StatusManager.getInstance();
        random = new Random();
    }
    
    public void init(org.andengine.opengl.d.e mEngineVBO)
    {
        for (int i = 0; i < objects.length; i++)
        {
            objects[i] = new FloatingObject();
            objects[i].sprite = new org.andengine.c.d.d(0, -50, GameResources.getInstance().textureRegions.get(4), mEngineVBO);
            resources.layerSprites.b(objects[i].sprite);
            objects[i].sprite.a(GL10.GL_SRC_ALPHA, 1);
            objects[i].sprite.b(0.3f);
            // swaySpeed is in [0, 10) and swayAngle starts at a whole number from -5 to 4.
            objects[i].swaySpeed = random.nextFloat() * 10f;
            objects[i].swayAngle = random.nextInt(10) - 5;
        }
    }
    
    private void reposition(FloatingObject obj)
    {
        // respawn only when no object is still close to the spawn height
        boolean canReposition = true;
        // obj itself is included in the check; with u() at 20, all six must be at or below y 115
        // before one returns to 150.
        for (int i = 0; i < objects.length; i++)
            if(objects[i].y > (150f - objects[i].sprite.u()) - 15)
                canReposition = false;
        
        if(canReposition)
        {
            obj.x = 350 + random.nextInt(30);
            obj.y = 150f;
            obj.scale = 0.5f;
            obj.alpha = 0.35f;
        }
    }
    
    private void sway(FloatingObject obj)
    {
        // The angle turns back once it passes 5 or -5, and it moves at swaySpeed + 10, between 10
        // and 20 per unit of deltaTime.
        if(obj.swayAngle > 5)
            obj.swayRight = true;
        if(obj.swayAngle < -5)
            obj.swayRight = false;
        
        if(obj.swayRight)
            obj.swayAngle -= LiveWallpaper.deltaTime * (obj.swaySpeed + 10f);
        if(!obj.swayRight)
            obj.swayAngle += LiveWallpaper.deltaTime * (obj.swaySpeed + 10f);
    }
    
    public void update()
    {
        for (int i = 0; i < objects.length; i++)
        {
            if (objects[i].y < -objects[i].sprite.u() - 15)
            {
                if (status.getStatus() == 3)
                {
                    reposition(objects[i]);
                }
            }

            if (objects[i].y > -objects[i].sprite.u() - 15)
            {
                // Per unit of deltaTime y drops by 20, scale grows by 0.05 and alpha falls by
                // 0.02, and a negative alpha is reset to 0.01.
                objects[i].y -= 20 * LiveWallpaper.deltaTime;
                objects[i].scale += (0.05 * LiveWallpaper.deltaTime);
                objects[i].alpha -= (0.02 * LiveWallpaper.deltaTime);
                
                if(objects[i].alpha < 0)
                    objects[i].alpha = 0.01f;
                
                sway(objects[i]);
                
                objects[i].sprite.e(objects[i].scale);
                objects[i].sprite.b(objects[i].alpha);
                objects[i].sprite.d(objects[i].swayAngle);
                objects[i].sprite.a_(objects[i].x, objects[i].y);
            }
            
            // Outside status 3 alpha loses 0.1 per unit of deltaTime but never reaches 0, stopping
            // at the last value above it.
            if(status.getStatus() != 3)
                if(objects[i].alpha - LiveWallpaper.deltaTime * 0.1f > 0)
                    objects[i].alpha -= LiveWallpaper.deltaTime * 0.1f;
        }
    }
}
