/*
 * A string-keyed map whose p_Compare orders keys by String.compareTo, so keys sort
 * lexicographically.
 */
package com.galdatix.sevenseassolitaire;

class c_StringMap2 extends c_Map3 {
	public final c_StringMap2 m_StringMap_new() {
		super.m_Map_new();
		return this;
	}
	@Override
	public final int p_Compare(String t_lhs,String t_rhs) {
		return t_lhs.compareTo(t_rhs);
	}
}
