package com.galdatix.sevenseassolitaire;

//LEVEL SUMMARY
class bb_T_LevelSummary {
}
