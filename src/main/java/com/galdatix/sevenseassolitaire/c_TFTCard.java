package com.galdatix.sevenseassolitaire;

class c_TFTCard
{
   float m_rot=0.0f;
   int m_side=0;
   int m_n=0;
   float m_x=0.0f;
   float m_y=0.0f;
   float m_dRot=0.0f;
   static float m_sc;
   /**
    * Returns the horizontal scale for a card turned to t_rot degrees and sets side as a side
    * effect: 1 for the face (0 to 90, 270 to 360), 0 for the back. 45 gives side 1 and scale 0.5;
    * 135 gives side 0 and scale 0.5.
    */
   public final float p_countXScaleByRot(float t_rot,int t_print)
   {
      float t_result=1.0f;
      // Wraps by 360 once per pass until the angle lies in 0..360, so 730 becomes 370 and then 10,
      // and -100 becomes 260.
      do{
         if(t_rot>=360.0f){
            t_rot=t_rot-360.0f;
         }
         if(t_rot<0.0f){
            t_rot=t_rot+360.0f;
         }
      }while(!(t_rot>=0.0f && t_rot<=360.0f));
      if(t_rot==0.0f){
         this.m_side=1;
         t_result=1.0f;
      }else{
         if(t_rot==90.0f){
            this.m_side=1;
            t_result=0.0f;
         }else{
            if(t_rot==180.0f){
               this.m_side=0;
               t_result=1.0f;
            }else{
               if(t_rot==270.0f){
                  this.m_side=0;
                  t_result=0.0f;
               }else{
                  if(t_rot==360.0f){
                     this.m_side=1;
                     t_result=1.0f;
                  }else{
                     // Between the exact quarter turns the width shrinks linearly to 0 at 90 and
                     // 270 and grows back to full at 180 and 360.
                     if(t_rot>=0.0f && t_rot<=90.0f){
                        m_sc=t_rot/90.0f;
                        this.m_side=1;
                        t_result=1.0f-m_sc;
                     }else{
                        if(t_rot>90.0f && t_rot<=180.0f){
                           m_sc=(t_rot-90.0f)/90.0f;
                           this.m_side=0;
                           t_result=m_sc;
                        }else{
                           if(t_rot>180.0f && t_rot<=270.0f){
                              m_sc=(t_rot-180.0f)/90.0f;
                              this.m_side=0;
                              t_result=1.0f-m_sc;
                           }else{
                              if(t_rot>270.0f && t_rot<=360.0f){
                                 m_sc=(t_rot-270.0f)/90.0f;
                                 this.m_side=1;
                                 t_result=m_sc;
                              }else{
                                 t_result=0.0f;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      return t_result;
   }
   public final int p_draw()
   {
      bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
      bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
      // p_countXScaleByRot must be called here, before m_side is read below, because it sets
      // m_side for this frame.
      GuiFunctions.setScale(p_countXScaleByRot(this.m_rot,0),1.0f);
      bb_graphics.g_SetAlpha(bb_.g_gameFindTreasure.m_alpha);
      GuiFunctions.setRotation(0.0f);
      if(this.m_side!=0){
         GuiImg.drawImg(bb_.g_res.m_gameFindTreasure_Img[this.m_n],this.m_x,this.m_y);
      }else{
         GuiImg.drawImg(bb_.g_res.m_gameFindTreasure_Rev,this.m_x,this.m_y);
         // The card under the cursor gets its back drawn a second time with light blending at 20%
         // of the screen alpha, which makes it stand out.
         if(bb_.g_gameFindTreasure.m_overCard==this){
            bb_graphics.g_SetBlend(GuiFunctions.lightBlend);
            bb_graphics.g_SetAlpha(0.2f*bb_.g_gameFindTreasure.m_alpha);
            GuiImg.drawImg(bb_.g_res.m_gameFindTreasure_Rev,this.m_x,this.m_y);
            bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
         }
      }
      return 0;
   }
   public final int p_update()
   {
      // Turns 15 degrees per delta unit toward m_dRot and clamps there; going from 90 to 180 at
      // delta 1 takes 6 steps.
      if(this.m_rot<this.m_dRot){
         this.m_rot=this.m_rot+GuiDeltaTime.g_delta*15.0f;
         if(this.m_rot>this.m_dRot){
            this.m_rot=this.m_dRot;
         }
      }
      if(this.m_rot>this.m_dRot){
         this.m_rot=this.m_rot-GuiDeltaTime.g_delta*15.0f;
         if(this.m_rot<this.m_dRot){
            this.m_rot=this.m_dRot;
         }
      }
      // Returns 1 only while the card rests exactly at 180, with its back fully shown, and the
      // mouse is inside the back image's rectangle centred on (m_x, m_y).
      if(this.m_rot!=180.0f){
         return 0;
      }
      if(GuiMouse.mouse.p_inRect(this.m_x-GuiImg.imgWidth(bb_.g_res.m_gameFindTreasure_Rev)/2.0f,this.m_y-GuiImg.imgHeight(bb_.g_res.m_gameFindTreasure_Rev)/2.0f,
         GuiImg.imgWidth(bb_.g_res.m_gameFindTreasure_Rev),GuiImg.imgHeight(bb_.g_res.m_gameFindTreasure_Rev))!=0){
         return 1;
      }
      return 0;
   }
   public final c_TFTCard m_TFTCard_new()
   {
      return this;
   }
}
