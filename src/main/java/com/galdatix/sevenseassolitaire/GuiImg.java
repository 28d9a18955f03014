/*
 * Loads and caches images, either as standalone files or as named regions of shared textures.
 * Textures are kept in the static imgTextures list and looked up by exact url, so later requests
 * for the same texture reuse the loaded one. loadImg2 takes a combined texture-and-name string and
 * passes its pieces to loadImg. loadImg returns a c_TImg whose size and handle the remaining
 * helpers read and set. countTexSwaps keeps the previous texture url in texUrl and counts each
 * change from one call to the next.
 */
package com.galdatix.sevenseassolitaire;

/**
 * Incremented by countTexSwaps each time the texture url differs from the one before.
 */
class GuiImg { static int texSwaps ;

   static int imgSwaps ;

   static c_Image lastDrawnTexture ;

   static TextureList imgTextures ;

   /**
    * Linear search through the cache that returns the first texture whose url equals the argument
    * exactly, or null when none does.
    */
   public static c_TImgTexture getImgTexture ( String url ) {
      c_TImgTexture img ;
      c_TImgTexture texture ;
      c_Enumerator3 it ;
      img = null ;
     it = imgTextures.p_ObjectEnumerator() ;
      while ( it.p_HasNext() ) {
         texture = it.p_NextObject() ;
         {
            if ( url.compareTo ( texture.m_url ) == 0 ) {
               img = texture ;
               break ;
            }
           }
      }
    
      return img ;
   }

   // Strips the extension only when the last dot belongs to the file name, not to a folder
   public static String stripExt ( String path ) {
      int i ;
      // Example: "gfx/card.png" gives "gfx/card", while "gfx.v2/card" has its last dot inside a
      // folder name and is returned unchanged.
      i = path.lastIndexOf ( "." ) ;
      if ( ( i != -1 ) && ( path.indexOf ( "/" , i + 1 ) == -1 ) && ( path.indexOf ( "\\" , i + 1 ) == -1 ) ) {
         return bb_std_lang.slice ( path , 0 , i ) ;
        }
      
      return path ;
   }

   public static int countTexSwaps ( c_TImgTexture tex ) {
      // Example: after a call with url A, further calls with A, B, A add two swaps.
      if ( texUrl.compareTo ( tex.m_url ) != 0 ) {
         texSwaps ++ ;
      }
     
      texUrl = tex.m_url ;
      return 0 ;
   }

   static String texUrl ;

   public static c_TImg loadImg ( String url , String name , int flags ) {
      c_TImgTexture tex ;
      c_TImg img ;
      int i ;
      c_TImg img2 ;
      int i2 ;
      int cnt ;
      String s ;
      String s2 ;
      img2 = null ;
      img = null ;
      // An empty name means a standalone image loaded with c_Image.m_DefaultFlags. If loading
      // fails, only a message is printed: the returned c_TImg keeps a null image, and no size is
      // copied into it.
      if ( name.length () == 0 ) {
         img = new c_TImg ().m_TImg_new () ;
         img.m_image = bb_graphics.g_LoadImage ( url , 1 , c_Image.m_DefaultFlags ) ;
         if ( img.m_image == null ) {
            bb_std_lang.print ( "NO img: " + url ) ;
           }
          else {
            img.m_w = GuiFunctions.imageWidth ( img.m_image ) ;
            img.m_h = GuiFunctions.imageHeight ( img.m_image ) ;
           }
        }
       else {
         // After the marker is removed, the first character is the texture count and the character
         // after it is skipped. The rest is a url pattern in which "?" is replaced by each index
         // from 0 to count-1. Only a single-digit count fits in this format.
         if ( url.indexOf ( "#MULTIPACK#" ) != -1 ) {
            s = bb_std_lang.replace ( url , "#MULTIPACK#" , "" ) ;
            s2 = bb_std_lang.slice ( s , 0 , 1 ) ;
            cnt = Integer.parseInt ( s2.trim () ) ;
            s = bb_std_lang.slice ( s , 2 , s.length () ) ;
            img2 = null ;
            // This first loop makes sure every texture of the pack is loaded and cached before any
            // of them is searched for the name.
            for ( i2 = 0 ; i2 <= (cnt - 1) ; i2 ++ ) {
               tex = getImgTexture ( bb_std_lang.replace ( s , "?" , String.valueOf ( i2 ) ) ) ;
               if ( tex == null ) {
                  tex = new c_TImgTexture ().m_TImgTexture_new () ;
                  tex.p_LoadTex ( bb_std_lang.replace ( s , "?" , String.valueOf ( i2 ) ) , flags ) ;
                  imgTextures.p_AddLast( tex ) ;
                 }
                 }
       
            // Takes the image from the first texture that yields one for this name; img stays null
            // if no texture has it.
            for ( i = 0 ; i <= (cnt - 1) ; i ++ ) {
               tex = getImgTexture ( bb_std_lang.replace ( s , "?" , String.valueOf ( i ) ) ) ;
               if ( img2 == null ) {
                  img2 = tex.p_getImg ( name ) ;
                 }
               }
       
            img = img2 ;
           }
          else {
            // A single texture is loaded and cached on first use, then the named image is taken
            // from it.
            tex = getImgTexture ( url ) ;
            if ( tex == null ) {
               tex = new c_TImgTexture ().m_TImgTexture_new () ;
               tex.p_LoadTex ( url , flags ) ;
               imgTextures.p_AddLast( tex ) ;
              }
         img = tex.p_getImg ( name ) ;
           }
       
        }
      
      return img ;
   }

   public static c_TImg loadImg2 ( String url , int flags ) {
      c_TImg img ;
      String[] s ;
      // Example: "atlas.png|button" gives texture "atlas.png" and image "button"; with no second
      // piece, the whole url is loaded as a standalone image.
      s = GuiTextFunctions.g_rozbijTekst ( url , "|" , "" , "" ) ;
      if ( bb_std_lang.length ( s ) > 1 ) {
         img = loadImg ( s [ 0 ] , s [ 1 ] , flags ) ;
        }
       else {
         img = loadImg ( url , "" , flags ) ;
        }
      
      return img ;
   }

   /**
    * A null image is skipped without any message.
    */
   public static int drawImg ( c_TImg img , float x , float y ) {
      if ( img != null ) {
         img.p_draw2 ( x , y ) ;
        }
      
      return 0 ;
   }

   public static float imgWidth ( c_TImg img ) {return img.m_w ; }

       public static float imgHeight ( c_TImg img ) {return img.m_h ; }

   /**
    * Keeps the Img handle and its underlying image handle in step; p_ObliczKatHandle must run after
    * each handle change.
    */
   public static int midHandleImg ( c_TImg img ) {
      // Example: a 64 by 32 image gets its handle at 32,16.
      img.m_hx = img.m_w / 2 ;
      img.m_hy = img.m_h / 2 ;
      img.p_ObliczKatHandle () ;
      if ( img.m_image != null ) {
         GuiFunctions.midHandleImage ( img.m_image ) ;
        }
      
      return 0 ;
   }

   public static int setImgHandle ( c_TImg img , float hx , float hy ) {
      img.m_hx = hx ;
      img.m_hy = hy ;
      img.p_ObliczKatHandle () ;
      if ( img.m_image != null ) {
         img.m_image.p_SetHandle ( hx , hy ) ;
        }
      
      return 0 ;
   }

   public static int drawSubImg ( c_TImg img , int xx , int yy , int ww , int hh , int sx , int sy ) {
      img.p_drawSub2 ( xx , yy , ww , hh , sx , sy ) ;
      return 0 ;
   }

}
