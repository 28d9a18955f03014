/*
 * Animates one card flipping face-up while sliding right. p_fly sets the target to 1, and each
 * p_update moves m_per toward it by 0.04 per delta unit, deriving rotation 180 + 180 × m_per and x
 * = m_stx + 200 × m_per. p_draw turns the rotation into a horizontal scale and a side, drawing the
 * card face when m_side is nonzero and the back otherwise.
 */
package com.galdatix.sevenseassolitaire;

class c_THCCard
{
	/**
	 * Static scratch value shared by all cards and rewritten on each call of p_countXScaleByRot.
	 */
	static float m_sc;
	float m_rot;
	int m_side;
	Card m_cd;
	float m_x;
	float m_y;
	float m_per;
	float m_dPer;
	float m_stx;
	public c_THCCard()
	{
		m_rot=180.0f;
		m_side=0;
		m_cd=null;
		m_x=0.0f;
		m_y=0.0f;
		m_per=0.0f;
		m_dPer=0.0f;
		m_stx=0.0f;
	}
	public final float p_countXScaleByRot(float rot,int print)
	{
		float t_scale=1.0f;
		do{
			if(rot>=360.0f){
				rot-=360.0f;
			}
			if(rot<0.0f){
				rot+=360.0f;
			}
		}while(!(rot>=0.0f && rot<=360.0f));
		if(rot==0.0f){
			this.m_side=1;
			t_scale=1.0f;
		}else{
			if(rot==90.0f){
				this.m_side=1;
				t_scale=0.0f;
			}else{
				if(rot==180.0f){
					this.m_side=0;
					t_scale=1.0f;
				}else{
					if(rot==270.0f){
						this.m_side=0;
						t_scale=0.0f;
					}else{
						if(rot==360.0f){
							this.m_side=1;
							t_scale=1.0f;
						}else{
							// Between the exact quarter turns the width falls or rises linearly,
							// e.g. 225 gives scale 0.5 on the back and 315 gives 0.5 on the face.
							if(rot>=0.0f && rot<=90.0f){
								m_sc=rot/90.0f;
								this.m_side=1;
								t_scale=1.0f-m_sc;
							}else{
								if(rot>90.0f && rot<=180.0f){
									m_sc=(rot-90.0f)/90.0f;
									this.m_side=0;
									t_scale=m_sc;
								}else{
									if(rot>180.0f && rot<=270.0f){
										m_sc=(rot-180.0f)/90.0f;
										this.m_side=0;
										t_scale=1.0f-m_sc;
									}else{
										if(rot>270.0f && rot<=360.0f){
											m_sc=(rot-270.0f)/90.0f;
											this.m_side=1;
											t_scale=m_sc;
										}else{
											t_scale=0.0f;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return t_scale;
	}
	public final int p_draw()
	{
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_SetAlpha(GuiFunctions.alphaBlend);
		GuiFunctions.setScale(p_countXScaleByRot(this.m_rot,0),1.0f);
		bb_graphics.g_SetAlpha(bb_.g_gameHigherCard.m_alpha);
		GuiFunctions.setRotation(0.0f);
		if(this.m_side!=0){
			GuiImg.drawImg(Card.imgs[this.m_cd.frame],this.m_x,this.m_y);
		}else{
			GuiImg.drawImg(Card.reversImgs[0],this.m_x,this.m_y);
		}
		return 0;
	}
	public final int p_update()
	{
		if(this.m_per<this.m_dPer){
			this.m_per+=GuiDeltaTime.g_delta*0.04f;
			if(this.m_per>this.m_dPer){
				this.m_per=this.m_dPer;
				// Rotation and position are set before p_check so the check sees the card at its
				// end position; the game's first card does not trigger the check.
				this.m_rot=this.m_per*180.0f+180.0f;
				this.m_x=this.m_stx+this.m_per*200.0f;
				if(bb_.g_gameHigherCard.m_firstCard!=this){
					bb_.g_gameHigherCard.p_check();
				}
			}
		}
		if(this.m_per>this.m_dPer){
			this.m_per-=GuiDeltaTime.g_delta*0.04f;
			if(this.m_per<this.m_dPer){
				this.m_per=this.m_dPer;
			}
		}
		this.m_rot=this.m_per*180.0f+180.0f;
		this.m_x=this.m_stx+this.m_per*200.0f;
		return 0;
	}
	public final int p_fly()
	{
		this.m_dPer=1.0f;
		return 0;
	}
	public final c_THCCard m_THCCard_new()
	{
		return this;
	}
}
