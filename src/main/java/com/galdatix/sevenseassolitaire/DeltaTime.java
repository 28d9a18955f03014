/*
 * Measures frame timing. `create` adds each instance to a shared static list. `setFps` fixes the
 * ideal milliseconds per frame. `update` records the milliseconds since the previous call and
 * counts updates per second. `currDelta` divides the last interval by the ideal frame time: at 60
 * fps dDelta is 16.67, so 33 ms gives about 2.
 */
package com.galdatix.sevenseassolitaire;

class DeltaTime {
    
    static DeltaTimeList deltaTimeList;
    float dFps = 0.0F;
    float dDelta = 0.0F;
    
    int currTime = 0;
    int oldTime = 0;
    int elapsedTime = 0;
    int checkTime = 0;
    
    int fpsCounter = 0;
    int currFps = 0;
    
    public final DeltaTime create() {
        if (deltaTimeList == null) {
            deltaTimeList = new DeltaTimeList().m_List_new();
        }
        deltaTimeList.p_AddLast(this);
        return this;
    }
    
    /**
     * Must be called before `currDelta`; until then `dDelta` is 0.
     */
    public final int setFps(float newFps) {
        dFps = newFps;
        dDelta = 1000.0F / dFps;
        return 0;
    }
    
    public final int update() {
        currTime = bb_app.g_Millisecs();
        // On the first call `oldTime` is 0, so the interval equals the whole millisecond clock.
        elapsedTime = currTime - oldTime;
        oldTime = currTime;
        // Each second, `currFps` takes the updates counted in the previous window; the rollover
        // call itself is not counted.
        if (currTime > checkTime) {
            checkTime = currTime + 1000;
            currFps = fpsCounter;
            fpsCounter = 0;
        } else {
            ++fpsCounter;
        }
        return 0;
    }
    
    public final float currDelta() {
        return elapsedTime / dDelta;
    }
}
