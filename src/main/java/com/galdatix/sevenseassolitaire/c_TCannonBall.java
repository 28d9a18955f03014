/*
 * Moves a cannon ball along a quadratic Bezier curve and draws it spinning. p_draw calls p_update,
 * so the ball advances once per draw and ignores p_update's return value. A normal ball uses the
 * fixed control point (540, 502) and advances 0.02 per delta unit. A special ball waits until
 * m_startTime, advances 0.007 per delta unit, emits smoke and fire particles at most every 5 ms,
 * and on arrival spawns a burst and removes itself from g_mainGame.cannonBalls.
 */
package com.galdatix.sevenseassolitaire;

class c_TCannonBall {
	int m_startTime = 0;
	int m_iAmSpec = 0;
	/**
	 * The progress along the path, from 0 at the start to 1 on arrival.
	 */
	float m_per = 0.0f;
	float m_mx = 0.0f;
	float m_my = 0.0f;
	float m_x1 = 0.0f;
	float m_x2 = 0.0f;
	float m_x = 0.0f;
	float m_y1 = 0.0f;
	float m_y2 = 0.0f;
	float m_y = 0.0f;
	int m_partTime = 0;
	Card m_c = null;
	public final int p_update() {
		int t_finishIt=0;
		if(m_iAmSpec!=0){
			// A special ball stays put before m_startTime. A start time of 0 means it starts
			// immediately.
			if(bb_app.g_Millisecs()<m_startTime && m_startTime!=0){
				return 0;
			}
			m_per+=0.007f*GuiDeltaTime.g_deltaDraw;
		}else{
			m_per+=0.02f*GuiDeltaTime.g_deltaDraw;
		}
		// Clamping keeps the arrival test m_per==1.0f reachable exactly.
		if(m_per>1.0f){
			m_per=1.0f;
		}
		if(m_iAmSpec==0){
			m_mx=540.0f;
			m_my=502.0f;
		}
		// quadratic Bezier from (x1,y1) through control point (mx,my) to (x2,y2)
		m_x=m_x1+m_per*2.0f*(m_mx-m_x1)+m_per*m_per*(m_x2-m_mx*2.0f+m_x1);
		// At m_per 0.5 this gives y = 0.25*y1 + 0.5*my + 0.25*y2. For example, with y1 = 0, my =
		// 502 and y2 = 0, y is 251.
		m_y=m_y1+m_per*2.0f*(m_my-m_y1)+m_per*m_per*(m_y2-m_my*2.0f+m_y1);
		if(bb_app.g_Millisecs()>m_partTime || m_partTime==0){
			// Limits particle emission to at most once every 5 ms.
			m_partTime=bb_app.g_Millisecs()+5;
			if(m_iAmSpec!=0){
				Particles.createCannonBallSmokeParticle((int)(m_x+GuiBasics.rand(-5,5)),(int)(m_y+GuiBasics.rand(-5,5)));
				Particles.createCannonBallFireParticle((int)(m_x+GuiBasics.rand(-5,5)),(int)(m_y+GuiBasics.rand(-5,5)));
			}
		}
		// On arrival a special ball removes itself from cannonBalls, while a normal ball returns 1
		// for its caller to handle.
		if(m_per==1.0f){
			if(m_iAmSpec!=0){
				Particles.createBoomParticle((int)(m_x),(int)(m_y));
				bb_.g_mainGame.cannonBalls.p_Remove((this));
			}else{
				t_finishIt=1;
			}
		}
		return t_finishIt;
	}
	public final int p_draw() {
		if(bb_app.g_Millisecs()>=m_startTime || m_startTime==0){
			p_update();
			GuiFunctions.setScale(1.0f,1.0f);
			if(m_iAmSpec!=0){
				GuiFunctions.setScale(0.5f,0.5f);
			}
			bb_graphics.g_SetAlpha(1.0f);
			bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			// The rotation grows to 1440 degrees, four full turns, over the flight.
			GuiFunctions.setRotation(m_per*720.0f*2.0f);
			GuiImg.drawImg(bb_.g_res.m_mainGame_Ball,m_x,m_y);
		}
		return 0;
	}
	public final c_TCannonBall m_TCannonBall_new() {
		return this;
	}
}
