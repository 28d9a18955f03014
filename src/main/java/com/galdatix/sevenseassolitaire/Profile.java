package com.galdatix.sevenseassolitaire;

class Profile {

}
