/*
 * Screen 201 is drawn dimmed over the screen that opened it (m_screen) and waits for a store or
 * newsletter callback. Each callback puts the id of the next screen in m_wynik. p_update hands
 * that id out once and then clears it. A callback ends in p_Back, which returns to m_screen; in
 * p_Info, which sends screen 202 a text; or in a move to screen 203. Both 202 and 203 are given
 * m_screen, so closing them skips past this window.
 */
package com.galdatix.sevenseassolitaire;

/**
 * Waits over m_screen for the store's or the newsletter's answer (m_mode 1 open store, 2 buy,
 * 3 restore, 4 newsletter), then goes back, or on to the info or refresh window.
 */
class c_TWaitWindow extends c_TEkran implements IOnOpenStoreComplete,IOnBuyProductComplete,IOnGetOwnedProductsComplete,OnSignUpRequestComplete{
	int m_mode;
	c_TEkran m_screen;
	String[] m_txtIAP;
	c_TImageFont m_font;
	public c_TWaitWindow(){
		super();
		this.m_mode=0;
		this.m_screen=null;
		// There are twelve texts, filled by p_SetupData. Index 0 is the waiting message; the other
		// indexes are the answers the callbacks show.
		this.m_txtIAP=bb_std_lang.stringArray(12);
		this.m_font=null;
	}
	public final c_TWaitWindow m_TWaitWindow_new(){
		super.m_TEkran_new();
		return this;
	}
	public final int p_SetupData(){
		this.m_id=201;
		this.m_font=GuiFontManager.myLoadImageFont("gfx/fonts/32",32);
		TxtFile t_txt=GuiTextFiles.loadTxtFile("txt/#LANG#/waitWindow.txt");
		for(int t_i=0;t_i<bb_std_lang.length(this.m_txtIAP);t_i=t_i+1){
			// Text lines are read from 1, so slot t_i holds line t_i + 1.
			this.m_txtIAP[t_i]=GuiTextFiles.readTxtData(t_txt,t_i+1);
		}
		return 0;
	}
	public final int p_draw(){
		if(this.m_screen!=null){
			this.m_screen.p_draw();
		}
		bb_graphics.g_SetAlpha(0.5f);
		bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
		// The half-alpha black rectangle spans x from -1000 to 2024, wider than the 1024 width the
		// panel is centred in.
		bb_graphics.g_DrawRect(-1000.0f,0.0f,3024.0f,768.0f);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		bb_graphics.g_SetAlpha(1.0f);
		GuiImg.drawImg(bb_.g_res.m_popUp_Panel,512.0f,384.0f);
		bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
		GuiFunctions.setImageFont(this.m_font);
		GuiTextFunctions.g_drawSpecText(this.m_txtIAP[0],400,364,220.0f,"CENTER",-1.0f,null,8);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		return 0;
	}
	public final int p_update(){
		// The id is read once and then cleared, so each switch of screen is asked for a single
		// time.
		int t_ret=this.m_wynik;
		this.m_wynik=0;
		return t_ret;
	}
	public final int p_prepare(){
		this.m_alpha=1.0f;
		this.m_dAlpha=1.0f;
		this.m_dFade=.0f;
		this.m_fade=.0f;
		return 0;
	}
	public final int p_Back(){
		// m_noPrepare is set so the screen being returned to is not prepared afresh.
		this.m_screen.m_noPrepare=1;
		this.m_wynik=this.m_screen.m_id;
		return 0;
	}
	public final int p_Info(String t_text){
		bb_.g_infoWindow.m_text=t_text;
		bb_.g_infoWindow.m_screen=this.m_screen;
		this.m_wynik=202;
		return 0;
	}
	public final void p_OnOpenStoreComplete(int t_result,Product[] t_interrupted){
		// A result of 0 goes back at once. Any other result opens screen 203, which is given
		// m_screen to return to.
		if(t_result==0){
			p_Back();
		}else{
			bb_.g_refreshWindow.m_screen=this.m_screen;
			this.m_wynik=203;
		}
	}
	public final void p_OnBuyProductComplete(int t_result,Product t_product){
		if(t_result!=0){
			p_Info(this.m_txtIAP[3]);
			return;
		}
		// Only a result of 0 reaches this line. A product of type 2 is saved as a lasting
		// purchase; any other type is resolved by its identifier.
		if(t_product.p_Type()==2){
			BuyScreen.g_SavePurchase();
		}else{
			BuyScreen.g_ResolveConsumable(t_product.p_Identifier());
		}
		p_Info(this.m_txtIAP[2]);
	}
	public final void p_OnGetOwnedProductsComplete(int t_result,Product[] t_products){
		int t_restored=0;
		if(t_result==0 && t_products!=null){
			for(int t_i=0;t_i<bb_std_lang.length(t_products);t_i=t_i+1){
				// Only the product matching g_iapProductId[0] counts. If it appears more than once
				// it is saved again, and t_restored stays 1.
				if(t_products[t_i].p_Identifier().compareTo(BuyScreen.g_iapProductId[0])==0){
					BuyScreen.g_SavePurchase();
					t_restored=1;
				}
			}
		}
		if(t_restored!=0){
			p_Info(this.m_txtIAP[4]);
		}else{
			p_Info(this.m_txtIAP[5]);
		}
	}
	public final void onSignUpRequestComplete(int t_status){
		// Statuses 1 and 4 both mark the profile and the newsletter as signed and save them, but
		// only 1 adds the free gold. Status 3 and any other value fall through to text 11.
		if(t_status==1){
			bb_.g_profileManager.m_profile.newsletterSigned=1;
			bb_.g_profileManager.m_profile.bought_scores+=BuyScreen.g_NEWSLETTER_FREE_GOLD;
			SpecFiles.saveMyFiles();
			bb_.g_newsletter.sent=1;
			p_Info(this.m_txtIAP[8]);
		}else if(t_status==2){
			p_Info(this.m_txtIAP[9]);
		}else if(t_status==4){
			bb_.g_profileManager.m_profile.newsletterSigned=1;
			SpecFiles.saveMyFiles();
			bb_.g_newsletter.sent=1;
			p_Info(this.m_txtIAP[10]);
		}else{
			p_Info(this.m_txtIAP[11]);
		}
	}
}
