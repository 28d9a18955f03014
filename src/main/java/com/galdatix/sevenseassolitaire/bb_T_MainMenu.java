package com.galdatix.sevenseassolitaire;

//MAIN MENU SCREEN

class bb_T_MainMenu {

    /**
     * The crab's states; bb_ gives them the values 0 to 8 at start-up.
     */
    static int g_CRAB_JUST_MOVE;
    static int g_CRAB_WAITING;
    static int g_CRAB_HIDE_BACK;
    static int g_CRAB_HIDE;
    static int g_CRAB_MOVING_OUT;
    static int g_CRAB_MOVING_IN;
    static int g_CRAB_HIDE_WAITING;
    static int g_CRAB_SPIEPRZAJ;
    static int g_CRAB_WAITING_FOR_MOVE_IN;
}
