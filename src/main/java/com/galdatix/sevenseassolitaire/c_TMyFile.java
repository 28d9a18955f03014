/*
 * Pairs a url with a data string; static m_files holds a shared list.
 */
package com.galdatix.sevenseassolitaire;

class c_TMyFile{
	static c_List35 m_files;
	String m_url="";
	String m_data="";
	public final c_TMyFile m_TMyFile_new(){
		return this;
	}
}
