package com.galdatix.sevenseassolitaire;

//Finding Treasure
class bb_T_GameFindTreasure {
}
