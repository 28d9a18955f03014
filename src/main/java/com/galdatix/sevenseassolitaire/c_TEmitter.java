package com.galdatix.sevenseassolitaire;

class c_TEmitter
{
   int m_startTime=0;
   int m_waitTime=0;
   int m_lifeTime=0;
   int m_x=0;
   int m_y=0;
   float m_minDist=0.0f;
   float m_maxDist=0.0f;
   float m_startRot=0.0f;
   float m_endRot=0.0f;
   int m_n=0;
   int m_denst=1;
   int m_interwal=0;
   float m_v=0.0f;
   int m_startBow2=0;
   static c_TParticle m_pomPart;
   static int m_i;
   static float m_x1;
   static float m_y1;
   static float m_x2;
   static float m_y2;
   static float m_mx;
   static float m_my;
   static float m_pomDist;
   static float m_pomRot;
   static float m_pomMN;
   static int m_active;
   static int m_counter;
   public final c_TEmitter m_TEmitter_new()
   {
      return this;
   }
   /**
    * Puts every instance field back to its declared default, including m_denst at 1.
    */
   public final int p_Reset()
   {
      this.m_startTime = 0;
      this.m_waitTime = 0;
      this.m_lifeTime = 0;
      this.m_x = 0;
      this.m_y = 0;
      this.m_minDist = 0.0f;
      this.m_maxDist = 0.0f;
      this.m_startRot = 0.0f;
      this.m_endRot = 0.0f;
      this.m_n = 0;
      this.m_denst = 1;
      this.m_interwal = 0;
      this.m_v = 0.0f;
      this.m_startBow2 = 0;
      return 0;
   }
   /**
    * Scales the distance between m_minDist and m_maxDist, and the angle in degrees between
    * m_startRot and m_endRot, by g_Rnd(). The start is the emitter position, the end lies at that
    * distance and angle, and (m_mx, m_my) is their midpoint. Example: at (100,100) with distance
    * 50 and angle 0, the end is (150,100) and the midpoint is (125,100).
    */
   public final int p_generateNewPosition()
   {
      m_pomDist = this.m_minDist+bb_random.g_Rnd()*(this.m_maxDist-this.m_minDist);
      m_pomRot = this.m_startRot+bb_random.g_Rnd()*(this.m_endRot-this.m_startRot);
      m_x1 = (float)(this.m_x);
      m_y1 = (float)(this.m_y);
      m_x2 = (float)(this.m_x)+(float)Math.cos(m_pomRot*bb_std_lang.D2R)*m_pomDist;
      m_y2 = (float)(this.m_y)+(float)Math.sin(m_pomRot*bb_std_lang.D2R)*m_pomDist;
      m_mx = m_x1+(m_x2-m_x1)/2.0f;
      m_my = m_y1+(m_y2-m_y1)/2.0f;
      return 0;
   }
   /**
    * Loops m_denst times, and not at all if it is below 1. Each pass takes a fresh random position
    * and adds a white, alpha-blended type 1 particle.
    */
   public final int p_generateStandard()
   {
      m_i=1;
      while(m_i<=this.m_denst){
         p_generateNewPosition();
         Particles.createParticle(1,m_x1,m_y1,m_x2,m_y2,m_mx,m_my,1.0f,2.0f,1.0f,
            0.0f,0.0f,360.0f,255,255,255,GuiFunctions.alphaBlend,0);
         m_i+=1;
      }
      return 0;
   }
   public final int p_generateComboAdd()
   {
      m_i=1;
      while(m_i<=this.m_denst){
         p_generateNewPosition();
         m_pomPart=Particles.createParticle(4,m_x1,m_y1,m_x2,m_y2,m_mx,m_my,1.0f,
            2.0f,1.0f,0.0f,0.0f,360.0f,0,255,255,GuiFunctions.alphaBlend,0);
         if(m_pomPart!=null){
            m_pomPart.m_aMinusSpeed=0.05f;
         }
         m_i+=1;
      }
      return 0;
   }
   public final int p_generateComboAddLight()
   {
      m_i=1;
      while(m_i<=this.m_denst){
         p_generateNewPosition();
         m_pomPart=Particles.createParticle(3,m_x1,m_y1,m_x2,m_y2,m_mx,m_my,1.0f,
            2.0f,1.0f,0.0f,0.0f,360.0f,255,255,255,GuiFunctions.lightBlend,0);
         if(m_pomPart!=null){
            m_pomPart.m_aMinusSpeed=0.05f;
         }
         m_i+=1;
      }
      return 0;
   }
   /**
    * Works like p_generateComboBow3, but red is 0 and green and blue are each drawn from
    * g_Rnd()*255 for every particle.
    */
   public final int p_generateComboBow2()
   {
      m_i=1;
      while(m_i<=this.m_denst){
         p_generateNewPosition();
         m_pomPart=Particles.createParticle(3,m_x1,m_y1,m_x2,m_y2,m_mx,m_my,1.0f,
            2.0f,1.0f,0.0f,0.0f,360.0f,0,(int)(bb_random.g_Rnd()*255.0f),(int)(bb_random.g_Rnd()*255.0f),GuiFunctions.lightBlend,
            0);
         if(m_pomPart!=null){
            m_pomPart.m_aMinusSpeed=0.05f;
         }
         m_i+=1;
      }
      return 0;
   }
   public final int p_generateComboBow3()
   {
      m_i=1;
      while(m_i<=this.m_denst){
         p_generateNewPosition();
         m_pomPart=Particles.createParticle(3,m_x1,m_y1,m_x2,m_y2,m_mx,m_my,1.0f,
            2.0f,1.0f,0.0f,0.0f,360.0f,255,255,255,GuiFunctions.lightBlend,0);
         if(m_pomPart!=null){
            m_pomPart.m_aMinusSpeed=0.05f;
         }
         m_i+=1;
      }
      return 0;
   }
   /**
    * Picks the burst style by m_n from 0 to 4; any other value emits nothing.
    */
   public final int p_generate()
   {
      switch(this.m_n){
         case 0:
            p_generateStandard();
            break;
         case 1:
            p_generateComboAdd();
            break;
         case 2:
            p_generateComboAddLight();
            break;
         case 3:
            p_generateComboBow2();
            break;
         case 4:
            p_generateComboBow3();
            break;
      }
      return 0;
   }
   public final int p_addNewBow()
   {
      // Both bows fly from the fixed point (530,44) to the bulb at index numberBulb.
      bb_T_Emitter.g_CreateComboBow2(530.0f,44.0f,bb_.g_mainGame.bulbX[bb_.g_mainGame.numberBulb],
         bb_.g_mainGame.bulbY[bb_.g_mainGame.numberBulb],
         this.m_v);
      bb_T_Emitter.g_CreateComboBow3(530.0f,44.0f,bb_.g_mainGame.bulbX[bb_.g_mainGame.numberBulb],
         bb_.g_mainGame.bulbY[bb_.g_mainGame.numberBulb]);
      return 0;
   }
   /**
    * Adds m_v/10 to the multiplier mn. From 3 up it snaps to 7 with the MAX-MULTI-7 item, or to 5
    * without it, and it shows 7x or 5x only if the old value m_pomMN was below that cap. Example
    * without the item: mn 2.8 and m_v 3 give 3.1, so mn becomes 5 and show5x runs; the next such
    * call gives 5.3, which goes back to 5 with no message.
    */
   public final int p_addCombo()
   {
      m_pomMN = bb_.g_mainGame.gameLevel.mn;
      bb_.g_mainGame.gameLevel.mn+=this.m_v/10.0f;
      if(bb_.g_mainGame.gameLevel.mn>=3.0f){
         if(bb_.g_profileManager.m_profile.haveItem("MAX-MULTI-7")!=0){
            bb_.g_mainGame.gameLevel.mn=7.0f;
            if(m_pomMN<7.0f){
               bb_.g_mainGame.show7x();
            }
         }else{
            bb_.g_mainGame.gameLevel.mn=5.0f;
            if(m_pomMN<5.0f){
               bb_.g_mainGame.show5x();
            }
         }
      }
      return 0;
   }
   /**
    * Leaves the active list, adding one to m_counter and taking one from m_active. A bow emitter
    * (m_startBow2 set) adds bows; otherwise a nonzero m_v feeds the multiplier.
    */
   public final int p_destroy()
   {
      bb_T_Emitter.g_activeEmitters.p_Remove(this);
      bb_T_Emitter.g_allEmitters.p_AddLast(this);
      m_counter+=1;
      m_active-=1;
      int t_czisc=0;
      if(this.m_startBow2!=0){
         t_czisc=p_addNewBow();
      }else{
         if(this.m_v!=0.0f){
            p_addCombo();
         }
      }
      return t_czisc;
   }
   /**
    * Nothing happens before m_startTime. The burst check runs before the lifetime check, so an
    * emitter can still emit in the frame it is destroyed.
    */
   public final int p_update()
   {
      if(bb_app.g_Millisecs()>=this.m_startTime){
         if(bb_app.g_Millisecs()>this.m_waitTime){
            this.m_waitTime=bb_app.g_Millisecs()+this.m_interwal;
            p_generate();
         }
         if(bb_app.g_Millisecs()>this.m_lifeTime){
            p_destroy();
         }
      }
      return 0;
   }
}
