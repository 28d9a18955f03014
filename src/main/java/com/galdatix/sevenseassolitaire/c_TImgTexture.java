/*
 * Loads a texture atlas and the text file beside it, and turns each described rectangle into a
 * c_TImg that points back here through m_tex. Lookups by name go through p_getImg. p_Discard
 * releases the atlas, detaches every region and unregisters the atlas from GuiImg.imgTextures.
 */
package com.galdatix.sevenseassolitaire;

class c_TImgTexture {
	String m_url;
	c_Image m_img;
	c_List5 m_imgs;
	static c_TImg m_pomImg;
	public c_TImgTexture(){
		super();
		this.m_url="";
		this.m_img=null;
		this.m_imgs=(new c_List5()).m_List_new();
	}
	public final c_TImgTexture m_TImgTexture_new(){
		return this;
	}
	public final int p_LoadTex(String t__url,int t_flags){
		this.m_img=bb_graphics.g_LoadImage(t__url,1,c_Image.m_DefaultFlags);
		this.m_url=t__url;
		String t__texUrl=GuiImg.stripExt(t__url)+".txt";
		String t_str=bb_app.g_LoadString(t__texUrl);
		int t_pos=0;
		c_TImg t_limg=(new c_TImg()).m_TImg_new();
		c_StringList t_strings=GuiTextFunctions.g_splitString(t_str);
		c_Enumerator2 t_=t_strings.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			String t_line=t_.p_NextObject();
			if(t_line.compareTo("")!=0){
				// Only the very first non-empty line is a leading integer, which must parse or the
				// load throws. After each record t_pos becomes 1, so later records are five lines:
				// name, x, y, width and height.
				if(t_pos==0){
					Integer.parseInt(t_line.trim());
				}
				if(t_pos==1){
					t_limg.m_name=GuiFunctions.upper(t_line.trim());
				}
				if(t_pos==2){
					t_limg.m_x=(float)Integer.parseInt(t_line.trim());
				}
				if(t_pos==3){
					t_limg.m_y=(float)Integer.parseInt(t_line.trim());
				}
				if(t_pos==4){
					// Stored sizes are one less than the file value, so a width of 64 becomes 63.
					t_limg.m_w=(float)(Integer.parseInt(t_line.trim())-1);
				}
				if(t_pos==5){
					t_limg.m_h=(float)(Integer.parseInt(t_line.trim())-1);
					t_limg.m_tex=this;
					this.m_imgs.p_AddLast(t_limg);
					t_limg=(new c_TImg()).m_TImg_new();
					t_pos=0;
				}
				t_pos+=1;
			}
		}
		return 0;
	}
	public final c_TImg p_getImg(String t_n){
		c_Enumerator4 t_=this.m_imgs.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_TImg t_img=t_.p_NextObject();
			// Matching ignores case and surrounding spaces in the query; the first match wins, and
			// null means no match.
			if(GuiFunctions.upper(t_img.m_name).compareTo(GuiFunctions.upper(GuiFunctions.trim(t_n)))==0){
				return t_img;
			}
		}
		return null;
	}
	public final int p_Discard(){
		// The shared popup atlas at this URL is never released here.
		if(this.m_url.compareTo("gfx/gui/popups/texturePopups.png")!=0){
			if(this.m_img!=null){
				this.m_img.p_Discard();
			}
			c_Enumerator4 t_=this.m_imgs.p_ObjectEnumerator();
			while(t_.p_HasNext()){
				m_pomImg=t_.p_NextObject();
				m_pomImg.m_tex=null;
			}
			GuiImg.imgTextures.p_Remove(this);
		}
		return 0;
	}
	public final int p_Drawable(){
		if(this.m_img!=null){
			return 1;
		}else{
			return 0;
		}
	}
}
