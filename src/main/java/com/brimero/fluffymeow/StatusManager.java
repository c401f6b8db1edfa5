/*
 * Keeps the single current status number for the cat and decides in each update call which status
 * comes next, from touch input, timers and settings. update reads LiveWallpaper.touchAction and
 * deltaTime, tracks petting, double taps and the idle and awake timers, and calls setStatus.
 * endStatus is called here for statuses 1 and 4; it returns to 0 and marks the status it left as
 * ended. Most transitions start from status 0, and later blocks in update see any status set
 * earlier in the same call, so the order of the blocks sets their priority. statusChanged and
 * endedStatuses stay set until reset.
 */
package com.brimero.fluffymeow;

import java.util.Random;

public class StatusManager
{
    private static StatusManager instance;
    /**
     * Size of endedStatuses, so any status given to endStatus or isEndedStatus must be below 34.
     */
    final int statusTotal = 34;
    private int status;
    boolean statusEnded = false;
    private boolean statusChanged = false;
    private WallpaperSettings settings;
    private Random random;
    private boolean ended;
    private GameResources data;
    private RandomUtil utils;
    public long firstTapTime;
    private long secondTapTime;
    /**
     * Grows while the finger strokes the touch area in status 0 or 1 and decays when there is no
     * move action. Above 1.5 it starts status 1, and below 0 it ends it.
     */
    public float petAmount;

    boolean inArea;
    boolean touchDown;
    boolean touchUp;
    boolean moving;
    boolean settingsRequested;
    boolean doubleTap;
    boolean[] endedStatuses;

    private int tapCount;
    int randomChoice;

    private float groomTimer,
                  groomInterval;

    private float nextInterval;

    private float sleepInterval;

    private float hungryInterval;

    private float mealInterval,
                  mealTimer;

    private float playInterval,
                  playTimer;

    private float bathInterval,
                  bathTimer;

    private float walkInterval,
                  walkTimer;

    private float yawnInterval,
                  yawnTimer;

    private float stretchInterval,
                  stretchTimer;

    private float scratchInterval,
                  scratchTimer;

    private float lickInterval,
                  lickTimer;

    private float hideInterval,
                  hideTimer;

    private float idleTimer,
                  idleInterval;

    private float animFactor,
                  animTimer,
                  animScale,
                  animOffset;

    /**
     * Counts time spent in status 4 and goes back to 0 once it passes 1.
     */
    public float wakeTimer;

    private String lastEvent;

    boolean[] eventFlags;
    boolean songRequested;

    int[] idleStatuses;
    int[] fallStatuses;
    int counter;

    static int maxSlots = 4;
    static float pauseTimer = 0;
    static float awakeTimer = 0;
    static float threshold = 50f;
    static float cooldown = 0f;
    static float baseValue = 0f;

    public static synchronized StatusManager getInstance()
    {
        if(instance == null)
        {
            instance = new StatusManager();
        }
        return instance;
    }

    private StatusManager()
    {
        settings = WallpaperSettings.getInstance();
        random = new Random();
        status = 0;
        data = GameResources.getInstance();
        utils = RandomUtil.getInstance();

        endedStatuses = new boolean[statusTotal];

        groomInterval = 5f;
        nextInterval = 15;
        sleepInterval = 25;
        hungryInterval = 8;
        mealInterval = 5;
        mealTimer = 0;
        playInterval = 5;
        playTimer = 0;
        bathInterval = 10;
        bathTimer = 0;
        walkInterval = 30;
        walkTimer = 0;
        yawnInterval = 15;
        yawnTimer = 0;
        stretchInterval = 15;
        stretchTimer = 0;
        scratchInterval = 20;
        scratchTimer = 0;
        lickInterval = 5;
        lickTimer = 0;
        hideInterval = 20;
        hideTimer = 0;
        idleTimer = 0;
        idleInterval = 10f;
            animFactor = 3;
            animTimer = 0;
            animScale = 1.0f;
            animOffset = 0f;

        lastEvent = new String();
        doubleTap = false;
        songRequested = false;

        firstTapTime = 0;
        secondTapTime = 0;
        eventFlags = new boolean[8];
        counter = 0; 
        
        idleStatuses = new int[] {23,
                                  9,
                                  11,
                                  22};

        fallStatuses = new int[] {12,
                                  13,
                                  14};
        
        ended = false;
    }

    public void update()
    {
        // touchAction must not be null while touch is enabled, since it is compared with equals.
        lastEvent = LiveWallpaper.touchAction;
        
        touchDown = false;
        if (settings.touchEnabled)
            if (LiveWallpaper.touchAction.equals("down"))
                touchDown = true;
        
        moving = false;
        if (settings.touchEnabled)
            if(LiveWallpaper.touchAction.equals("move"))
                moving = true;

        touchUp = false;
        if (settings.touchEnabled)
            if (LiveWallpaper.touchAction.equals("up"))
            {
                touchUp = true;
                // pick one of the three tap reactions each time the finger lifts
                randomChoice = utils.randomInt(0,2);
            }
        // doubleTap is true for exactly one update: the next call clears it along with both tap
        // times.
        if(doubleTap)
        {
            doubleTap = false;
            firstTapTime = 0;
            secondTapTime = 0;
        }
        
        // two lifts 10-500 ms apart count as a double tap
        if(touchUp)
        {
            tapCount++;
            if(tapCount == 1)
            {
                firstTapTime = System.currentTimeMillis();
            }
            if(tapCount == 2)
            {
                secondTapTime = System.currentTimeMillis();
                tapCount = 0;
            }
            
            // With lifts at 1000 and 1200 ms the gap is 200, so doubleTap is set. Before a second
            // lift secondTapTime is 0 and the gap is negative, so a single lift never counts.
            if(secondTapTime - firstTapTime > 10 && secondTapTime - firstTapTime < 500)
                doubleTap = true;
        }

        // Once 500 ms have passed since the first lift, the count and both times are cleared;
        // while firstTapTime is 0 this runs on every update.
        if(System.currentTimeMillis() - firstTapTime > 500)
        {
            tapCount = 0;
            firstTapTime = 0;
            secondTapTime = 0;
        }
        
        // When touch is disabled, inArea keeps its last value.
        if (settings.touchEnabled)
            inArea = GameAssets.getInstance().cat.isHit();
        
        // petting has faded out: end status 1 and stop the purr sound
        if (status == 1)
        {
            if(petAmount < 0)
            {
                endStatus();
                SoundPlayer.getInstance().stop(3);
            }
        }
        // stroking inside the touch area builds up the petting amount
        if (status == 0 || status == 1)
        {
            // Each unit of deltaTime spent moving inside the area adds 1, so from 0 it takes 1.5
            // units to pass 1.5; the cap stops growth one step past 1.5.
            if (inArea)
                if (moving && petAmount < 1.5f)
                    petAmount += LiveWallpaper.deltaTime;
        }

        // Without a move action the amount drops by 0.8 per unit of deltaTime, so from 1.5 it
        // falls below 0 after about 1.9 units and status 1 ends. Movement outside the area neither
        // grows nor drains it.
        if (!moving)
            if (petAmount > 0f)
                petAmount -= LiveWallpaper.deltaTime * 0.8f;

        // enough petting switches to status 1
        if (petAmount > 1.5f && status != 1)
            setStatus(1);

        // status 1 keeps the purr sound playing
        if (status == 1)
        {
            // 3 = purr_01
            SoundPlayer.getInstance().play(3);
        }

        // random idle action (status 2) after a random delay
        if(status == 0)
        {
            if(settings.idleActionsEnabled)
            {
                idleTimer += LiveWallpaper.deltaTime;
                if (idleTimer > idleInterval)
                {
                    idleTimer = 0;
                    // With intensity 0 the next wait is 5 to 15 units, and a higher intensity
                    // lengthens it.
                    idleInterval = utils.randomFloat(settings.idleActionsIntensity + 5, settings.idleActionsIntensity + 15);
                    setStatus(2);
                }
            }
        }

        // unless sleeping mode is 2, count the awake time and switch to status 3 once it passes
        if(settings.sleepingMode != 2)
        {
            if(status == 0)
            {
                // In mode 0, awake time adds up only while hourOfDay is 1..6 or above 20.
                if(settings.sleepingMode == 0)
                    if (data.hourOfDay > 0 && data.hourOfDay < 7 || data.hourOfDay > 20)
                    {
                        if (status == 0)
                            awakeTimer += LiveWallpaper.deltaTime;
                    }

                // In mode 1, awake time counts at any hour.
                if (settings.sleepingMode == 1)
                    awakeTimer += LiveWallpaper.deltaTime;

                // awakeTimer is static and is not reset when status leaves 0, so awake time carries
                // over between idle spells.
                if (awakeTimer > settings.awakeTime)
                {
                    if (status == 0)
                    {
                        setStatus(3);
                        awakeTimer = 0;
                    }
                }
            }
        }

        // status 4 ends after one second
        if(status == 4)
        {
            wakeTimer += LiveWallpaper.deltaTime;
            if(wakeTimer > 1.0f)
            {
                wakeTimer = 0;
                endStatus();
            }
        }

        // touching the cat during status 3 switches to status 4
        if(moving || touchDown)
        {
            // This runs after the status 4 check, so a touch sets status 4 here and wakeTimer
            // starts counting on the next update.
            if(status == 3 && inArea)
            {
                setStatus(4);
            }
        }

        // random idle action (status 5) after a random delay
        if (status == 0 && settings.idleActionsEnabled)
        {
            // This is checked after the status 2 timer, so if that timer fired in this update,
            // status is no longer 0 and this timer waits. With intensity 0 the next wait is 10 to
            // 20 units.
            groomTimer += LiveWallpaper.deltaTime;
            if (groomTimer > groomInterval)
            {
                groomTimer = 0;
                groomInterval = utils.randomFloat(settings.idleActionsIntensity + 10, settings.idleActionsIntensity + 20);
                setStatus(5);
            }
        }


        // tap reactions, chosen by randomChoice
        if (status == 0)
            if (inArea)
                if (touchUp)
                    if (randomChoice == 0)
                        if (settings.tapActionsEnabled)
                            setStatus(6);

        // Only one of the three tap checks can match, since randomChoice holds a single value
        // picked on this same lift. Petting or an idle timer that changed the status earlier in
        // this update blocks all three.
        if (status == 0)
            if (inArea)
                if (touchUp)
                    if (randomChoice == 1)
                        if (settings.tapActionsEnabled)
                            setStatus(7);

        if (status == 0)
            if (inArea)
                if (touchUp)
                    if (randomChoice == 2)
                        if (settings.tapActionsEnabled)
                            setStatus(8);

        if(status == 0)
            if(songRequested)
            {
                // A request made while the status is not 0 waits until the status returns to 0.
                songRequested = false;

                // advance to the next song when shuffle is on
                if(settings.shuffle)
                {
                    settings.currentSong++;
                }
                // currentSong wraps to 0 at 3, so it cycles 0, 1, 2; with shuffle off it only
                // changes here when it is already 3 or more.
                if(settings.currentSong >= 3)
                {
                    settings.currentSong = 0;
                }
                
                setStatus(31);
            }
    }

    public void reset()
    {
        // Clears the change flag and every ended flag; until this runs, isStatusActive,
        // isActiveStatus and anyStatusEnded keep reporting the same events.
        statusEnded = false;
        statusChanged = false;
        for(int i = 0; i < statusTotal; i++)
            endedStatuses[i] = false;
    }
    
    public void setStatus(int status1)
    {
        // Only marks a change: the status is replaced outright and the previous one is not
        // recorded as ended.
        status = status1;
        statusChanged = true;
    }
    
    public void endStatus()
    {
        // Marks the status being left as ended and returns to 0 without setting statusChanged.
        endedStatuses[status] = true;
        status = 0;
    }
    
    public boolean isStatusActive()
    {
        boolean out = false;
        // True on every call after any setStatus, until reset.
        if(statusChanged)
        {
            utils.log("Status().onStatus()");    
            out = true;
        }
        
        return out;
    }
    
    public boolean isActiveStatus(int status1)
    {
        boolean out = false;
        // True when status1 is the current status and any setStatus has run since reset, not
        // necessarily the one that set status1; after setStatus(5) and endStatus,
        // isActiveStatus(0) is true until reset.
        if(status == status1 && statusChanged)
        {
            utils.log("Status().onStatus(" + status + ")");
            out = true;
        }
        return out;
    }
    
    
    public boolean anyStatusEnded()
    {
        // Scans in index order and stops at the first ended flag; the result is stored in ended
        // and returned, false when no flag is set.
        for (int i = 0; i < statusTotal; i++)
        {
            if (endedStatuses[i])
            {
                utils.log("Status().onStatusEnd(" + i + ")");
                ended = true;
                break;
            }
            else
                ended = false;
        }
        return ended;
    }
    
    public boolean isEndedStatus(int status1)
    {
        boolean out = false;
        // Reads the flag without clearing it.
        if(endedStatuses[status1])
        {
            utils.log("Status().onStatusEnd(" + status1 + ")");
            out = true;
        }
        return out;
    }
    
    public int getStatus() { return status; }
}
