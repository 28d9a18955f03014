/*
 * Moves the cannon fire image along a ballistic path under gravity while fading it toward a target
 * alpha. Each update also sets the shared gameCannonFire.m_mx offset from the ball's x, and p_draw
 * adds that offset when placing the image. When the ball passes below its start height it lands:
 * p_flush sets the fade target to 0 and plays a sound once. After the fade completes, every update
 * calls gameCannonFire.p_check2 with the landing x.
 */
package com.galdatix.sevenseassolitaire;

class c_TGameCannonBall {
	float m_y = 0.0f;
	float m_alpha = 1.0f;
	float m_x = 0.0f;
	float m_startY = 0.0f;
	float m_ax = 0.0f;
	float m_ay = 0.0f;
	float m_dAlpha = 1.0f;
	int m_partTime = 0;
	int m_bylDzwiek = 0;
	public final int p_draw(){
		// Nothing is drawn while y is above 190.
		if(m_y<190){
			return 0;
		}
		bb_graphics.g_SetColor(255,255,255);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		GuiFunctions.setRotation(0);
		GuiFunctions.setScale(1,1);
		// The final alpha is the product of the shared fire alpha and this ball's own fade.
		bb_graphics.g_SetAlpha(bb_.g_gameCannonFire.m_alpha*m_alpha);
		GuiImg.drawImg(bb_.g_res.m_gameCannonFire_Img,242+bb_.g_gameCannonFire.m_mx+m_x,m_y);
		return 0;
	}
	public final c_TGameCannonBall m_TGameCannonBall_new(){
		return this;
	}
	public final int p_generateParticles(){
		return 0;
	}
	public final int p_flush(){
		int k=0;
		m_dAlpha=0;
		// m_bylDzwiek keeps repeated landings from replaying the sound.
		if(m_bylDzwiek==0){
			bb_.g_globalSnd.p_PlayMySound("plusk",0/*false*/,1/*true*/);
			m_bylDzwiek=1;
		}
		float xx=0;
		float yy=0;
		float dx=0;
		float dy=0;
		float mx=0;
		float my=0;
		for(int a=0;a<=15;a=a+1){
			xx=242+bb_.g_gameCannonFire.m_mx+m_x;
			yy=m_y;
			dx=242+bb_.g_gameCannonFire.m_mx+m_x+GuiBasics.rand(10,25);
			dy=m_y;
			mx=xx+bb_math.g_Abs2(xx-dx)/2;
			my=m_y-GuiBasics.rand(15,35);
			k=GuiBasics.rand(150,255);
			GuiBasics.createRGB(0,k,k);
			if(GuiBasics.rand(0,1)!=0){
				GuiBasics.createRGB(k,k,k);
			}
		}
		for(int a2=0;a2<=15;a2=a2+1){
			xx=242+bb_.g_gameCannonFire.m_mx+m_x;
			yy=m_y;
			dx=242+bb_.g_gameCannonFire.m_mx+m_x-GuiBasics.rand(10,25);
			dy=m_y;
			mx=xx-bb_math.g_Abs2(xx-dx)/2;
			my=m_y-GuiBasics.rand(15,35);
			k=GuiBasics.rand(150,255);
			GuiBasics.createRGB(0,k,k);
			if(GuiBasics.rand(0,1)!=0){
				GuiBasics.createRGB(k,k,k);
			}
		}
		return 0;
	}
	public final int p_update(){
		if(m_alpha>m_dAlpha){
			m_alpha-=0.05f*GuiDeltaTime.g_delta;
			if(m_alpha<m_dAlpha){
				m_alpha=m_dAlpha;
			}
		}
		m_x+=m_ax*GuiDeltaTime.g_delta;
		m_y+=m_ay*GuiDeltaTime.g_delta;
		// The offset follows the ball and is clamped to -480..0: x 100 gives 170, clamped to 0,
		// and x 800 gives -530, clamped to -480.
		bb_.g_gameCannonFire.m_mx=270-m_x;
		if(bb_app.g_Millisecs()>m_partTime){
			p_generateParticles();
			m_partTime=bb_app.g_Millisecs()+50;
		}
		if(bb_.g_gameCannonFire.m_mx>0){
			bb_.g_gameCannonFire.m_mx=0;
		}
		if(bb_.g_gameCannonFire.m_mx<-480){
			bb_.g_gameCannonFire.m_mx=-480;
		}
		// Gravity adds 0.06 per delta unit to the fall speed, capped at 5.
		m_ay+=0.06f*GuiDeltaTime.g_delta;
		if(m_ay>5){
			m_ay=5;
		}
		// The check runs only once the ball has fully faded after landing; until then, crossing
		// startY snaps y back to it and zeroes the velocity.
		if(m_dAlpha==0 && m_alpha==0){
			bb_.g_gameCannonFire.p_check2((int)m_x);
		}else{
			if(m_y>m_startY){
				m_y=m_startY;
				p_flush();
				m_ax=0;
				m_ay=0;
			}
		}
		return 0;
	}
}
