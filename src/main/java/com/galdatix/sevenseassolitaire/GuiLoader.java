package com.galdatix.sevenseassolitaire;

class GuiLoader { public static Gui loadGui ( String url ) {
      Gui g ;
      final Gui obj ;
      obj = new Gui () ;
    
      // The object returned by init is the one loaded and returned.
      g = obj.init () ;
      g.loadMe ( url ) ;
      return g ;
   }

   public static GuiEntry createGuiEntry ( String n , String v ) {
      GuiEntry ge ;
      final GuiEntry obj ;
      obj = new GuiEntry () ;
    
      ge = obj.init () ;
      ge.name = n ;
      ge.value = v ;
      return ge ;
   }

   static int guiDebugDrawOver ;

   /**
    * Only prints the message with an ERROR prefix.
    */
   public static int errorMsg ( String st ) {
      StdLang.print ( ( "ERROR: " + st ) ) ;
      return 0 ;
   }

}
