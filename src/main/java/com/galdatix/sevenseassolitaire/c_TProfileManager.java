/*
 * Keeps the profiles and the current one, saves them to one string and loads them from a file, and
 * runs the screen for choosing, creating, renaming and deleting profiles. p_update hit-tests the
 * list rows, makes a clicked row the current profile, and sends the four buttons to p_goOk,
 * p_goNew, p_goRename and p_goDelete. New and rename hand the work to the profile-name screen,
 * setting it to return here. Delete asks for confirmation through the shared pop-up, whose message
 * slot 5 leads to p_deleteProfile. p__drawProfiles and p__updateProfiles must use the same row
 * geometry, so what is drawn matches what is clicked.
 */
package com.galdatix.sevenseassolitaire;

// Screen holding the list of profiles and the current one
class c_TProfileManager extends c_TEkran{
	Profile m_profile;
	c_List9 m_profiles;
	String m_startName;
	String m_txtNewProfile;
	String m_txtRenameProfile;
	String m_txtProfileExists;
	c_TImageFont m_font;
	String m_txtDelete;
	String m_txtDelete2;
	float m_py;
	Profile m_pr;
	Profile m_over;
	c_TProfileManager(){
		m_profile=null;
		m_profiles=new c_List9().m_List_new();
		m_startName="";
		m_txtNewProfile="";
		m_txtRenameProfile="";
		m_txtProfileExists="";
		m_font=null;
		m_txtDelete="";
		m_txtDelete2="";
		// m_py is the y cursor that drawing and hit-testing reset to 226 and step by 39 per row.
		m_py=200.0f;
		m_pr=null;
		m_over=null;
	}
	public final c_TProfileManager m_TProfileManager_new(){
		super.m_TEkran_new();
		return this;
	}
	/**
	 * The result starts with "profiles.dat#NAME#", then the index file, then one "#FILE#"-prefixed
	 * block per profile, in list order.
	 */
	public final String p_save(){
		String t_zapis="profiles.dat#NAME#";
		c_TRCMFile t_file=new c_TRCMFile().m_TRCMFile_new();
		int t_i=1;
		// 1-based position of the current profile; it stays 1 if the current profile is not found
		// in the list.
		int t_aktProfN=1;
		t_file.p_setFloat("profiles::i",m_profiles.p_Count(),0);
		t_file.p_setString("profiles::profileString",m_profile.getId(),0);
		c_Enumerator7 t_=m_profiles.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			Profile t_pro=t_.p_NextObject();
			// Each profile uses one key with two fields: field 0 holds the id and field 1 holds
			// the name.
			t_file.p_setString("profiles::profile"+String.valueOf(t_i),t_pro.getId(),0);
			t_file.p_setString("profiles::profile"+String.valueOf(t_i),t_pro.name,1);
			if(t_pro==m_profile){
				t_aktProfN=t_i;
			}
			t_i+=1;
		}
		t_file.p_setFloat("profiles::aktProfile",t_aktProfN,0);
		t_zapis=t_zapis+t_file.p_save();
		c_Enumerator7 t_2=m_profiles.p_ObjectEnumerator();
		while(t_2.p_HasNext()){
			Profile t_pro2=t_2.p_NextObject();
			t_zapis=t_zapis+"#FILE#";
			t_zapis=t_zapis+t_pro2.save();
		}
		return t_zapis;
	}
	public final int p_LoadMe(){
		int t_exists=SpecFiles.myFileExists("profiles.dat");
		// If the file is missing, the existing list and current profile are kept as they are.
		if(!((t_exists)!=0)){
			bb_std_lang.print("no file!");
		}else{
			String t_rcm=SpecFiles.loadMyFile("profiles.dat");
			c_TRCMFile t_file=GuiRcmFile.loadRcmFileFromString(t_rcm);
			int t_akt=(int)t_file.p_getFloat("profiles::aktProfile",0,0);
			m_profiles.p_Clear();
			// The loop counts 1 to the stored count; for example, a count of 3 with aktProfile 2
			// makes the second loaded profile current.
			for(int t_i=1;t_i<=t_file.p_getFloat("profiles::i",0,0);t_i=t_i+1){
				Profile t_p=new Profile().init();
				t_p.name=t_file.p_getString("profiles::profile"+String.valueOf(t_i),1);
				t_p.loadMe2(t_file.p_getString("profiles::profile"+String.valueOf(t_i),0));
				// If aktProfile matches no index, m_profile keeps its previous value even though
				// the list has been rebuilt.
				if(t_i==t_akt){
					m_profile=t_p;
					bb_std_lang.print("items2: "+String.valueOf(m_profile.items.p_Count()));
				}
				m_profiles.p_AddLast(t_p);
			}
		}
		return 0;
	}
	public final int p_createStartProfile(){
		Profile t_prof=new Profile().init();
		t_prof.name=m_startName;
		m_profile=t_prof;
		m_profiles.p_AddLast(t_prof);
		bb_.g_mainMenu.p__updateProfileButton();
		return 0;
	}
	@Override
	public final int p_SetupData(){
		TxtFile t_txtFile=GuiTextFiles.loadTxtFile("txt/#LANG#/profileManager.txt");
		// The default name is trimmed and upper-cased; p_createStartProfile uses it.
		m_startName=GuiFunctions.upper(GuiFunctions.trim(GuiTextFiles.readTxtData(t_txtFile,10)));
		m_txtNewProfile=GuiTextFiles.readTxtData(t_txtFile,7);
		m_txtRenameProfile=GuiTextFiles.readTxtData(t_txtFile,6);
		m_txtProfileExists=GuiTextFiles.readTxtData(t_txtFile,5);
		m_id=3;
		m_font=GuiFontManager.myLoadImageFont("gfx/fonts/32",32);
		m_txtDelete=GuiTextFiles.readTxtData(t_txtFile,8);
		m_txtDelete2=GuiTextFiles.readTxtData(t_txtFile,9);
		m_gui=GuiLoader.loadGui("gfx/gui/popups/"+bb_.g_langDir+"/profileManager.txt");
		bb_.g_res.m_profileManager_Panel=GuiImg.loadImg2("gfx/gui/popups/texturePopups.png|panel",-1);
		GuiImg.midHandleImg(bb_.g_res.m_profileManager_Panel);
		return 0;
	}
	public final int p__drawBack(){
		bb_.g_mainMenu.p_draw();
		return 0;
	}
	public final int p__drawPanel(){
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		bb_graphics.g_SetAlpha(m_alpha);
		GuiFunctions.setScale(1.0f,1.0f);
		GuiFunctions.setRotation(.0f);
		GuiImg.drawImg(bb_.g_res.m_profileManager_Panel,512.0f,384.0f);
		return 0;
	}
	public final int p__drawProfiles(){
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		GuiFunctions.setImageFont(m_font);
		m_py=226.0f;
		c_Enumerator7 t_=m_profiles.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			m_pr=t_.p_NextObject();
			GuiFunctions.drawText(m_pr.name,512-GuiFunctions.textWidth(m_pr.name)/2,m_py);
			// The current name is drawn white first and then overdrawn.
			if(m_profile==m_pr){
				// the current profile is highlighted in red
				bb_graphics.g_SetColor(255.0f,0.0f,0.0f);
				GuiFunctions.drawText(m_pr.name,512-GuiFunctions.textWidth(m_pr.name)/2,m_py);
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			}
			m_py+=39.0f;
		}
		return 0;
	}
	@Override
	public final int p_draw(){
		p__drawBack();
		p__drawFade();
		p__drawPanel();
		p__drawProfiles();
		p__drawGui();
		return 0;
	}
	public final int p__updateProfiles(){
		m_py=226.0f;
		m_over=null;
		c_Enumerator7 t_=m_profiles.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			m_pr=t_.p_NextObject();
			// Each row's hit box is 38 px tall inside a 39 px step, starting at x 287 and 450 px
			// wide, matching the rows p__drawProfiles draws.
			if((GuiMouse.mouse.p_inRect(287.0f,m_py,450.0f,38.0f))!=0){
				m_over=m_pr;
			}
			m_py+=39.0f;
		}
		// A press over a row selects it straight away.
		if(m_over!=null && (GuiMouse.mouse.m_leftPressed)!=0){
			m_profile=m_over;
		}
		return 0;
	}
	public final int p_goOk(){
		m_dAlpha=.0f;
		m_dFade=.0f;
		m_wynik=1;
		// Closing with OK fades out and writes the files to storage; p_update then returns m_wynik
		// 1.
		SpecFiles.saveMyFiles();
		return 0;
	}
	public final int p_goNew(){
		BBMonkeyGame.FlurryLogEvent("zz - profile manager - new profile tapped");
		// m_noPrepare makes this screen skip its fade-in reset when the name screen returns here
		// through m_dokad.
		m_noPrepare=1;
		m__exit=1;
		m_wynik=4;
		bb_.g_profileName.m_dokad=m_id;
		// m_edited set to null together with m_isNew 1 marks a create; rename passes the current
		// profile and its name instead.
		bb_.g_profileName.m_edited=null;
		bb_.g_profileName.m_isNew=1;
		bb_.g_profileName.m_txt=m_txtNewProfile;
		return 0;
	}
	public final int p_goRename(){
		BBMonkeyGame.FlurryLogEvent("zz - profile manager - rename profile tapped");
		m_noPrepare=1;
		m__exit=1;
		m_wynik=4;
		bb_.g_profileName.m_dokad=m_id;
		bb_.g_profileName.m_edited=m_profile;
		bb_.g_profileName.m_isNew=0;
		bb_.g_profileName.m_wpis=m_profile.name;
		bb_.g_profileName.m_txt=m_txtRenameProfile;
		return 0;
	}
	public final int p_goDelete(){
		BBMonkeyGame.FlurryLogEvent("zz - profile manager - delete profile tapped");
		bb_.g_popUp.m_txt[5]=m_txtDelete+" "+m_profile.name+m_txtDelete2;
		PopUp.showPopUp(5,this,this,1,1,0);
		return 0;
	}
	@Override
	public final int p_update(){
		int t_exit=0;
		p__updateAlpha();
		p__updateProfiles();
		m_gui.setGuiAlpha(m_alpha);
		p__updateGui();
		// The delete button is disabled with fewer than two profiles, so deleting through it
		// always leaves one for p_deleteProfile to pick.
		if(m_profiles.p_Count()<2){
			m_gui.getObjectByInd(4).setState(0,0);
		}else{
			m_gui.getObjectByInd(4).setState(1,1);
		}
		if((m_gui.clickedItemInd(1))!=0){
			p_goOk();
		}
		if((m_gui.clickedItemInd(2))!=0){
			p_goNew();
		}
		if((m_gui.clickedItemInd(3))!=0){
			p_goRename();
		}
		if((m_gui.clickedItemInd(4))!=0){
			p_goDelete();
		}
		if((p_canExit())!=0){
			t_exit=m_wynik;
		}
		return t_exit;
	}
	@Override
	public final int p_prepare(){
		// When p_prepareCheck returns nonzero, the fade reset is skipped and the screen keeps its
		// alpha state.
		if((p_prepareCheck())!=0){
			bb_std_lang.print("GO");
		}else{
			m_dAlpha=1.0f;
			m_alpha=.0f;
			m_fade=.0f;
			m_dFade=.4f;
			p_StartGuiAlpha();
		}
		return 0;
	}
	// adds a new profile with the given name and makes it current
	public final int p_createNewProfile(String t_n){
		Profile t_prof=new Profile().init();
		t_prof.name=t_n;
		m_profile=t_prof;
		m_profiles.p_AddLast(t_prof);
		return 0;
	}
	// deletes the current profile and sets the first one as current
	public final int p_deleteProfile(){
		m_profiles.p_Remove(m_profile);
		m_profile=m_profiles.p_First();
		return 0;
	}
}
