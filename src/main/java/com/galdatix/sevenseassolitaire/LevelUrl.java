/*
 * Pairs a level's file URL with its 1-based number within its stage.
 */
package com.galdatix.sevenseassolitaire;

class LevelUrl
{
  String url = "";
  int    nr  = 0;

  public final LevelUrl init()
  {
    return this;
  }
}
