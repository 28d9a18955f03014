package com.galdatix.sevenseassolitaire;

/**
 * Thin static wrappers over Image, ImageFont and Graphics; every setter returns 0.
 */
class GuiFunctions { public static String upper ( String s ) {return s.toUpperCase () ; }

   static int alphaBlend ;

   static float rotation ;

   static float scaleX ;

   static float scaleY ;

   static int lightBlend ;

   public static ImageFont loadImageFont ( String url , int size ) {
      ImageFont fnt ;
      final ImageFont img ;
      img = new ImageFont () ;
    
      fnt = img.init ( url ) ;
      return fnt ;
   }

   public static String chr ( int n ) {return String.valueOf ( ( char ) n ) ; }

   public static float imageWidth ( Image image ) {return image.width () ; }

   public static float imageHeight ( Image image ) {return image.height () ; }

   public static String trim ( String s ) {return s.trim () ; }

   public static int midHandleImage ( Image im ) {
      // Puts the handle at the image centre, e.g. a 64x32 image gets handle 32,16.
      im.setHandle ( im.width () / (2) , im.height () / (2) ) ;
      return 0 ;
   }

   /**
    * Sets the shared font used by textWidth, textHeight and drawText.
    */
   public static int setImageFont ( ImageFont fnt ) {ImageFont.current = fnt ;
    return 0 ; }

   public static int setScale ( float sx , float sy ) {
      scaleX = sx ;
      scaleY = sy ;
      return 0 ;
   }

   public static int setRotation ( float r ) {
      rotation = r ;
      return 0 ;
   }

   /**
    * Requires a font set through setImageFont first.
    */
   public static int textWidth ( String txt ) {return ImageFont.current.textWidth ( txt ) ; }

   public static int textHeight ( String txt ) {return ImageFont.current.textHeight ( txt ) ; }

   public static int setColorRgb ( Rgb rgb ) {
      Graphics.setColor ( rgb.red , rgb.green , rgb.blue ) ;
      return 0 ;
   }

   /**
    * With no font set, only prints a message; the coordinates are cast to int, so x 10.7 draws at
    * 10.
    */
   public static int drawText ( String txt , float x , float y ) {
      if ( ImageFont.current == null ) {
         StdLang.print ( ( "No font!" ) ) ;
        }
       else {
         ImageFont.current.drawText ( txt , ( int ) x , ( int ) y ) ;
        }
      
      return 0 ;
   }

}
