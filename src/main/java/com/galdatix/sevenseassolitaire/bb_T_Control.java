/*
 * Draws every registered texture image and then every non-null font glyph image once at the
 * origin, with frame 0. It walks GuiImg.imgTextures first and then the image array of each font in
 * c_TMyFont.m_listaFontow.
 */
package com.galdatix.sevenseassolitaire;

class bb_T_Control {

    static public int g_PreRenderTextures(){
        c_TImgTexture t_temp=null;
        c_Enumerator3 t_=GuiImg.imgTextures.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            t_temp=t_.p_NextObject();
            bb_graphics.g_DrawImage(t_temp.m_img,0.0F,0.0F,0);
        }
        c_TMyFont t_font=null;
        c_Image t_temp2=null;
        c_Enumerator t_2=c_TMyFont.m_listaFontow.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            t_font=t_2.p_NextObject();
            c_Image[] t_3=t_font.m_font.m_image;
            int t_4=0;
            while(t_4<bb_std_lang.length(t_3)){
                t_temp2=t_3[t_4];
                t_4=t_4+1;
                // A font's image array can hold null slots; these are skipped without drawing.
                if(t_temp2==null){
                    continue;
                }
                bb_graphics.g_DrawImage(t_temp2,0.0F,0.0F,0);
            }
        }
        return 0;
    }

}
