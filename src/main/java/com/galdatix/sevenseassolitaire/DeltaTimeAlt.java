/*
 * Counts updates per second like `DeltaTime`, with no target frame rate; `create` registers each
 * instance in a shared static list, and `fps()` returns the count from the last completed
 * one-second window.
 */
package com.galdatix.sevenseassolitaire;

class DeltaTimeAlt {
    
    static DeltaTimeAltList deltaList;
    int currTime = 0;
    int oldTime = 0;
    int elapsedTime = 0;
    int checkTime = 0;
    int fpsCounter = 0;
    int currFps = 0;
    
    public final DeltaTimeAlt create() {
        if (deltaList == null) {
            deltaList = new DeltaTimeAltList().m_List_new();
        }
        deltaList.p_AddLast(this);
        return this;
    }
    
    public final int update() {
        currTime = bb_app.g_Millisecs();
        elapsedTime = currTime - oldTime;
        oldTime = currTime;
        // When the window passes, its count is published and counting restarts at 0.
        if (currTime > checkTime) {
            checkTime = currTime + 1000;
            currFps = fpsCounter;
            fpsCounter = 0;
        } else {
            ++fpsCounter;
        }
        return 0;
    }
    
    public final int fps() {
        return currFps;
    }
}
