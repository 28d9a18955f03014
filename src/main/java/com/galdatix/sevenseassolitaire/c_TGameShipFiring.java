/*
 * A cannon mini-game screen. In state 0 an arrow sweeps between 10 and 170 degrees, and clicking
 * GUI item 1 calls p_fire. p_fire traces a straight shot from (518,505) and records where it ends
 * and which ship it hit in a ShipFiringCannonBall, then moves to state 1. In state 1 the ball is
 * updated each frame; once m_ball is null, m_rezultat picks a lose popup or one of three win
 * popups, and state 2 stops both handlers. p_update then returns 15 once the screen can exit.
 */
package com.galdatix.sevenseassolitaire;

class c_TGameShipFiring extends c_TEkran {
	String m_txtTitle="";
	String m_txtInfo="";
	/**
	 * One win message per ship; index m_rezultat-1 maps a 1-based hit to its text.
	 */
	String[] m_txtWin=bb_std_lang.stringArray(3);
	String m_txtLose="";
	c_TImageFont m_titleFont=null;
	c_TImageFont m_font2=null;
	ShipFiringCannonBall m_ball=null;
	/**
	 * Vertical offset applied to every panel and border piece; -56 lifts the whole frame 56 px.
	 */
	float m__ady=-56.0f;
	int m_state=0;
	/**
	 * Sweep position from 0 to 1, turned into an angle of 10+160*m_rot degrees for both the arrow
	 * and the shot.
	 */
	float m_rot=0.0f;
	float m_rSpeed=0.0f;
	/**
	 * Target m_rot is moving toward; flipped between 1 and 0 each time it is reached.
	 */
	float m_dRot=1.0f;
	PointList m_points=new PointList().m_List_new();
	Dimensions[] m_ship=new Dimensions[3];
	/**
	 * Bounds of the play area; a shot stepping outside them ends as a miss.
	 */
	float m_leftX=250.0f;
	float m_rightX=770.0f;
	float m_upY=270.0f;
	float m_downY=576.0f;
	int m_rezultat=0;
	float m_mx=.0f;
	float m_normalRSpeed=0.04f;
	
	public final c_TGameShipFiring m_TGameShipFiring_new(){
		super.m_TEkran_new();
		return this;
	}
	
	@Override
	public final int p_SetupData(){
		TxtFile t_txtFile=GuiTextFiles.loadTxtFile("txt/#LANG#/miniGames.txt");
		m_txtTitle=GuiTextFiles.readTxtData(t_txtFile,16);
		m_txtInfo=GuiTextFiles.readTxtData(t_txtFile,17);
		m_txtWin[0]=GuiTextFiles.readTxtData(t_txtFile,18);
		m_txtWin[1]=GuiTextFiles.readTxtData(t_txtFile,19);
		m_txtWin[2]=GuiTextFiles.readTxtData(t_txtFile,20);
		m_txtLose=GuiTextFiles.readTxtData(t_txtFile,21);
		m_titleFont=GuiFontManager.myLoadImageFont("gfx/fonts/32",32);
		m_font2=GuiFontManager.myLoadImageFont("gfx/fonts/26",24);
		m_id=19;
		return 0;
	}
	
	public final int p__drawBack(){
		bb_.g_diceGame.p_draw();
		return 0;
	}
	
	public final int p__drawPanel(){
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		GuiFunctions.setScale(1.0f,1.0f);
		bb_graphics.g_SetAlpha(m_alpha);
		GuiFunctions.setRotation(0.0f);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		// Back1 and Back2 have handles on opposite edges (see p_setup), so both drawn at the
		// centre sit side by side.
		GuiImg.drawImg(bb_.g_res.m_gameShipsFiring_Back1,512.0f,384.0f);
		GuiImg.drawImg(bb_.g_res.m_gameShipsFiring_Back2,512.0f,384.0f);
		if(m_ball!=null){
			m_ball.draw();
		}
		GuiFunctions.setScale(1.0f,1.0f);
		GuiFunctions.setRotation(0.0f);
		bb_graphics.g_SetAlpha(m_alpha);
		// Inner pieces stack down from y=185: [0], then [1] below it, then [3] below both; [2] is
		// right-aligned to [0]'s right edge.
		GuiImg.drawImg(bb_.g_res.m_gameCannonFire_InPanel[0],242.0f,185.0f+m__ady);
		GuiImg.drawImg(bb_.g_res.m_gameCannonFire_InPanel[1],242.0f,185.0f+GuiImg.imgHeight(bb_.g_res.m_gameCannonFire_InPanel[0])+m__ady);
		GuiImg.drawImg(bb_.g_res.m_gameCannonFire_InPanel[3],242.0f,185.0f+GuiImg.imgHeight(bb_.g_res.m_gameCannonFire_InPanel[0])+GuiImg.imgHeight(bb_.g_res.m_gameCannonFire_InPanel[1])+m__ady);
		GuiImg.drawImg(bb_.g_res.m_gameCannonFire_InPanel[2],242.0f+GuiImg.imgWidth(bb_.g_res.m_gameCannonFire_InPanel[0])-GuiImg.imgWidth(bb_.g_res.m_gameCannonFire_InPanel[2]),185.0f+GuiImg.imgHeight(bb_.g_res.m_gameCannonFire_InPanel[0])+m__ady);
		GuiImg.drawImg(bb_.g_res.m_gameCannonFire_Border[1],242.0f-GuiImg.imgWidth(bb_.g_res.m_gameCannonFire_Border[1]),182.0f+m__ady);
		GuiImg.drawImg(bb_.g_res.m_gameCannonFire_Border[2],781.0f,182.0f+m__ady);
		GuiImg.drawImg(bb_.g_res.m_gameCannonFire_Border[0],210.0f,185.0f-GuiImg.imgHeight(bb_.g_res.m_gameCannonFire_Border[0])+m__ady);
		GuiImg.drawImg(bb_.g_res.m_gameCannonFire_Border[3],207.0f,587.0f+m__ady);
		bb_graphics.g_SetColor(255.0f,0.0f,255.0f);
		bb_graphics.g_SetAlpha(m_alpha);
		GuiFunctions.setScale(1.0f,1.0f);
		GuiFunctions.setRotation(0.0f);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		return 0;
	}
	
	public final int p__drawArrow(){
		GuiFunctions.setScale(1.0f,1.0f);
		if(m_state==0){
			// Same angle formula as p_fire but with the opposite sign, because the shot direction
			// uses negative degrees to travel up the screen.
			GuiFunctions.setRotation(10.0f+160.0f*m_rot);
			GuiImg.drawImg(bb_.g_res.m_gameCannonFire_ArrowImg,518.0f,505.0f);
		}
		return 0;
	}
	
	public final int p__drawInfo(){
		bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
		GuiFunctions.setScale(1.0f,1.0f);
		bb_graphics.g_SetAlpha(m_alpha);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		GuiFunctions.setRotation(0.0f);
		GuiFunctions.setImageFont(m_titleFont);
		GuiFunctions.drawText(m_txtTitle,512-GuiFunctions.textWidth(m_txtTitle)/2,200.0f);
		GuiFunctions.setImageFont(m_font2);
		return 0;
	}
	
	@Override
	public final int p_draw(){
		p__drawBack();
		p__drawPanel();
		p__drawArrow();
		p__drawInfo();
		p__drawGui();
		return 0;
	}
	
	public final int p_fire(){
		m_ball=new ShipFiringCannonBall().init();
		m_ball.x1=518.0f;
		m_ball.y1=505.0f;
		m_points.p_Clear();
		bb_.g_globalSnd.p_PlayMySound("cannon-fire",0,1);
		float t_xx=m_ball.x1;
		float t_yy=m_ball.y1;
		// Worked example: m_rot=0.5 gives -90 degrees, so each step moves about 2 px straight up.
		// From y=505 the point first enters ship[1]'s box (x 493..543, y 260..300) at y=299,
		// giving hit=2.
		float t_k=-(10.0f+160.0f*m_rot);
		// trace the shot in 2-pixel steps until it hits a ship or leaves the play area
		for(int t_i=1;t_i<=100000;t_i=t_i+1){
			float t_lastX=t_xx;
			float t_lastY=t_yy;
			int t_checked=0;
			t_xx+=(float)Math.cos(bb_std_lang.D2R*t_k)*2.0f;
			t_yy+=(float)Math.sin(bb_std_lang.D2R*t_k)*2.0f;
			// Ships are tested in index order, so the first box containing the point wins. The hit
			// is 1-based, and 0 stays as a miss.
			for(int t_n=0;t_n<=2;t_n=t_n+1){
				float t_x1=m_ship[t_n].x-(50.0f*0.5f);
				float t_x2=m_ship[t_n].x+(50.0f*0.5f);
				float t_y1=m_ship[t_n].y-(40.0f*0.5f);
				float t_y2=m_ship[t_n].y+(40.0f*0.5f);
				if(t_xx>=t_x1 && t_xx<=t_x2 && t_yy>=t_y1 && t_yy<=t_y2){
					m_ball.x2=t_xx;
					m_ball.y2=t_yy;
					m_ball.hit=t_n+1;
					t_checked=1;
					break;
				}
			}
			if(t_checked!=0){
				break;
			}
			else{
				// On a miss the end point is the last step that was still inside the bounds.
				if(t_xx<m_leftX || t_xx>m_rightX || t_yy<m_upY || t_yy>m_downY){
					m_ball.x2=t_lastX;
					m_ball.y2=t_lastY;
					break;
				}
			}
		}
		// mx/my is the path midpoint pushed 35 px further along the firing direction.
		float t_halfX=m_ball.x1+(m_ball.x2-m_ball.x1)*0.5f;
		float t_halfY=m_ball.y1+(m_ball.y2-m_ball.y1)*0.5f;
		m_ball.mx=t_halfX+35.0f*(float)Math.cos(bb_std_lang.D2R*t_k);
		m_ball.my=t_halfY+35.0f*(float)Math.sin(bb_std_lang.D2R*t_k);
		// Switching to state 1 stops the arrow updates, so only one shot is fired per round.
		m_state=1;
		return 0;
	}
	
	public final int p__update_ARROW(){
		if(bb_.g_cheatsMode!=0){
			// Key code 68 with cheats on slows the sweep to 0.002 per delta unit.
			if(bb_input.g_KeyHit(68)!=0){
				m_rSpeed=0.002f;
			}
		}
		// m_rot moves toward m_dRot and is clamped there; only after reaching it does m_dRot flip,
		// giving a back-and-forth sweep. At 0.04 per delta unit, one full sweep takes 25 units.
		if(m_rot<m_dRot){
			m_rot+=m_rSpeed*GuiDeltaTime.g_delta;
			if(m_rot>m_dRot){
				m_rot=m_dRot;
			}
		}
		if(m_rot>m_dRot){
			m_rot-=m_rSpeed*GuiDeltaTime.g_delta;
			if(m_rot<m_dRot){
				m_rot=m_dRot;
			}
		}
		if(m_rot==m_dRot){
			if(m_dRot==1.0f){
				m_dRot=0.0f;
			}
			else{
				m_dRot=1.0f;
			}
		}
		if(m_gui.clickedItemInd(1)!=0){
			p_fire();
		}
		return 0;
	}
	
	public final int p_check2(int t_n){
		// Stores the result read by p__update_FIRE: 0 is a loss, and 1 to 3 select the win text.
		m_rezultat=t_n;
		return 0;
	}
	
	public final int p__updateBall(){
		if(m_ball!=null){
			m_ball.update();
		}
		return 0;
	}
	
	public final int p__update_FIRE(){
		p__updateBall();
		// The result is acted on only once m_ball is null. Setting state 2 afterwards keeps the
		// popup and sound from repeating.
		if(m_ball==null){
			int t_1=m_rezultat;
			if (t_1==0) {
				bb_.g_globalSnd.p_PlayMySound("negative",0,1);
				PopUp.showPopUp2(m_txtLose,this,m_id,1,0,0);
			} else {
					bb_.g_globalSnd.p_PlayMySound("positive",0,1);
					// Any hit pays the same 200 cash whichever ship it was.
					bb_.g_diceGame.m_giveCash=200;
					PopUp.showPopUp2(m_txtWin[m_rezultat-1],this,m_id,1,0,0);
			}
			// Zero target alpha fades the screen out so p_canExit can end it.
			m_dAlpha=0.0f;
			m_state=2;
		}
		return 0;
	}
	
	public final int p__updateState(){
		int t_2=m_state;
		if (t_2==0) {
			p__update_ARROW();
		} else if(t_2==1){
				p__update_FIRE();
		}
		return 0;
	}
	
	@Override
	public final int p_update(){
		p__updateAlpha();
		p__updateState();
		p__updateGui();
		return p_canExit()!=0 ? 15 : 0;
	}
	
	public final int p_setup(){
		//gui
		m_gui=GuiLoader.loadGui("gfx/gui/dice/firing.txt");
		bb_.g_res.m_gameShipsFiring_Back1=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|mini1",-1);
		bb_.g_res.m_gameShipsFiring_Back2=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|mini2",-1);
		// Back1's handle is at its right-middle and Back2's at its left-middle, so the two halves
		// meet at the draw point.
		GuiImg.setImgHandle(bb_.g_res.m_gameShipsFiring_Back1,GuiImg.imgWidth(bb_.g_res.m_gameShipsFiring_Back1),GuiImg.imgHeight(bb_.g_res.m_gameShipsFiring_Back1)/2.0f);
		GuiImg.setImgHandle(bb_.g_res.m_gameShipsFiring_Back2,0.0f,GuiImg.imgHeight(bb_.g_res.m_gameShipsFiring_Back2)/2.0f);
		return 0;
	}
	
	@Override
	public final int p_prepare(){
		// The GUI and images are reloaded on every prepare, even when the reset below is skipped.
		p_setup();
		if(p_prepareCheck()==0){
			m_ball=null;
			m_alpha=0.0f;
			m_dAlpha=1.0f;
			m_state=0;
			m_mx=0.0f;
			m_rezultat=0;
			m_aSpeed=0.1f;
			// The BATTLE-SHOT item halves the normal sweep speed from 0.04 to 0.02.
			m_rSpeed=m_normalRSpeed;
			if(bb_.g_profileManager.m_profile.haveItem("BATTLE-SHOT")!=0){
				m_rSpeed=0.02f;
			}
			// Ship centres; p_fire tests a 50x40 box around each one.
			m_ship[0]=GuiBasics.createDim(350.0f,305.0f);
			m_ship[1]=GuiBasics.createDim(518.0f,280.0f);
			m_ship[2]=GuiBasics.createDim(694.0f,306.0f);
			p__prepareDelta();
		}
		return 0;
	}
}
