package com.galdatix.sevenseassolitaire;

//LEVELSCREEN - MORE LEVELS
class bb_T_MoreLevels {
}
