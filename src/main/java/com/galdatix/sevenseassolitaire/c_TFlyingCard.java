/*
 * Animates a card, or a ball image, flying along a quadratic Bézier curve from (x1,y1) to (x2,y2)
 * bent by the control point (mx,my), with optional spin and a flip that can turn the card face up
 * or face down. Each frame p_update advances the progress m_per and recomputes position, rotation
 * and flip state, and p_draw renders from those fields. The flags m_iAmHammer, m_iAmWild,
 * m_iAmCannonBall and m_iAmBallOut, checked in that order, send both calls to special behaviours.
 * When a flight ends, p_Destroy removes the object from the shared flying list and hands the card
 * to its destination list.
 */
package com.galdatix.sevenseassolitaire;

class c_TFlyingCard {
	Card m_c = null;
	float m_x1 = 0.0f;
	float m_y1 = 0.0f;
	float m_x2 = 0.0f;
	float m_y2 = 0.0f;
	float m_mx = 0.0f;
	float m_my = 0.0f;
	int m_rotateMe = 0;
	int m_showAtStart = 0;
	int m_showAtEnd = 0;
	c_List10 m_toList = null;
	int m_startTime = 0;
	float m_speed = 0.0f;
	float m_per = 0.0f;
	float m_p = 0.0f;
	float m_x = 0.0f;
	float m_y = 0.0f;
	float m_rot = 0.0f;
	int m_noRotateAtAll = 0;
	int m_show = 0;
	float m_sc = 0.0f;
	float m_sx = 1.0f;
	int m__time = 0;
	int m_iWait = 0;
	int m_iAmHammer = 0;
	int m_storm = 0;
	float m_scale = 1.0f;
	int m_iAmWild = 0;
	int m_step2 = 0;
	int m_specWild = 0;
	int m_iAmCannonBall = 0;
	float m_alpha = 0.0f;
	int m_iAmBallOut = 0;
	int m_cannonballStartTime = 0;
	int m__bylo = 0;
	int m_CheckCover = 0;
	int m_reverse = 0;
	public final c_TFlyingCard m_TFlyingCard_new(){
		return this;
	}
	/**
	 * Picks how the flip runs from the face-up flags at start and end. 10 means no flip, and 1
	 * starts face up and ends face down. 2 starts face down and ends face up, 3 starts and ends
	 * face down, and 0 starts and ends face up with a full turn between.
	 */
	public final int p_rotateType(){
		if(m_noRotateAtAll!=0){
			return 10;
		}
		if(m_showAtEnd!=0 && m_showAtStart!=0){
			// shown at both ends: full turn, type 0
		}else if(m_showAtStart!=0 && m_showAtEnd==0){
			return 1;
		}else if(m_showAtStart==0 && m_showAtEnd!=0){
			return 2;
		}else if(m_showAtStart==0 && m_showAtEnd==0){
			return 3;
		}
		return 0;
	}
	/**
	 * Turns a flip angle into a horizontal scale that falls linearly to 0 at 90 and 270 degrees
	 * and rises back to 1 at 0 and 180. It also sets m_show to 1 on the face side (0 to 90 and
	 * past 270) and to 0 on the back. For example, 45 gives scale 0.5 face up and 135 gives 0.5
	 * face down.
	 */
	public final float p_countXScaleByRot(float a,int print){
		// bring the angle into 0..360
		while(true){
			if(a>=360){
				a-=360;
			}
			if(a<0){
				a+=360;
			}
			if(a>=0 && a<=360){
				break;
			}
		}
		float result=0;
		if(a==0){
			result=1;
			m_show=1;
		}else if(a==90){
			result=0;
			m_show=1;
		}else if(a==180){
			result=1;
			m_show=0;
		}else if(a==270){
			result=0;
			m_show=0;
		}else if(a==360){
			result=1;
			m_show=1;
		}else if(a>=0 && a<=90){
			m_sc=a/90;
			m_show=1;
			result=1-m_sc;
		}else if(a>90 && a<=180){
			m_sc=(a-90)/90;
			m_show=0;
			result=m_sc;
		}else if(a>180 && a<=270){
			m_sc=(a-180)/90;
			m_show=0;
			result=1-m_sc;
		}else if(a>270 && a<=360){
			m_sc=(a-270)/90;
			m_show=1;
			result=m_sc;
		}
		return result;
	}
	public final int p_CountPosition(){
		// eased progress along a quadratic curve through (mx,my)
		m_p=(float)(Math.sin(90*m_per*bb_std_lang.D2R));
		// This is the expanded form of (1-p)²·x1 + 2p(1-p)·mx + p²·x2, so p 0 yields x1 and p 1
		// yields x2.
		m_x=m_x1+2*m_p*(m_mx-m_x1)+m_p*m_p*(m_x2-2*m_mx+m_x1);
		m_y=m_y1+2*m_p*(m_my-m_y1)+m_p*m_p*(m_y2-2*m_my+m_y1);
		// m_rotateMe is the number of whole spins over the flight.
		m_rot=m_rotateMe*360*m_p;
		int rType=p_rotateType();
		// Flip angle ranges per type: 0 runs 0 to 360, 1 runs 0 to 540 (ending at 180, the back),
		// 2 runs 180 to 360, and 3 runs 180 to 540.
		if(rType==0){
			m_sx=p_countXScaleByRot(m_p*360,0/*false*/);
		}else if(rType==1){
			m_sx=p_countXScaleByRot(m_p*540,0/*false*/);
		}else if(rType==2){
			m_sx=p_countXScaleByRot(180+m_p*180,0/*false*/);
		}else if(rType==3){
			m_sx=p_countXScaleByRot(180+m_p*360,0/*false*/);
		}else{
			m_sx=1;
		}
		return 0;
	}
	public final int p__drawHammer(){
		m_c.drawMeSpec(m_x,m_y,m_sx,m_rot,m_show,m_scale);
		return 0;
	}
	public final int p__drawWild2(){
		// Cross-fades the card out and the ball image in as m_per goes from 0 to 1.
		bb_graphics.g_SetAlpha(1-m_per);
		if(m_specWild!=0){
			// With specWild set, the card is enlarged by up to 0.3, following the dice game's
			// alpha.
			m_c.drawMeSpec(m_x,m_y,m_sx,m_rot,m_show,m_scale+0.3f*bb_.g_diceGame.m_alpha);
		}else{
			m_c.drawMeSpec(m_x,m_y,m_sx,m_rot,m_show,m_scale);
		}
		bb_graphics.g_SetAlpha(m_per);
		GuiFunctions.setScale(1,1);
		GuiImg.drawImg(bb_.g_res.m_mainGame_Ball,m_x,m_y);
		return 0;
	}
	public final int p__drawWild(){
		if(m_step2!=0){
			return p__drawWild2();
		}else{
			m_c.drawMeSpec(m_x,m_y,m_sx,m_rot,m_show,m_scale);
		}
		return 0;
	}
	public final int p__drawCannonBall(){
		bb_graphics.g_SetAlpha(m_alpha);
		GuiImg.drawImg(bb_.g_res.m_mainGame_Ball,m_x,m_y);
		return 0;
	}
	public final int p__drawBallOut(){
		bb_graphics.g_SetAlpha(m_alpha);
		GuiImg.drawImg(bb_.g_res.m_mainGame_Ball,m_x,m_y);
		return 0;
	}
	public final int p_draw(){
		// Resets the shared graphics state so the scale, rotation, alpha or colour of earlier
		// draws does not leak into this one.
		GuiFunctions.setScale(1,1);
		GuiFunctions.setRotation(0);
		bb_graphics.g_SetAlpha(1);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		bb_graphics.g_SetColor(255,255,255);
		if(m_iAmHammer!=0){
			return p__drawHammer();
		}else if(m_iAmWild!=0){
			return p__drawWild();
		}else if(m_iAmCannonBall!=0){
			return p__drawCannonBall();
		}else if(m_iAmBallOut!=0){
			return p__drawBallOut();
		}
		m_c.drawMeSpec(m_x,m_y,m_sx,m_rot,m_show,1);
		return 0;
	}
	public final int p_ResetTime(){
		// The start is delayed by m__time milliseconds from now; the generic and ball-out updates
		// wait until then.
		m_startTime=bb_app.g_Millisecs()+m__time;
		return 0;
	}
	public final int p__updateHammerCard(){
		m_per+=m_speed*GuiDeltaTime.g_delta;
		if(m_per>1){
			m_per=1;
		}
		// Scale pulses from 1 up to 2 at per 0.5 and back to 1.
		m_scale=1+(float)(Math.sin(180*m_per*bb_std_lang.D2R));
		if(m_per==1){
			// Clearing the flag and per hands the object to the generic flight path on the next
			// update, starting from the beginning of the curve.
			m_per=0;
			m_iAmHammer=0;
		}
		return 0;
	}
	public final int p_Destroy(){
		m_c.flyingCard=null;
		bb_T_FlyingCard.g_flyingCards.p_Remove(this);
		// Storm cards are only marked, not added to the destination list, and card id 103 is never
		// added.
		if(m_storm==0){
			if(m_toList!=null && m_c.id!=103){
				m_toList.p_AddLast(m_c);
			}
		}else{
			m_c.storm=1;
		}
		// Card 103 arriving at the level's spot list starts the dice game.
		if(m_toList==bb_.g_mainGame.gameLevel.spot){
			if(m_c.id==103){
				bb_.g_mainGame.goDice();
			}
		}
		if(m_CheckCover!=0){
			bb_.g_mainGame.gameLevel.checkCover2(1);
		}
		return 0;
	}
	public final int p__updateWildCard_Step2(){
		m_per+=m_speed*GuiDeltaTime.g_delta;
		if(m_per>1){
			m_per=1;
		}
		p_CountPosition();
		// In flight the card shrinks from full size to 0.4 while p__drawWild2 fades it into the
		// ball.
		m_scale=0.4f+(0.6f)*(1-m_per);
		if(m_per==1){
			// m__bylo lets one more update and draw happen at the end position before the object
			// is destroyed.
			if(m__bylo!=0){
				return p_Destroy();
			}
			m__bylo=1;
		}
		return 0;
	}
	public final int p__updateWildCard(){
		if(bb_app.g_Millisecs()<m_cannonballStartTime){
			return 0;
		}
		if(m_step2!=0){
			return p__updateWildCard_Step2();
		}
		// The first phase pulses in place like the hammer, without moving; reaching 1 resets per
		// so the second phase flies the whole curve.
		m_per+=m_speed*GuiDeltaTime.g_delta;
		if(m_per>1){
			m_per=1;
		}
		m_scale=1+(float)(Math.sin(180*m_per*bb_std_lang.D2R));
		if(m_per==1){
			m_per=0;
			m_step2=1;
		}
		return 0;
	}
	public final int p__updateCannonBall(){
		// In reverse, the ball runs the curve back to its start while fading in. On arrival its
		// destination becomes the profile's ball list and the game's cannonBall reference is
		// cleared. Forward flight fades out and stays at the end without being destroyed here.
		if(m_reverse!=0){
			m_per-=m_speed*GuiDeltaTime.g_delta;
			if(m_per<0){
				m_per=0;
			}
			p_CountPosition();
			m_alpha=1-m_per;
			if(m_per==0){
				m_toList=bb_.g_profileManager.m_profile.balls;
				p_Destroy();
				bb_.g_mainGame.cannonBall=null;
			}
		}else{
			m_per+=m_speed*GuiDeltaTime.g_delta;
			if(m_per>1){
				m_per=1;
			}
			p_CountPosition();
			m_alpha=1-m_per;
		}
		return 0;
	}
	public final int p__updateCannonBallOut(){
		if(bb_app.g_Millisecs()<m_startTime){
			return 0;
		}
		m_per+=m_speed*GuiDeltaTime.g_delta;
		if(m_per>1){
			m_per=1;
		}
		p_CountPosition();
		// Fades out with the same sine easing as the path, and is destroyed on the first update at
		// per 1 with no extra frame.
		m_alpha=1-(float)(Math.sin(90*m_per*bb_std_lang.D2R));
		if(m_per==1){
			p_Destroy();
		}
		return 0;
	}
	public final int p_update(){
		if(m_iAmHammer!=0){
			return p__updateHammerCard();
		}else if(m_iAmWild!=0){
			return p__updateWildCard();
		}else if(m_iAmCannonBall!=0){
			return p__updateCannonBall();
		}else if(m_iAmBallOut!=0){
			return p__updateCannonBallOut();
		}
		if(bb_app.g_Millisecs()<m_startTime){
			return 0;
		}
		// speed is progress per delta unit: speed 0.05 at delta 1 reaches the end after 20
		// updates.
		m_per+=m_speed*GuiDeltaTime.g_delta;
		if(m_per>1){
			m_per=1;
		}
		p_CountPosition();
		if(m_per==1){
			if(m__bylo!=0){
				return p_Destroy();
			}
			m__bylo=1;
		}
		return 0;
	}
}
