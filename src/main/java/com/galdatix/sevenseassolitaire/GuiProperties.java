/*
 * Defines the action codes that choose which property set a GUI object shows, maps action names to
 * those codes, and copies property sets.
 */
package com.galdatix.sevenseassolitaire;

class GuiProperties { 
   static final int ACTION_OVER =  1 ;
   
   static final int ACTION_CLICK =  2 ;
   
   
   /**
    * Exact, case-sensitive match; any other string maps to ACTION_NORMAL (0).
    */
   public static int getActionByString ( String st ) {
      int t ;
      t = ACTION_NORMAL ;
      if ( st.compareTo ( "OVER" ) == 0 ) {
         t = ACTION_OVER ;
        }
       else if ( st.compareTo ( "CLICK" ) == 0 ) {
         t = ACTION_CLICK ;
        }
      else        if ( st.compareTo ( "UNACTIVE" ) == 0 ) {
         t = ACTION_UNACTIVE ;
        }
      
      
      return t ;
   }

   /**
    * Null gives null; otherwise the copy is a new c_TProperties filled by p_copyFromProperties.
    */
   public static c_TProperties copyProperties ( c_TProperties p ) {
      c_TProperties prop ;
      if ( p == null ) {
         prop = null ;
        }
       else {
         
         prop = new c_TProperties ().m_TProperties_new () ;
         prop.p_copyFromProperties( p ) ;
        }
       return prop ;
   }

   static final int ACTION_NORMAL =  0 ;

   static final int ACTION_UNACTIVE =  3 ;

}
