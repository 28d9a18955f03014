package com.galdatix.sevenseassolitaire;

/**
 * An entry that also holds a list of child entries in m_entries.
 */
class c_TGuiBlock extends c_TGuiEntry
{
	c_List28 m_entries;
	public c_TGuiBlock()
	{
		m_entries=(new c_List28()).m_List_new();
	}
	public final c_TGuiBlock m_TGuiBlock_new()
	{
		super.m_TGuiEntry_new();
		return this;
	}
}
