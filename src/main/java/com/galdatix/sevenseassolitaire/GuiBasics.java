/*
 * Builds and copies the small GUI value objects (colour, dimensions, scale, alpha, shadow), blends
 * floats, colours and scales between two ends by a fraction, and draws a whole number from a
 * closed range. Each copy is a new object built through the matching factory, so a later change to
 * the copy leaves the source alone. The blend helpers all go through getFloatStep.
 */
package com.galdatix.sevenseassolitaire;

/**
 * Factories and copies of the small GUI value classes, and a whole-number random in a closed range.
 */
class GuiBasics {
   /**
    * hi + 1 is passed as the top so that, once floored, hi itself can come out: rand(1, 6) floors
    * a value drawn between 1 and 7, so 6.8 gives 6.
    */
   public static int rand ( int lo , int hi ) {return ( int ) Math.floor ( bb_random.g_Rnd2 ( lo , hi + 1 ) ) ; }

   public static c_TRGB createRGB ( float r , float g , float b ) {
      c_TRGB rgb = new c_TRGB ().m_TRGB_new () ;
      rgb.m_r = r ;
      rgb.m_g = g ;
      rgb.m_b = b ;
      return rgb ;
   }

   /**
    * w and h stay 0; only the position is set.
    */
   public static Dimensions createDim ( float x , float y ) {
      return createFullDim ( x , y , 0 , 0 ) ;
   }

   public static Dimensions createFullDim ( float x , float y , float w , float h ) {
      Dimensions dim = new Dimensions ().create () ;
      dim.x = x ;
      dim.y = y ;
      dim.w = w ;
      dim.h = h ;
      return dim ;
   }

   public static c_TScale createScale ( float sx , float sy ) {
      c_TScale scale = new c_TScale ().m_TScale_new () ;
      scale.m_sx = sx ;
      scale.m_sy = sy ;
      return scale ;
   }

   public static c_TAlpha createAlpha ( float a ) {
      c_TAlpha alpha = new c_TAlpha ().m_TAlpha_new () ;
      alpha.m_a = a ;
      return alpha ;
   }

   public static c_TRGB copyRGB ( c_TRGB rgb ) {return createRGB ( rgb.m_r , rgb.m_g , rgb.m_b ) ; }

   /**
    * cx and cy are copied by hand because createFullDim sets only x, y, w and h.
    */
   public static Dimensions copyDim ( Dimensions dim ) {
      Dimensions copy = createFullDim ( dim.x , dim.y , dim.w , dim.h ) ;
      copy.cx = dim.cx ;
      copy.cy = dim.cy ;
      return copy ;
   }

   public static c_TScale copyScale ( c_TScale scale ) {return createScale ( scale.m_sx , scale.m_sy ) ; }

   public static c_TAlpha copyAlpha ( c_TAlpha alpha ) {return createAlpha ( alpha.m_a ) ; }

   public static Shadow copyShadow ( Shadow shadow ) {
      Shadow copy = new Shadow ().init () ;
      copy.x = shadow.x ;
      copy.y = shadow.y ;
      copy.alpha = shadow.alpha ;
      return copy ;
   }

   /**
    * Linear blend: per 0 gives from and per 1 gives to. For example from 10 to 20 at per 0.25
    * gives 10 + 10 * 0.25 = 12.5. A per outside 0..1 carries on past either end.
    */
   public static float getFloatStep ( float from , float to , float per ) {return from + ( to - from ) * per ; }

   /**
    * A non-null out is overwritten and returned, which lets a caller reuse one object each frame.
    * A null out gets a new object.
    */
   public static c_TRGB getRGBStep ( c_TRGB from , c_TRGB to , float per , c_TRGB out ) {
      if ( out == null ) {
         out = new c_TRGB ().m_TRGB_new () ;
        }
      out.m_r = getFloatStep ( from.m_r , to.m_r , per ) ;
      out.m_g = getFloatStep ( from.m_g , to.m_g , per ) ;
      out.m_b = getFloatStep ( from.m_b , to.m_b , per ) ;
      return out ;
   }

   /**
    * Nothing is returned to read. The blended scale goes straight to GuiFunctions.setScale, and
    * the result is always 0.
    */
   public static int setScaleByPer ( c_TScale from , c_TScale to , float per ) {
      GuiFunctions.setScale ( getFloatStep ( from.m_sx , to.m_sx , per ) , getFloatStep ( from.m_sy , to.m_sy , per ) ) ;
      return 0 ;
   }
}
