/*
 * One confetti particle owned by a story part's list. It waits until m_time passes, then falls
 * under gravity while fading out and growing. The static m_stx and m_sty shift every particle
 * together when drawn.
 */
package com.galdatix.sevenseassolitaire;

class c_TKonfetti {
	int m_time;
	float m_s;
	float m_a;
	int m_n;
	float m_r;
	float m_g;
	float m_b;
	float m_x;
	float m_y;
	float m_ax;
	float m_ay;
	c_TStoryPart m_myPart;
	float m_aSpeed;
	float m_sSpeed;
	float m_rSpeed;
	float m_rot;
	float m_dscRotSpeed;
	float m_scRot;
	static float m_stx;
	static float m_sty;
	public c_TKonfetti(){
		super();
		this.m_time=0;
		this.m_s=1.0f;
		this.m_a=1.0f;
		// Chooses the image from the m_story_Konfetti array; only variant 1 is tinted with m_r,
		// m_g and m_b.
		this.m_n=GuiBasics.rand(0,2);
		this.m_r=0;
		this.m_g=0;
		this.m_b=0;
		this.m_x=.0f;
		this.m_y=.0f;
		this.m_ax=.0f;
		this.m_ay=.0f;
		this.m_myPart=null;
		this.m_aSpeed=bb_random.g_Rnd2(0.001f,0.002f);
		this.m_sSpeed=bb_random.g_Rnd2(0.0005f,0.001f);
		this.m_rSpeed=bb_random.g_Rnd2(1.0f,5.0f);
		this.m_rot=.0f;
		this.m_dscRotSpeed=bb_random.g_Rnd2(1.0f,5.0f);
		this.m_scRot=.0f;
	}
	public final int p_draw(){
		if(bb_app.g_Millisecs()>=this.m_time){
			bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
			GuiFunctions.setScale(this.m_s,this.m_s);
			if(this.m_a<0.0f){
				this.m_a=.0f;
			}
			bb_graphics.g_SetAlpha(this.m_a);
			GuiFunctions.setRotation(0.0f);
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			if(this.m_n==1){
				bb_graphics.g_SetColor(this.m_r,this.m_g,this.m_b);
			}
			GuiImg.drawImg(bb_.g_res.m_story_Konfetti[this.m_n],m_stx+this.m_x,m_sty+this.m_y);
		}
		return 0;
	}
	public final c_TKonfetti m_TKonfetti_new(){
		return this;
	}
	public final int p_destroy(){
		this.m_myPart.m_listaKonfetti.p_Remove(this);
		return 0;
	}
	public final int p_update(){
		if(bb_app.g_Millisecs()>=this.m_time){
			this.m_x+=this.m_ax*GuiDeltaTime.g_delta;
			this.m_y+=this.m_ay*GuiDeltaTime.g_delta;
			// Gravity adds 0.03 per delta unit, with fall speed capped at 5.
			this.m_ay+=0.03f*GuiDeltaTime.g_delta;
			if(this.m_ay>5.0f){
				this.m_ay=5.0f;
			}
			// With m_aSpeed between 0.001 and 0.002, a particle at full alpha lasts about 500 to
			// 1000 delta units.
			this.m_a-=this.m_aSpeed*GuiDeltaTime.g_delta;
			this.m_s+=this.m_sSpeed*GuiDeltaTime.g_delta;
			this.m_rot+=this.m_rSpeed*GuiDeltaTime.g_delta;
			this.m_scRot+=this.m_dscRotSpeed*GuiDeltaTime.g_delta;
			if(this.m_a<0.0f){
				this.m_a=.0f;
			}
			// Removes itself from m_myPart's list, so m_myPart must be set before alpha reaches 0.
			if(this.m_a==0.0f){
				this.p_destroy();
			}
		}
		return 0;
	}
}
