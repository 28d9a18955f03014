package com.galdatix.sevenseassolitaire;

class c_TChmura{
	float m_speed=.0f;
	float m_x=.0f;
	int m_y=0;
	int m_n=0;
	
	public final c_TChmura m_TChmura_new(){
		m_speed=bb_random.g_Rnd();
		m_x=(float)(bb_G_GUI_Basics.g_Rand(0,1024));
		m_y=bb_G_GUI_Basics.g_Rand(50,250);
		return this;
	}
	
	/**
	 * Moves right by speed times delta. Once x passes 1024, the cloud is placed twice its image
	 * width left of zero, which matches the 2x scale used when drawing.
	 */
	public final int p_update(){
		m_x+=m_speed*bb_G_GUI_deltaTime.g_delta;
		if(m_x>1024){
			m_x=-(float)(bb_G_GUI_Img.g_ImgWidth(bb_.g_res.m_mainMenu_Chmura[m_n]))*2;
		}
		return 0;
	}
	
	public final int p_draw(){
		bb_G_GUI_Functions.g_SetScale(2,2);
		bb_G_GUI_Img.g_DrawImg(bb_.g_res.m_mainMenu_Chmura[m_n],m_x,m_y);
		bb_G_GUI_Functions.g_SetScale(1,1);
		return 0;
	}

}
