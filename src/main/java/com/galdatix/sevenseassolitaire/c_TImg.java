/*
 * Holds one drawable picture: either its own image, or a rectangle (m_x, m_y, m_w, m_h) cut from a
 * shared texture atlas in m_tex. The drawing methods use the global rotation and scale from
 * GuiFunctions. They also update GuiImg's last-texture record and swap counters, so batching
 * statistics follow every draw.
 */
package com.galdatix.sevenseassolitaire;

class c_TImg {
	c_Image m_image;
	float m_w;
	float m_h;
	String m_name;
	float m_x;
	float m_y;
	c_TImgTexture m_tex;
	float m_hx;
	float m_hy;
	float m_katHandle;
	public c_TImg(){
		super();
		this.m_image=null;
		this.m_w=.0f;
		this.m_h=.0f;
		this.m_name="";
		this.m_x=.0f;
		this.m_y=.0f;
		this.m_tex=null;
		this.m_hx=.0f;
		this.m_hy=.0f;
		this.m_katHandle=.0f;
	}
	public final c_TImg m_TImg_new(){
		return this;
	}
	/**
	 * Stores in degrees the direction from the handle point back to the origin. For example, m_hx
	 * of 10 and m_hy of 0 gives atan2(-10,-0) = -90.
	 */
	public final int p_ObliczKatHandle(){
		this.m_katHandle=(float)(Math.atan2(-this.m_hx,-this.m_hy)*bb_std_lang.R2D);
		return 0;
	}
	public final int p_draw2(float t_xx,float t_yy){
		if(this.m_image!=null){
			GuiImg.lastDrawnTexture=this.m_image;
			bb_graphics.g_DrawImage2(this.m_image,t_xx,t_yy,GuiFunctions.rotation,GuiFunctions.scaleX,GuiFunctions.scaleY,0);
			GuiImg.imgSwaps+=1;
		}else if(this.m_tex!=null){
			if(this.m_tex.m_img!=null){
				GuiImg.lastDrawnTexture=this.m_tex.m_img;
				this.m_tex.m_img.p_SetHandle(this.m_hx,this.m_hy);
				bb_graphics.g_DrawImageRect2(this.m_tex.m_img,t_xx,t_yy,(int)this.m_x,(int)this.m_y,(int)this.m_w,(int)this.m_h,GuiFunctions.rotation,GuiFunctions.scaleX,GuiFunctions.scaleY,0);
				this.m_tex.m_img.p_SetHandle(this.m_hx,this.m_hy);
				GuiImg.countTexSwaps(this.m_tex);
			}
		}
		return 0;
	}
	/**
	 * Discarding the texture also discards the atlas image every other region of it draws from.
	 */
	public final int p_Discard(){
		if(this.m_image!=null){
			this.m_image.p_Discard();
		}
		this.m_image=null;
		if(this.m_tex!=null){
			this.m_tex.p_Discard();
		}
		return 0;
	}
	public final int p_Drawable(){
		if(this.m_image!=null){
			return 1;
		}else if(this.m_tex!=null){
			return this.m_tex.p_Drawable();
		}else{
			return 0;
		}
	}
	/**
	 * Draws a t_ww by t_hh part of the region, starting t_sx/t_sy inside it, then resets the
	 * shared handle to 0,0.
	 */
	public final int p_drawSub2(float t_xx,float t_yy,float t_ww,float t_hh,float t_sx,float t_sy){
		if(this.m_tex!=null){
			if(this.m_tex.m_img!=null){
				this.m_tex.m_img.p_SetHandle(this.m_hx,this.m_hy);
				bb_graphics.g_DrawImageRect2(this.m_tex.m_img,t_xx,t_yy,(int)(this.m_x+t_sx),(int)(this.m_y+t_sy),(int)t_ww,(int)t_hh,GuiFunctions.rotation,GuiFunctions.scaleX,GuiFunctions.scaleY,0);
				this.m_tex.m_img.p_SetHandle(0.0f,0.0f);
				GuiImg.countTexSwaps(this.m_tex);
			}
		}
		return 0;
	}
	public final int p_drawSub(float t_xx,float t_yy,float t_ww,float t_hh){
		// Needs m_tex and m_tex.m_img to be set whenever m_image is null; it does not check them.
		if(this.m_image==null){
			this.m_tex.m_img.p_SetHandle(this.m_hx,this.m_hy);
			bb_graphics.g_DrawImageRect2(this.m_tex.m_img,t_xx,t_yy,(int)this.m_x,(int)this.m_y,(int)t_ww,(int)t_hh,GuiFunctions.rotation,GuiFunctions.scaleX,GuiFunctions.scaleY,0);
			this.m_tex.m_img.p_SetHandle(this.m_hx,this.m_hy);
			GuiImg.countTexSwaps(this.m_tex);
		}
		return 0;
	}
}
