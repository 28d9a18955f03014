package com.galdatix.sevenseassolitaire;

/**
 * Builds a Gui from a url by calling init and then loadMe2, and creates name/value entries. Errors
 * are printed with an "ERROR: " prefix. guiDebugDrawOver, when non-zero, makes GuiObject.draw
 * outline each hit area.
 */
class GuiLoader { public static Gui loadGui ( String url ) {
      Gui g = new Gui ().init () ;
      g.loadMe2 ( url ) ;
      return g ;
   }

   public static c_TGuiEntry createGuiEntry ( String n , String v ) {
      c_TGuiEntry ge = new c_TGuiEntry ().m_TGuiEntry_new () ;
      ge.m_name = n ;
      ge.m_value = v ;
      return ge ;
   }

   static int guiDebugDrawOver ;

   public static int errorMsg ( String st ) {
      bb_std_lang.print ( "ERROR: " + st ) ;
      return 0 ;
   }

}
