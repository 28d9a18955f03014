/*
 * Animates a coin that can first grow into view, then spins and shrinks along a quadratic curve
 * from (x1,y1) to (x2,y2) through (mx,my), leaving a particle trail. Once m_time is reached,
 * p_update runs state 1 (show up) or state 0 (fly). When the flight ends, p_destroy removes the
 * coin from the shared list and adds its value m_v to the level score.
 */
package com.galdatix.sevenseassolitaire;

class c_TFlyingCash {
	float m_s = 0.0f;
	float m_a = 0.0f;
	float m_r = 0.0f;
	float m_x = 0.0f;
	float m_y = 0.0f;
	float m_x1 = 0.0f;
	float m_y1 = 0.0f;
	float m_x2 = 0.0f;
	float m_y2 = 0.0f;
	float m_mx = 0.0f;
	float m_my = 0.0f;
	int m_v = 0;
	int m_state = 0;
	int m_time = 0;
	int m_czekaj = 0;
	int m_byloStart = 0;
	float m_per = 0.0f;
	float m_p = 0.0f;
	int m_bylo = 0;
	int m_partTime = 0;
	public final int p_draw(){
		GuiFunctions.setScale(m_s,m_s);
		bb_graphics.g_SetAlpha(m_a);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		GuiFunctions.setRotation(m_r);
		bb_graphics.g_SetColor(255,255,255);
		GuiImg.drawImg(bb_.g_res.m_coin,m_x,m_y);
		return 0;
	}
	public final c_TFlyingCash m_TFlyingCash_new(){
		return this;
	}
	public final int p__updatePosition(){
		// eased progress along a quadratic curve through (mx,my)
		m_p=(float)(Math.sin(90*m_per*bb_std_lang.D2R));
		m_x=m_x1+2*m_p*(m_mx-m_x1)+m_p*m_p*(m_x2-2*m_mx+m_x1);
		m_y=m_y1+2*m_p*(m_my-m_y1)+m_p*m_p*(m_y2-2*m_my+m_y1);
		return 0;
	}
	public final int p_destroy(){
		bb_T_FlyingCash.g_flyingCashList.p_Remove(this);
		// An m_v of 0 adds nothing and plays no sound.
		if(m_v>0){
			bb_.g_mainGame.gameLevel.score+=m_v;
			bb_.g_globalSnd.p_PlayMySound("coin-"+String.valueOf(GuiBasics.rand(1,2)),0/*false*/,1/*true*/);
		}
		return 0;
	}
	public final int p__update_STATE_Fly(){
		// At delta 1 the flight takes about 50 updates, while scale falls from 1 to 0 and rotation
		// climbs to 360 degrees.
		m_per+=0.02f*GuiDeltaTime.g_delta;
		if(m_per>1){
			m_per=1;
		}
		p__updatePosition();
		m_s=1-(float)(Math.sin(m_per*90*bb_std_lang.D2R));
		m_a=1;
		m_r=360*(float)(Math.sin(m_per*90*bb_std_lang.D2R));
		// m_bylo delays destroy by one update so the final position is drawn.
		if(m_per==1){
			if(m_bylo!=0){
				p_destroy();
			}
			m_bylo=1;
		}
		return 0;
	}
	public final int p__update_STATE_ShowUp(){
		m_per+=0.03f*GuiDeltaTime.g_delta;
		if(m_per>1){
			m_per=1;
		}
		m_a=m_per;
		m_s=m_per;
		// After one held frame at full size, per and m_bylo are reset so the flight starts from
		// the beginning of the curve.
		if(m_per==1){
			if(m_bylo!=0){
				m_state=0;
				m_bylo=0;
				m_per=0;
			}else{
				m_bylo=1;
			}
		}
		return 0;
	}
	public final int p__updateParticles(){
		if(bb_app.g_Millisecs()>m_partTime){
			// At most one particle every 25 ms, in either state.
			m_partTime=bb_app.g_Millisecs()+25;
			Particles.createParticle(1,m_x,m_y,m_x+(-5+bb_random.g_Rnd()*5),m_y+20+bb_random.g_Rnd()*40,m_x,m_y,0.3f,1,1,0,0,360,255,255,0,GuiFunctions.alphaBlend,0);
		}
		return 0;
	}
	public final int p_update(){
		if(bb_app.g_Millisecs()<m_time){
			return 0;
		}
		// With m_czekaj set, the value is taken off the score once when the coin starts and m_v is
		// zeroed, so p_destroy later adds nothing.
		if(m_czekaj!=0){
			if(m_byloStart==0){
				m_byloStart=1;
				bb_.g_mainGame.gameLevel.score-=m_v;
				m_v=0;
				bb_.g_globalSnd.p_PlayMySound("coin-"+String.valueOf(GuiBasics.rand(1,2)),0/*false*/,1/*true*/);
			}
		}
		if(m_state==0){
			p__update_STATE_Fly();
		}else if(m_state==1){
			p__update_STATE_ShowUp();
		}
		p__updateParticles();
		return 0;
	}
}
