package com.galdatix.sevenseassolitaire;

//MAP
class bb_T_Mapa {
}
