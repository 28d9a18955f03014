/*
 * Holds the look and behaviour of a GUI element: size, alpha, shadow, scale and colour for the
 * element itself, and separate t-prefixed copies for its text, plus image, font, url and event
 * strings. p_copyFromProperties fills this object from a template. The action, visible and active
 * flags, url, fontUrl and stepP are always overwritten. Every other field is taken from the
 * template only while it is still null, empty or zero, so values set earlier win.
 */
package com.galdatix.sevenseassolitaire;

class c_TProperties{
	Dimensions m_dim=null;
	String m_id="";
	int m_action=0;
	int m_visible=0;
	int m_active=0;
	c_TAlpha m_alpha=null;
	Shadow m_shadow=null;
	c_TScale m_scale=null;
	c_TImg m_img=null;
	c_TRGB m_rgb=null;
	String m_txt="";
	c_TAlpha m_tAlpha=null;
	Shadow m_tShadow=null;
	c_TScale m_tScale=null;
	c_TRGB m_tRgb=null;
	c_TImageFont m_font=null;
	int m_dimAlign=0;
	String m_url="";
	String m_fontUrl="";
	float m_stepP=1.0f;
	String m_onClick="";
	String m_onOver="";
	Dimensions m_addDim=null;
	String m_pinToString="";
	Dimensions m_overAdd=null;
	public final c_TProperties m_TProperties_new(){
		// The constructor already creates m_dim, so the m_dim null check in p_copyFromProperties
		// passes only if m_dim was cleared afterwards.
		this.m_dim=GuiBasics.createDim(0.0f,0.0f);
		return this;
	}
	public final int p_copyFromProperties(c_TProperties t_pr){
		this.m_action=t_pr.m_action;
		this.m_visible=t_pr.m_visible;
		this.m_active=t_pr.m_active;
		if(this.m_dim==null){
			this.m_dim=GuiBasics.copyDim(t_pr.m_dim);
		}
		if(this.m_alpha==null){
			this.m_alpha=GuiBasics.copyAlpha(t_pr.m_alpha);
		}
		if(this.m_shadow==null){
			this.m_shadow=GuiBasics.copyShadow(t_pr.m_shadow);
		}
		if(this.m_scale==null){
			this.m_scale=GuiBasics.copyScale(t_pr.m_scale);
		}
		// The image and font are shared by reference, while the other objects go through the
		// GuiBasics copy helpers.
		if(this.m_img==null){
			this.m_img=t_pr.m_img;
		}
		if(this.m_rgb==null){
			this.m_rgb=GuiBasics.copyRGB(t_pr.m_rgb);
		}
		if(this.m_txt.length()==0){
			this.m_txt=t_pr.m_txt;
		}
		if(this.m_tAlpha==null){
			this.m_tAlpha=GuiBasics.copyAlpha(t_pr.m_tAlpha);
		}
		if(this.m_tShadow==null){
			this.m_tShadow=GuiBasics.copyShadow(t_pr.m_tShadow);
		}
		if(this.m_tScale==null){
			this.m_tScale=GuiBasics.copyScale(t_pr.m_tScale);
		}
		if(this.m_tRgb==null){
			this.m_tRgb=GuiBasics.copyRGB(t_pr.m_tRgb);
		}
		if(this.m_font==null){
			this.m_font=t_pr.m_font;
		}
		// An alignment of 0 counts as unset and is replaced by the template's value.
		if(this.m_dimAlign==0){
			this.m_dimAlign=t_pr.m_dimAlign;
		}
		this.m_url=t_pr.m_url;
		this.m_fontUrl=t_pr.m_fontUrl;
		this.m_stepP=t_pr.m_stepP;
		return 0;
	}
}
