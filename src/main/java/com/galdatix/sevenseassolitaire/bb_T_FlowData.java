/*
 * Declares an empty package-private class that holds no fields or methods.
 */
package com.galdatix.sevenseassolitaire;

class bb_T_FlowData {
}
