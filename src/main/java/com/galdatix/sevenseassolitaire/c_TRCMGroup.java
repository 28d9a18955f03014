/*
 * Stores one level of a nested tree of entries and child groups, with ids matched regardless of
 * case, and writes it back out as text. p_setFloatEntry and p_setStringEntry reuse a matching
 * entry or append a new typed one. p_save2 walks the tree recursively and indents each level with
 * one more tab. m_TRCMGroup_new must run before any lookup, add or save, because the plain
 * constructor leaves both lists null.
 */
package com.galdatix.sevenseassolitaire;

/**
 * A named group in a nested key/value tree, holding entries and child groups. Lookups by id ignore
 * case because both sides go through GuiFunctions.upper.
 */
class c_TRCMGroup {
	String m__id;
	c_List7 m__listaGrup;
	c_List8 m__listaWpisow;
	int m__pos;

	public c_TRCMGroup() {
		this.m__id = "";
		this.m__listaGrup = null;
		this.m__listaWpisow = null;
		this.m__pos = 0;
	}

	public final c_TRCMGroup m_TRCMGroup_new() {
		this.m__id = "";
		this.m__listaGrup = (new c_List7().m_List_new());
		this.m__listaWpisow = (new c_List8().m_List_new());
		return this;
	}

	/**
	 * Scans the children in order and returns the first one whose id matches, or null if none
	 * does; when ids are duplicated, only the first can ever be found.
	 */
	public final c_TRCMGroup p_getGroup2(String t__nn) {
		String t__NN2 = GuiFunctions.upper(t__nn);
		c_Enumerator5 t_ = this.m__listaGrup.p_ObjectEnumerator();
		while (t_.p_HasNext()) {
			c_TRCMGroup t__gr = t_.p_NextObject();
			if (GuiFunctions.upper(t__gr.m__id).compareTo(t__NN2) == 0) {
				return t__gr;
			}
		}
		return null;
	}

	public final c_TRCMEntry p_getEntry(String t__nn) {
		String t__nn2 = GuiFunctions.upper(t__nn);
		c_Enumerator6 t_2 = this.m__listaWpisow.p_ObjectEnumerator();
		while (t_2.p_HasNext()) {
			c_TRCMEntry t__wp = t_2.p_NextObject();
			if (GuiFunctions.upper(t__wp.m__id).compareTo(t__nn2) == 0) {
				return t__wp;
			}
		}
		return null;
	}

	/**
	 * Appends without checking for an existing id; the setters call p_getEntry first so that they
	 * do not create duplicates.
	 */
	public final c_TRCMEntry p__addEntry(String t__enID, String t_val, int t__indx) {
		c_TRCMEntry t_en = new c_TRCMEntry().m_TRCMEntry_new();
		t_en.m__id = t__enID;
		t_en.p_setValue(t_val, t__indx);
		this.m__listaWpisow.p_AddLast(t_en);
		return t_en;
	}

	public final int p_setFloatEntry(String t__enId, float t_val, int t__indx) {
		c_TRCMEntry t__en = this.p_getEntry(t__enId);
		if (t__en == null) {
			t__en = this.p__addEntry(t__enId, String.valueOf(t_val), t__indx);
			// The type is set only when the entry is created, so updating an existing entry keeps
			// whatever type it already had.
			t__en.m__type = GuiRcmFile.rcmNumber;
		} else {
			t__en.p_setValue(String.valueOf(t_val), t__indx);
		}
		return 0;
	}

	/**
	 * A group with an empty id emits no braces, so its contents appear at the caller's indent. For
	 * example, group "a" with one entry, saved at path "", yields the line "a {", then a tab, the
	 * entry's text and a newline, then "}" followed by a blank line.
	 */
	public final String p_save2(String t_path) {
		c_StringStack t_saveString = (new c_StringStack().m_Stack_new());
		if (this.m__id.length() != 0) {
			t_saveString.p_Push(t_path);
			t_saveString.p_Push(this.m__id);
			t_saveString.p_Push(" {\n");
		}
		if (this.m__listaWpisow.p_Count() == 0) {
			t_saveString.p_Push("\n");
		}
		c_Enumerator6 t_ = this.m__listaWpisow.p_ObjectEnumerator();
		while (t_.p_HasNext()) {
			c_TRCMEntry t__en = t_.p_NextObject();
			t_saveString.p_Push(t_path);
			t_saveString.p_Push("\t");
			t_saveString.p_Push(t__en.p_toTxt());
			t_saveString.p_Push("\n");
		}
		c_Enumerator5 t_2 = this.m__listaGrup.p_ObjectEnumerator();
		while (t_2.p_HasNext()) {
			c_TRCMGroup t_group = t_2.p_NextObject();
			t_saveString.p_Push(t_group.p_save2(t_path + "\t"));
		}
		if (this.m__id.length() != 0) {
			t_saveString.p_Push(t_path);
			t_saveString.p_Push("}\n\n");
		}
		return t_saveString.p_Join("");
	}

	public final int p_setStringEntry(String t__enId, String t_val, int t__indx) {
		c_TRCMEntry t__en = this.p_getEntry(t__enId);
		if (t__en == null) {
			c_TRCMEntry t__e = this.p__addEntry(t__enId, t_val, t__indx);
			t__e.m__type = GuiRcmFile.rcmString;
		} else {
			t__en.p_setValue(t_val, t__indx);
		}
		return 0;
	}

	public final int p_showGroup(String t_g) {
		return 0;
	}
}
