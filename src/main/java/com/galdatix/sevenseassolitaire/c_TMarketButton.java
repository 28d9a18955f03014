/*
 * Draws one shop item's img2 at (m_x,m_y), overlaying the base tick when m_tick is nonzero. It
 * reports a left press inside an image-sized rectangle centred on that point.
 */
package com.galdatix.sevenseassolitaire;

class c_TMarketButton {
   ShopItem m_item = null;
   float m_x = .0f;
   float m_y = .0f;
   int m_tick = 0;
   public final int p_draw(){
      bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
      GuiFunctions.setScale(1.0f,1.0f);
      GuiFunctions.setRotation(0.0f);
      bb_graphics.g_SetAlpha(1.0f);
      GuiImg.drawImg(m_item.img2,m_x,m_y);
      if(m_tick!=0){
         GuiImg.drawImg(bb_.g_res.m_base_Tick,m_x,m_y);
      }
      return 0;
   }
   public final int p_update(){
      // The rectangle is centred on (m_x,m_y); a 100x60 image at (200,300) covers x 150 to 250 and
      // y 270 to 330.
      if(GuiMouse.mouse.m_leftPressed!=0 && GuiMouse.mouse.p_inRect(m_x-GuiImg.imgWidth(m_item.img2)/2.0f,m_y-GuiImg.imgHeight(m_item.img2)/2.0f,GuiImg.imgWidth(m_item.img2),GuiImg.imgHeight(m_item.img2))!=0){
         return 1;
      }
      return 0;
   }
   public final c_TMarketButton m_TMarketButton_new(){
      return this;
   }
}
