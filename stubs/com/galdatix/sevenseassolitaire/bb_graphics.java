// Replaces mojo.graphics: keeps the drawing state (colour, alpha, blend, matrix, scissor), loads image sizes, draws nothing.
package com.galdatix.sevenseassolitaire;

class bb_graphics {
	static float[] g__color=new float[]{255.0f,255.0f,255.0f};
	static float g__alpha=1.0f;
	static int g__blend=0;
	static float g__ix=1.0f;
	static float g__iy=.0f;
	static float g__jx=.0f;
	static float g__jy=1.0f;
	static float g__tx=.0f;
	static float g__ty=.0f;
	static float[] g__scissor=new float[4];

	public static int g__BeginRender(){
		g_SetMatrix(1.0f,.0f,.0f,1.0f,.0f,.0f);
		g_SetColor(255.0f,255.0f,255.0f);
		g_SetAlpha(1.0f);
		g_SetBlend(0);
		g_SetScissor(.0f,.0f,(float)bb_app.g_DeviceWidth(),(float)bb_app.g_DeviceHeight());
		return 0;
	}
	public static int g_SetColor(float t_r,float t_g,float t_b){
		g__color[0]=t_r;
		g__color[1]=t_g;
		g__color[2]=t_b;
		return 0;
	}
	public static float[] g_GetColor(){
		return new float[]{g__color[0],g__color[1],g__color[2]};
	}
	public static int g_SetAlpha(float t_alpha){
		g__alpha=t_alpha;
		return 0;
	}
	public static float g_GetAlpha(){
		return g__alpha;
	}
	public static int g_SetBlend(int t_blend){
		g__blend=t_blend;
		return 0;
	}
	public static int g_SetScissor(float t_x,float t_y,float t_width,float t_height){
		g__scissor[0]=t_x;
		g__scissor[1]=t_y;
		g__scissor[2]=t_width;
		g__scissor[3]=t_height;
		return 0;
	}
	public static int g_SetMatrix(float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty){
		g__ix=t_ix;
		g__iy=t_iy;
		g__jx=t_jx;
		g__jy=t_jy;
		g__tx=t_tx;
		g__ty=t_ty;
		return 0;
	}
	public static int g_Transform(float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty){
		float t_ix2=t_ix*g__ix+t_iy*g__jx;
		float t_iy2=t_ix*g__iy+t_iy*g__jy;
		float t_jx2=t_jx*g__ix+t_jy*g__jx;
		float t_jy2=t_jx*g__iy+t_jy*g__jy;
		float t_tx2=t_tx*g__ix+t_ty*g__jx+g__tx;
		float t_ty2=t_tx*g__iy+t_ty*g__jy+g__ty;
		g_SetMatrix(t_ix2,t_iy2,t_jx2,t_jy2,t_tx2,t_ty2);
		return 0;
	}
	public static int g_Translate(float t_x,float t_y){
		g_Transform(1.0f,.0f,.0f,1.0f,t_x,t_y);
		return 0;
	}
	public static int g_Scale(float t_x,float t_y){
		g_Transform(t_x,.0f,.0f,t_y,.0f,.0f);
		return 0;
	}
	/**
	 * Clears nothing here, whereas mojo's Cls fills the render target with the given colour.
	 */
	public static int g_Cls(float t_r,float t_g,float t_b){
		return 0;
	}
	public static int g_DrawImage(c_Image t_image,float t_x,float t_y,int t_frame){
		if(t_frame<0 || t_frame>=t_image.m_frames){
			bb_std_lang.error("Invalid image frame");
		}
		return 0;
	}
	public static int g_DrawImage(c_Image t_image,float t_x,float t_y,float t_rotation,float t_scaleX,float t_scaleY,int t_frame){
		return g_DrawImage2(t_image,t_x,t_y,t_rotation,t_scaleX,t_scaleY,t_frame);
	}
	public static int g_DrawImage2(c_Image t_image,float t_x,float t_y,float t_rotation,float t_scaleX,float t_scaleY,int t_frame){
		if(t_frame<0 || t_frame>=t_image.m_frames){
			bb_std_lang.error("Invalid image frame");
		}
		return 0;
	}
	public static int g_DrawImageRect(c_Image t_image,float t_x,float t_y,int t_srcX,int t_srcY,int t_srcWidth,int t_srcHeight,int t_frame){
		if(t_frame<0 || t_frame>=t_image.m_frames){
			bb_std_lang.error("Invalid image frame");
		}
		return 0;
	}
	public static int g_DrawImageRect2(c_Image t_image,float t_x,float t_y,int t_srcX,int t_srcY,int t_srcWidth,int t_srcHeight,float t_rotation,float t_scaleX,float t_scaleY,int t_frame){
		if(t_frame<0 || t_frame>=t_image.m_frames){
			bb_std_lang.error("Invalid image frame");
		}
		return 0;
	}
	public static int g_DrawRect(float t_x,float t_y,float t_w,float t_h){
		return 0;
	}
	public static int g_DrawLine(float t_x1,float t_y1,float t_x2,float t_y2){
		return 0;
	}
	public static int g_DrawText(String t_text,float t_x,float t_y,float t_xalign,float t_yalign){
		return 0;
	}
	/**
	 * Uses a fixed 7-pixel width per character, whereas mojo multiplies the length by the current
	 * font's glyph width.
	 */
	public static float g_TextWidth(String t_text){
		return (float)(t_text.length()*7);
	}
	public static c_Image g_LoadImage(String t_path,int t_frameCount,int t_flags){
		int[] t_size=BBGame.Game().LoadImageSize(bb_data.g_FixDataPath(t_path));
		if(t_size==null){
			return null;
		}
		return (new c_Image()).m_Image_new().p_Init(t_path,t_size[0],t_size[1],t_frameCount,t_flags);
	}
}
