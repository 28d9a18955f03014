/*
 * Moves one image, drawn at double scale, rightward at a random speed scaled by frame delta, and
 * wraps it back past the left edge.
 */
package com.galdatix.sevenseassolitaire;

class c_TChmura{
	float m_speed=.0f;
	float m_x=.0f;
	int m_y=0;
	int m_n=0;
	
	public final c_TChmura m_TChmura_new(){
		m_speed=bb_random.g_Rnd();
		m_x=(float)(GuiBasics.rand(0,1024));
		m_y=GuiBasics.rand(50,250);
		return this;
	}
	
	public final int p_update(){
		m_x+=m_speed*GuiDeltaTime.g_delta;
		// After passing x 1024 it restarts at minus twice the image width, because the image is
		// drawn at scale 2, so it re-enters from fully off screen.
		if(m_x>1024){
			m_x=-GuiImg.imgWidth(bb_.g_res.m_mainMenu_Chmura[m_n])*2;
		}
		return 0;
	}
	
	public final int p_draw(){
		GuiFunctions.setScale(2,2);
		GuiImg.drawImg(bb_.g_res.m_mainMenu_Chmura[m_n],m_x,m_y);
		GuiFunctions.setScale(1,1);
		return 0;
	}

}
