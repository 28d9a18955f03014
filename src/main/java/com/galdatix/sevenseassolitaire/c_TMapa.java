/*
 * Runs the quest map screen. p_prepare, when p_prepareCheck allows, resets fade and ad state,
 * builds the stage list from the profile's quest levels and hides stages whose condition stages
 * are not all passed. It also sets the buttons, places the ship at the current quest stage, starts
 * music and saves files. Each p_update routes stage taps and the four GUI buttons into m_wynik
 * with m_dFade set to 1. Once p_canExit reports true, it returns m_wynik as the next screen.
 * p_draw layers the background, stages, swaying ship, GUI, particles, tutorial and fade in that
 * order.
 */
package com.galdatix.sevenseassolitaire;

class c_TMapa extends c_TEkran{
   /**
    * Holds the profile's own quest-level objects; m_stage is a shared cursor that every loop here
    * overwrites, so after any loop it is the last element visited.
    */
   c_List12 m_viewStagesList = (new c_List12()).m_List_new();
   c_TStageData m_stage = null;
   /**
    * Ship sway phase m_sp and its target m_dsp, which flips between 0 and 1; see p_getShipRotate.
    */
   float m_sp = .0f;
   float m_dsp = .0f;
   int m_shipX = 0;
   int m_shipY = 0;
   int m_adsChecked = 0;
   int m_firstRun = 1;
   /**
    * Recomputed each p__updateStages pass; null means no stage was tapped this frame.
    */
   c_TStageData m_pickedStage = null;
   public final c_TMapa m_TMapa_new(){
      super.m_TEkran_new();
      return this;
   }
   @Override
   public final int p_SetupData(){
      m_id = 8;
      bb_.g_res.m_mapa_Podklad = GuiImg.loadImg2("gfx/gui/mapa/textureMap.png|podklad",-1);
      bb_.g_res.m_mapa_Ship = GuiImg.loadImg2("gfx/gui/mapa/textureMap.png|ship",-1);
      bb_.g_res.m_mapa_Lock = GuiImg.loadImg2("gfx/gui/mapa/textureMap.png|point_small_off2",-1);
      bb_.g_res.m_mapa_MiniMap = GuiImg.loadImg2("gfx/gui/mapa/textureMap.png|mapka",-1);
      bb_.g_res.m_mapa_Point[0] = GuiImg.loadImg2("gfx/gui/mapa/textureMap.png|point_big_off",-1);
      bb_.g_res.m_mapa_Point[1] = GuiImg.loadImg2("gfx/gui/mapa/textureMap.png|point_big_on",-1);
      bb_.g_res.m_mapa_Point[2] = GuiImg.loadImg2("gfx/gui/mapa/textureMap.png|point_small_off",-1);
      bb_.g_res.m_mapa_Point[3] = GuiImg.loadImg2("gfx/gui/mapa/textureMap.png|point_small_on",-1);
      GuiImg.midHandleImg(bb_.g_res.m_mapa_Point[0]);
      GuiImg.midHandleImg(bb_.g_res.m_mapa_Point[1]);
      GuiImg.midHandleImg(bb_.g_res.m_mapa_Point[2]);
      GuiImg.midHandleImg(bb_.g_res.m_mapa_Point[3]);
      GuiImg.midHandleImg(bb_.g_res.m_mapa_Lock);
      // Handle at (32,50) instead of the centre, so rotation and placement pivot on that point of
      // the ship image.
      GuiImg.setImgHandle(bb_.g_res.m_mapa_Ship,32.0f,50.0f);
      m_gui = GuiLoader.loadGui("gfx/gui/mapa/map.txt");
      return 0;
   }
   public final int p_isMiniMapVisible(){
      c_Enumerator9 t_=m_viewStagesList.p_ObjectEnumerator();
      while(t_.p_HasNext()){
         m_stage = t_.p_NextObject();
         // A visible stage with id 20 is what turns on the minimap.
         if(m_stage.m_id==20 && m_stage.m_visible!=0){
            return 1;
         }
      }
      return 0;
   }
   public final int p__drawBack(){
      bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
      GuiFunctions.setScale(1.0f,1.0f);
      bb_graphics.g_SetAlpha(1.0f);
      bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
      GuiFunctions.setRotation(0.0f);
      bb_graphics.g_DrawImage(BackgroundManager.background,0.0f,0.0f,0);
      // Anchors the base texture to the bottom-right of a 1024x768 area; a 900x700 image would be
      // drawn at (124,68).
      GuiImg.drawImg(bb_.g_res.m_mapa_Podklad,1024.0f - GuiImg.imgWidth(bb_.g_res.m_mapa_Podklad),768.0f - GuiImg.imgHeight(bb_.g_res.m_mapa_Podklad));
      if(p_isMiniMapVisible()!=0){
         GuiImg.drawImg(bb_.g_res.m_mapa_MiniMap,702.0f,16.0f);
      }
      return 0;
   }
   public final int p__drawStages(){
      c_Enumerator9 t_=m_viewStagesList.p_ObjectEnumerator();
      while(t_.p_HasNext()){
         m_stage = t_.p_NextObject();
         m_stage.p_draw();
      }
      return 0;
   }
   /**
    * Eases m_sp toward m_dsp by 0.01 per delta unit, so one swing takes 100 updates at delta 1. It
    * returns a rocking angle.
    */
   public final float p_getShipRotate(){
      if(m_sp<m_dsp){
         m_sp += GuiDeltaTime.g_deltaDraw * 0.01f;
         if(m_sp>m_dsp){
            m_sp = m_dsp;
         }
      }
      if(m_sp>m_dsp){
         m_sp -= GuiDeltaTime.g_deltaDraw * 0.01f;
         if(m_sp<m_dsp){
            m_sp = m_dsp;
         }
      }
      // On reaching the target, the target flips between 0 and 1, which keeps the sway going; the
      // initial 0/0 pair flips to 1 on the first call.
      if(m_sp==m_dsp){
         if(m_dsp!=0.0f){
            m_dsp = 0.0f;
         }else{
            m_dsp = 1.0f;
         }
      }
      // Angle from +3 (m_sp 0, cos 0° = 1) through -3 (m_sp 0.5) to -9 (m_sp 1, cos 180° = -1).
      return -3.0f + (float)Math.cos((180.0f * m_sp) * (bb_std_lang.D2R)) * 6.0f;
   }
   public final int p__drawShip(){
      bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
      bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
      bb_graphics.g_SetAlpha(1.0f);
      GuiFunctions.setRotation(p_getShipRotate());
      GuiFunctions.setScale(1.0f,1.0f);
      GuiImg.drawImg(bb_.g_res.m_mapa_Ship,(float)(m_shipX + 5),(float)(m_shipY + 10));
      GuiFunctions.setRotation(0.0f);
      return 0;
   }
   @Override
   public final int p_draw(){
      // Order matters: later calls paint over earlier ones, so the fade goes last and covers
      // everything.
      p__drawBack();
      p__drawStages();
      p__drawShip();
      p__drawGui();
      Particles.drawParticles();
      bb_T_Tutorial.g__drawTutorial(this);
      p__drawFade();
      return 0;
   }
   /**
    * Checked at most once per prepare, since p__prepareSelf resets m_adsChecked. Never for
    * buyers, and never the first time on this screen object. After that, shown only if
    * g_adsMinTime ms have passed since g_adsTime, which is then restamped.
    */
   public final int p_CheckAds(){
      if(m_adsChecked==0){
         m_adsChecked = 1;
         if(BuyScreen.g_IsProductPurchased()==0){
            if(m_firstRun!=0){
               m_firstRun = 0;
               bb_std_lang.print("Can't show Adds on first run");
            }else{
               if(bb_app.g_Millisecs()-BuyScreen.g_adsTime<BuyScreen.g_adsMinTime){
                  bb_std_lang.print("Too erly to show Adds");
               }else{
                  BBMonkeyGame.ChartboostShowInterstitial();
                  BuyScreen.g_adsTime = bb_app.g_Millisecs();
               }
            }
         }
      }
      return 0;
   }
   /**
    * Logs every tap, but only an unlocked stage sets questStageId and starts a fade-out toward the
    * screen that questStartStage returns.
    */
   public final int p_goPlayStage(c_TStageData t_st){
      BBMonkeyGame.FlurryLogEventWithParam("zz - map - stage tapped","stage",String.valueOf(t_st.m_id));
      if(t_st.p_iAmUnlocked()!=0){
         bb_.g_profileManager.m_profile.questStageId = t_st.m_id;
         m_wynik = bb_.g_profileManager.m_profile.questStartStage();
         m_dFade = 1.0f;
      }
      return 0;
   }
   public final int p__updateStages(){
      // Taps are ignored while m_fade is nonzero, as it is right after p__prepareSelf sets it to
      // 1.
      if(m_fade==0.0f){
         m_pickedStage = null;
         c_Enumerator9 t_=m_viewStagesList.p_ObjectEnumerator();
         while(t_.p_HasNext()){
            m_stage = t_.p_NextObject();
            // Every stage is updated, but if more than one reports a tap, the last in list order
            // wins and only that one is started.
            if(m_stage.p_update()!=0){
               m_pickedStage = m_stage;
            }
         }
         if(m_pickedStage!=null){
            p_goPlayStage(m_pickedStage);
         }
      }
      return 0;
   }
   public final int p_goBase(){
      BBMonkeyGame.FlurryLogEvent("zz - map - base tapped");
      m_dFade = 1.0f;
      m_wynik = 13;
      // Records this screen's id (8, from p_SetupData) in the base screen's whereTo; p_goLog does
      // the same for the log screen.
      bb_.g_base.whereTo = m_id;
      return 0;
   }
   public final int p_goPlay(){
      BBMonkeyGame.FlurryLogEvent("zz - map - play tapped");
      m_dFade = 1.0f;
      // Called before questStartStage, as p_goPlayStage likewise sets questStageId before
      // that call.
      bb_.g_profileManager.m_profile.questGetFirstUnplayedStage();
      m_wynik = bb_.g_profileManager.m_profile.questStartStage();
      bb_.g_globalSnd.p_FadeMusicDown();
      return 0;
   }
   public final int p_goMenu(){
      BBMonkeyGame.FlurryLogEvent("zz - map - menu tapped");
      m_dFade = 1.0f;
      m_wynik = 1;
      return 0;
   }
   public final int p_goLog(){
      BBMonkeyGame.FlurryLogEvent("zz - map - log tapped");
      m_dFade = 1.0f;
      bb_.g_logScreen.whereTo = m_id;
      m_wynik = 12;
      return 0;
   }
   /**
    * Sets up a fade from 1 toward 0 with full alpha, and re-arms p_CheckAds for this visit.
    */
   public final int p__prepareSelf(){
      m_dFade = 0.0f;
      m_fade = 1.0f;
      m_alpha = 1.0f;
      m_dAlpha = 1.0f;
      bb_.g_profileManager.m_profile.setMyScreen(m_id);
      m_adsChecked = 0;
      return 0;
   }
   public final int p__prepareStagesBlank(){
      // Clearing first keeps repeated p_prepare calls, including the cheat key and p_UnlockStages,
      // from duplicating entries.
      m_viewStagesList.p_Clear();
      c_Enumerator9 t_=bb_.g_profileManager.m_profile.questLevels.p_ObjectEnumerator();
      while(t_.p_HasNext()){
         m_stage = t_.p_NextObject();
         m_stage.m_myStage = bb_.g_levelManager.getQuestStage(m_stage.m_id);
         // Adds the profile's objects themselves, so m_myStage and any m_visible change made here
         // land on the profile's own quest levels.
         m_viewStagesList.p_AddLast(m_stage);
      }
      return 0;
   }
   public final int p__prepareNewStages(){
      c_Enumerator9 t_=m_viewStagesList.p_ObjectEnumerator();
      while(t_.p_HasNext()){
         m_stage = t_.p_NextObject();
         // Stays true when a stage has no conditions, so such a stage always goes to p_CheckIfNew.
         boolean t_all=true;
         c_Enumerator16 t_2=m_stage.m_myStage.m_conditions.p_ObjectEnumerator();
         while(t_2.p_HasNext()){
            c_TStage t_st=t_2.p_NextObject();
            if(bb_.g_profileManager.m_profile.questStagePassed(t_st.m_id)==0){
               t_all=false;
            }
         }
         if(t_all){
            m_stage.p_CheckIfNew(bb_.g_profileManager.m_profile);
         }else{
            // A stage with any unpassed condition is hidden; this loop itself never sets m_visible
            // to nonzero.
            m_stage.m_visible = 0;
         }
      }
      return 0;
   }
   public final int p__prepareStages(){
      p__prepareStagesBlank();
      p__prepareNewStages();
      return 0;
   }
   public final int p__prepareButtons(){
      // Both buttons are enabled first, then disabled only while the tutorial runs and stage 0 is
      // not yet passed.
      m_gui.getObject("BASE").setState(1,1);
      m_gui.getObject("LOG").setState(1,1);
      if(bb_.g_profileManager.m_profile.questTutorialNow()!=0 && bb_.g_profileManager.m_profile.questStagePassed(0)==0){
         m_gui.getObject("BASE").setState(0,0);
         m_gui.getObject("LOG").setState(0,0);
      }
      return 0;
   }
   @Override
   public final int p_prepare(){
      bb_.g_profileManager.m_profile.setMyScreen(m_id);
      // Everything below runs only when p_prepareCheck returns 0.
      if(p_prepareCheck()==0){
         BackgroundManager.load("gfx/gui/mapa/back.jpg",0);
         p__prepareSelf();
         p__prepareStages();
         p__prepareButtons();
         // The ship sits on the stage for the current questStageId; the int casts drop any
         // fractional part of its coordinates.
         c_TStage t_std=bb_.g_levelManager.getQuestStage(bb_.g_profileManager.m_profile.questStageId);
         m_shipX = (int)t_std.m_x;
         m_shipY = (int)t_std.m_y;
         // Track name is "sea-" followed by a rand(1,2) draw.
         bb_.g_globalSnd.p_PlayMyMusic("sea-"+String.valueOf(GuiBasics.rand(1,2)));
         p__prepareDelta();
         SpecFiles.saveMyFiles();
      }
      return 0;
   }
   /**
    * Marks all stages via the profile cheat, then runs p_prepare again so visibility and buttons
    * reflect it, subject to p_prepareCheck.
    */
   public final int p_UnlockStages(){
      bb_.g_profileManager.m_profile.cheatAllStages();
      p_prepare();
      return 0;
   }
   @Override
   public final int p_update(){
      p_CheckAds();
      p__updateGui();
      p__updateStages();
      bb_T_Tutorial.g__updateTutorial(this);
      // GUI item indexes 1 to 4 map to base, play, menu and log in that order. More than one can
      // fire in a frame, and the last sets m_wynik.
      if(m_gui.clickedItemInd(1)!=0){
         p_goBase();
      }
      if(m_gui.clickedItemInd(2)!=0){
         p_goPlay();
      }
      if(m_gui.clickedItemInd(3)!=0){
         p_goMenu();
      }
      if(m_gui.clickedItemInd(4)!=0){
         p_goLog();
      }
      // In cheats mode, key code 32 (space) re-prepares the screen and key code 85 (U) unlocks all
      // stages.
      if(bb_.g_cheatsMode!=0){
         if(bb_input.g_KeyHit(32)!=0){
            p_prepare();
         }
         if(bb_input.g_KeyHit(85)!=0){
            p_UnlockStages();
         }
      }
      // On leaving, stage effects and the tutorial are cleared before m_wynik is returned; 0 keeps
      // this screen active.
      if(p_canExit()!=0){
         bb_.g_profileManager.m_profile.questClearStagesEffects();
         bb_.g_tutorial.p_hide();
         return m_wynik;
      }
      return 0;
   }
}
