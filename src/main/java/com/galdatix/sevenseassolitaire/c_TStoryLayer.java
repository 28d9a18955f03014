/*
 * Draws one image layer of a story scene, plus up to two light overlays, at a position and scale
 * set by a progress value p. The owning part calls p__draw2 or p_draw2 each frame and
 * p__updateLight to ease the light alphas toward their targets.
 */
package com.galdatix.sevenseassolitaire;

class c_TStoryLayer
{
	public final int p_Discard()
	{
		// Light images are released only inside this check, so they are dropped together with the
		// main image.
		if(this.m_img!=null){
			this.m_img.p_Discard();
			this.m_img=null;
			if(this.m_light1!=null){
				this.m_light1.p_Discard();
				this.m_light1=null;
			}
			if(this.m_light2!=null){
				this.m_light2.p_Discard();
				this.m_light2=null;
			}
		}
		return 0;
	}
	c_TImg m_img;
	c_TImg m_light1;
	c_TImg m_light2;
	int m_loaded;
	String m_imgUrl;
	float[] m_ImgScale;
	float m_dx;
	float m_dy;
	int m_spec;
	float m_dcX;
	float m_dcY;
	float m_odx;
	float m_ody;
	float m_xx;
	float m_yy;
	float m_sStart;
	float m_eStart;
	float m_r;
	float m_s;
	float m_lastY;
	float m_newY;
	float m_light1A;
	float m_light2A;
	float m_dLight1A;
	float m_dLight2A;
	public c_TStoryLayer()
	{
		m_img=null;
		m_light1=null;
		m_light2=null;
		m_loaded=0;
		m_imgUrl="";
		m_ImgScale=new float[2];
		m_dx=.0f;
		m_dy=.0f;
		m_spec=0;
		m_dcX=512.0f;
		m_dcY=384.0f;
		m_odx=.0f;
		m_ody=.0f;
		m_xx=.0f;
		m_yy=.0f;
		m_sStart=.0f;
		m_eStart=.0f;
		m_r=.0f;
		m_s=.0f;
		m_lastY=.0f;
		m_newY=.0f;
		m_light1A=.0f;
		m_light2A=.0f;
		m_dLight1A=.0f;
		m_dLight2A=.0f;
	}
	public final c_TStoryLayer m_TStoryLayer_new()
	{
		return this;
	}
	public final float p_countScale(float t_p)
	{
		// This is a linear blend. With m_ImgScale {1.0, 1.5} and p 0.5, the scale is 1.0 + 0.5*0.5
		// = 1.25.
		m_sStart=m_ImgScale[0];
		m_eStart=m_ImgScale[1];
		m_r=m_eStart-m_sStart;
		return m_sStart+m_r*t_p;
	}
	public final float p__draw2(float t_a,float t_p)
	{
		// The image is at the centre when p is 1 and at (m_dx, m_dy) when p is 0. For example,
		// m_dx 612 and p 0.25 give x = 512 + 100*0.75 = 587.
		m_odx=m_dx-m_dcX;
		m_ody=m_dy-m_dcY;
		m_xx=m_dcX+m_odx*(1.0f-t_p);
		m_yy=m_dcY+m_ody*(1.0f-t_p);
		m_s=p_countScale(t_p);
		bb_graphics.g_SetAlpha(t_a);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		GuiFunctions.setScale(m_s,m_s);
		GuiFunctions.setRotation(.0f);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		GuiImg.drawImg(m_img,m_xx,m_yy);
		return m_ody*(1.0f-t_p);
	}
	public final float p_draw2(float t_a,float t_p)
	{
		// This mirrors p__draw2: p 0 is the centre and p 1 is the point reflected through it. For
		// example, m_dx 612 and p 0.25 give x = 512 - 100*0.25 = 487.
		m_odx=m_dcX-m_dx;
		m_ody=m_dcY-m_dy;
		m_xx=m_dcX+m_odx*t_p;
		m_yy=m_dcY+m_ody*t_p;
		m_newY=m_lastY;
		m_s=p_countScale(t_p);
		bb_graphics.g_SetAlpha(t_a);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		GuiFunctions.setScale(m_s,m_s);
		GuiFunctions.setRotation(.0f);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		GuiImg.drawImg(m_img,m_xx,m_yy);
		if(m_light1!=null && m_light1A!=0.0f)
		{
			bb_graphics.g_SetBlend(GuiFunctions.lightBlend);
			bb_graphics.g_SetAlpha(m_light1A*t_a);
			GuiImg.drawImg(m_light1,m_xx,m_yy);
		}
		if(m_light2!=null && m_light2A!=0.0f)
		{
			bb_graphics.g_SetBlend(GuiFunctions.lightBlend);
			bb_graphics.g_SetAlpha(m_light2A*t_a);
			GuiImg.drawImg(m_light2,m_xx,m_yy);
		}
		m_lastY=m_yy;
		// Returns how far y moved since the previous call. On the first call m_lastY is still 0,
		// so the whole y is returned.
		return m_lastY-m_newY;
	}
	public final int p__updateLight()
	{
		if(m_light1A<m_dLight1A)
		{
			// The alpha rises at twice the fall rate. When it overshoots, it is clamped and the
			// target resets to 0, so the next check starts fading it in the same call, giving a
			// single flash.
			m_light1A+=GuiDeltaTime.g_delta*0.05f;
			if(m_light1A>m_dLight1A){
				m_light1A=m_dLight1A;
				m_dLight1A=.0f;
			}
		}
		if(m_light1A>m_dLight1A)
		{
			m_light1A-=GuiDeltaTime.g_delta*0.025f;
			if(m_light1A<m_dLight1A){
				m_light1A=m_dLight1A;
			}
		}
		if(m_light2A<m_dLight2A)
		{
			m_light2A+=GuiDeltaTime.g_delta*0.05f;
			if(m_light2A>m_dLight2A){
				m_light2A=m_dLight2A;
				m_dLight2A=.0f;
			}
		}
		if(m_light2A>m_dLight2A)
		{
			m_light2A-=GuiDeltaTime.g_delta*0.025f;
			if(m_light2A<m_dLight2A){
				m_light2A=m_dLight2A;
			}
		}
		return 0;
	}
}
