// Replaces AngelFont's Char: one glyph of a bitmap font page.
package com.galdatix.sevenseassolitaire;

/**
 * Keeps one glyph's image rectangle and offsets, and draws it at the offset point.
 */
class c_Char {
	int m_x=0;
	int m_y=0;
	int m_width=0;
	int m_height=0;
	int m_xOffset=0;
	int m_yOffset=0;
	int m_xAdvance=0;
	int m_page=0;
	int m_asc=0;
	public final c_Char m_Char_new(int t_x,int t_y,int t_w,int t_h,int t_xoff,int t_yoff,int t_xadv,int t_page){
		this.m_x=t_x;
		this.m_y=t_y;
		this.m_width=t_w;
		this.m_height=t_h;
		this.m_xOffset=t_xoff;
		this.m_yOffset=t_yoff;
		this.m_xAdvance=t_xadv;
		this.m_page=t_page;
		return this;
	}
	public final int p_Draw(c_Image t_fontImage,float t_linex,float t_liney){
		bb_graphics.g_DrawImageRect(t_fontImage,t_linex+(float)(this.m_xOffset),t_liney+(float)(this.m_yOffset),this.m_x,this.m_y,this.m_width,this.m_height,0);
		return 0;
	}
}
