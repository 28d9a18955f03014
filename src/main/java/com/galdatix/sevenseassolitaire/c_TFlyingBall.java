package com.galdatix.sevenseassolitaire;

class c_TFlyingBall
{
   float m_x=0.0f;
   float m_y=0.0f;
   Card m_c=null;
   float m_x1=0.0f;
   float m_y1=0.0f;
   float m_x2=0.0f;
   float m_y2=0.0f;
   float m_mx=0.0f;
   float m_my=0.0f;
   float m_p=0.0f;
   int m_bylo=0;
   public final int p_draw()
   {
      GuiFunctions.setScale(1.0f,1.0f);
      bb_graphics.g_SetAlpha(1.0f);
      bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
      GuiFunctions.setRotation(0.0f);
      bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
      GuiImg.drawImg(bb_.g_res.m_mainGame_Ball,this.m_x,this.m_y);
      return 0;
   }
   public final c_TFlyingBall m_TFlyingBall_new()
   {
      return this;
   }
   /**
    * Needs m_c to be set, since it reads the card's x and y as the end of the curve.
    */
   public final int p_Fire()
   {
      this.m_x1 = 827.0f;
      this.m_y1 = 627.0f;
      this.m_x2 = this.m_c.x;
      this.m_y2 = this.m_c.y;
      this.m_mx = 512.0f;
      this.m_my = 600.0f;
      return 0;
   }
   public final int p_Destroy()
   {
      bb_.g_mainGame.flyingBall=null;
      bb_.g_mainGame.cannonBall=null;
      bb_.g_mainGame.setState(2);
      bb_.g_mainGame.moveCardAfterShoot(this.m_c);
      Particles.createBoomParticle((int)(this.m_x),(int)(this.m_y));
      c_TAward.m_check_magicCards1(bb_.g_mainGame);
      return 0;
   }
   public final int p_update()
   {
      // At delta 1, 40 updates reach p=1. m_bylo delays p_Destroy to the following update, so the
      // ball is drawn once at the end point.
      this.m_p+=0.025f*GuiDeltaTime.g_delta;
      if(this.m_p>1.0f){
         this.m_p=1.0f;
      }
      // quadratic Bezier from (x1,y1) through control point (mx,my) to (x2,y2)
      this.m_x=this.m_x1+(this.m_p*2.0f*(this.m_mx-this.m_x1))+this.m_p*this.m_p*(this.m_x2-this.m_mx*2.0f+this.m_x1);
      this.m_y=this.m_y1+(this.m_p*2.0f*(this.m_my-this.m_y1))+this.m_p*this.m_p*(this.m_y2-this.m_my*2.0f+this.m_y1);
      if(this.m_p==1.0f){
         if(this.m_bylo!=0){
            p_Destroy();
         }
         this.m_bylo=1;
      }
      return 0;
   }
}
