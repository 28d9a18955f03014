/*
 * Base screen with empty overridable hooks and several values that step toward a target each
 * frame. m_fade and m_fade2 follow the draw delta and darken the view with a black rectangle,
 * while m_alpha and m_per follow the update delta. A screen sets a target such as m_dFade and
 * calls the matching update or draw method every frame. p_canExit and p_isFadedDown then read the
 * settled values, and p_prepareCheck resets per-entry state.
 */
package com.galdatix.sevenseassolitaire;

class c_TEkran
{
   int m_id=0;
   float m_dFade=0.0f;
   float m_fade=0.0f;
   float m_alpha=0.0f;
   float m_dAlpha=0.0f;
   int m_ileDrawow=0;
   Gui m_gui=null;
   int m_wynik=0;
   int m_noPrepare=0;
   float m_fSpeed=0.05f;
   c_TEkran m_returnTo=null;
   int m__exit=0;
   float m_aSpeed=0.05f;
   float m_per=0.0f;
   float m_dPer=0.0f;
   float m_pSpeed=0.01f;
   float m_fade2=0.0f;
   float m_dFade2=0.0f;
   float m_fSpeed2=0.05f;
   public final c_TEkran m_TEkran_new()
   {
      return this;
   }
   public int p_prepare()
   {
      return 0;
   }
   /**
    * Calls g_deltaUpdate 51 times in a row, since t_n runs from 0 to 50 inclusive;
    * p__prepareDelta2 does the same with the draw delta.
    */
   public final int p__prepareDelta()
   {
      for(int t_n=0;t_n<=50;t_n=t_n+1){
         GuiDeltaTime.g_deltaUpdate();
      }
      return 0;
   }
   public int p_draw()
   {
      return 0;
   }
   public int p_update()
   {
      return 0;
   }
   public final int p__prepareDelta2()
   {
      for(int t_n=0;t_n<=50;t_n=t_n+1){
         GuiDeltaTime.g_deltaDrawUpdate();
      }
      return 0;
   }
   /**
    * While m_ileDrawow is nonzero the fade is pinned at 1, which is full black. Otherwise m_fade
    * moves m_fSpeed times the draw delta toward m_dFade: going from 0 to 1 at speed 0.05 and delta
    * 1 takes about 20 calls. The clamps land it exactly on m_dFade, which p_isFadedDown needs
    * because it compares with ==.
    */
   public final int p__updateFadeM()
   {
      if(this.m_ileDrawow!=0){
         this.m_fade=1.0f;
      }else{
         if(this.m_fade<this.m_dFade){
            this.m_fade+=this.m_fSpeed*GuiDeltaTime.g_deltaDraw;
            if(this.m_fade>this.m_dFade){
               this.m_fade=this.m_dFade;
            }
         }
         if(this.m_fade>this.m_dFade){
            this.m_fade-=this.m_fSpeed*GuiDeltaTime.g_deltaDraw;
            if(this.m_fade<this.m_dFade){
               this.m_fade=this.m_dFade;
            }
         }
      }
      return 0;
   }
   public final int p__drawFade()
   {
      p__updateFadeM();
      bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
      bb_graphics.g_SetAlpha(this.m_fade);
      GuiFunctions.setScale(1.0f,1.0f);
      GuiFunctions.setRotation(0.0f);
      bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
      // Covers x from -1000 to 2024 and y from 0 to 768. Colour and alpha are reset to white and 1
      // afterwards, so later drawing is unaffected.
      bb_graphics.g_DrawRect(-1000.0f,0.0f,3024.0f,768.0f);
      bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
      bb_graphics.g_SetAlpha(1.0f);
      return 0;
   }
   public int p_SetupData()
   {
      return 0;
   }
   public int p__drawGui()
   {
      if(this.m_gui!=null){
         this.m_gui.draw();
      }
      return 0;
   }
   public int p__updateGui()
   {
      if(this.m_gui!=null){
         this.m_gui.update();
      }
      return 0;
   }
   public final int p_isAlpha0()
   {
      if(this.m_alpha==0.0f && this.m_dAlpha==0.0f){
         return 1;
      }
      return 0;
   }
   public final int p_isFadedDown()
   {
      if(this.m_fade==1.0f && this.m_dFade==1.0f){
         return 1;
      }
      return 0;
   }
   /**
    * Returns 1 when m_alpha has settled at 0, when the fade has settled at full black, or when
    * m__exit is set.
    */
   public final int p_canExit()
   {
      if(p_isAlpha0()==0 && p_isFadedDown()==0 && this.m__exit==0){
         return 0;
      }
      return 1;
   }
   /**
    * Clears m_wynik and m__exit and treats m_noPrepare as one-shot: if it is set, it is cleared
    * and 1 is returned, so a second call returns 0.
    */
   public final int p_prepareCheck()
   {
      int t_czisc=0;
      this.m_wynik=0;
      this.m__exit=0;
      if(this.m_noPrepare==0){
         t_czisc=0;
      }else{
         this.m_noPrepare=0;
         t_czisc=1;
      }
      return t_czisc;
   }
   /**
    * Uses the same clamped stepping as the fade, but with m_aSpeed and g_delta, so p_isAlpha0 can
    * test m_alpha with ==.
    */
   public final int p__updateAlpha()
   {
      if(this.m_alpha<this.m_dAlpha){
         this.m_alpha+=this.m_aSpeed*GuiDeltaTime.g_delta;
         if(this.m_alpha>this.m_dAlpha){
            this.m_alpha=this.m_dAlpha;
         }
      }
      if(this.m_alpha>this.m_dAlpha){
         this.m_alpha-=this.m_aSpeed*GuiDeltaTime.g_delta;
         if(this.m_alpha<this.m_dAlpha){
            this.m_alpha=this.m_dAlpha;
         }
      }
      return 0;
   }
   public final int p_StartGuiAlpha()
   {
      if(this.m_gui!=null){
         this.m_gui.setGuiAlpha(this.m_alpha);
      }
      return 0;
   }
   /**
    * At the default speed of 0.01 per delta unit, moving m_per from 0 to 1 takes about 100 units.
    */
   public int p__updatePer()
   {
      if(this.m_per<this.m_dPer){
         this.m_per+=this.m_pSpeed*GuiDeltaTime.g_delta;
         if(this.m_per>this.m_dPer){
            this.m_per=this.m_dPer;
         }
      }
      if(this.m_per>this.m_dPer){
         this.m_per-=this.m_pSpeed*GuiDeltaTime.g_delta;
         if(this.m_per<this.m_dPer){
            this.m_per=this.m_dPer;
         }
      }
      return 0;
   }
   public final int p__updateFade2()
   {
      if(this.m_fade2<this.m_dFade2){
         this.m_fade2+=this.m_fSpeed2*GuiDeltaTime.g_deltaDraw;
         if(this.m_fade2>this.m_dFade2){
            this.m_fade2=this.m_dFade2;
         }
      }
      if(this.m_fade2>this.m_dFade2){
         this.m_fade2-=this.m_fSpeed2*GuiDeltaTime.g_deltaDraw;
         if(this.m_fade2<this.m_dFade2){
            this.m_fade2=this.m_dFade2;
         }
      }
      return 0;
   }
   /**
    * Draws the same overlay as p__drawFade, driven by m_fade2, which m_ileDrawow never pins.
    */
   public final int p__drawFade2()
   {
      p__updateFade2();
      bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
      bb_graphics.g_SetAlpha(this.m_fade2);
      GuiFunctions.setScale(1.0f,1.0f);
      GuiFunctions.setRotation(0.0f);
      bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
      bb_graphics.g_DrawRect(-1000.0f,0.0f,3024.0f,768.0f);
      bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
      bb_graphics.g_SetAlpha(1.0f);
      return 0;
   }
   public int p_backScreen()
   {
      return 0;
   }
}
