/*
 * A popup screen where the player types a profile name, either for a new profile or to rename the
 * one held in m_edited. Each frame, p_update advances the fade, blinks the cursor, reads at most
 * one typed character into m_wpis and sets the state of GUI item 1 from whether the name is
 * non-empty and unused. p_draw paints the main menu behind the panel, then the entry text and the
 * GUI. Enter or item 1 leads to p_goOk, and Escape or item 2 leads to p_goCancel; both start the
 * fade-out and disable the keyboard. Once p_canExit reports non-zero, an accepted name is applied
 * and m_dokad is returned.
 */
package com.galdatix.sevenseassolitaire;

class c_TProfileName extends c_TEkran{
	/**
	 * Screen value handed back through m_wynik when the popup closes.
	 */
	int m_dokad=0;
	Profile m_edited=null;
	/**
	 * When non-zero, p_prepare clears the typed text so a new profile starts with an empty entry.
	 */
	int m_isNew=0;
	String m_txt="";
	String m_wpis="";
	c_TImageFont m_font=null;
	/**
	 * Cursor visibility flag, flipped every m_inter milliseconds; m_time holds the time of the
	 * next flip.
	 */
	int m_switch=0;
	int m_time=0;
	int m_inter=500;
	int m_char=0;
	/**
	 * Set to 1 by p_goOk and to 0 by p_goCancel; p_update reads it after the fade-out to decide
	 * whether to apply the name.
	 */
	int m_isCreated=0;
	public final c_TProfileName m_TProfileName_new(){
		super.m_TEkran_new();
		return this;
	}
	@Override
	public final int p_SetupData(){
		this.m_id=4;
		this.m_font=GuiFontManager.myLoadImageFont("gfx/fonts/42",42);
		bb_.g_res.m_profileName_Panel=GuiImg.loadImg2("gfx/gui/popups/texturePopups.png|scroll",-1);
		GuiImg.midHandleImg(bb_.g_res.m_profileName_Panel);
		this.m_gui=GuiLoader.loadGui("gfx/gui/popups/"+bb_.g_langDir+"/profileName.txt");
		return 0;
	}
	public final int p__drawBack(){
		bb_.g_mainMenu.p_draw();
		return 0;
	}
	public final int p__drawPanel(){
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		GuiFunctions.setRotation(0.0f);
		GuiFunctions.setScale(1.0f,1.0f);
		bb_graphics.g_SetAlpha(this.m_alpha);
		GuiImg.drawImg(bb_.g_res.m_profileName_Panel,512.0f,384.0f);
		GuiFunctions.setImageFont(this.m_font);
		bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
		// Centres the text on x=512: a 200-pixel-wide string starts at 412.
		GuiFunctions.drawText(this.m_txt,512-GuiFunctions.textWidth(this.m_txt)/2,250.0f);
		return 0;
	}
	public final int p_profileExists(){
		if(this.m_edited!=null){
			// The profile being renamed may keep its own name
			c_Enumerator7 t_=bb_.g_profileManager.m_profiles.p_ObjectEnumerator();
			while(t_.p_HasNext()){
				Profile t_j=t_.p_NextObject();
				if(t_j!=this.m_edited){
					if(t_j.name.compareTo(this.m_wpis)==0){
						return 1;
					}
				}
			}
		}else{
			c_Enumerator7 t_2=bb_.g_profileManager.m_profiles.p_ObjectEnumerator();
			while(t_2.p_HasNext()){
				Profile t_j2=t_2.p_NextObject();
				if(t_j2.name.compareTo(this.m_wpis)==0){
					return 1;
				}
			}
		}
		return 0;
	}
	public final int p__drawWpis(){
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		GuiFunctions.setImageFont(this.m_font);
		GuiFunctions.drawText(this.m_wpis,512-GuiFunctions.textWidth(this.m_wpis)/2,364.0f);
		if(this.m_switch==1){
			// The cursor is a 14 by 42 box placed 5 pixels to the right of the centred entry's
			// right edge.
			bb_graphics.g_DrawRect(512+GuiFunctions.textWidth(this.m_wpis)/2+5.0f,364.0f,14.0f,42.0f);
		}
		if(this.p_profileExists()==1){
			GuiFunctions.drawText(bb_.g_profileManager.m_txtProfileExists,512-GuiFunctions.textWidth(bb_.g_profileManager.m_txtProfileExists)/2,420.0f);
		}
		return 0;
	}
	@Override
	public final int p_draw(){
		this.p__drawBack();
		this.p__drawPanel();
		this.p__drawWpis();
		this.p__drawGui();
		return 0;
	}
	public final int p__updateSwitch(){
		// With the clock at 1000 and m_time at 900, the flag flips and the next flip is due after
		// 1500.
		if(bb_app.g_Millisecs()>this.m_time){
			this.m_time=bb_app.g_Millisecs()+this.m_inter;
			if(this.m_switch==1){
				this.m_switch=0;
			}else{
				this.m_switch=1;
			}
		}
		return 0;
	}
	public final int p_goOk(){
		this.m_isCreated=1;
		this.m_dAlpha=0.0f;
		this.m_wynik=this.m_dokad;
		bb_input.g_DisableKeyboard();
		return 0;
	}
	public final int p_goCancel(){
		this.m_isCreated=0;
		this.m_dAlpha=0.0f;
		this.m_wynik=this.m_dokad;
		bb_input.g_DisableKeyboard();
		return 0;
	}
	public final int p__updateWpis(){
		this.m_char=bb_input.g_GetChar();
		if((this.m_char)!=0){
			// 13 is Enter, which is accepted only for a non-empty name no other profile uses; 8 is
			// Backspace and 27 is Escape.
			if(this.m_char==13){
				if(this.p_profileExists()==0){
					if(this.m_wpis.compareTo("")!=0){
						this.p_goOk();
					}
				}
			}else{
				if(this.m_char==8){
					this.m_wpis=bb_std_lang.slice(this.m_wpis,0,this.m_wpis.length()-1);
				}else{
					if(this.m_char==27){
						this.p_goCancel();
					}else{
						// Names are capped at 12 characters, and each typed character is
						// uppercased before it is appended.
						if(this.m_wpis.length()<12){
							this.m_wpis=this.m_wpis+GuiFunctions.upper(GuiFunctions.chr(this.m_char));
						}
					}
				}
			}
		}
		return 0;
	}
	public final int p__updateExists(){
		// Item 1 gets state (0,0) while the name is taken or empty, and (1,1) otherwise.
		if(this.p_profileExists()==1){
			this.m_gui.getObjectByInd(1).setState(0,0);
		}else{
			if(this.m_wpis.compareTo("")==0){
				this.m_gui.getObjectByInd(1).setState(0,0);
			}else{
				this.m_gui.getObjectByInd(1).setState(1,1);
			}
		}
		return 0;
	}
	@Override
	public final int p_update(){
		this.p__updateAlpha();
		this.p__updateSwitch();
		this.p__updateWpis();
		this.m_gui.setGuiAlpha(this.m_alpha);
		this.p__updateGui();
		this.p__updateExists();
		if(this.m_gui.clickedItemInd(1)!=0){
			this.p_goOk();
		}
		if(this.m_gui.clickedItemInd(2)!=0){
			this.p_goCancel();
		}
		// Runs only once the fade-out has finished; a rename writes straight into the edited
		// profile, while a new name goes to the profile manager.
		if(this.p_canExit()!=0){
			if(this.m_isCreated==1){
				if(this.m_edited!=null){
					this.m_edited.name=this.m_wpis;
				}else{
					bb_.g_profileManager.p_createNewProfile(this.m_wpis);
				}
			}
			return this.m_wynik;
		}
		return 0;
	}
	@Override
	public final int p_prepare(){
		// Setup runs only when p_prepareCheck returns 0: it turns on keyboard input and starts a
		// fade-in from alpha 0.
		if(this.p_prepareCheck()==0){
			bb_input.g_EnableKeyboard();
			this.m_alpha=0.0f;
			this.m_dAlpha=1.0f;
			if(this.m_isNew!=0){
				this.m_wpis="";
			}
		}
		return 0;
	}
}
