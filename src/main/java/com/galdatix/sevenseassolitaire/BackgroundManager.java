package com.galdatix.sevenseassolitaire;

/**
 * Holds the one full-screen background image; loading the url already shown keeps the image.
 */
class BackgroundManager {
   static c_Image background ;

   static String url = "" ;

   public static int load ( String newUrl , int flag ) {
      if ( background != null && url.equals ( newUrl ) ) {
         return 0 ;
        }
      if ( background != null ) {
         background.p_Discard () ;
        }
      url = newUrl ;
      background = bb_graphics.g_LoadImage ( newUrl , 1 , c_Image.m_DefaultFlags ) ;
      if ( background == null ) {
         bb_std_lang.print ( "NO img: " + newUrl ) ;
        }
      return 0 ;
   }
}
