/*
 * Holds one music entry's url, id and loop flag; m_pinch defaults to 1.
 */
package com.galdatix.sevenseassolitaire;

class c_TMusicData{
	float m_pinch=1.0f;
	int m_fromExpansionFile=0;
	String m_url="";
	String m_id="";
	int m_loop=0;
	public final c_TMusicData m_TMusicData_new(){
		return this;
	}
}
