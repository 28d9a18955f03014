// Replaces autofit's VirtualDisplay: a virtual screen fitted to the device height, centred with an x offset, side bars left visible.
package com.galdatix.sevenseassolitaire;

class c_VirtualDisplay {
	static c_VirtualDisplay m_Display;
	int m_vwidth=0;
	int m_vheight=0;
	int m_lastdevicewidth=0;
	int m_lastdeviceheight=0;
	float m_hr=1.0f;
	float m_vr=1.0f;
	float m_tx=.0f;
	public final c_VirtualDisplay m_VirtualDisplay_new(int t_width,int t_height){
		this.m_vwidth=t_width;
		this.m_vheight=t_height;
		m_Display=this;
		this.p_UpdateRatios();
		return this;
	}
	/**
	 * Device = (m_tx + m_hr * vx, m_vr * vy).
	 */
	public final int p_UpdateRatios(){
		this.m_lastdevicewidth=bb_app.g_DeviceWidth();
		this.m_lastdeviceheight=bb_app.g_DeviceHeight();
		this.m_vr=(float)(this.m_lastdeviceheight)/(float)(this.m_vheight);
		this.m_hr=this.m_vr;
		this.m_tx=((float)(this.m_lastdevicewidth)-(float)(this.m_vwidth)*this.m_hr)/2.0f;
		return 0;
	}
	public final int p_UpdateVirtualDisplay(){
		if(bb_app.g_DeviceWidth()!=this.m_lastdevicewidth || bb_app.g_DeviceHeight()!=this.m_lastdeviceheight){
			this.p_UpdateRatios();
		}
		bb_graphics.g_SetScissor(.0f,.0f,(float)(this.m_lastdevicewidth),(float)(this.m_lastdeviceheight));
		bb_graphics.g_Translate(this.m_tx,.0f);
		bb_graphics.g_Scale(this.m_hr,this.m_vr);
		return 0;
	}
	/**
	 * Returns an unclamped, truncated value; autofit's VMouseX by default limits the result to the
	 * virtual width.
	 */
	public final int p_VMouseX(){
		return (int)((bb_input.g_MouseX()-this.m_tx)/this.m_hr);
	}
	public final int p_VMouseY(){
		return (int)(bb_input.g_MouseY()/this.m_vr);
	}
}
