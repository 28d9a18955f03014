/*
 * Modal popup screen with id 202. It draws the screen beneath it, a dimming overlay, a centred
 * panel and wrapped text. It fades in, and after button 1 is clicked it fades out and returns the
 * underlying screen's id as its result.
 */
package com.galdatix.sevenseassolitaire;

class c_TInfoWindow extends c_TEkran{
	String m_text;
	c_TEkran m_screen;
	c_TImageFont m_font;
	public c_TInfoWindow(){
		super();
		this.m_text="";
		this.m_screen=null;
		this.m_font=null;
	}
	public final c_TInfoWindow m_TInfoWindow_new(){
		super.m_TEkran_new();
		return this;
	}
	public final int p_SetupData(){
		this.m_id=202;
		this.m_font=GuiFontManager.myLoadImageFont("gfx/fonts/32",32);
		this.m_gui=GuiLoader.loadGui("gfx/gui/popups/"+bb_.g_langDir+"/infoWindow.txt");
		return 0;
	}
	public final int p_draw(){
		int t_height=0;
		if(this.m_screen!=null){
			this.m_screen.p_draw();
		}
		this.m_gui.setGuiAlpha(this.m_alpha);
		bb_graphics.g_SetAlpha(this.m_alpha*0.5f);
		bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
		// A half-alpha black band wide enough to cover the 0..768 height past both sides of the
		// screen.
		bb_graphics.g_DrawRect(-1000.0f,0.0f,3024.0f,768.0f);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		bb_graphics.g_SetAlpha(this.m_alpha);
		GuiImg.drawImg(bb_.g_res.m_popUp_Panel,512.0f,384.0f);
		bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
		GuiFunctions.setImageFont(this.m_font);
		// Half the wrapped text height centres the block around 384, raised by another 20. For
		// example, 100 units of text start at 384-50-20 = 314.
		t_height=GuiTextFunctions.g_countSpecText(this.m_text,400,0,220.0f,2,-1.0f,null,8)/2;
		GuiTextFunctions.g_drawSpecText(this.m_text,400,384-t_height-20,220.0f,"CENTER",-1.0f,null,8);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		this.p__drawGui();
		return 0;
	}
	public final int p_update(){
		int t_ret=0;
		this.p__updateAlpha();
		this.p__updateGui();
		// Returns the stored result only after the fade-out finishes; until then it returns 0 and
		// ignores clicks while fading in.
		if(this.m_alpha==0.0f && this.m_dAlpha==0.0f){
			t_ret=this.m_wynik;
		}else if(this.m_alpha<1.0f){
		}else if(this.m_gui.clickedItemInd(1)!=0){
			this.m_dAlpha=.0f;
			// Needs m_screen set. noPrepare tells the returning screen not to reset itself.
			this.m_wynik=this.m_screen.m_id;
			this.m_screen.m_noPrepare=1;
		}
		return t_ret;
	}
	public final int p_prepare(){
		this.m_alpha=.0f;
		this.m_dAlpha=1.0f;
		this.m_dFade=.0f;
		this.m_fade=.0f;
		return 0;
	}
}
