package com.galdatix.sevenseassolitaire;

/**
 * Loads a text file, after replacing #LANG# with bb_.g_langDir, and keeps both the raw text and
 * its trimmed lines. readTxtData then reads those lines by a number that counts from 1.
 */
class GuiTextFiles { public static TxtFile loadTxtFile ( String url ) {
      String text ;
      c_Enumerator2 it ;
      String[] tab ;
      TxtFile txtFile ;
      String t ;
      c_StringList lista ;
      String url2 ;
      url2 = bb_std_lang.replace ( url , "#LANG#" , bb_.g_langDir ) ;
      txtFile = new TxtFile ().m_TTxtFile_new () ;
      text = bb_app.g_LoadString ( url2 ) ;
      lista = new c_StringList ().m_List_new () ;
      t = "" ;
      txtFile.m_file = text ;
      {
         // Splits on "\n" only; an empty line between two newlines becomes an empty entry.
         for ( int i = 0 ; i <= (text.length () - 1) ; i ++ ) {
            {
               if ( GuiFunctions.chr ( text.charAt ( i ) ).compareTo ( "\n" ) == 0 ) {
                  lista.p_AddLast( t ) ;
                  t = "" ;
                 }
             else {
                  t = t + GuiFunctions.chr ( text.charAt ( i ) ) ;
                 }
              }
         }
      }
      
      // A final line without a closing newline is kept only if it is not empty.
      if ( t.compareTo ( "" ) != 0 ) {
         lista.p_AddLast( t ) ;
        }
      
      tab = bb_std_lang.stringArray ( lista.p_Count () ) ;
      int i2 = 0 ;
     it = lista.p_ObjectEnumerator() ;
      while ( it.p_HasNext() ) {
         t = it.p_NextObject() ;
         {
            // Trimming also removes a trailing "\r" from lines that end in a carriage return
            // before the newline.
            t = t.trim () ;
            tab [ i2 ] = t ;
            i2 ++ ;
           }
      }
    
      txtFile.m_txt = tab ;
      return txtFile ;
   }

   public static String readTxtData ( TxtFile txtFile , int n ) {
      String st ;
      st = "(BEYOND TEXT ARRAY LENGTH!)" ;
      // n counts from 1, so n = 1 reads the first line; 0, or a number past the last line, returns
      // the placeholder text.
      if ( ( n != 0 ) && ( n <= bb_std_lang.length ( txtFile.m_txt ) ) ) {
         st = txtFile.m_txt [ ( n - 1 ) ] ;
        }
      
      return st ;
   }

}
