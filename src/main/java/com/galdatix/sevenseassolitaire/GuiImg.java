package com.galdatix.sevenseassolitaire;

class GuiImg { static int texSwaps ;

   static int imgSwaps ;

   static Image lastDrawedTexture ;

   static TextureList imgTextures ;

   /**
    * Linear search for the first texture whose url matches exactly; returns null when none
    * matches.
    */
   public static ImgTexture getImgTexture ( String url ) {
      ImgTexture img ;
      ImgTexture texture ;
      TextureEnumerator enumerator$ ;
      img = null ;
     enumerator$ = imgTextures.objectEnumerator () ;
      while ( enumerator$.hasNext () ) {
         texture = enumerator$.nextObject () ;
         {
            if ( url.compareTo ( texture.url ) == 0 ) {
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
      // e.g. "gfx/a.png" gives "gfx/a", while "gfx.v2/a" stays unchanged.
      i = path.lastIndexOf ( "." ) ;
      if ( ( i != -1 ) && ( path.indexOf ( "/" , i + 1 ) == -1 ) && ( path.indexOf ( "\\" , i + 1 ) == -1 ) ) {
         return StdLang.slice ( path , 0 , i ) ;
        }
      
      return path ;
   }

   /**
    * Counts a swap each time the texture url differs from the previous call; texUrl must be set
    * before the first call because compareTo is invoked on it.
    */
   public static int countTexSwaps ( ImgTexture tex ) {
      if ( texUrl.compareTo ( tex.url ) != 0 ) {
         texSwaps ++ ;
      }
     
      texUrl = tex.url ;
      return 0 ;
   }

   static String texUrl ;

   /**
    * An empty name loads the whole file as one image; otherwise name selects a sub-image from a
    * texture, which is loaded once and cached in imgTextures.
    */
   public static Img loadImg ( String url , String name , int flags ) {
      ImgTexture tex ;
      Img img ;
      int i ;
      Img img2 ;
      int i2 ;
      int cnt ;
      String s ;
      String s2 ;
      img2 = null ;
      img = null ;
      if ( name.length () == 0 ) {
         img = new Img ().init () ;
         img.image = Graphics.loadImage ( url , 1 , Image.defaultFlags ) ;
         if ( img.image == null ) {
            StdLang.print ( ( "NO img: " + url ) ) ;
           }
       
         img.w = GuiFunctions.imageWidth ( img.image ) ;
         img.h = GuiFunctions.imageHeight ( img.image ) ;
        }
       else {
         // After the marker is removed, the first character is the pack count (so 0 to 9), the
         // second is skipped, and the rest is a pattern whose "?" becomes the pack index. e.g.
         // "#MULTIPACK#3,t?.png" uses t0.png, t1.png and t2.png.
         if ( url.indexOf ( "#MULTIPACK#" ) != -1 ) {
            s = StdLang.replace ( url , "#MULTIPACK#" , "" ) ;
            s2 = StdLang.slice ( s , 0 , 1 ) ;
            cnt = Integer.parseInt ( s2.trim () ) ;
            s = StdLang.slice ( s , 2 , s.length () ) ;
            img2 = null ;
            // Loads and caches any pack not already in imgTextures before searching.
            for ( i2 = 0 ; i2 <= (cnt - 1) ; i2 ++ ) {
               tex = getImgTexture ( StdLang.replace ( s , "?" , String.valueOf ( i2 ) ) ) ;
               if ( tex == null ) {
                  tex = new ImgTexture ().init () ;
                  tex.loadTex ( StdLang.replace ( s , "?" , String.valueOf ( i2 ) ) , flags ) ;
                  imgTextures.addLast ( tex ) ;
                 }
                 }
       
            // The first pack whose getImg returns non-null wins; with no match, or a count of 0,
            // the result is null.
            for ( i = 0 ; i <= (cnt - 1) ; i ++ ) {
               tex = getImgTexture ( StdLang.replace ( s , "?" , String.valueOf ( i ) ) ) ;
               if ( img2 == null ) {
                  img2 = tex.getImg ( name ) ;
                 }
               }
       
            img = img2 ;
           }
          else {
            tex = getImgTexture ( url ) ;
            if ( tex == null ) {
               tex = new ImgTexture ().init () ;
               tex.loadTex ( url , flags ) ;
               imgTextures.addLast ( tex ) ;
              }
         img = tex.getImg ( name ) ;
           }
       
        }
      
      return img ;
   }

   /**
    * "file|name" loads a named sub-image; without "|" the whole file is loaded. Parts after the
    * second are ignored.
    */
   public static Img loadImg2 ( String url , int flags ) {
      Img img ;
      String[] s ;
      s = GuiTextFunctions.splitText ( url , "|" , "" , "" ) ;
      if ( StdLang.length ( s ) > 1 ) {
         img = loadImg ( s [ 0 ] , s [ 1 ] , flags ) ;
        }
       else {
         img = loadImg ( url , "" , flags ) ;
        }
      
      return img ;
   }

   public static int drawImg ( Img img , float x , float y ) {
      if ( img != null ) {
         img.draw ( x , y ) ;
        }
      
      return 0 ;
   }

   public static float imgWidth ( Img img ) {return img.w ; }

       public static float imgHeight ( Img img ) {return img.h ; }

   /**
    * Keeps the Img handle and its underlying image handle in step; calcHandleAngle must run after
    * each handle change.
    */
   public static int midHandleImg ( Img img ) {
      img.hx = img.w / (2) ;
      img.hy = img.h / (2) ;
      img.calcHandleAngle () ;
      if ( img.image != null ) {
         GuiFunctions.midHandleImage ( img.image ) ;
        }
      
      return 0 ;
   }

   public static int setImgHandle ( Img img , float hx , float hy ) {
      img.hx = hx ;
      img.hy = hy ;
      img.calcHandleAngle () ;
      if ( img.image != null ) {
         img.image.setHandle ( hx , hy ) ;
        }
      
      return 0 ;
   }

   public static int drawSubImg ( Img img , int xx , int yy , int ww , int hh , int sx , int sy ) {
      img.drawSub ( xx , yy , ww , hh , sx , sy ) ;
      return 0 ;
   }

}
