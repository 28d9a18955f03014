/*
 * Drives the app lifecycle. Creation sets up the store, the newsletter helper, the update rate,
 * timing, the screen manager and the random seed. Each update pumps async events and counts play
 * time before updating timing, input, sound and screens, and each render draws the screens on a
 * 1024x768 virtual display. Suspend and close save files only when a profile is loaded, and
 * suspend drops the update rate to 1 until resume restores it to 60.
 */
package com.galdatix.sevenseassolitaire;

class c_TControl extends c_App{
	/**
	 * Counts whole seconds of play, restored from the profile in p_AfterProfileLoad.
	 */
	int m_globalPlayTime=0;
	int m_vdsSet=0;
	DeltaTimeAlt m_fpsCounter=new DeltaTimeAlt().create();
	int m_playTimer=0;
	
	public final c_TControl m_TControl_new(){
		super.m_App_new();
		return this;
	}
	
	@Override
	public final int p_OnCreate(){
		BuyScreen.g_InitStore();
		NewsletterHelper.newsletterHelper().setup("android"+BBMonkeyGame.GetAndroidId(),"http://www.publisher.example/newsletter/newsletterStatus.php","http://www.publisher.example/newsletter/subscribe");
		bb_app.g_SetUpdateRate(60);
		GuiDeltaTime.g_SetupDelta();
		bb_.g_screenManager.setup();
		// Seeds the random generator from the real clock, so each launch gets a different
		// sequence.
		bb_random.g_Seed=bb_realMillisecs.g_RealMillisecs();
		BBMonkeyGame.ChartboostCacheInterstitial();
		BBMonkeyGame.ChartboostCacheMoreApps();
		bb_.g_loadingScreen.p_prepare();
		return 0;
	}
	
	@Override
	public final int p_OnSuspend(){
		if(bb_.g_profileManager.m_profile!=null){
			SpecFiles.saveMyFiles();
		}
		bb_app.g_SetUpdateRate(1);
		return 0;
	}
	
	@Override
	public final int p_OnResume(){
		bb_app.g_SetUpdateRate(60);
		return 0;
	}
	
	@Override
	public final int p_OnClose(){
		if(bb_.g_profileManager.m_profile!=null){
			SpecFiles.saveMyFiles();
		}
		bb_app.g_EndApp();
		return 0;
	}
	
	@Override
	public final int p_OnRender(){
		// Whichever of render or update runs first sets the virtual display, and the shared
		// m_vdsSet guard stops the other from setting it again.
		if(m_vdsSet==0){
		 	m_vdsSet=1;
		 	bb_autofit.g_SetVirtualDisplay(1024,768);
		}
		bb_autofit.g_UpdateVirtualDisplay();
		// The swap counters are reset each frame, so they count only this frame's texture and
		// image switches.
		GuiImg.texSwaps=0;
		GuiImg.imgSwaps=0;
		GuiDeltaTime.g_deltaDrawUpdate();
		bb_graphics.g_Cls(0,0,0);
		bb_.g_screenManager.draw();
		if(bb_.g_myDebugMode!=0){
			GuiFunctions.setScale(1,1);
			GuiFunctions.setRotation(0);
			bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
			bb_graphics.g_SetAlpha(1.0f);
			bb_graphics.g_SetColor(255,255,255);
			m_fpsCounter.update();
			if(bb_.g_myDebugMode!=0){
				bb_graphics.g_DrawText("FPS: "+String.valueOf(m_fpsCounter.fps()),10,10,0,0);
				bb_graphics.g_DrawText("textures: "+String.valueOf(GuiImg.imgTextures.p_Count()),10,30,0,0);
				bb_graphics.g_DrawText("playtime: "+String.valueOf(m_globalPlayTime),10,50,0,0);
			}
		}
		return 0;
	}
	
	@Override
	public final int p_OnUpdate(){
		bb_asyncevent.g_UpdateAsyncEvents();
		// Adds one second once at least 1000 ms have passed, then restarts the count from now. If
		// 1500 ms have elapsed, one second is counted and the extra 500 ms are not carried over.
		if(bb_app.g_Millisecs()-m_playTimer>=1000){
			m_playTimer=bb_app.g_Millisecs();
			m_globalPlayTime+=1;
		}
		if(m_vdsSet==0){
		 	m_vdsSet=1;
		 	bb_autofit.g_SetVirtualDisplay(1024,768);
		}

		GuiDeltaTime.g_deltaUpdate();
		GuiMouse.mouse.p_update();
		bb_.g_globalSnd.p_Update();
		bb_.g_screenManager.update();
		return 0;
	}
	
	public final int p_AfterProfileLoad(){
		if(bb_.g_profileManager.m_profile!=null){
			m_globalPlayTime=bb_.g_profileManager.m_profile.lastGlobalPlayTime;
			if(bb_.g_profileManager.m_profile.newsletterSigned==0 && bb_.g_profileManager.m_profile.newsletterDontShow==0){
				NewsletterHelper.newsletterHelper().checkSubscriptionStatus();
			}
			// A timestamp of -1 is replaced by the current play time.
			if(bb_.g_profileManager.m_profile.newsletterTimestamp==-1){
				bb_.g_profileManager.m_profile.newsletterTimestamp=bb_.g_control.m_globalPlayTime;
			}
		}else{
			// With no profile, play time restarts at 0 and the subscription status is always
			// checked.
			m_globalPlayTime=0;
			NewsletterHelper.newsletterHelper().checkSubscriptionStatus();
		}
		return 0;
	}

}
