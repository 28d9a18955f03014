package com.galdatix.sevenseassolitaire;

class SequelScreen {

}
