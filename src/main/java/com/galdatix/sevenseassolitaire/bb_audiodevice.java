/*
 * Declares a package-private class that has no fields and no methods.
 */
package com.galdatix.sevenseassolitaire;

class bb_audiodevice {
}
