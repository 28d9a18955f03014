/*
 * Holds a text string and its line number, starting empty and 0.
 */
package com.galdatix.sevenseassolitaire;

class c_TGuiToken
{
	String m_txt;
	int m_line;
	public c_TGuiToken()
	{
		m_txt="";
		m_line=0;
	}
	public final c_TGuiToken m_TGuiToken_new()
	{
		return this;
	}
}
