package com.galdatix.sevenseassolitaire;

class GuiTextFiles { public static TxtFile loadTxtFile ( String url ) {
      String text ;
      StringEnumerator enumerator$ ;
      String[] tab ;
      TxtFile txtFile ;
      String t ;
      StringList lista ;
      String url2 ;
      // e.g. "#LANG#/menu.txt" is read from the current language folder.
      url2 = StdLang.replace ( url , "#LANG#" , Globals.langDir ) ;
      txtFile = new TxtFile ().init () ;
      text = App.loadString ( url2 ) ;
      lista = new StringList ().init () ;
      t = "" ;
      txtFile.file = text ;
      {
         // Splits on '\n' only; a '\r' stays in the line until trim below removes it.
         for ( int i = 0 ; i <= (text.length () - 1) ; i ++ ) {
            {
               if ( GuiFunctions.chr ( text.charAt ( i ) ).compareTo ( "\n" ) == 0 ) {
                  lista.addLast ( t ) ;
                  t = "" ;
                 }
             else {
                  t = t + GuiFunctions.chr ( text.charAt ( i ) ) ;
                 }
              }
         }
      }
      
      // Keeps a last line that has no trailing newline; blank lines in the middle stay as empty
      // strings.
      if ( t.compareTo ( "" ) != 0 ) {
         lista.addLast ( t ) ;
        }
      
      tab = StdLang.stringArray ( lista.count () ) ;
      int i2 = 0 ;
     enumerator$ = lista.objectEnumerator () ;
      while ( enumerator$.hasNext () ) {
         t = enumerator$.nextObject () ;
         {
            t = t.trim () ;
            tab [ i2 ] = t ;
            i2 ++ ;
           }
      }
    
      txtFile.txt = tab ;
      return txtFile ;
   }

   /**
    * n is 1-based, so n = 1 returns the first line; 0 or n past the end returns the marker text.
    */
   public static String readTxtData ( TxtFile txtFile , int n ) {
      String st ;
      st = "(BEYOND TEXT ARRAY LENGTH!)" ;
      if ( ( n != 0 ) && ( n <= StdLang.length ( txtFile.txt ) ) ) {
         st = txtFile.txt [ ( n - 1 ) ] ;
        }
      
      return st ;
   }

}
