/*
 * Animates one cannonball for the main menu. p_boomFrom sets its start point, launch velocity and
 * landing height. Once the clock reaches m_startTime, each p_update fires a one-time particle
 * burst with a cannon sound and moves the ball under a growing downward speed. On passing m_startY
 * it calls p_flush to splash and start fading, and when the fade reaches zero the ball removes
 * itself from bb_.g_mainMenu.m_myCannonBalls. p_draw shows it only from m_startTime on, at half
 * scale with the current alpha.
 */
package com.galdatix.sevenseassolitaire;

class c_TMMCBall {
   int m_startTime = 0;
   /**
    * One-shot flag: 0 until the launch burst and cannon sound have been spawned, then 1, so they
    * happen once.
    */
   int m_byloBoom = 0;
   float m_x = .0f;
   float m_y = .0f;
   float m_alpha = 1.0f;
   /**
    * Target alpha for the fade; it stays 1 until p_flush sets it to 0, so the ball fades only
    * after landing.
    */
   float m_dAlpha = 1.0f;
   float m_ax = .0f;
   float m_ay = .0f;
   int m_partTime = 0;
   float m_startY = .0f;
   int m_byloFlush = 0;
   public final c_TMMCBall m_TMMCBall_new(){
      return this;
   }
   /**
    * Spawns two groups of four splash particles, one heading 10–25 right and one 10–25 left, each
    * arcing through a point 15–35 above the ball. A coin flip gives each particle either a (k,k,k)
    * or a (0,k,k) colour.
    */
   public final int p_flush(){
      m_dAlpha = 0.0f;
      // Later frames can land again because p_update regrows m_ay from zero after the clamp, so
      // this flag keeps the splash sound to one play while particles spawn each time.
      if(m_byloFlush == 0){
         bb_.g_globalSnd.p_PlayMySound("plusk",0,1);
         m_byloFlush = 1;
      }
      for(int t_a=0;t_a<=3;t_a = t_a + 1){
         float t_xx = m_x;
         float t_yy = m_y;
         float t_dx = m_x + (float)GuiBasics.rand(10,25);
         float t_dy = m_y;
         // Arc midpoint is half the horizontal distance right of the start; for example dx = x+20
         // gives mx = x+10.
         float t_mx = t_xx + bb_math.g_Abs2(t_xx - t_dx) / 2.0f;
         float t_my = m_y - (float)GuiBasics.rand(15,35);
         int t_k = GuiBasics.rand(150,255);
         GuiBasics.createRGB(0.0f,(float)(t_k),(float)(t_k));
         if(GuiBasics.rand(0,1)!=0){
            Particles.createParticle(3,t_xx,t_yy,t_dx,t_dy,t_mx,t_my,0.250f,1.0f,0.1f,0.5f,0.0f,360.0f,t_k,t_k,t_k,GuiFunctions.alphaBlend,GuiBasics.rand(0,300));
         }else{
            Particles.createParticle(3,t_xx,t_yy,t_dx,t_dy,t_mx,t_my,0.250f,1.0f,0.1f,0.5f,0.0f,360.0f,0,t_k,t_k,GuiFunctions.alphaBlend,GuiBasics.rand(0,300));
         }
      }
      for(int t_a2=0;t_a2<=3;t_a2 = t_a2 + 1){
         float t_xx2 = m_x;
         float t_yy2 = m_y;
         float t_dx2 = m_x - (float)GuiBasics.rand(10,25);
         float t_dy2 = m_y;
         // Mirror of the first group: the midpoint lies half the distance to the left.
         float t_mx2 = t_xx2 - bb_math.g_Abs2(t_xx2 - t_dx2) / 2.0f;
         float t_my2 = m_y - (float)GuiBasics.rand(15,35);
         int t_k2 = GuiBasics.rand(150,255);
         GuiBasics.createRGB(0.0f,(float)(t_k2),(float)(t_k2));
         if(GuiBasics.rand(0,1)!=0){
            Particles.createParticle(3,t_xx2,t_yy2,t_dx2,t_dy2,t_mx2,t_my2,1.0f,0.0f,0.1f,0.5f,0.0f,360.0f,t_k2,t_k2,t_k2,GuiFunctions.alphaBlend,GuiBasics.rand(0,300));
         }else{
            Particles.createParticle(3,t_xx2,t_yy2,t_dx2,t_dy2,t_mx2,t_my2,1.0f,0.0f,0.1f,0.5f,0.0f,360.0f,0,t_k2,t_k2,GuiFunctions.alphaBlend,GuiBasics.rand(0,300));
         }
      }
      return 0;
   }
   public final int p_update(){
      if(bb_app.g_Millisecs()>=m_startTime){
         if(m_byloBoom==0){
            bb_.g_globalSnd.p_PlayMySound("cannon-fire",0,1);
            // Eleven particles (0..10 inclusive), each aimed at a random point within ±10 of the
            // ball; only a draw below 1 from rand(0,10) takes the (k,0,0) colour, the rest take
            // (k,k,0).
            for(int t_a=0;t_a<=10;t_a = t_a + 1){
               float t_xx = m_x;
               float t_yy = m_y;
               float t_dx = m_x + (float)GuiBasics.rand(-10,10);
               float t_dy = m_y + (float)GuiBasics.rand(-10,10);
               // Abs keeps each midpoint at or to the right of and below the start, whatever the
               // sign of the offset.
               float t_mx = t_xx + bb_math.g_Abs2(t_xx - t_dx) / 2.0f;
               float t_my = t_yy + bb_math.g_Abs2(t_yy - t_dy) / 2.0f;
               int t_k = GuiBasics.rand(150,255);
               if(GuiBasics.rand(0,10)<1){
                  Particles.createParticle(3,t_xx,t_yy,t_dx,t_dy,t_mx,t_my,1.0f,0.0f,1.0f,0.0f,0.0f,0.0f,t_k,0,0,GuiFunctions.alphaBlend,0);
               }else{
                  Particles.createParticle(3,t_xx,t_yy,t_dx,t_dy,t_mx,t_my,1.0f,0.0f,0.5f,0.0f,0.0f,0.0f,t_k,t_k,0,GuiFunctions.alphaBlend,0);
               }
            }
            m_byloBoom = 1;
         }
         // Fades 0.05 per unit of g_deltaDraw and clamps at the target, so at delta 1 the drop
         // from 1 to 0 takes 20 updates. The clamp yields the exact 0 that the removal test needs.
         if(m_alpha>m_dAlpha){
            m_alpha -= 0.05f * GuiDeltaTime.g_deltaDraw;
            if(m_alpha<m_dAlpha){
               m_alpha = m_dAlpha;
            }
         }
         m_x += m_ax * GuiDeltaTime.g_deltaDraw;
         m_y += m_ay * GuiDeltaTime.g_deltaDraw;
         if(bb_app.g_Millisecs()>m_partTime){
            m_partTime = bb_app.g_Millisecs() + 50;
         }
         // Downward speed grows 0.02 per delta unit, capped at 5; from a launch ay of -1.72 the
         // ball turns downward after about 86 updates at delta 1.
         m_ay += 0.02f * GuiDeltaTime.g_deltaDraw;
         if(m_ay>5.0f){
            m_ay = 5.0f;
         }
         // Landing: clamp to the chosen height, splash, and stop all motion.
         if(m_y>m_startY){
            m_y = m_startY;
            p_flush();
            m_ax = 0.0f;
            m_ay = 0.0f;
         }
         if(m_alpha==0.0f && m_dAlpha==0.0f){
            bb_.g_mainMenu.m_myCannonBalls.p_Remove(this);
         }
      }
      return 0;
   }
   public final int p_draw(){
      if(bb_app.g_Millisecs()>=m_startTime){
         bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
         bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
         GuiFunctions.setRotation(0.0f);
         GuiFunctions.setScale(0.5f,0.5f);
         bb_graphics.g_SetAlpha(m_alpha);
         GuiImg.drawImg(bb_.g_res.m_mainMenu_Ball,m_x,m_y);
      }
      return 0;
   }
   public final int p_boomFrom(float t_xx,float t_yy){
      m_x = t_xx;
      m_y = t_yy;
      // The angle is negated so the ball leaves upward; a draw of 35 gives -35°, so ax = cos·3 ≈
      // 2.46 and ay = sin·3 ≈ -1.72, meaning right and up.
      int t_k = -GuiBasics.rand(40,30);
      m_ax = (float)Math.cos((t_k) * (bb_std_lang.D2R)) * 3.0f;
      m_ay = (float)Math.sin((t_k) * (bb_std_lang.D2R)) * 3.0f;
      // Landing height jitters around 545 by a rand(-5,10) draw.
      m_startY = (float)(GuiBasics.rand(-5,10)) + 545.0f;
      return 0;
   }
}
