/*
 * Holds a text file's name and its lines; p_lines gives the number of lines.
 */
package com.galdatix.sevenseassolitaire;

import static com.galdatix.sevenseassolitaire.bb_std_lang.emptyStringArray;
import static com.galdatix.sevenseassolitaire.bb_std_lang.length;

class TxtFile {
	String m_file = "";
	String[] m_txt = emptyStringArray;
	public final TxtFile m_TTxtFile_new() {
		return this;
	}

	public final int p_lines() {
		return length(this.m_txt);
	}
}
