/*
 * Takes a per-frame snapshot of three mouse buttons and the virtual pointer position, including
 * movement since the last update. A lock can suppress input until every button is released.
 * Point-in-rectangle tests read the stored position.
 */
package com.galdatix.sevenseassolitaire;

class c_TMouse{
	int m_lockedUntilRelease=0;
	int m_leftPressed=0;
	int m_leftHeld=0;
	float m_x=0.0f;
	float m_lastX=0.0f;
	float m_y=0.0f;
	int m_lastY=0;
	float m_vx=0.0f;
	float m_vy=0.0f;
	int m_rightPressed=0;
	int m_midPressed=0;
	int m_rightHeld=0;
	int m_midHeld=0;
	public final c_TMouse m_TMouse_new(){
		return this;
	}
	public final int p_update(){
		// While locked, any held button zeroes the left flags and returns early without moving the
		// position. The first frame with all buttons up clears the lock and continues normally.
		if(this.m_lockedUntilRelease!=0){
			if((bb_input.g_MouseDown(0)!=0) || (bb_input.g_MouseDown(1)!=0) || (bb_input.g_MouseDown(2)!=0)){
				this.m_leftPressed=0;
				this.m_leftHeld=0;
				return 0;
			}else{
				this.m_lockedUntilRelease=0;
			}
		}
		this.m_lastX=this.m_x;
		// The previous y is stored as an int, so m_vy is measured from the truncated value; e.g. y
		// 100.7 then 101.2 gives m_vy 1.2.
		this.m_lastY=(int)(this.m_y);
		this.m_x=bb_autofit.g_VMouseX();
		this.m_y=bb_autofit.g_VMouseY();
		this.m_vx=this.m_x-this.m_lastX;
		this.m_vy=this.m_y-(float)(this.m_lastY);
		this.m_leftPressed=bb_input.g_MouseHit(0);
		this.m_rightPressed=bb_input.g_MouseHit(1);
		this.m_midPressed=bb_input.g_MouseHit(2);
		this.m_leftHeld=bb_input.g_MouseDown(0);
		this.m_rightHeld=bb_input.g_MouseDown(1);
		this.m_midHeld=bb_input.g_MouseDown(2);
		return 0;
	}
	public final int p_clear(){
		this.m_leftPressed=0;
		this.m_leftHeld=0;
		this.m_rightPressed=0;
		this.m_rightHeld=0;
		this.m_midPressed=0;
		this.m_midHeld=0;
		return 0;
	}
	public final int p_inRect(float t_x,float t_y,float t_w,float t_h){
		// Edges count as inside; the rectangle is given as a corner plus width and height.
		if(this.m_x>=t_x && this.m_x<=t_x+t_w){
			if(this.m_y>=t_y && this.m_y<=t_y+t_h){
				return 1;
			}
		}
		return 0;
	}
	public final int p_inDim(Dimensions t_r){
		return p_inRect(t_r.x,t_r.y,t_r.w,t_r.h);
	}
	/**
	 * Takes two opposite corners rather than a size; it is inclusive on all edges.
	 */
	public final int p_inRect2(int t_x1,int t_y1,int t_x2,int t_y2){
		if(this.m_x>=(float)(t_x1) && this.m_x<=(float)(t_x2)){
			if(this.m_y>=(float)(t_y1) && this.m_y<=(float)(t_y2)){
				return 1;
			}
		}
		return 0;
	}
}
