// Replaces AngelFont's KernPair: the spacing adjustment between two characters.
package com.galdatix.sevenseassolitaire;

class c_KernPair {
	int m_first=0;
	int m_second=0;
	int m_amount=0;
	public final c_KernPair m_KernPair_new(int t_first,int t_second,int t_amount){
		this.m_first=t_first;
		this.m_second=t_second;
		this.m_amount=t_amount;
		return this;
	}
}
