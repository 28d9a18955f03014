package com.galdatix.sevenseassolitaire;

class GuiRcmFile { static int rcmNumber ;

   static int rcmString ;

   public static RcmFile loadRcmFile ( String p ) {
      RcmFile rcm ;
      final RcmFile obj ;
      obj = new RcmFile () ;
    
      rcm = obj.init () ;
      rcm.load ( p ) ;
      return rcm ;
   }

   /**
    * Same as loadRcmFile, but p is passed to loadSpec instead of load.
    */
   public static RcmFile loadRcmFileFromString ( String p ) {
      RcmFile rcm ;
      final RcmFile obj ;
      obj = new RcmFile () ;
    
      rcm = obj.init () ;
      rcm.loadSpec ( p ) ;
      return rcm ;
   }

}
