/*
 * Holds one map stage: its position, title, type, objectives, conditions, level URLs and a parent
 * episode link. It also emits a spinning trail of particles around its position, at most once per
 * 50 ms.
 */
package com.galdatix.sevenseassolitaire;

class c_TStage{
	int m_id=0;
	c_List20 m_objectives=(new c_List20()).m_List_new();
	c_List21 m_levels=(new c_List21()).m_List_new();
	String m_title="";
	float m_x=0.0f;
	float m_y=0.0f;
	int m_type=0;
	c_List19 m_conditions=(new c_List19()).m_List_new();
	c_TStage m_myEpisode=null;
	c_List19 m_specConditions=(new c_List19()).m_List_new();
	/**
	 * n is 1-based, so n=3 returns the third URL; n below 1 or above the list size returns null.
	 */
	public final LevelUrl p_getLevelUrl(int t_n){
		int t_i=1;
		c_Enumerator18 t_=m_levels.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			LevelUrl t_url=t_.p_NextObject();
			if(t_i==t_n){
				return t_url;
			}
			t_i+=1;
		}
		return null;
	}
	public final c_TStage m_TStage_new(){
		return this;
	}
	int m_partTime=0;
	float m_katex=0.0f;
	float m_od=0.0f;
	float m_xx=0.0f;
	float m_yy=0.0f;
	public final int p_generateShowParticles(){
		// Each call makes four particles. Before each one the angle rises by 3·delta degrees and
		// the radius by delta, up to 80, and the start point is jittered by ±5 around the stage
		// position.
		for(int t_i=1;t_i<=4;t_i=t_i+1){
			m_katex+=3.0f*GuiDeltaTime.g_delta;
			m_od+=1.0f*GuiDeltaTime.g_delta;
			if(m_od>80.0f){
				m_od=80.0f;
			}
			m_xx=m_x+(bb_random.g_Rnd()*10.0f+-5.0f);
			m_yy=m_y+(bb_random.g_Rnd()*10.0f+-5.0f);
			// The last argument grows with the particle index, taking the values 12, 24, 36 and
			// 48.
			Particles.createMapShowParticle((int)(m_xx),(int)(m_yy),(int)(m_xx+(float)Math.cos(m_katex*bb_std_lang.D2R)*m_od),(int)(m_yy+(float)Math.sin(m_katex*bb_std_lang.D2R)*m_od),t_i*12);
		}
		return 0;
	}
	public final int p_updateShowParticles(){
		// Limits particle generation to one batch of four per 50 ms of wall-clock time.
		if(bb_app.g_Millisecs()>m_partTime){
			m_partTime=bb_app.g_Millisecs()+50;
			p_generateShowParticles();
		}
		return 0;
	}
}
