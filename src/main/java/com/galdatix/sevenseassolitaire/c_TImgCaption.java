/*
 * A caption that, once its percent value reaches the target 1, holds for m_time milliseconds and
 * then heads back to 0, destroying itself after the deadline.
 */
package com.galdatix.sevenseassolitaire;

class c_TImgCaption extends c_TCaption{
	public c_TImgCaption(){
		super();
	}
	public final c_TImgCaption m_TImgCaption_new(){
		super.m_TCaption_new();
		return this;
	}
	public final int p_switchMe(){
		// On entry m_time is a hold duration; from here it is an absolute deadline for p_update.
		this.m_time=bb_app.g_Millisecs()+this.m_time;
		if(this.m_dp!=0.0f){
			this.m_dp=.0f;
		}else{
			this.m_dp=1.0f;
		}
		this.m_da=.0f;
		this.m_dsx=.0f;
		this.m_dsy=.0f;
		return 0;
	}
	public int p_update(){
		this.p__updateScale();
		this.p__updatePercent();
		this.p__updateRotation();
		this.p__updatePosition();
		this.p__updateAlpha();
		// Switches only once, because after the switch m_dp is 0 and this test fails.
		if(this.m_dp==1.0f && this.m_p==1.0f){
			this.p_switchMe();
		}
		if(bb_app.g_Millisecs()>this.m_time && this.m_dp==0.0f){
			this.p_destroy();
		}
		return 0;
	}
}
