/*
 * Plain record of one level's results: id, perfect and passed flags, score, cards, combo and
 * stars.
 */
package com.galdatix.sevenseassolitaire;

class c_TLevelData {
	int m_id;
	int m_perfect;
	int m_passed;
	int m_score;
	int m_cards;
	int m_combo;
	int m_stars;
	public c_TLevelData(){
		super();
		this.m_id=0;
		this.m_perfect=0;
		this.m_passed=0;
		this.m_score=0;
		this.m_cards=0;
		this.m_combo=0;
		this.m_stars=0;
	}
	public final c_TLevelData m_TLevelData_new(){
		return this;
	}
}
