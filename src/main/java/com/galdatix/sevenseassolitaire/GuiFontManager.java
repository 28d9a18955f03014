package com.galdatix.sevenseassolitaire;

/**
 * Loads each image font once: a font asked for again by url and size comes from the cache.
 */
class GuiFontManager {
   public static c_TImageFont myLoadImageFont ( String url , int size ) {
      c_Enumerator it = c_TMyFont.m_listaFontow.p_ObjectEnumerator () ;
      while ( it.p_HasNext () ) {
         c_TMyFont font = it.p_NextObject () ;
         if ( font.m_url.equals ( url ) && font.m_size == size ) {
            return font.m_font ;
           }
        }
      c_TMyFont font = new c_TMyFont ().m_TMyFont_new () ;
      font.m_url = url ;
      font.m_size = size ;
      font.m_font = GuiFunctions.loadImageFont ( url , size ) ;
      c_TMyFont.m_listaFontow.p_AddLast ( font ) ;
      return font.m_font ;
   }
}
