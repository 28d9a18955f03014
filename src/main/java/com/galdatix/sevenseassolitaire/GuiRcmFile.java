/*
 * Builds a c_TRCMFile either from a path through p_Load2 or from the given string through
 * p_LoadSpec.
 */
package com.galdatix.sevenseassolitaire;

class GuiRcmFile { static int rcmNumber ;

   static int rcmString ;

   public static c_TRCMFile loadRcmFile ( String p ) {
      c_TRCMFile rcm = new c_TRCMFile ().m_TRCMFile_new () ;
      rcm.p_Load2 ( p ) ;
      return rcm ;
   }

   public static c_TRCMFile loadRcmFileFromString ( String p ) {
      c_TRCMFile rcm = new c_TRCMFile ().m_TRCMFile_new () ;
      rcm.p_LoadSpec ( p ) ;
      return rcm ;
   }

}
