/*
 * Runs the gold shop screen. p_SetupData loads localized texts, fonts, images, the GUI layout and
 * a list of six consumable gold products. Each frame p_draw paints background, panel, products,
 * GUI and fade. p_update does nothing while a fade runs, opens the store if it is closed, and
 * otherwise polls the products for a purchase or the GUI for leaving. p_ConsumeGold credits a
 * bought product to the profile and saves it. On exit p_update and p_backScreen return m_whereTo
 * and prepare the shared popup or base screen when the destination needs it.
 */
package com.galdatix.sevenseassolitaire;

class c_TSpecShop extends c_TEkran{
	/**
	 * Screen id handed back on exit; values 5 and 13 also trigger extra setup of the popup and
	 * base objects.
	 */
	int m_whereTo=0;
	/**
	 * Only chooses which analytics event p_prepare logs.
	 */
	int m_initFromGame=0;
	/**
	 * Read only when leaving to screen 13, where it sets the base's showLastItem flag.
	 */
	int m_showLastItem=0;
	String m_txtYouNeed="";
	String m_txtMoreGoldToBuy="";
	String m_txtDoYouWantTo="";
	String m_title="";
	String m_txtCostsRealMoney="";
	String m_txtBuying="";
	String m_txtPurchaseOk="";
	String m_txtGoldAdded="";
	String m_txtPurchaseFailed="";
	String m_txtCheckPayment="";
	String m_txtGetMoreGold="";
	String m_txtWait="";
	String m_txtITunes="";
	String m_txtFree="";
	c_TImageFont m_fontTitle=null;
	c_TImageFont m_fontDescr=null;
	c_TImageFont m_font3=null;
	/**
	 * The order products are added in is the order they are drawn, polled for clicks and searched
	 * by p_ConsumeGold.
	 */
	c_List53 m_products=(new c_List53()).m_List_new();
	public final c_TSpecShop m_TSpecShop_new(){
		super.m_TEkran_new();
		return this;
	}
	@Override
	public final int p_SetupData(){
		m_id=30;
		// Texts are read by entry index from this file, so the indices below must match the file's
		// layout.
		TxtFile t_txtFile=GuiTextFiles.loadTxtFile("txt/#LANG#/specShop.txt");
		m_title=GuiTextFiles.readTxtData(t_txtFile,1);
		m_txtCostsRealMoney=GuiTextFiles.readTxtData(t_txtFile,10);
		m_txtBuying=GuiTextFiles.readTxtData(t_txtFile,11);
		m_txtPurchaseOk=GuiTextFiles.readTxtData(t_txtFile,12);
		m_txtGoldAdded=GuiTextFiles.readTxtData(t_txtFile,13);
		m_txtPurchaseFailed=GuiTextFiles.readTxtData(t_txtFile,14);
		m_txtCheckPayment=GuiTextFiles.readTxtData(t_txtFile,15);
		m_txtGetMoreGold=GuiTextFiles.readTxtData(t_txtFile,16);
		m_txtYouNeed=GuiTextFiles.readTxtData(t_txtFile,17);
		m_txtMoreGoldToBuy=GuiTextFiles.readTxtData(t_txtFile,18);
		m_txtDoYouWantTo=GuiTextFiles.readTxtData(t_txtFile,19);
		m_txtWait=GuiTextFiles.readTxtData(t_txtFile,20);
		m_txtITunes=GuiTextFiles.readTxtData(t_txtFile,21);
		m_txtFree=GuiTextFiles.readTxtData(t_txtFile,22);
		m_fontTitle=GuiFontManager.myLoadImageFont("gfx/fonts/42",42);
		m_fontDescr=GuiFontManager.myLoadImageFont("gfx/fonts/26",26);
		m_font3=GuiFontManager.myLoadImageFont("gfx/fonts/32",32);
		// Text entries 23 to 28 give one description per product, in the same order as the gold1
		// to gold6 ids.
		m_products.p_AddLast((new c_TConsumableProduct()).m_TConsumableProduct_new("com.galdatix.sevenseassolitaire.gold1",20000,0,0,GuiTextFiles.readTxtData(t_txtFile,23),230,160));
		m_products.p_AddLast((new c_TConsumableProduct()).m_TConsumableProduct_new("com.galdatix.sevenseassolitaire.gold2",60000,5000,1,GuiTextFiles.readTxtData(t_txtFile,24),510,160));
		m_products.p_AddLast((new c_TConsumableProduct()).m_TConsumableProduct_new("com.galdatix.sevenseassolitaire.gold3",100000,20000,2,GuiTextFiles.readTxtData(t_txtFile,25),790,160));
		m_products.p_AddLast((new c_TConsumableProduct()).m_TConsumableProduct_new("com.galdatix.sevenseassolitaire.gold4",200000,50000,3,GuiTextFiles.readTxtData(t_txtFile,26),230,450));
		m_products.p_AddLast((new c_TConsumableProduct()).m_TConsumableProduct_new("com.galdatix.sevenseassolitaire.gold5",400000,150000,4,GuiTextFiles.readTxtData(t_txtFile,27),510,450));
		m_products.p_AddLast((new c_TConsumableProduct()).m_TConsumableProduct_new("com.galdatix.sevenseassolitaire.gold6",1000000,500000,5,GuiTextFiles.readTxtData(t_txtFile,28),790,450));
		// Images go into the shared g_res holder rather than this screen, so other code can reach
		// them after setup.
		bb_.g_res.m_specShop_panel=GuiImg.loadImg2("gfx/gui/specShop/textureSpecShop.png|panelik",-1);
		GuiImg.midHandleImg(bb_.g_res.m_specShop_panel);
		bb_.g_res.m_specShop_gold[0]=GuiImg.loadImg2("gfx/gui/specShop/textureSpecShop.png|gold1",-1);
		bb_.g_res.m_specShop_gold[1]=GuiImg.loadImg2("gfx/gui/specShop/textureSpecShop.png|gold2",-1);
		bb_.g_res.m_specShop_gold[2]=GuiImg.loadImg2("gfx/gui/specShop/textureSpecShop.png|gold3",-1);
		bb_.g_res.m_specShop_gold[3]=GuiImg.loadImg2("gfx/gui/specShop/textureSpecShop.png|gold4",-1);
		bb_.g_res.m_specShop_gold[4]=GuiImg.loadImg2("gfx/gui/specShop/textureSpecShop.png|gold5",-1);
		bb_.g_res.m_specShop_gold[5]=GuiImg.loadImg2("gfx/gui/specShop/textureSpecShop.png|gold6",-1);
		GuiImg.midHandleImg(bb_.g_res.m_specShop_gold[0]);
		GuiImg.midHandleImg(bb_.g_res.m_specShop_gold[1]);
		GuiImg.midHandleImg(bb_.g_res.m_specShop_gold[2]);
		GuiImg.midHandleImg(bb_.g_res.m_specShop_gold[3]);
		GuiImg.midHandleImg(bb_.g_res.m_specShop_gold[4]);
		GuiImg.midHandleImg(bb_.g_res.m_specShop_gold[5]);
		m_gui=GuiLoader.loadGui("gfx/gui/specShop/"+bb_.g_langDir+"/specShop.txt");
		return 0;
	}
	public final int p__drawBack(){
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_SetAlpha(1.0f);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		GuiFunctions.setRotation(0.0f);
		GuiFunctions.setScale(1.0f,1.0f);
		bb_graphics.g_DrawImage(BackgroundManager.background,0.0f,0.0f,0);
		return 0;
	}
	public final int p__drawPanel(){
		GuiImg.drawImg(bb_.g_res.m_specShop_panel,512.0f,384.0f);
		GuiFunctions.setImageFont(m_fontDescr);
		// The note is drawn in black, then the colour is reset to white so later drawing is not
		// tinted.
		bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
		GuiFunctions.drawText(m_txtITunes,230.0f,670.0f);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		return 0;
	}
	public final int p__drawGold(){
		c_Enumerator51 t_=m_products.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_TConsumableProduct t_temp=t_.p_NextObject();
			t_temp.p_Draw3();
		}
		return 0;
	}
	@Override
	public final int p_draw(){
		// Background goes first and the fade last, so the fade covers everything drawn before it.
		p__drawBack();
		p__drawPanel();
		p__drawGold();
		p__drawGui();
		p__drawFade();
		return 0;
	}
	/**
	 * Sets whether the popup can buy, and its text slot 9, by comparing total cash with 5000 when
	 * the profile has the TANIE-KULE item and with 7000 otherwise. For example, with 6000 cash
	 * this gives canBuy 1 and txtBuy3 if the item is held, and canBuy 0 and txtBuy2 if it is not.
	 */
	public final int p_SetProperTextForPopUp(){
		if(bb_.g_profileManager.m_profile.haveItem("TANIE-KULE")!=0){
			if(bb_.g_profileManager.m_profile.countAllCash()<5000){
				bb_.g_popUp.m_canBuy=0;
				bb_.g_popUp.m_txt[9]=bb_.g_mainGame.txtBuy4;
			}else{
				bb_.g_popUp.m_canBuy=1;
				bb_.g_popUp.m_txt[9]=bb_.g_mainGame.txtBuy3;
			}
		}else{
			if(bb_.g_profileManager.m_profile.countAllCash()<7000){
				bb_.g_popUp.m_canBuy=0;
				bb_.g_popUp.m_txt[9]=bb_.g_mainGame.txtBuy2;
			}else{
				bb_.g_popUp.m_canBuy=1;
				bb_.g_popUp.m_txt[9]=bb_.g_mainGame.txtBuy1;
			}
		}
		return 0;
	}
	@Override
	public final int p_update(){
		int t_ret=0;
		p__updateGui();
		p__updateAlpha();
		if(p_canExit()!=0){
			if(m_whereTo==5){
				// Gives the popup back its pending destination and resets its fade, with noPrepare
				// set, so it shows again without being prepared again.
				bb_.g_popUp.m_whereTo=bb_.g_popUp.m_pamWhereTo;
				bb_.g_popUp.m_dFade=0.0f;
				bb_.g_popUp.m_fade=1.0f;
				bb_.g_popUp.m_noPrepare=1;
				bb_.g_popUp.m_showCash=1;
				p_SetProperTextForPopUp();
			}
			if(m_whereTo==0){
				bb_std_lang.print("FUCK?");
			}
			if(m_whereTo==13 && m_showLastItem!=0){
				bb_.g_base.showLastItem=1;
			}
			t_ret=m_whereTo;
		}else{
			// Input is ignored while a fade-out has been started or a fade-in is still running.
			if(m_dFade==1.0f || m_fade>0.0f){
			}else{
				// Products only respond once the store is open; until then this frame returns
				// whatever g_OpenStore returns.
				if(BuyScreen.g_StoreIsOpen()!=0){
					c_Enumerator51 t_=m_products.p_ObjectEnumerator();
					while(t_.p_HasNext()){
						c_TConsumableProduct t_temp=t_.p_NextObject();
						if(t_temp.p_Update()!=0){
							// The first clicked product ends the frame, so later products are not
							// updated and the exit button is not checked this frame.
							return BuyScreen.g_BuyProduct(this,t_temp.m_productId);
						}
					}
					// Clicking GUI item 1 only starts the fade-out; the screen leaves through the
					// p_canExit branch on a later frame.
					if(m_gui.clickedItemInd(1)!=0){
						m_dFade=1.0f;
						bb_std_lang.print("WhereTo = "+String.valueOf(m_whereTo));
					}
				}else{
					t_ret=BuyScreen.g_OpenStore(this);
				}
			}
		}
		return t_ret;
	}
	@Override
	public final int p_prepare(){
		// Setup runs only when p_prepareCheck returns 0, and it resets the fade and alpha state so
		// the screen fades in again.
		if(p_prepareCheck()==0){
			BackgroundManager.load("gfx/backgrounds/background-26.jpg",0);
			m_dFade=0.0f;
			m_fade=1.0f;
			m_alpha=1.0f;
			m_dAlpha=1.0f;
			if(m_initFromGame!=0){
				BBMonkeyGame.FlurryLogEvent("spec shop - init from game");
			}else{
				BBMonkeyGame.FlurryLogEvent("spec shop - init from base");
			}
		}
		return 0;
	}
	/**
	 * Finds the product by exact id match, adds its coins plus bonus to bought_scores, saves and
	 * stops at the first match; an unknown id changes nothing.
	 */
	public final int p_ConsumeGold(String t_productId){
		c_Enumerator51 t_=m_products.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_TConsumableProduct t_temp=t_.p_NextObject();
			if(t_temp.m_productId.compareTo(t_productId)==0){
				bb_.g_profileManager.m_profile.bought_scores+=t_temp.m_coins+t_temp.m_gratis;
				SpecFiles.saveMyFiles();
				break;
			}
		}
		return 0;
	}
	@Override
	public final int p_backScreen(){
		if(m_whereTo==5){
			bb_.g_popUp.m_whereTo=bb_.g_popUp.m_pamWhereTo;
			bb_.g_popUp.m_dFade=0.0f;
			bb_.g_popUp.m_fade=1.0f;
			bb_.g_popUp.m_noPrepare=1;
			bb_.g_popUp.m_showCash=1;
			p_SetProperTextForPopUp();
		}
		if(m_whereTo==13 && m_showLastItem!=0){
			bb_.g_base.showLastItem=1;
		}
		return m_whereTo;
	}
}
