/*
 * Plain holder for a rectangle (x, y, w, h) and a point (cx, cy); `create` returns the instance.
 */
package com.galdatix.sevenseassolitaire;

class Dimensions {
    float x = 0.0F;
    float y = 0.0F;
    float w = 0.0F;
    float h = 0.0F;
    float cx = 0.0F;
    float cy = 0.0F;
    
    public final Dimensions create() {
        return this;
    }
}
