package com.galdatix.sevenseassolitaire;

//LEVEL MANAGER
class bb_T_LevelManager {
}
