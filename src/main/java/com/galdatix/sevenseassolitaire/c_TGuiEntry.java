/*
 * Holds a name and a value string, both starting empty.
 */
package com.galdatix.sevenseassolitaire;

class c_TGuiEntry
{
	String m_name;
	String m_value;
	public c_TGuiEntry()
	{
		m_name="";
		m_value="";
	}
	public final c_TGuiEntry m_TGuiEntry_new()
	{
		return this;
	}
}
