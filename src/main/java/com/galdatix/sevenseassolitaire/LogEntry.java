/*
 * Holds one log entry's id, stage id, atEnd value and text lines.
 */
package com.galdatix.sevenseassolitaire;

class LogEntry
{

  int         id      = 0;
  int         atEnd   = 0;
  int         stageId = 0;
  String[]    lines   = bb_std_lang.emptyStringArray;

  public final LogEntry init()
  {
    return this;
  }
}
