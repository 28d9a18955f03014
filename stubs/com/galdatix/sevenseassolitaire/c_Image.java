// Replaces mojo's Image (mojo.graphics): an image's size, frames and handle; there is no texture behind it.
package com.galdatix.sevenseassolitaire;

class c_Image {
	static int m_DefaultFlags=0;
	static final int m_MidHandle=1;
	String m_path="";
	int m_width=0;
	int m_height=0;
	int m_frames=1;
	int m_flags=0;
	float m_tx=.0f;
	float m_ty=.0f;
	public final c_Image m_Image_new(){
		return this;
	}
	public final c_Image p_Init(String t_path,int t_width,int t_height,int t_frames,int t_flags){
		if(t_frames<1){
			t_frames=1;
		}
		this.m_path=t_path;
		this.m_frames=t_frames;
		this.m_width=t_width/t_frames;
		this.m_height=t_height;
		this.m_flags=t_flags;
		if((t_flags&m_MidHandle)!=0){
			this.m_tx=(float)(this.m_width)/2.0f;
			this.m_ty=(float)(this.m_height)/2.0f;
		}
		return this;
	}
	public final int p_Width(){
		return this.m_width;
	}
	public final int p_Height(){
		return this.m_height;
	}
	public final int p_SetHandle(float t_tx,float t_ty){
		this.m_tx=t_tx;
		this.m_ty=t_ty;
		this.m_flags&=~m_MidHandle;
		return 0;
	}
	/**
	 * Frees nothing here; mojo's Discard releases the image's surface.
	 */
	public final int p_Discard(){
		return 0;
	}
}
