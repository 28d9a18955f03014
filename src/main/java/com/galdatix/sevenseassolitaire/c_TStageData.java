/*
 * Tracks one quest stage's progress and animates its marker on the map. Per-level records sit in
 * m_levels, found or created by id, and the score, perfect and combo totals are recomputed from
 * them on demand. m_state drives the marker: 0 is idle and reports clicks, 1 and 2 are the two
 * lock phases started by p_Unlock, and 3 is the spiral-in started by p_ShowMeRotate. p_update
 * dispatches on m_state each frame, and p_ClearEffects jumps any running animation to its end.
 * m_myStage must be set before p_update, p_draw or p_CheckIfNew run.
 */
package com.galdatix.sevenseassolitaire;

class c_TStageData extends Object{
	int m_id=0;
	int m_showed=0;
	int m_unlocked=0;
	int m_passedOnce=0;
	float m_p=0.0f;
	float m_dp=0.0f;
	float m_a=1.0f;
	int m_visible=0;
	int m_imgN=2;
	int m_state=0;
	LevelDataList m_levels;
	c_List20 m_actObjectives;
	c_List20 m_objectivesCopy;
	c_TLevelData m_ld;
	int m_scores=0;
	int m_perfects=0;
	int m_combos=0;
	float m_myx=0.0f;
	float m_myy=0.0f;
	c_TStage m_myStage;
	float m_lockA=1.0f;
	float m_lockS=1.0f;
	float m_lockR=0.0f;
	float m_lockX=0.0f;
	float m_lockY=0.0f;
	float m_rot=0.0f;
	float m_myRot=0.0f;
	float m_odl=0.0f;
	c_TStageData() {
		m_levels=(new LevelDataList().m_List_new());
		m_actObjectives=(new c_List20().m_List_new());
		m_objectivesCopy=(new c_List20().m_List_new());
		m_ld=null;
		m_myStage=null;
	}
	public final c_TStageData m_TStageData_new(){
		return this;
	}
	/**
	 * Clears the copy first, so repeated calls replace it rather than append to it.
	 */
	public final int p_CopyObjectives(){
		m_objectivesCopy.p_Clear();
		c_Enumerator17 t_enum=m_actObjectives.p_ObjectEnumerator();
		while(t_enum.p_HasNext()){
			Objective t_ob=t_enum.p_NextObject();
			// Each objective goes in through copyMe rather than as the same reference.
			m_objectivesCopy.p_AddLast(t_ob.copyMe());
		}
		return 0;
	}
	// Returns the stored data for the level, creating and storing it if missing
	public final c_TLevelData p_getLevelData(int t_lid){
		c_Enumerator10 t_enum=m_levels.p_ObjectEnumerator();
		while(t_enum.p_HasNext()){
			// m_ld is a shared cursor that this method and the recount methods overwrite. On a hit
			// it holds the first record with that id; on a miss it holds the new record.
			m_ld=t_enum.p_NextObject();
			if(m_ld.m_id==t_lid){
				return m_ld;
			}
		}
		m_ld=(new c_TLevelData().m_TLevelData_new());
		m_ld.m_id=t_lid;
		m_levels.p_AddLast(m_ld);
		return m_ld;
	}
	/**
	 * Sums m_score over every stored level, so an empty list gives 0.
	 */
	public final int p_ReCountScore(){
		m_scores=0;
		c_Enumerator10 t_enum=m_levels.p_ObjectEnumerator();
		while(t_enum.p_HasNext()){
			m_ld=t_enum.p_NextObject();
			m_scores+=m_ld.m_score;
		}
		return m_scores;
	}
	/**
	 * Counts levels whose m_cards is 0. The test is on this stage's own m_id, so stage 0 always
	 * reports 0.
	 */
	public final int p_ReCountPerfects(){
		m_perfects=0;
		c_Enumerator10 t_enum=m_levels.p_ObjectEnumerator();
		while(t_enum.p_HasNext()){
			m_ld=t_enum.p_NextObject();
			if(m_id!=0){
				if(m_ld.m_cards==0){
					m_perfects+=1;
				}
			}
		}
		return m_perfects;
	}
	/**
	 * Keeps the largest m_combo rather than a sum. With no levels, or all combos at or below 0, it
	 * returns 0.
	 */
	public final int p_ReCountCombo(){
		m_combos=0;
		c_Enumerator10 t_enum=m_levels.p_ObjectEnumerator();
		while(t_enum.p_HasNext()){
			m_ld=t_enum.p_NextObject();
			if(m_ld.m_combo>m_combos){
				m_combos=m_ld.m_combo;
			}
		}
		return m_combos;
	}
	/**
	 * Starts lock phase 1 with m_p running from 0 toward m_dp of 1.
	 */
	public final int p_Unlock(){
		m_state=1;
		m_p=0.0f;
		m_dp=1.0f;
		m_a=1.0f;
		m_visible=1;
		return 0;
	}
	public final int p_draw(){
		// A zero m_myx means the position has not been fetched yet, so nothing is drawn until
		// p_update calls p_getMyDims.
		if((m_visible)!=0 && m_myx!=0.0f){
			bb_graphics.g_SetAlpha(m_a);
			if((m_passedOnce)!=0){
				GuiImg.drawImg(bb_.g_res.m_mapa_Point[3],m_myx,m_myy);
			}else{
				GuiImg.drawImg(bb_.g_res.m_mapa_Point[2],m_myx,m_myy);
			}
			// The lock is drawn only over type-1 stages that are not yet unlocked.
			if(m_myStage.m_type==1 && m_unlocked==0){
				bb_graphics.g_SetAlpha(m_lockA);
				GuiFunctions.setScale(m_lockS,m_lockS);
				GuiFunctions.setRotation(m_lockR);
				GuiImg.drawImg(bb_.g_res.m_mapa_Lock,m_lockX,m_lockY);
				// Scale and rotation are global, so they are reset here to keep later drawing
				// unaffected.
				GuiFunctions.setScale(1.0f,1.0f);
				GuiFunctions.setRotation(0.0f);
			}
			bb_graphics.g_SetAlpha(1.0f);
		}
		return 0;
	}
	public final int p_getMyDims(){
		m_myx=m_myStage.m_x;
		m_myy=m_myStage.m_y;
		m_lockX=m_myx;
		m_lockY=m_myy;
		return 0;
	}
	// First unlock phase: the lock pulses and wobbles
	public final int p__update_UNLOCK_1(){
		if(m_p<m_dp){
			m_p+=0.02f*GuiDeltaTime.g_delta;
			if(m_p>m_dp){
				m_p=m_dp;
			}
		}
		m_lockA=1.0f;
		// At 0.02 per delta unit the phase lasts 50 units. At m_p=0.5 the scale is
		// 1+0.5*sin(90°)=1.5 and the rotation is 5*cos(180°)=-5. At m_p=0 and m_p=1 the scale is 1
		// and the rotation is 5.
		m_lockS=1.0f+0.5f*(float)Math.sin((double)(180.0f*m_p*bb_std_lang.D2R));
		m_lockR=5.0f*(float)Math.cos((double)(360.0f*m_p*bb_std_lang.D2R));
		// The clamp above makes m_p land exactly on 1.0, so this equality test is reached.
		if(m_p==1.0f){
			m_state=2;
			m_p=0.0f;
			m_dp=1.0f;
		}
		return 0;
	}
	public final int p_FinishUnlock(){
		m_state=0;
		m_unlocked=1;
		m_showed=1;
		return 0;
	}
	// Second unlock phase: the lock fades out while falling and spinning
	public final int p__update_UNLOCK_2(){
		if(m_p<m_dp){
			m_p+=0.01f*GuiDeltaTime.g_delta;
			if(m_p>m_dp){
				m_p=m_dp;
			}
		}
		// Alpha runs from 1 at m_p=0 to 0 at m_p=1; at m_p=0.5 it is 1-sin(45°)≈0.29. At 0.01 per
		// delta unit this phase lasts 100 units.
		m_lockA=1.0f-(float)Math.sin((double)(90.0f*m_p*bb_std_lang.D2R));
		m_lockR+=2.0f*GuiDeltaTime.g_delta;
		m_lockS=1.0f;
		m_lockY+=2.0f*GuiDeltaTime.g_delta;
		if(m_p==1.0f){
			p_FinishUnlock();
		}
		return 0;
	}
	// Spirals the point out from the episode centre to its final position
	public final int p__update_ROTATE(){
		if(m_p<m_dp){
			m_p+=0.01f*GuiDeltaTime.g_delta;
			if(m_p>m_dp){
				m_p=m_dp;
			}
		}
		m_a=(float)Math.sin((double)(90.0f*m_p*bb_std_lang.D2R));
		// m_a eases from 0 to 1, so the angle sweeps from 0 to m_rot+360, adding one full turn.
		// The radius grows from 0 to m_odl, so the marker ends at the episode centre plus the
		// stored offset, which is the stage position.
		m_myRot=m_rot*m_a+360.0f*m_a;
		m_myx=m_myStage.m_myEpisode.m_x+(float)Math.cos((double)(m_myRot*bb_std_lang.D2R))*m_odl*m_a;
		m_myy=m_myStage.m_myEpisode.m_y+(float)Math.sin((double)(m_myRot*bb_std_lang.D2R))*m_odl*m_a;
		m_myStage.m_myEpisode.p_updateShowParticles();
		if(m_p==1.0f){
			m_state=0;
			m_showed=1;
		}
		return 0;
	}
	// Returns 1 when the stage point is clicked while idle
	public final int p_update(){
		if(m_myx==0.0f){
			p_getMyDims();
		}
		int t_state=m_state;
		if(t_state==1){
			p__update_UNLOCK_1();
		}else{
			if(t_state==2){
				p__update_UNLOCK_2();
			}else{
				if(t_state==3){
					p__update_ROTATE();
				}else{
					m_myx=m_myStage.m_x;
					m_myy=m_myStage.m_y;
					if((GuiMouse.mouse.m_leftPressed)!=0){
						// The click area is a 60×60 box centred on the marker.
						if((GuiMouse.mouse.p_inRect(m_myx-30.0f,m_myy-30.0f,60.0f,60.0f))!=0){
							return 1;
						}
					}
				}
			}
		}
		return 0;
	}
	public final int p_iAmUnlocked(){
		// States 1 and 2 count as unlocked, so a stage mid-animation already reports 1.
		if(m_unlocked==0 && m_state!=1 && m_state!=2){
			return 0;
		}else{
			return 1;
		}
	}
	public final int p_Reset(){
		m_levels.p_Clear();
		return 0;
	}
	public final int p_ShowMeRotate(){
		if(m_myStage==null){
			m_myStage=bb_.g_levelManager.getQuestStage(m_id);
		}
		float t_odx=m_myStage.m_x-m_myStage.m_myEpisode.m_x;
		float t_ody=m_myStage.m_y-m_myStage.m_myEpisode.m_y;
		m_state=3;
		// The offset from the episode centre becomes a start angle in degrees and a radius for
		// p__update_ROTATE.
		m_rot=(float)(Math.atan2((double)(t_ody),(double)(t_odx))*bb_std_lang.R2D);
		m_odl=(float)Math.sqrt((double)(t_odx*t_odx+t_ody*t_ody));
		m_p=0.0f;
		m_dp=1.0f;
		m_a=0.0f;
		m_visible=1;
		m_unlocked=1;
		return 0;
	}
	/**
	 * Unlocks only if every stage in m_specConditions is passed in the profile. An empty list
	 * unlocks at once.
	 */
	public final int p_CheckUnlock(Profile t_p){
		int t_ok=1;
		c_Enumerator16 t_enum=m_myStage.m_specConditions.p_ObjectEnumerator();
		while(t_enum.p_HasNext()){
			c_TStage t_st=t_enum.p_NextObject();
			if(t_p.questStagePassed(t_st.m_id)==0){
				t_ok=0;
			}
		}
		if((t_ok)!=0){
			p_Unlock();
		}
		return 0;
	}
	public final int p_CheckIfNew(Profile t_p){
		// Type-0 stages enter this branch only while still invisible, so they spiral in once.
		// Other types enter it on every call and re-check their conditions.
		if(m_visible==0 || m_myStage.m_type!=0){
			m_visible=1;
			if(m_myStage.m_type==0){
				p_ShowMeRotate();
			}else{
				p_CheckUnlock(t_p);
			}
		}
		return 0;
	}
	public final int p_FinishRotate(){
		m_state=0;
		m_showed=1;
		m_a=1.0f;
		m_p=1.0f;
		m_myx=m_myStage.m_x;
		m_myy=m_myStage.m_y;
		return 0;
	}
	/**
	 * Snaps a running animation to its end state; in state 0 nothing changes.
	 */
	public final int p_ClearEffects(){
		int t_state=m_state;
		if(t_state==1){
			p_FinishUnlock();
		}else{
			if(t_state==2){
				p_FinishUnlock();
			}else{
				if(t_state==3){
					p_FinishRotate();
				}
			}
		}
		return 0;
	}
}
