package com.galdatix.sevenseassolitaire;

//OBJECTIVES DONE
class bb_T_ObjectivesDone {
}
