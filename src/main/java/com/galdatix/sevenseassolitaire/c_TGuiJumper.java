/*
 * Animates a bouncing height. p_GoUp sets a 1000-unit jump, then each p_update moves m_jumpPer
 * toward m_dJumpPer by m_jSpeed times delta, flips the target on arrival and sets m_jumpH to
 * sin(90° × m_jumpPer) × m_jump. Each landing calls p_cutJump, so bounces shrink until p_stopped
 * reports rest.
 */
package com.galdatix.sevenseassolitaire;

class c_TGuiJumper
{
	float m_jumpH;
	float m_jumpPer;
	float m_dJumpPer;
	float m_jSpeed;
	float m_jump;
	public c_TGuiJumper()
	{
		m_jumpH=0.0f;
		m_jumpPer=0.0f;
		m_dJumpPer=0.0f;
		m_jSpeed=0.0f;
		m_jump=0.0f;
	}
	public final c_TGuiJumper m_TGuiJumper_new()
	{
		return this;
	}
	public final int p_cutJump()
	{
		// Height goes 1000, 400, 160, 64 and so on, while speed grows 1.5 times up to 1; below 1
		// the height snaps to 0.
		this.m_jump/=2.5f;
		this.m_jSpeed*=1.5f;
		if(this.m_jSpeed>1.0f){
			this.m_jSpeed=1.0f;
		}
		if(this.m_jump<1.0f){
			this.m_jump=0.0f;
		}
		return 0;
	}
	public final int p_update()
	{
		if(this.m_jumpPer<this.m_dJumpPer){
			this.m_jumpPer+=this.m_jSpeed*GuiDeltaTime.g_delta;
			if(this.m_jumpPer>this.m_dJumpPer){
				this.m_jumpPer=this.m_dJumpPer;
				if(this.m_dJumpPer==0.0f){
					this.m_dJumpPer=1.0f;
				}else{
					this.m_dJumpPer=0.0f;
				}
			}
		}
		if(this.m_jumpPer>this.m_dJumpPer){
			this.m_jumpPer-=this.m_jSpeed*GuiDeltaTime.g_delta;
			if(this.m_jumpPer<this.m_dJumpPer){
				this.m_jumpPer=this.m_dJumpPer;
				if(this.m_dJumpPer==1.0f){
					this.m_dJumpPer=0.0f;
				}else{
					this.m_dJumpPer=1.0f;
				}
				p_cutJump();
			}
		}
		this.m_jumpH=(float)Math.sin(90.0f*this.m_jumpPer*bb_std_lang.D2R)*this.m_jump;
		return 0;
	}
	public final int p_stopped()
	{
		if(this.m_jump==0.0f && this.m_jumpPer==0.0f && this.m_dJumpPer==1.0f){
			return 1;
		}else{
			return 0;
		}
	}
	public final int p_GoUp()
	{
		this.m_jump=1000.0f;
		this.m_jumpPer=0.0f;
		this.m_dJumpPer=1.0f;
		this.m_jSpeed=0.05f;
		return 0;
	}
	/**
	 * Starts at the top heading down and cuts at once, leaving height 400 at speed 0.12.
	 */
	public final int p_Reset()
	{
		this.m_jSpeed=0.08f;
		this.m_jump=1000.0f;
		this.m_jumpPer=1.0f;
		this.m_dJumpPer=0.0f;
		p_cutJump();
		this.m_jumpH=(float)Math.sin(90.0f*this.m_jumpPer*bb_std_lang.D2R)*this.m_jump;
		return 0;
	}
}
