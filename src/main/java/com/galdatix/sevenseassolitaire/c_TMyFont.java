/*
 * Pairs a url and size with a loaded image font; static m_listaFontow holds a shared list.
 */
package com.galdatix.sevenseassolitaire;

class c_TMyFont{
	static c_List2 m_listaFontow;
	String m_url="";
	c_TImageFont m_font=null;
	int m_size=0;
	public final c_TMyFont m_TMyFont_new(){
		return this;
	}
}
