package com.galdatix.sevenseassolitaire;

//GLOBAL SOUNDS
class bb_T_GlobalSound {

    /**
     * The shared sound channels; this class has no methods.
     */
    static SoundChannel[] g_channel;
}
