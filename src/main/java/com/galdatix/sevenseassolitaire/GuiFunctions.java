/*
 * Static helpers for text, images and shared drawing state. Fonts are selected by setting the
 * shared c_TImageFont.m_current, which textWidth, textHeight and drawText all read. So a font has
 * to be set before text is measured or drawn. Scale and rotation are only kept in static fields
 * here, for other code to read.
 */
package com.galdatix.sevenseassolitaire;

class GuiFunctions { public static String upper ( String s ) {return s.toUpperCase () ; }

   static int alphaBlend ;

   static float rotation ;

   static float scaleX ;

   static float scaleY ;

   static int lightBlend ;

   public static c_TImageFont loadImageFont ( String url , int size ) {
      return new c_TImageFont ().m_TImageFont_new ( url ) ;
   }

   public static String chr ( int n ) {return String.valueOf ( ( char ) n ) ; }

   public static float imageWidth ( c_Image image ) {return image.p_Width () ; }

   public static float imageHeight ( c_Image image ) {return image.p_Height () ; }

   public static String trim ( String s ) {return s.trim () ; }

   public static int midHandleImage ( c_Image im ) {
      im.p_SetHandle ( im.p_Width () / 2 , im.p_Height () / 2 ) ;
      return 0 ;
   }

   /**
    * Changes the one font shared by every text call, so the last call wins for all later measuring
    * and drawing.
    */
   public static int setImageFont ( c_TImageFont fnt ) {c_TImageFont.m_current = fnt ;
    return 0 ; }

   /**
    * Only stores the values in scaleX and scaleY; nothing in this method passes them to the
    * graphics layer.
    */
   public static int setScale ( float sx , float sy ) {
      scaleX = sx ;
      scaleY = sy ;
      return 0 ;
   }

   public static int setRotation ( float r ) {
      rotation = r ;
      return 0 ;
   }

   public static int textWidth ( String txt ) {return c_TImageFont.m_current.p_TextWidth ( txt ) ; }

   public static int textHeight ( String txt ) {return c_TImageFont.m_current.p_TextHeight ( txt ) ; }

   public static int setColorRgb ( c_TRGB rgb ) {
      bb_graphics.g_SetColor ( rgb.m_r , rgb.m_g , rgb.m_b ) ;
      return 0 ;
   }

   /**
    * With no current font, nothing is drawn and a message is printed instead. Coordinates are
    * truncated to int before drawing.
    */
   public static int drawText ( String txt , float x , float y ) {
      if ( c_TImageFont.m_current == null ) {
         bb_std_lang.print ( "No font!" ) ;
        }
       else {
         c_TImageFont.m_current.p_DrawText ( txt , ( int ) x , ( int ) y ) ;
        }
      
      return 0 ;
   }

}
