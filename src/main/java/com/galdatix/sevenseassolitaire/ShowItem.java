package com.galdatix.sevenseassolitaire;

class ShowItem {

}
