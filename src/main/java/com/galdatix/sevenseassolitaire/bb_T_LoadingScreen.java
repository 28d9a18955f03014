package com.galdatix.sevenseassolitaire;

//LOADINGSCREEN
class bb_T_LoadingScreen {
}
