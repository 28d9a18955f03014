/*
 * Runs the animated main menu: p_SetupData loads texts, fonts and images into shared slots on
 * bb_.g_res, p_prepare resets animation state, then each frame p_update advances animations and
 * reads input and p_draw paints the layered scene. Most animations pair a value with a d-prefixed
 * target: the value eases toward the target by a speed times the frame delta, and on arrival the
 * target flips, giving a ping-pong. A tap records a result in m_wynik and either starts a fade
 * through m_dFade or sets m__exit; p_update returns m_wynik once p_canExit() is nonzero, otherwise
 * 0. Some state moves during drawing: the logo, clouds and cannon balls advance in draw calls, and
 * m_dButtonsPer is set only while the buttons are drawn.
 */
package com.galdatix.sevenseassolitaire;

class c_TMainMenu extends c_TEkran
{
	String m_txtHello;
	String m_txtHelloPlayer;
	String m_txtProfileName;
	String m_txtBuyNow;
	c_TImageFont m_font;
	c_TImageFont m_buyFont;
	/**
	 * Six clouds, created once in p_SetupData, then both updated and drawn from p__drawChmury.
	 */
	c_TChmura[] m_chmury;
	/**
	 * Loop index shared by several methods because it is a field, so those loops must not nest or
	 * call one another.
	 */
	int m_i;
	int m_firstRender;
	/**
	 * m_flowAlpha2 crossfades frame m_flowFrame2 over m_flowFrame1, which p__updateFlow keeps
	 * fully opaque.
	 */
	float m_flowAlpha1;
	int m_flowFrame1;
	float m_flowAlpha2;
	int m_flowFrame2;
	Crab m_crab;
	/**
	 * Ship tilt in degrees, recomputed each update from m_shipPer, so it stays between -4.5 and
	 * 1.5.
	 */
	float m_shipRot;
	c_List36 m_myCannonBalls;
	float m_stX;
	float m_stY;
	float m_ady;
	/**
	 * Jaw phase from 0 to 1, driven toward m_dTrzas; m_eCount counts the down-strokes left, so one
	 * p_zatrzas gives two open-close cycles.
	 */
	float m_trzas;
	float m_smT;
	float[] m_leafRot;
	int m_logoOver;
	float m_logoS;
	float m_dLogoTxtP;
	float m_logoTxtP;
	float m_logoA;
	float m_dLogoA;
	float m_dLogoOA;
	float m_logoOA;
	int m_isButtonSequel;
	int m_isButtonBuy;
	float m_dButtonsPer;
	float m_logoAX;
	/**
	 * Drop progress of chains and buttons, eased toward m_dButtonsPer, which is 0.5 with one
	 * button and 1 with two.
	 */
	float m_buttonsPer;
	float m_logoAY;
	int m_clickedBuy;
	String m_txtManagerText;
	int m_managerClick;
	int m_adsChecked;
	int m_firstRun;
	int m_myFirstShow;
	float m_shipPer;
	float m_dShipPer;
	int m_creditsTime;
	float[] m_leafPer;
	float[] m_dLeafPer;
	float[] m_leafSpeed;
	float m_dTrzas;
	int m_eCount;
	float m_dPosA;
	/**
	 * Millisecond time of the next automatic jaw animation; its start value of 0 makes the first
	 * p__updateZatrzas fire at once.
	 */
	int m_skullTime;
	float m_posA;
	public c_TMainMenu() {
		super();
		m_txtHello="";
		m_txtHelloPlayer="";
		m_txtProfileName="";
		m_txtBuyNow="";
		m_font=null;
		m_buyFont=null;
		m_chmury=new c_TChmura[6];
		m_i=0;
		m_firstRender=0;
		m_flowAlpha1=.0f;
		m_flowFrame1=0;
		m_flowAlpha2=.0f;
		m_flowFrame2=1;
		m_crab=null;
		m_shipRot=.0f;
		m_myCannonBalls=new c_List36().m_List_new();
		m_stX=.0f;
		m_stY=.0f;
		m_ady=.0f;
		m_trzas=.0f;
		m_smT=.0f;
		m_leafRot=new float[15];
		m_logoOver=0;
		m_logoS=.0f;
		m_dLogoTxtP=.0f;
		m_logoTxtP=.0f;
		m_logoA=.0f;
		m_dLogoA=.0f;
		m_dLogoOA=.0f;
		m_logoOA=.0f;
		m_isButtonSequel=1;
		m_isButtonBuy=1;
		m_dButtonsPer=.0f;
		m_logoAX=-100.0f;
		m_buttonsPer=.0f;
		m_logoAY=-10.0f;
		m_clickedBuy=0;
		m_txtManagerText="";
		m_managerClick=0;
		m_adsChecked=0;
		m_firstRun=1;
		m_myFirstShow=0;
		m_shipPer=.0f;
		m_dShipPer=-1.0f;
		m_creditsTime=0;
		m_leafPer=new float[15];
		m_dLeafPer=new float[15];
		m_leafSpeed=new float[15];
		m_dTrzas=.0f;
		m_eCount=0;
		m_dPosA=.0f;
		m_skullTime=0;
		m_posA=.0f;
	}
	public final c_TMainMenu m_TMainMenu_new() {
		super.m_TEkran_new();
		return this;
	}
	@Override
	public final int p_SetupData() {
		// Fills the shared image slots on bb_.g_res that every draw method reads, so this must run
		// before the first p_draw; text paths use the #LANG# token.
		TxtFile t_txtFile=GuiTextFiles.loadTxtFile("txt/#LANG#/mainMenu.txt");
		// The trailing space separates the greeting from the profile name when
		// p__updateProfileButton joins greeting, name and entry 2.
		m_txtHello=GuiTextFiles.readTxtData(t_txtFile,1)+" ";
		m_txtHelloPlayer=GuiTextFiles.readTxtData(t_txtFile,2);
		m_txtProfileName="";
		m_txtBuyNow=GuiTextFiles.readTxtData(t_txtFile,11);
		m_font=GuiFontManager.myLoadImageFont("gfx/fonts/32",32);
		m_buyFont=GuiFontManager.myLoadImageFont("gfx/fonts/42",42);
		m_id=1;
//Multipack MainMenu
		bb_.g_res.m_mainMenu_Ball=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|ball",-1);
		GuiImg.midHandleImg(bb_.g_res.m_mainMenu_Ball);
		bb_.g_res.m_mainMenuTexture=bb_.g_res.m_mainMenu_Ball.m_tex.m_img;
		bb_.g_res.m_mainMenu_Particle=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|3",-1);
		GuiImg.midHandleImg(bb_.g_res.m_mainMenu_Particle);
		bb_.g_res.m_mainMenu_Flow[0]=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|flow_1",-1);
		bb_.g_res.m_mainMenu_Flow[1]=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|flow_2",-1);
		bb_.g_res.m_mainMenu_Flow[2]=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|flow_3",-1);
		bb_.g_res.m_mainMenu_Chmura[0]=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|cloud1",-1);
		bb_.g_res.m_mainMenu_Chmura[1]=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|cloud2",-1);
		bb_.g_res.m_mainMenu_Chmura[2]=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|cloud3",-1);
		bb_.g_res.m_mainMenu_Ship=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|ship",-1);
		bb_.g_res.m_mainMenu_Treasure=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|tresure",-1);
		bb_.g_res.m_mainMenu_LeafsFrame[0]=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|grass_right",-1);
		bb_.g_res.m_mainMenu_LeafsFrame[1]=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|leafs_up_left",-1);
		bb_.g_res.m_mainMenu_LeafsFrame[2]=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|leafs_right2",-1);
		bb_.g_res.m_mainMenu_LeafsFrame[3]=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|leafs_right1",-1);
		bb_.g_res.m_mainMenu_LeafsFrame[4]=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|leafs_left",-1);
		bb_.g_res.m_mainMenu_LeafsFrame[5]=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|grass_left",-1);
		bb_.g_res.m_mainMenu_LeafsFrame[6]=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|grass_1",-1);
		bb_.g_res.m_mainMenu_LeafsFrame[7]=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|grass_2",-1);
		bb_.g_res.m_mainMenu_LeafsFrame[8]=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|grass_3",-1);
		bb_.g_res.m_mainMenu_LeafsFrame[9]=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|leafs_left_back_1",-1);
		bb_.g_res.m_mainMenu_LeafsFrame[10]=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|leafs_left_back_2",-1);
		bb_.g_res.m_mainMenu_LeafsFrame[11]=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|leafs_left_back_3",-1);
		bb_.g_res.m_mainMenu_LeafsFrame[12]=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|leafs_left_back_4",-1);
		bb_.g_res.m_mainMenu_LeafsFrame[13]=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|leafs_right_back_1",-1);
		bb_.g_res.m_mainMenu_LeafsFrame[14]=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|leafs_right_back_2",-1);
		bb_.g_res.m_mainMenu_Planks=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|planks",-1);
		bb_.g_res.m_mainMenu_Skull1=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|skull",-1);
		bb_.g_res.m_mainMenu_Skull2=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|skull2",-1);
		bb_.g_res.m_mainMenu_Szczeka=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|szczeka",-1);
		bb_.g_res.m_mainMenu_Logo=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|logo",-1);
		bb_.g_res.m_mainMenu_LogoBack=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|podklad",-1);
		
		{
			int t_count=9;
			int t_next=1;
			// Loads crab1 to crab9 into slots 0 to 8.
			while(t_next<=t_count){
				int t_i=t_next;
				t_next=t_next+1;
				bb_.g_res.m_mainMenu_CrabImg[t_i-1]=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|crab"+String.valueOf(t_i),-1);
			}
		}
		bb_.g_res.m_mainMenu_Chain=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|lancuch",-1);
		bb_.g_res.m_mainMenu_Buy=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|buy",-1);
		bb_.g_res.m_mainMenu_Sequel=GuiImg.loadImg2("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|sequel",-1);
		GuiImg.midHandleImg(bb_.g_res.m_mainMenu_Logo);
		GuiImg.midHandleImg(bb_.g_res.m_mainMenu_LogoBack);
		// These handles are the pivots p__drawLeafs rotates around, so moving one changes where
		// that leaf swings from; leaf 1 gets no handle here.
		GuiImg.setImgHandle(bb_.g_res.m_mainMenu_LeafsFrame[0],194,119);
		GuiImg.setImgHandle(bb_.g_res.m_mainMenu_LeafsFrame[2],157,.0f);
		GuiImg.setImgHandle(bb_.g_res.m_mainMenu_LeafsFrame[3],130,142);
		GuiImg.setImgHandle(bb_.g_res.m_mainMenu_LeafsFrame[4],.0f,105);
		GuiImg.setImgHandle(bb_.g_res.m_mainMenu_LeafsFrame[5],50,125);
		GuiImg.setImgHandle(bb_.g_res.m_mainMenu_LeafsFrame[6],40,105);
		GuiImg.setImgHandle(bb_.g_res.m_mainMenu_LeafsFrame[7],27,70);
		GuiImg.setImgHandle(bb_.g_res.m_mainMenu_LeafsFrame[8],19,24);
		GuiImg.setImgHandle(bb_.g_res.m_mainMenu_LeafsFrame[9],4,23);
		GuiImg.setImgHandle(bb_.g_res.m_mainMenu_LeafsFrame[10],8,3);
		GuiImg.setImgHandle(bb_.g_res.m_mainMenu_LeafsFrame[11],2,81);
		GuiImg.setImgHandle(bb_.g_res.m_mainMenu_LeafsFrame[12],76,4);
		GuiImg.setImgHandle(bb_.g_res.m_mainMenu_LeafsFrame[13],75,100);
		GuiImg.setImgHandle(bb_.g_res.m_mainMenu_LeafsFrame[14],114,3);
		m_gui=GuiLoader.loadGui("gfx/gui/mainMenu/"+bb_.g_langDir+"/title.txt");
		// Pivot for the ship's rocking in p__drawShip.
		GuiImg.setImgHandle(bb_.g_res.m_mainMenu_Ship,124,361);
		// The guard makes a repeat setup keep the existing clouds and their state.
		if(m_chmury[0]==null){
			// clouds cycle through the three cloud images
			int t_setI=0;
			m_i=0;
			while(m_i<=bb_std_lang.length(m_chmury)-1){
				m_chmury[m_i]=new c_TChmura().m_TChmura_new();
				m_chmury[m_i].m_n=t_setI;
				t_setI+=1;
				if(t_setI>2){
					t_setI=0;
				}
				m_i+=1;
			}
		}
		return 0;
	}
	public final int p__drawBack() {
		// Drawn first, so it resets colour, blend, alpha, rotation and scale that the last frame
		// may have left changed.
		bb_graphics.g_SetColor(255,255,255);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		bb_graphics.g_SetAlpha(1);
		GuiFunctions.setRotation(.0f);
		GuiFunctions.setScale(1,1);
		bb_graphics.g_DrawImage(BackgroundManager.background,.0f,.0f,0);
		return 0;
	}
	public final int p__drawFlow()  {
		// Frame indices run 0 to 4 but are taken modulo 3 to pick one of three images, e.g. frame
		// 4 shows image 1.
		bb_graphics.g_SetAlpha(m_flowAlpha1);
		GuiImg.drawImg(bb_.g_res.m_mainMenu_Flow[m_flowFrame1%3],0,0);
		bb_graphics.g_SetAlpha(m_flowAlpha2);
		GuiImg.drawImg(bb_.g_res.m_mainMenu_Flow[m_flowFrame2%3],0,0);
		bb_graphics.g_SetAlpha(1);
		return 0;
	}
	public final int p__drawChmury()  {
		// Clouds move here, not in p_update, so their speed follows the draw rate; every slot must
		// have been filled by p_SetupData.
		bb_graphics.g_SetAlpha(1);
		m_i=0;
		while(m_i<=bb_std_lang.length(m_chmury)-1){
			m_chmury[m_i].p_update();
			m_chmury[m_i].p_draw();
			m_i+=1;
		}
		return 0;
	}
	public final int p__drawCrab()  {
		if(m_crab!=null){
			m_crab.draw();
		}
		return 0;
	}
	public final int p__drawShip()  {
		// Only the ship is rotated; rotation is cleared before the balls, which also update here
		// inside draw.
		GuiFunctions.setRotation(m_shipRot);
		GuiImg.drawImg(bb_.g_res.m_mainMenu_Ship,444,544);
		GuiFunctions.setRotation(.0f);
		c_Enumerator32 t_balls=m_myCannonBalls.p_ObjectEnumerator();
		while(t_balls.p_HasNext()){
			c_TMMCBall t_b=t_balls.p_NextObject();
			t_b.p_update();
			t_b.p_draw();
		}
		bb_graphics.g_SetAlpha(1);
		GuiFunctions.setScale(1,1);
		return 0;
	}
	public final float p_getAdyForSkull()  {
		// Maps m_trzas to a jaw offset of -5 to +5: trzas 0.25 gives smT 0.5 and -5, trzas 0.75
		// gives smT 0.5 and +5, and trzas 0, 0.5 or 1 give 0.
		m_stX=512;
		m_stY=70;
		m_ady=.0f;
		if(m_trzas<=.5f){
			m_smT=1-m_trzas/0.5f;
			m_ady=-(float)Math.sin(m_smT*180.0f*bb_std_lang.D2R)*5;
		}else{
			m_smT=(m_trzas-.5f)/0.5f;
			m_ady=(float)Math.sin(m_smT*180.0f*bb_std_lang.D2R)*5;
		}
		return m_ady;
	}
	public final int p__drawTreasure() {
		GuiImg.drawImg(bb_.g_res.m_mainMenu_Treasure,382,104);
		GuiImg.drawImg(bb_.g_res.m_mainMenu_Skull1,773,151);
		// Only the jaw moves, its y going between 179 and 189.
		GuiImg.drawImg(bb_.g_res.m_mainMenu_Szczeka,776,184+p_getAdyForSkull());
		GuiImg.drawImg(bb_.g_res.m_mainMenu_Skull2,743,104);
		GuiImg.drawImg(bb_.g_res.m_mainMenu_Planks,704,235);
		return 0;
	}
	public final int p__drawLeafs()  {
		// Back leaves 9 to 14 are drawn before front leaves 0 to 8 so the front ones overlap; on
		// return rotation is still leaf 8's angle.
		GuiFunctions.setRotation(m_leafRot[9]);
		GuiImg.drawImg(bb_.g_res.m_mainMenu_LeafsFrame[9],0,250);
		
		GuiFunctions.setRotation(m_leafRot[10]);
		GuiImg.drawImg(bb_.g_res.m_mainMenu_LeafsFrame[10],220,30);
		
		GuiFunctions.setRotation(m_leafRot[11]);
		GuiImg.drawImg(bb_.g_res.m_mainMenu_LeafsFrame[11],0,130);
		
		GuiFunctions.setRotation(m_leafRot[12]);
		GuiImg.drawImg(bb_.g_res.m_mainMenu_LeafsFrame[12],400,0);
		
		GuiFunctions.setRotation(m_leafRot[13]);
		GuiImg.drawImg(bb_.g_res.m_mainMenu_LeafsFrame[13],1024,100);
		
		GuiFunctions.setRotation(m_leafRot[14]);
		GuiImg.drawImg(bb_.g_res.m_mainMenu_LeafsFrame[14],1024,230);
		
		GuiFunctions.setRotation(m_leafRot[0]);
		GuiImg.drawImg(bb_.g_res.m_mainMenu_LeafsFrame[0],1030,780);
		
		GuiFunctions.setRotation(m_leafRot[1]);
		GuiImg.drawImg(bb_.g_res.m_mainMenu_LeafsFrame[1],-6,-8);
		
		GuiFunctions.setRotation(m_leafRot[2]);
		GuiImg.drawImg(bb_.g_res.m_mainMenu_LeafsFrame[2],1030,-4);
		
		GuiFunctions.setRotation(m_leafRot[3]);
		GuiImg.drawImg(bb_.g_res.m_mainMenu_LeafsFrame[3],1030,200);
		
		GuiFunctions.setRotation(m_leafRot[4]);
		GuiImg.drawImg(bb_.g_res.m_mainMenu_LeafsFrame[4],-4,200);
		
		GuiFunctions.setRotation(m_leafRot[5]);
		GuiImg.drawImg(bb_.g_res.m_mainMenu_LeafsFrame[5],50,768);
		
		GuiFunctions.setRotation(m_leafRot[6]);
		GuiImg.drawImg(bb_.g_res.m_mainMenu_LeafsFrame[6],220,768);
		
		GuiFunctions.setRotation(m_leafRot[7]);
		GuiImg.drawImg(bb_.g_res.m_mainMenu_LeafsFrame[7],160,768);
		
		GuiFunctions.setRotation(m_leafRot[8]);
		GuiImg.drawImg(bb_.g_res.m_mainMenu_LeafsFrame[8],660,768);
		return 0;
	}
	public final int p__updateLogo() {
		// While a fade runs (m_fade nonzero) the whole logo animation freezes and hover is
		// ignored.
		if(m_fade==.0f){
			if(GuiMouse.mouse.p_inRect(142,45,422,157)!=0){
				m_logoOver=1;
			}else{
				m_logoOver=0;
			}
		}else{
			return 0;
		}
		if(m_fade==.0f){
			// Intro: m_logoS grows to 1 at 0.03 per draw delta, about 34 frames at delta 1, then
			// sets an overshoot target of 1.2 for m_logoTxtP; on arrival that target becomes 1 and
			// the text eases back, a small bounce.
			if(m_logoS<1.0f){
				m_logoS+=0.03f*GuiDeltaTime.g_deltaDraw;
				if(m_logoS>=1.0f){
					m_logoS=1;
					m_dLogoTxtP=1.2f;
				}
			}
			if(m_logoTxtP<m_dLogoTxtP){
				m_logoTxtP+=0.02f*GuiDeltaTime.g_deltaDraw;
				if(m_logoTxtP>=m_dLogoTxtP){
					m_logoTxtP=m_dLogoTxtP;
					m_dLogoTxtP=1;
				}
			}
			if(m_logoTxtP>m_dLogoTxtP){
				m_logoTxtP-=0.02f*GuiDeltaTime.g_deltaDraw;
				if(m_logoTxtP<m_dLogoTxtP){
					m_logoTxtP=m_dLogoTxtP;
				}
			}
			// m_logoA ping-pongs between 0 and 1 at 0.01 per delta, about 100 frames each way;
			// both start at 0, so the equality test flips the target to 1 on the first call, and
			// the clamps make the equality exact.
			if(m_logoA<m_dLogoA){
				m_logoA+=0.01f*GuiDeltaTime.g_deltaDraw;
				if(m_logoA>m_dLogoA){
					m_logoA=m_dLogoA;
				}
			}
			if(m_logoA>m_dLogoA){
				m_logoA-=0.01f*GuiDeltaTime.g_deltaDraw;
				if(m_logoA<m_dLogoA){
					m_logoA=m_dLogoA;
				}
			}
			if(m_logoA==m_dLogoA){
				if(m_dLogoA!=.0f){
					m_dLogoA=.0f;
				}else{
					m_dLogoA=1;
				}
			}
			// Hover glow m_logoOA eases toward 1 while the pointer is in the logo rect and back to
			// 0 otherwise.
			if(m_logoOver!=0){
				m_dLogoOA=1;
			}else{
				m_dLogoOA=.0f;
			}
			if(m_logoOA<m_dLogoOA){
				m_logoOA+=0.05f*GuiDeltaTime.g_deltaDraw;
				if(m_logoOA>m_dLogoOA){
					m_logoOA=m_dLogoOA;
				}
			}
			if(m_logoOA>m_dLogoOA){
				m_logoOA-=0.05f*GuiDeltaTime.g_deltaDraw;
				if(m_logoOA<m_dLogoOA){
					m_logoOA=m_dLogoOA;
				}
			}
		}
		return 0;
	}
	public final int p__DrawBuyText(float t_mn)  {
		// t_mn is 1 with both buttons and 2 with buy alone, so the sine reaches 90° at the
		// matching target; at full drop with m_logoAY -10 the text y is 120+130-10-25 = 215, and x
		// centres the text over the buy image.
		GuiFunctions.setImageFont(m_buyFont);
		bb_graphics.g_SetColor(0,0,0);
		// Yellow only while m_clickedBuy is set; p_update clears it when the button is released.
		if(m_clickedBuy!=0){
			bb_graphics.g_SetColor(255,255,0);
		}
		GuiFunctions.drawText(m_txtBuyNow,210+m_logoAX+GuiImg.imgWidth(bb_.g_res.m_mainMenu_Buy)/2-GuiFunctions.textWidth(m_txtBuyNow)/2,120+130*(float)Math.sin(90*m_buttonsPer*t_mn*bb_std_lang.D2R)+m_logoAY-25);
		bb_graphics.g_SetColor(255,255,255);
		return 0;
	}
	public final int p__drawSpecButtons() {
		if(m_isButtonSequel!=0 || m_isButtonBuy!=0){
			// Buttons appear once the logo text reaches 1; m_dButtonsPer is set only here, so
			// p__updateSpecButtons eases toward 0 until this has run.
			if(m_logoTxtP>=1){
				m_dButtonsPer=0.5f;
				if(m_isButtonSequel!=0 && m_isButtonBuy!=0){
					m_dButtonsPer=1;
				}
				// Each chain shows its bottom part, with height and source offset scaled by
				// sin(m_buttonsPer*90°), e.g. 0.5 gives sin 45° and about 71% of the chain.
				GuiImg.drawSubImg(bb_.g_res.m_mainMenu_Chain,(int)(280+m_logoAX),(int)(150+m_logoAY),(int)(GuiImg.imgWidth(bb_.g_res.m_mainMenu_Chain)),(int)(GuiImg.imgHeight(bb_.g_res.m_mainMenu_Chain)*(float)Math.sin(m_buttonsPer*90.0f*bb_std_lang.D2R)),0,(int)(GuiImg.imgHeight(bb_.g_res.m_mainMenu_Chain)-GuiImg.imgHeight(bb_.g_res.m_mainMenu_Chain)*(float)Math.sin((m_buttonsPer*90.0f)*bb_std_lang.D2R)));
				GuiImg.drawSubImg(bb_.g_res.m_mainMenu_Chain,(int)(430+m_logoAX),(int)(150+m_logoAY),(int)(GuiImg.imgWidth(bb_.g_res.m_mainMenu_Chain)),(int)(GuiImg.imgHeight(bb_.g_res.m_mainMenu_Chain)*(float)Math.sin(m_buttonsPer*90.0f*bb_std_lang.D2R)),0,(int)(GuiImg.imgHeight(bb_.g_res.m_mainMenu_Chain)-GuiImg.imgHeight(bb_.g_res.m_mainMenu_Chain)*(float)Math.sin((m_buttonsPer*90.0f)*bb_std_lang.D2R)));
				// Dividing by the target gives alpha from 0 to 1 in either layout; the divisor was
				// just set to 0.5 or 1.
				bb_graphics.g_SetAlpha(m_buttonsPer/m_dButtonsPer);
				if(m_isButtonSequel!=0 && m_isButtonBuy!=0){
					// At m_buttonsPer 1 the buy image sits at y 100-10+100 = 190 and the sequel
					// image at 320 with the default m_logoAY.
					GuiImg.drawImg(bb_.g_res.m_mainMenu_Buy,210+m_logoAX,100+m_logoAY+(float)Math.sin(m_buttonsPer*90.0f*bb_std_lang.D2R)*100);
					GuiImg.drawImg(bb_.g_res.m_mainMenu_Sequel,264+m_logoAX,100+m_logoAY+(float)Math.sin(m_buttonsPer*90.0f*bb_std_lang.D2R)*230);
					p__DrawBuyText(1.0f);
				}else{
					if(m_isButtonBuy!=0){
						// One-button layouts double the angle, so the drop finishes at
						// m_buttonsPer 0.5.
						GuiImg.drawImg(bb_.g_res.m_mainMenu_Buy,210+m_logoAX,100+m_logoAY+(float)Math.sin(m_buttonsPer*90.0f*2.0f*bb_std_lang.D2R)*100);
						p__DrawBuyText(2.0f);
					}else{
						if(m_isButtonSequel!=0){
							GuiImg.drawImg(bb_.g_res.m_mainMenu_Sequel,264+m_logoAX,120+m_logoAY+(float)Math.sin(m_buttonsPer*90.0f*2.0f*bb_std_lang.D2R)*130);
						}
					}
				}
			}
		}
		return 0;
	}
	public final int p__drawLogo() {
		// Logo state advances here in draw, and the buttons are drawn first so the logo covers
		// them.
		p__updateLogo();
		p__drawSpecButtons();
		bb_graphics.g_SetColor(255,255,255);
		GuiFunctions.setRotation(.0f);
		GuiFunctions.setScale(m_logoS,m_logoS);
		bb_graphics.g_SetAlpha(1);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		// The back plate spins sin(m_logoS*90°)*360 degrees, one full turn as it scales from 0 to
		// 1.
		GuiFunctions.setRotation((float)Math.sin(m_logoS*90.0f*bb_std_lang.D2R)*360);
		GuiImg.drawImg(bb_.g_res.m_mainMenu_LogoBack,m_logoAX+350,120+m_logoAY);
		if(m_logoTxtP!=.0f){
			// At the 1.2 overshoot the scale is sin 108°, about 0.95, so it peaks at 1 on the way
			// up, dips, and returns to 1 as m_logoTxtP settles.
			float t_ss=(float)Math.sin(90.0f*m_logoTxtP*bb_std_lang.D2R);
			GuiFunctions.setScale(t_ss,t_ss);
			// Three passes of one image: the plain logo, a light-blended pulse from m_logoA and a
			// light-blended hover glow from m_logoOA, each glow capped at 0.3 alpha.
			bb_graphics.g_SetAlpha(m_logoTxtP);
			GuiImg.drawImg(bb_.g_res.m_mainMenu_Logo,m_logoAX+350,100+m_logoAY);
			bb_graphics.g_SetAlpha(m_logoA*0.3f*t_ss);
			bb_graphics.g_SetBlend(GuiFunctions.lightBlend);
			GuiImg.drawImg(bb_.g_res.m_mainMenu_Logo,m_logoAX+350,100+m_logoAY);
			bb_graphics.g_SetAlpha(m_logoOA*0.3f);
			bb_graphics.g_SetBlend(GuiFunctions.lightBlend);
			GuiImg.drawImg(bb_.g_res.m_mainMenu_Logo,m_logoAX+350,100+m_logoAY);
		}
		// Restores default state for the layers drawn after the logo.
		GuiFunctions.setRotation(.0f);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		GuiFunctions.setScale(1,1);
		bb_graphics.g_SetColor(255,255,255);
		bb_graphics.g_SetAlpha(1);
		return 0;
	}
	public final int p__drawProfileButton()  {
		GuiFunctions.setImageFont(m_font);
		// Centres the greeting on x 725.
		GuiFunctions.drawText(m_txtManagerText,725-GuiFunctions.textWidth(m_txtManagerText)/2,720);
		return 0;
	}
	@Override
	public final int p_draw()  {
		// Prerenders textures only when m_firstRender is nonzero, then clears the flag so it
		// happens once.
		if(m_firstRender!=0){
			bb_T_Control.g_PreRenderTextures();
			m_firstRender=0;
		}
		// Layers go back to front; the fade is last, after the state reset, so it covers
		// everything unrotated and unscaled.
		p__drawBack();
		p__drawFlow();
		p__drawChmury();
		p__drawCrab();
		p__drawShip();
		p__drawTreasure();
		p__drawLeafs();
		p__drawGui();
		p__drawLogo();
		p__drawProfileButton();
		Particles.drawParticles();
		bb_graphics.g_SetColor(255,255,255);
		bb_graphics.g_SetAlpha(1);
		GuiFunctions.setRotation(.0f);
		GuiFunctions.setScale(1,1);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		p__drawFade();
		return 0;
	}
	public final int p_CheckAds()  {
		// This runs once per p_prepare, because p__prepareSelf clears m_adsChecked. Nothing is
		// shown once the product is purchased. The first check after construction only clears
		// m_firstRun. Later checks show the interstitial only if g_adsMinTime has passed since
		// g_adsTime, which is then restarted.
		if(m_adsChecked==0){
			m_adsChecked=1;
			if(BuyScreen.g_IsProductPurchased()==0){
				if(m_firstRun!=0){
					m_firstRun=0;
					bb_std_lang.print("Can't show Adds on first run");
				}else{
					if(bb_app.g_Millisecs()-BuyScreen.g_adsTime<BuyScreen.g_adsMinTime){
						bb_std_lang.print("Too erly to show Adds");
					}else{
						BBMonkeyGame.ChartboostShowInterstitial();
						BuyScreen.g_adsTime=bb_app.g_Millisecs();
					}
				}
			}
		}
		return 0;
	}
	public final int p__updateProfileButton() {
		// Creates a starting profile if none exists; if the profile is still null the previous
		// greeting stays.
		if(bb_.g_profileManager.m_profile==null){
			bb_.g_profileManager.p_createStartProfile();
		}
		if(bb_.g_profileManager.m_profile!=null){
			m_txtManagerText=m_txtHello+bb_.g_profileManager.m_profile.name+m_txtHelloPlayer;
		}
		return 0;
	}
	public final int p__updateFlow() {
		// The clamp sets m_flowAlpha2 to exactly 1, which the equality needs; at 0.02 per delta a
		// crossfade takes 50 delta units, and frame pairs (0,1),(1,2),(2,3),(3,4),(4,0) show
		// images 0→1, 1→2, 2→0, 0→1, 1→0.
		m_flowAlpha1=1;
		m_flowAlpha2+=0.02f*GuiDeltaTime.g_delta;
		if(m_flowAlpha2>1.0f){
			m_flowAlpha2=1;
		}
		if(m_flowAlpha2==1.0f){
			m_flowFrame1=m_flowFrame2;
			m_flowFrame2+=1;
			if(m_flowFrame2>4){
				m_flowFrame2=0;
			}
			m_flowAlpha2=.0f;
		}
		return 0;
	}
	public final int p__prepareCredits() {
		// Resets a deadline to 60 s from now; called on prepare and on most taps, so activity
		// keeps pushing it forward.
		m_creditsTime=bb_app.g_Millisecs()+60000;
		return 0;
	}
	public final int p_cannonFire()  {
		{
			// Four balls from fixed points near the ship, with start times 300, 600, 900 and 1200
			// ms after the tap; each tap appends four more to m_myCannonBalls.
			int t_count=4;
			int t_next=1;
			while(t_next<=t_count){
				int t_i=t_next;
				t_next=t_next+1;
				c_TMMCBall t_b=new c_TMMCBall().m_TMMCBall_new();
				if(t_i==1){
					t_b.p_boomFrom(452,525);
				}else{
					if(t_i==2){
						t_b.p_boomFrom(472,526);
					}else{
						if(t_i==3){
							t_b.p_boomFrom(489,525);
						}else{
							if(t_i==4){
								t_b.p_boomFrom(511,512);
							}
						}
					}
				}
				t_b.m_startTime=bb_app.g_Millisecs()+t_i*300;
				m_myCannonBalls.p_AddLast(t_b);
			}
		}
		p__prepareCredits();
		return 0;
	}
	public final int p__updateShip() {
		// m_shipPer ping-pongs between -1 and 1 at 0.01 per delta, 200 delta units each way; per
		// -1 gives -4.5°, 0 gives -1.5° and 1 gives 1.5°.
		if(m_shipPer<m_dShipPer){
			m_shipPer+=GuiDeltaTime.g_delta*0.01f;
			if(m_shipPer>m_dShipPer){
				m_shipPer=m_dShipPer;
			}
		}
		if(m_shipPer>m_dShipPer){
			m_shipPer-=GuiDeltaTime.g_delta*0.01f;
			if(m_shipPer<m_dShipPer){
				m_shipPer=m_dShipPer;
			}
		}
		if(m_shipPer==m_dShipPer){
			if(m_dShipPer==1.0f){
				m_dShipPer=-1.0f;
			}else{
				m_dShipPer=1;
			}
		}
		m_shipRot=-1.5f+3*(float)Math.sin(m_shipPer*90.0f*bb_std_lang.D2R);
		// Fires only on a left press inside the ship rect while no fade runs.
		if(m_fade==.0f){
			if(GuiMouse.mouse.m_leftPressed!=0){
				if(GuiMouse.mouse.p_inRect(345,290,235,265)!=0){
					p_cannonFire();
				}
			}
		}
		return 0;
	}
	public final int p__updateLeafs() {
		m_i=0;
		// Each of the 15 leaves ping-pongs m_leafPer between -1 and 1 at its own speed, so a full
		// swing takes about 286 to 1000 delta units; rotation spans -6° to 2°, leaf 1 only -1.5°
		// to 0.5°.
		while(m_i<=14){
			if(m_leafPer[m_i]<m_dLeafPer[m_i]){
				m_leafPer[m_i]+=m_leafSpeed[m_i]*GuiDeltaTime.g_delta;
				if(m_leafPer[m_i]>m_dLeafPer[m_i]){
					m_leafPer[m_i]=m_dLeafPer[m_i];
				}
			}
			if(m_leafPer[m_i]>m_dLeafPer[m_i]){
				m_leafPer[m_i]-=m_leafSpeed[m_i]*GuiDeltaTime.g_delta;
				if(m_leafPer[m_i]<m_dLeafPer[m_i]){
					m_leafPer[m_i]=m_dLeafPer[m_i];
				}
			}
			if(m_dLeafPer[m_i]==m_leafPer[m_i]){
				if(m_dLeafPer[m_i]==-1.0f){
					m_dLeafPer[m_i]=1;
				}else{
					m_dLeafPer[m_i]=-1.0f;
				}
			}
			m_leafRot[m_i]=-2.0f+4*(float)Math.sin(m_leafPer[m_i]*90.0f*bb_std_lang.D2R);
			if(m_i==1){
				m_leafRot[m_i]=-0.5f+(float)Math.sin(m_leafPer[m_i]*90.0f*bb_std_lang.D2R)*1.0f;
			}
			m_i+=1;
		}
		return 0;
	}
	public final int p_zatrzas() {
		// Restarts the jaw at phase 0 with two strokes and starts m_posA rising.
		m_trzas=.0f;
		m_dTrzas=1;
		m_eCount=2;
		m_dPosA=1;
		return 0;
	}
	public final int p__updateZatrzas() {
		// A click on the skull rect triggers the jaw and postpones the automatic trigger by 60 s.
		if(GuiMouse.mouse.p_inRect(735,100,154,145)!=0){
			if(GuiMouse.mouse.m_leftPressed!=0){
				p_zatrzas();
				m_skullTime=bb_app.g_Millisecs()+60000;
				p__prepareCredits();
			}
		}
		// On reaching 1 the target becomes 0 and the method returns at once, skipping m_posA and
		// the timer check for that update.
		if(m_trzas<m_dTrzas){
			m_trzas+=0.05f*GuiDeltaTime.g_delta;
			if(m_trzas>m_dTrzas){
				m_trzas=m_dTrzas;
				m_dTrzas=.0f;
				return 0;
			}
		}
		// Each arrival at 0 uses one of m_eCount; while any remain the target goes back to 1, so a
		// count of 2 gives up, down, up, down, each stroke 20 delta units at 0.05.
		if(m_trzas>m_dTrzas){
			m_trzas-=0.05f*GuiDeltaTime.g_delta;
			if(m_trzas<m_dTrzas){
				m_trzas=m_dTrzas;
				m_eCount-=1;
				if(m_eCount!=0){
					m_dTrzas=1;
				}
			}
		}
		// m_posA rises to 1 and falls back to 0 once per trigger; its early return also skips the
		// timer check for that update.
		if(m_posA<m_dPosA){
			m_posA+=0.05f*GuiDeltaTime.g_delta;
			if(m_posA>m_dPosA){
				m_posA=m_dPosA;
				m_dPosA=.0f;
				return 0;
			}
		}
		if(m_posA>m_dPosA){
			m_posA-=0.05f*GuiDeltaTime.g_delta;
			if(m_posA<m_dPosA){
				m_posA=m_dPosA;
			}
		}
		// Automatic trigger every 60 s.
		if(bb_app.g_Millisecs()>m_skullTime){
			p_zatrzas();
			m_skullTime=bb_app.g_Millisecs()+60000;
		}
		return 0;
	}
	public final int p__updateCrab() {
		// m_crab must already exist; p_prepare creates it through p__prepareCrab.
		m_crab.update();
		return 0;
	}
	public final int p__updateProfileManager() {
		// Cleared each update so a tap counts only in the update it happens; press or hold both
		// count, and nothing registers while the gui is locked.
		m_managerClick=0;
		if(m_gui.locked==0){
			if(GuiMouse.mouse.p_inRect(425,705,600,60)!=0){
				if(GuiMouse.mouse.m_leftPressed!=0 || GuiMouse.mouse.m_leftHeld!=0){
					m_managerClick=1;
				}
			}
		}
		return 0;
	}
	public final int p_goBuy()  {
		BBMonkeyGame.FlurryLogEvent("zz - main menu - buy now tapped");
		// The result is returned by p_update once the fade lets p_canExit return nonzero.
		m_wynik=22;
		m_dFade=1.0f;
		m_clickedBuy=1;
		bb_.g_buyScreen.m_initFromGame=0;
		p__prepareCredits();
		return 0;
	}
	public final int p_goSequel()  {
		BBMonkeyGame.FlurryLogEvent("zz - main menu - rate now tapped");
		m_dFade=1.0f;
		m_wynik=24;
		bb_.g_sequelScreen.initFromGame=0;
		p__prepareCredits();
		return 0;
	}
	public final int p__updateSpecButtons() {
		// Buttons ease and take clicks only while no fade runs, and a click counts only when the
		// logo text is exactly 1 and the drop has reached its target; the lone sequel button is
		// tested against its own rect.
		if(m_fade==.0f){
			if(m_buttonsPer<m_dButtonsPer){
				m_buttonsPer+=0.02f*GuiDeltaTime.g_delta;
				if(m_buttonsPer>m_dButtonsPer){
					m_buttonsPer=m_dButtonsPer;
				}
			}
			if(m_buttonsPer>m_dButtonsPer){
				m_buttonsPer-=0.02f*GuiDeltaTime.g_delta;
				if(m_buttonsPer<m_dButtonsPer){
					m_buttonsPer=m_dButtonsPer;
				}
			}
			if(m_isButtonSequel!=0 || m_isButtonBuy!=0){
				if(m_logoTxtP==1){
					if(m_buttonsPer==m_dButtonsPer){
						if(GuiMouse.mouse.m_leftPressed!=0){
							if(m_isButtonSequel!=0 && m_isButtonBuy!=0){
								if(GuiMouse.mouse.p_inRect(103,194,326,107)!=0){
									p_goBuy();
								}
								if(GuiMouse.mouse.p_inRect(157,315,211,119)!=0){
									p_goSequel();
								}
							}else{
								if(m_isButtonBuy!=0){
									if(GuiMouse.mouse.p_inRect(103,194,326,107)!=0){
										p_goBuy();
									}
								}else{
									if(m_isButtonSequel!=0){
										if(GuiMouse.mouse.p_inRect(162,199,202,112)!=0){
											p_goSequel();
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return 0;
	}
	public final int p_goPlay()  {
		BBMonkeyGame.FlurryLogEvent("zz - main menu - play tapped");
		// A quest that can continue switches screens straight away without a fade; otherwise the
		// result is set and the music fades down with the screen.
		if(bb_.g_profileManager.m_profile.questCanContinue()!=0){
			bb_.g_mainGame.m_noPrepare=0;
			bb_.g_screenManager.goToScreen(20,0);
		}else{
			m_wynik=103;
			bb_.g_globalSnd.p_FadeMusicDown();
			m_dFade=1.0f;
		}
		return 0;
	}
	public final int p_goFreePlay()  {
		BBMonkeyGame.FlurryLogEvent("zz - main menu - free play tapped");
		m_dFade=1.0f;
		bb_.g_mainGame.m_noPrepare=0;
		m_wynik=21;
		p__prepareCredits();
		return 0;
	}
	public final int p_goMore()  {
		BBMonkeyGame.FlurryLogEvent("zz - main menu - more tapped");
		// Unlike the other actions this sets m__exit directly instead of starting a fade.
		m__exit=1;
		m_noPrepare=1;
		m_wynik=6;
		bb_.g_moreScreen.m_noPrepare=0;
		p__prepareCredits();
		return 0;
	}
	public final int p_goMoreGames()  {
		BBMonkeyGame.FlurryLogEvent("zz - main menu - more games tapped");
		// Only shows the more-apps view; this screen stays.
		BBMonkeyGame.ChartboostShowMoreApps();
		return 0;
	}
	public final int p_CONTROL() {
		// Acts only while no fade runs; m_managerClick was set by p__updateProfileManager earlier
		// in the same update.
		if(m_fade==.0f){
			if(m_gui.clickedItemInd(1)!=0){
				p_goPlay();
			}
			if(m_gui.clickedItemInd(2)!=0){
				p_goFreePlay();
			}
			if(m_gui.clickedItemInd(3)!=0){
				p_goMore();
			}
			if(m_gui.clickedItemInd(4)!=0){
				p_goMoreGames();
			}
			if(m_managerClick!=0){
				m__exit=1;
				m_noPrepare=1;
				m_wynik=3;
			}
		}
		return 0;
	}
	@Override
	public final int p_update()  {
		// Order matters: p__updateProfileManager and p__updateSpecButtons set flags that p_CONTROL
		// reads next, and the exit check follows so an exit takes effect that update; cheat keys
		// are read only when not exiting.
		p_CheckAds();
		if(m_myFirstShow==0){
			p__updateProfileButton();
		}
		if(GuiMouse.mouse.m_leftHeld==0){
			m_clickedBuy=0;
		}
		p__updateFlow();
		p__updateShip();
		p__updateLeafs();
		p__updateZatrzas();
		p__updateCrab();
		p__updateGui();
		p__updateProfileManager();
		p__updateSpecButtons();
		p_CONTROL();
		if(p_canExit()!=0){
			return m_wynik;
		}
		if(bb_.g_cheatsMode!=0){
			if(bb_input.g_KeyHit(71)!=0){
				m_dFade=1.0f;
				m_wynik=30;
			}
		}
		if(bb_.g_cheatsMode!=0){
			// && binds tighter than ||, so this fires on the key or on holding the pointer in the
			// top-right corner, x above 900 and y below 100.
			if(bb_input.g_KeyHit(78)!=0 || GuiMouse.mouse.m_leftHeld!=0 && GuiMouse.mouse.m_x>900.0f && GuiMouse.mouse.m_y<100.0f){
				bb_.g_profileManager.m_profile.newsletterDisplayCount=3;
				m_wynik=204;
				m_dFade=1.0f;
				bb_.g_newsletter.m_wynik=1;
			}
		}
		if(bb_.g_cheatsMode!=0){
			if(bb_input.g_KeyHit(84)!=0){
				// prints an estimate of texture memory use
				int t_all=0;
				c_Enumerator3 t_textures=GuiImg.imgTextures.p_ObjectEnumerator();
				while(t_textures.p_HasNext()){
					c_TImgTexture t_temp=t_textures.p_NextObject();
					// Estimates each texture as its larger side squared times 4 bytes, in MB, e.g.
					// 1024×512 gives 1024·1024·4/1048576 = 4 MB; font pages are added the same
					// way, skipping null pages.
					float t_size=GuiFunctions.imageWidth(t_temp.m_img);
					if(GuiFunctions.imageHeight(t_temp.m_img)>t_size){
						t_size=GuiFunctions.imageHeight(t_temp.m_img);
					}
					t_size=t_size*t_size*4.0f/1024.0f/1024.0f;
					t_all=(int)(t_all+t_size);
					bb_std_lang.print(t_temp.m_url+" "+String.valueOf(t_size)+"MB");
				}
				c_Enumerator t_fonts=c_TMyFont.m_listaFontow.p_ObjectEnumerator();
				while(t_fonts.p_HasNext()){
					c_TMyFont t_font=t_fonts.p_NextObject();
					c_Image[] t_images=t_font.m_font.m_image;
					int t_index=0;
					while(t_index<bb_std_lang.length(t_images)){
						c_Image t_temp2=t_images[t_index];
						t_index+=1;
						if(t_temp2!=null){
							float t_size2=GuiFunctions.imageWidth(t_temp2);
							if(GuiFunctions.imageHeight(t_temp2)>t_size2){
								t_size2=GuiFunctions.imageHeight(t_temp2);
							}
							t_size2=t_size2*t_size2*4.0f/1024.0f/1024.0f;
							t_all=(int)(t_all+t_size2);
							bb_std_lang.print(t_font.m_url+" "+String.valueOf(t_size2)+"MB");
						}
					}
				}
				bb_std_lang.print("all textures: "+String.valueOf(t_all)+"MB");
			}
		}
		return 0;
	}
	public final int p__prepareSelf() {
		// m_fade 1 with target 0 makes the screen fade in; the logo intro, button drop and ads
		// check restart. The sequel button is off here and buy shows only while the product is not
		// purchased, so m_dButtonsPer becomes 0.5.
		m_dFade=.0f;
		m_fade=1.0f;
		m_alpha=1;
		m_dAlpha=1.0f;
		m_logoOA=.0f;
		m_dLogoOA=.0f;
		m_logoOver=0;
		m_logoS=.0f;
		m_logoA=.0f;
		m_dLogoA=.0f;
		m_dLogoTxtP=.0f;
		m_logoTxtP=.0f;
		m_dButtonsPer=.0f;
		m_buttonsPer=.0f;
		m_adsChecked=0;
		m_isButtonSequel=0;
		if(BuyScreen.g_IsProductPurchased()!=0){
			m_isButtonBuy=0;
		}else{
			m_isButtonBuy=1;
		}
		return 0;
	}
	public final int p__prepareLeafs() {
		m_i=0;
		while(m_i<=14){
			m_dLeafPer[m_i]=-1.0f;
			// Random speed from 0.002 to 0.007 per delta and a random first direction; m_leafPer
			// keeps its value across prepares.
			m_leafSpeed[m_i]=0.002f+bb_random.g_Rnd()*0.005f;
			if(bb_random.g_Rnd()>0.5f){
				m_dLeafPer[m_i]=1;
			}
			m_i+=1;
		}
		return 0;
	}
	public final int p__prepareCrab() {
		// The crab starts at x 1024 and waits to move in.
		m_crab=new Crab().create();
		m_crab.x=1024;
		m_crab.waitForMoveIn();
		return 0;
	}
	@Override
	public final int p_prepare()  {
		// The deadline is refreshed in every case, but the full reset runs only when
		// p_prepareCheck returns 0, with p__prepareDelta last, after loading.
		p__prepareCredits();
		if(p_prepareCheck()==0){
			BackgroundManager.load("gfx/gui/mainMenu/back.jpg", 0);
			p__prepareSelf();
			p__prepareLeafs();
			p__prepareCredits();
			p__prepareCrab();
			bb_.g_globalSnd.p_PlayMyMusic("title");
			p__prepareDelta();
		}
		return 0;
	}
}
