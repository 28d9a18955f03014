/*
 * Animates one particle along a curve from its start point to its end point. Rotation, scale,
 * alpha and progress each step toward a target value at their own speed, scaled by
 * GuiDeltaTime.g_deltaDraw. p_draw does nothing until Millisecs reaches m_startTime; after that it
 * runs p_update and draws the image chosen by m_n with the current colour, alpha, scale and
 * rotation. p_update sends the particle back through p_destroy once alpha reaches 0 in
 * special-alpha mode, or otherwise once progress reaches its target.
 */
package com.galdatix.sevenseassolitaire;

/**
 * Pooled particle. p_destroy moves it from an active list back to Particles.allParticles, and the static
 * counters track the pool.
 */
class c_TParticle extends Object{
	int m_blend;
	int m_rr;
	int m_gg;
	int m_bb;
	float m_s;
	float m_a;
	float m_ds;
	float m_da;
	float m_rot;
	float m_dRot;
	int m_startTime;
	int m_n;
	float m_x1;
	float m_y1;
	float m_x2;
	float m_y2;
	float m_mx;
	float m_my;
	float m_x;
	float m_y;
	float m_p;
	float m_per;
	float m_dPer;
	float m_sPlusSpeed;
	float m_aPlusSpeed;
	float m_sMinusSpeed;
	float m_aMinusSpeed;
	float m_rPlusSpeed;
	float m_rMinusSpeed;
	float m_pPlusSpeed;
	float m_pMinusSpeed;
	int m_bylo;
	/**
	 * When nonzero, alpha rises to m_da and then its target drops to 0, and the particle is
	 * destroyed when alpha hits 0 instead of at the end of its path.
	 */
	int m_specialAlpha;
	/**
	 * Selects the easing curve in p__updatePosition.
	 */
	int m_reverseSpeed;
	static int m_created;
	static int m_deleted;
	static int m_counter;
	static int m_particles;
	static int m_lightCounter;
	static c_TImg[] m_img;
	public c_TParticle() {
		m_blend=0;
		m_rr=0;
		m_gg=0;
		m_bb=0;
		m_s=0.0f;
		m_a=0.0f;
		m_ds=0.0f;
		m_da=0.0f;
		m_rot=0.0f;
		m_dRot=0.0f;
		m_startTime=0;
		m_n=0;
		m_x1=0.0f;
		m_y1=0.0f;
		m_x2=0.0f;
		m_y2=0.0f;
		m_mx=0.0f;
		m_my=0.0f;
		m_x=0.0f;
		m_y=0.0f;
		m_p=0.0f;
		m_per=0.0f;
		m_dPer=0.0f;
		m_sPlusSpeed=0.0f;
		m_aPlusSpeed=0.0f;
		m_sMinusSpeed=0.0f;
		m_aMinusSpeed=0.0f;
		m_rPlusSpeed=0.0f;
		m_rMinusSpeed=0.0f;
		m_pPlusSpeed=0.0f;
		m_pMinusSpeed=0.0f;
		m_bylo=0;
		m_specialAlpha=0;
		m_reverseSpeed=0;
	}
	/**
	 * Colour returns to white and motion values to 0, but m_blend, the speeds, m_specialAlpha and
	 * m_reverseSpeed keep their values.
	 */
	public final int p_ResetMe(){
		this.m_rr=255;
		this.m_gg=255;
		this.m_bb=255;
		this.m_s=0.0f;
		this.m_a=0.0f;
		this.m_ds=0.0f;
		this.m_da=0.0f;
		this.m_rot=0.0f;
		this.m_dRot=0.0f;
		this.m_startTime=0;
		this.m_n=0;
		this.m_x1=0.0f;
		this.m_y1=0.0f;
		this.m_x2=0.0f;
		this.m_y2=0.0f;
		this.m_mx=0.0f;
		this.m_my=0.0f;
		this.m_x=0.0f;
		this.m_y=0.0f;
		this.m_p=0.0f;
		this.m_per=0.0f;
		this.m_dPer=0.0f;
		return 0;
	}
	public final int p_destroy(){
		// Blend chooses the list: alpha-blend particles leave activeParticles, and any other blend
		// leaves activeParticlesLight.
		if(this.m_blend==GuiFunctions.alphaBlend){
			Particles.activeParticles.p_Remove(this);
			c_TParticle.m_particles-=1;
		}else{
			Particles.activeParticlesLight.p_Remove(this);
			c_TParticle.m_lightCounter-=1;
		}
		Particles.allParticles.p_AddLast(this);
		c_TParticle.m_counter+=1;
		c_TParticle.m_deleted+=1;
		// Because the reset zeroes m_a and m_s, a particle destroyed inside p_draw's update is
		// skipped by the draw check that follows.
		this.p_ResetMe();
		return 0;
	}
	public final c_TParticle m_TParticle_new(){
		return this;
	}
	public final int p_ResetSpeed(){
		// Default step sizes per deltaDraw unit; m_bylo is cleared along with them.
		this.m_sPlusSpeed=0.02f;
		this.m_aPlusSpeed=0.02f;
		this.m_sMinusSpeed=0.02f;
		this.m_aMinusSpeed=0.02f;
		this.m_rPlusSpeed=5.0f;
		this.m_rMinusSpeed=5.0f;
		this.m_pPlusSpeed=0.02f;
		this.m_pMinusSpeed=0.02f;
		this.m_bylo=0;
		return 0;
	}
	public final int p__updateRotation(){
		// Steps toward the target and clamps so it stops exactly on m_dRot: rot 8, target 10,
		// speed 5 and delta 1 give 13, clamped to 10, and the second branch is then skipped.
		if(this.m_rot<this.m_dRot){
			this.m_rot+=this.m_rPlusSpeed*GuiDeltaTime.g_deltaDraw;
			if(this.m_rot>this.m_dRot){
				this.m_rot=this.m_dRot;
			}
		}
		if(this.m_rot>this.m_dRot){
			this.m_rot-=this.m_rMinusSpeed*GuiDeltaTime.g_deltaDraw;
			if(this.m_rot<this.m_dRot){
				this.m_rot=this.m_dRot;
			}
		}
		return 0;
	}
	public final int p__updateScale(){
		if(this.m_s<this.m_ds){
			this.m_s+=this.m_sPlusSpeed*GuiDeltaTime.g_deltaDraw;
			if(this.m_s>this.m_ds){
				this.m_s=this.m_ds;
			}
		}
		if(this.m_s>this.m_ds){
			this.m_s-=this.m_sMinusSpeed*GuiDeltaTime.g_deltaDraw;
			if(this.m_s<this.m_ds){
				this.m_s=this.m_ds;
			}
		}
		return 0;
	}
	public final int p__updateAlpha(){
		if(this.m_a<this.m_da){
			this.m_a+=this.m_aPlusSpeed*GuiDeltaTime.g_deltaDraw;
			if(this.m_a>this.m_da){
				// In special-alpha mode the target flips to 0 on arrival, so the branch below
				// starts fading in the same call: a 0.99, target 1, speed 0.02 and delta 1 reach 1
				// and then end at 0.98.
				this.m_a=this.m_da;
				if(this.m_specialAlpha!=0){
					this.m_da=0.0f;
				}
			}
		}
		if(this.m_a>this.m_da){
			this.m_a-=this.m_aMinusSpeed*GuiDeltaTime.g_deltaDraw;
			if(this.m_a<this.m_da){
				this.m_a=this.m_da;
			}
		}
		return 0;
	}
	public final int p__updatePer(){
		if(this.m_per<this.m_dPer){
			this.m_per+=this.m_pPlusSpeed*GuiDeltaTime.g_deltaDraw;
			if(this.m_per>this.m_dPer){
				this.m_per=this.m_dPer;
			}
		}
		if(this.m_per>this.m_dPer){
			this.m_per-=this.m_pMinusSpeed*GuiDeltaTime.g_deltaDraw;
			if(this.m_per<this.m_dPer){
				this.m_per=this.m_dPer;
			}
		}
		return 0;
	}
	public final int p__updatePosition(){
		if(this.m_reverseSpeed!=0){
			// Progress 0..1 maps to 0..90 degrees. At 0.5 the eased value is 1-cos45 = 0.293 here
			// and sin45 = 0.707 below, so this curve starts slowly and the other starts fast; both
			// reach 1 at progress 1.
			this.m_p=1.0f-(float)(Math.cos(this.m_per*90.0f*bb_std_lang.D2R));
		}else{
			this.m_p=(float)(Math.sin(this.m_per*90.0f*bb_std_lang.D2R));
		}
		// quadratic Bezier from (x1,y1) via control point (mx,my) to (x2,y2)
		this.m_x=this.m_x1+this.m_p*2.0f*(this.m_mx-this.m_x1)+this.m_p*this.m_p*(this.m_x2-this.m_mx*2.0f+this.m_x1);
		// On both axes, p 0.5 gives 0.25 of the start, 0.5 of the control point and 0.25 of the
		// end.
		this.m_y=this.m_y1+this.m_p*2.0f*(this.m_my-this.m_y1)+this.m_p*this.m_p*(this.m_y2-this.m_my*2.0f+this.m_y1);
		return 0;
	}
	public final int p_update(){
		this.p__updateRotation();
		this.p__updateScale();
		this.p__updateAlpha();
		this.p__updatePer();
		this.p__updatePosition();
		if(this.m_specialAlpha!=0){
			if(this.m_a==0.0f){
				this.p_destroy();
			}
		}else{
			// Exact equality is reached because p__updatePer clamps to m_dPer; a particle whose
			// m_per already equals m_dPer is destroyed on its first update.
			if(this.m_per==this.m_dPer){
				this.p_destroy();
			}
		}
		return 0;
	}
	public final int p_draw(){
		// Before m_startTime the particle is neither updated nor drawn, so it waits with all its
		// values frozen.
		if(bb_app.g_Millisecs()>=this.m_startTime){
			this.p_update();
			if(this.m_a!=0.0f && this.m_s!=0.0f){
				bb_graphics.g_SetColor((float)(this.m_rr),(float)(this.m_gg),(float)(this.m_bb));
				bb_graphics.g_SetAlpha(this.m_a);
				GuiFunctions.setScale(this.m_s,this.m_s);
				GuiFunctions.setRotation(this.m_rot);
				// A null image for m_n skips drawing in every branch, including the
				// texture-specific images.
				if(c_TParticle.m_img[this.m_n]!=null){
					if(this.m_n<5){
						// Below index 5, the main-menu particle (index 3 only) or the main-game
						// particle image is used when its texture was drawn last; otherwise m_img
						// is used, reloaded through Particles.setupParticles when it is not
						// drawable.
						if(this.m_n==3 && GuiImg.lastDrawnTexture==(bb_.g_res.m_mainMenuTexture)){
							GuiImg.drawImg(bb_.g_res.m_mainMenu_Particle,this.m_x,this.m_y);
						}else{
							if(GuiImg.lastDrawnTexture==(bb_.g_res.m_mainGameTexture)){
								GuiImg.drawImg(bb_.g_res.m_mainGame_Particle[this.m_n],this.m_x,this.m_y);
							}else{
								if(c_TParticle.m_img[this.m_n].p_Drawable()!=0){
									GuiImg.drawImg(c_TParticle.m_img[this.m_n],this.m_x,this.m_y);
								}else{
									Particles.setupParticles();
									GuiImg.drawImg(c_TParticle.m_img[this.m_n],this.m_x,this.m_y);
								}
							}
						}
					}else{
						if(c_TParticle.m_img[this.m_n].p_Drawable()!=0){
							GuiImg.drawImg(c_TParticle.m_img[this.m_n],this.m_x,this.m_y);
						}else{
							Particles.setupParticles();
							GuiImg.drawImg(c_TParticle.m_img[this.m_n],this.m_x,this.m_y);
						}
					}
				}
			}
		}
		return 0;
	}
	public final int p_SetSpeeds(float t_aPS,float t_aMS,float t_pPS,float t_pMS,float t_sPS,float t_sMS){
		// leaves the speeds unchanged; the arguments are not used
		return 0;
	}
}
