/*
 * Plays a story cutscene screen made of picture parts with layered images and timed texts, all
 * read from RCM description files. p_LoadIntro, p_LoadMidStory and p_LoadOutro each run p_setup
 * for GUI, fonts and confetti images, set m_storyNumber, and call p_LoadStory. p_LoadStory
 * discards any previous story, then reads "<url>.txt" for parts and "<url>Texts.txt" for texts.
 * p_prepare resets the fades, takes the first part and turns text start times into clock times.
 * Each frame p_update advances the fade, texts, GUI and parts, and p_draw paints them in layers.
 * Once p_canExit reports nonzero, the story is released and m_wynik is returned as the next
 * screen.
 */
package com.galdatix.sevenseassolitaire;

class c_TStory extends c_TEkran{
	/**
	 * Each loader sets this: 0 for the intro, 1 for the mid story, 2 for the outro.
	 * p_LoadStoryParts uses it to pick per-story extras.
	 */
	int m_storyNumber=0;
	StoryPartList m_parts;
	c_TStoryPart m_part;
	StoryTextList m_storyTexts;
	StoryTxt m_st;
	c_TStoryPart m_oldPart;
	c_TStoryPart m_newPart;
	c_TStory() {
		m_parts=(new StoryPartList().m_List_new());
		m_part=null;
		m_storyTexts=(new StoryTextList().m_List_new());
		m_st=null;
		m_oldPart=null;
		m_newPart=null;
	}
	public final c_TStory m_TStory_new(){
		super.m_TEkran_new();
		return this;
	}
	public final int p_setup(){
		m_gui=GuiLoader.loadGui("gfx/gui/story/"+bb_.g_langDir+"/story.txt");
		// StoryTxt.fontIndex from the texts file selects one of these two slots: 0 for the 32 px
		// font, 1 for the 42 px font.
		StoryTxt.font[0]=GuiFontManager.myLoadImageFont("gfx/fonts/32",32);
		StoryTxt.font[1]=GuiFontManager.myLoadImageFont("gfx/fonts/42",42);
		bb_.g_res.m_story_Konfetti[0]=GuiImg.loadImg2("gfx/particles/textureParticles.png|storypart-1",-1);
		bb_.g_res.m_story_Konfetti[1]=GuiImg.loadImg2("gfx/particles/textureParticles.png|storypart-2",-1);
		bb_.g_res.m_story_Konfetti[2]=GuiImg.loadImg2("gfx/particles/textureParticles.png|storypart-3",-1);
		GuiImg.midHandleImg(bb_.g_res.m_story_Konfetti[0]);
		GuiImg.midHandleImg(bb_.g_res.m_story_Konfetti[1]);
		GuiImg.midHandleImg(bb_.g_res.m_story_Konfetti[2]);
		return 0;
	}
	/**
	 * m_newPart and m_oldPart are discarded separately because p_nextPart has already removed them
	 * from m_parts. Their references stay set until p_prepare nulls them.
	 */
	public final int p_DiscardStory(){
		StoryPartEnumerator t_partEnum=m_parts.p_ObjectEnumerator();
		while(t_partEnum.p_HasNext()){
			m_part=t_partEnum.p_NextObject();
			m_part.p_Discard();
		}
		StoryTextEnumerator t_textEnum=m_storyTexts.p_ObjectEnumerator();
		while(t_textEnum.p_HasNext()){
			m_st=t_textEnum.p_NextObject();
			m_st.discard();
		}
		if(m_newPart!=null){
			m_newPart.p_Discard();
		}
		if(m_oldPart!=null){
			m_oldPart.p_Discard();
		}
		m_parts.p_Clear();
		m_storyTexts.p_Clear();
		return 0;
	}
	public final int p_LoadStoryParts(String t_url){
		c_TRCMFile t_file=GuiRcmFile.loadRcmFile(t_url);
		// "story::i" gives the screen count. Keys nest as "story::screenN::layerM::name", and the
		// index argument picks the first (0) or second (1) value of a pair, as with dim and scale.
		for(int t_i=1;t_i<=(int)t_file.p_getFloat("story::i",0,0);t_i=t_i+1){
			m_part=(new c_TStoryPart().m_TStoryPart_new());
			m_part.m_time=(int)t_file.p_getFloat("story::screen"+String.valueOf(t_i)+"::time",0,0);
			m_part.m_numer=t_i;
			// In the outro, screens 1 to 3 get particle ids 1 to 3.
			if(m_storyNumber==2){
				if(t_i==1){
					m_part.m_myParticle=1;
				}
				if(t_i==2){
					m_part.m_myParticle=2;
				}
				if(t_i==3){
					m_part.m_myParticle=3;
				}
			}
			// Screens 2 and 3 get rain whichever story is loaded.
			if(t_i==2 || t_i==3){
				m_part.m_rain=1;
			}
			for(int t_n=1;t_n<=(int)t_file.p_getFloat("story::screen"+String.valueOf(t_i)+"::layers",0,0);t_n=t_n+1){
				c_TStoryLayer t_lay=(new c_TStoryLayer().m_TStoryLayer_new());
				t_lay.m_loaded=0;
				t_lay.m_imgUrl=t_file.p_getString("story::screen"+String.valueOf(t_i)+"::layer"+String.valueOf(t_n)+"::img",0);
				// On slow devices layer images are not loaded up front
				if((bb_.g_iAmSlowBitch)==0){
					t_lay.m_img=GuiImg.loadImg2(t_lay.m_imgUrl,-1);
					t_lay.m_loaded=1;
				}
				t_lay.m_ImgScale[0]=t_file.p_getFloat("story::screen"+String.valueOf(t_i)+"::layer"+String.valueOf(t_n)+"::scale",0,0);
				t_lay.m_ImgScale[1]=t_file.p_getFloat("story::screen"+String.valueOf(t_i)+"::layer"+String.valueOf(t_n)+"::scale",1,0);
				t_lay.m_dx=t_file.p_getFloat("story::screen"+String.valueOf(t_i)+"::layer"+String.valueOf(t_n)+"::dim",0,0);
				t_lay.m_dy=t_file.p_getFloat("story::screen"+String.valueOf(t_i)+"::layer"+String.valueOf(t_n)+"::dim",1,0);
				t_lay.m_spec=(int)t_file.p_getFloat("story::screen"+String.valueOf(t_i)+"::layer"+String.valueOf(t_n)+"::spec",0,0);
				// These light images are loaded for every layer of intro screen 2, not just one.
				if(t_i==2 && m_storyNumber==0){
					t_lay.m_light1=GuiImg.loadImg2("gfx/story/intro/light1.png",-1);
					t_lay.m_light2=GuiImg.loadImg2("gfx/story/intro/light2.png",-1);
					GuiImg.midHandleImg(t_lay.m_light1);
					GuiImg.midHandleImg(t_lay.m_light2);
					m_part.m_nr=2;
				}
				if(t_i==3 && m_storyNumber==0){
					t_lay.m_light1=GuiImg.loadImg2("gfx/story/intro/light3.png",-1);
					GuiImg.midHandleImg(t_lay.m_light1);
					m_part.m_nr=3;
				}
				if(t_i==4 && m_storyNumber==0){
					m_part.m_nr=4;
				}
				// dcX and dcY are set only when the first dDim value is nonzero; otherwise they
				// keep their defaults.
				if(t_file.p_getFloat("story::screen"+String.valueOf(t_i)+"::layer"+String.valueOf(t_n)+"::dDim",0,0)!=0.0f){
					t_lay.m_dcX=t_file.p_getFloat("story::screen"+String.valueOf(t_i)+"::layer"+String.valueOf(t_n)+"::dDim",0,0);
					t_lay.m_dcY=t_file.p_getFloat("story::screen"+String.valueOf(t_i)+"::layer"+String.valueOf(t_n)+"::dDim",1,0);
				}
				m_part.m_layers.p_AddLast(t_lay);
				// midHandleImg runs only on layers whose image was loaded above.
				if((bb_.g_iAmSlowBitch)==0){
					GuiImg.midHandleImg(t_lay.m_img);
				}
			}
			m_parts.p_AddLast(m_part);
		}
		return 0;
	}
	public final int p_LoadStoryTexts(String t_url){
		c_TRCMFile t_file=GuiRcmFile.loadRcmFile(t_url);
		TxtFile t_txtFile;
		// The match is exact, so only the url built by p_LoadOutro ("data/outro"+"Texts.txt")
		// picks outroTexts; every other url uses storyTexts.
		if(t_url.compareTo("data/outroTexts.txt")!=0){
			t_txtFile=GuiTextFiles.loadTxtFile("txt/"+bb_.g_langDir+"/storyTexts.txt");
		}else{
			t_txtFile=GuiTextFiles.loadTxtFile("txt/"+bb_.g_langDir+"/outroTexts.txt");
		}
		for(int t_i=1;t_i<=(int)t_file.p_getFloat("story::i",0,0);t_i=t_i+1){
			m_st=(new StoryTxt().init());
			// The "txt" value is the index of an entry in the language text file.
			m_st.createTextData(GuiTextFiles.readTxtData(t_txtFile,(int)t_file.p_getFloat("story::text"+String.valueOf(t_i)+"::txt",0,0)));
			m_st.x=t_file.p_getFloat("story::text"+String.valueOf(t_i)+"::dim",0,0);
			m_st.y=t_file.p_getFloat("story::text"+String.valueOf(t_i)+"::dim",1,0);
			m_st.startTime=(int)t_file.p_getFloat("story::text"+String.valueOf(t_i)+"::startTime",0,0);
			m_st.lifeTime=(int)t_file.p_getFloat("story::text"+String.valueOf(t_i)+"::lifeTime",0,0);
			m_st.fontIndex=(int)t_file.p_getFloat("story::text"+String.valueOf(t_i)+"::font",0,0);
			m_storyTexts.p_AddLast(m_st);
		}
		return 0;
	}
	public final int p_LoadStory(String t_url){
		// Discarding first keeps parts and texts of an earlier story from piling up in the lists.
		p_DiscardStory();
		p_LoadStoryParts(t_url+".txt");
		p_LoadStoryTexts(t_url+"Texts.txt");
		return 0;
	}
	public final int p_LoadMidStory(){
		p_setup();
		m_storyNumber=1;
		p_LoadStory("data/midStory");
		bb_.g_globalSnd.p_PlayMyMusic("story2");
		return 0;
	}
	public final int p_SetNextScreen(int t_screen){
		// m_wynik is the value p_update returns once the screen can exit.
		m_wynik=t_screen;
		return 0;
	}
	public final int p_LoadOutro(){
		p_setup();
		m_storyNumber=2;
		p_LoadStory("data/outro");
		bb_.g_globalSnd.p_PlayMyMusic("story2");
		return 0;
	}
	public final int p_LoadIntro(){
		p_setup();
		m_storyNumber=0;
		p_LoadStory("data/intro");
		bb_.g_globalSnd.p_PlayMyMusic("story");
		return 0;
	}
	@Override
	public final int p_SetupData(){
		m_id=7;
		return 0;
	}
	public final int p__drawStory(){
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		GuiFunctions.setScale(1.0f,1.0f);
		bb_graphics.g_SetAlpha(1.0f);
		GuiFunctions.setRotation(0.0f);
		// The old part is drawn first, so the new part lies on top during the cross-fade.
		if(m_oldPart!=null){
			m_oldPart.p_draw();
		}
		if(m_newPart!=null){
			m_newPart.p_draw();
		}
		return 0;
	}
	// Black letterbox bars above and below the story picture
	public final int p__drawBars(){
		bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		GuiFunctions.setScale(1.0f,1.0f);
		bb_graphics.g_SetAlpha(1.0f);
		GuiFunctions.setRotation(0.0f);
		// The top bar covers y from -10 to 144 and the bottom bar covers 604 to 804, each 1024
		// wide.
		bb_graphics.g_DrawRect(0.0f,-10.0f,1024.0f,154.0f);
		bb_graphics.g_DrawRect(0.0f,604.0f,1024.0f,200.0f);
		// Colour is reset to white so later drawing is not tinted black.
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		return 0;
	}
	public final int p__drawTexts(){
		StoryTextEnumerator t_enum=m_storyTexts.p_ObjectEnumerator();
		while(t_enum.p_HasNext()){
			m_st=t_enum.p_NextObject();
			m_st.draw(1.0f);
		}
		return 0;
	}
	@Override
	public final int p_draw(){
		p__drawStory();
		Particles.drawParticles();
		p__drawBars();
		p__drawTexts();
		p__drawGui();
		p__drawFade();
		return 0;
	}
	public final int p__updateTexts(){
		StoryTextEnumerator t_enum=m_storyTexts.p_ObjectEnumerator();
		while(t_enum.p_HasNext()){
			m_st=t_enum.p_NextObject();
			m_st.update();
		}
		return 0;
	}
	// Starts the next part once the current one has fully faded in; fades out when none are left
	public final int p_nextPart(){
		if(m_parts.p_Count()==0){
			m_dFade=1.0f;
		}else{
			if(m_newPart!=null){
				if(m_newPart.m_alpha<1.0f){
					return 0;
				}
			}
			// Example with parts [A,B]: the first call gives old=null, new=A and leaves [B]. Later
			// calls return early while A's alpha is below 1. Once A is opaque, the next call gives
			// old=A, new=B.
			m_oldPart=m_newPart;
			m_newPart=m_parts.p_RemoveFirst();
			if(m_newPart!=null){
				m_newPart.m_alpha=0.0f;
				m_newPart.m_dAlpha=1.0f;
				m_newPart.p_reset();
			}
		}
		return 0;
	}
	public final int p__updateParts(){
		if(m_oldPart!=null){
			m_oldPart.p_update();
			if(m_newPart!=null){
				// The old part keeps updating until the new part is exactly opaque, then it is
				// discarded.
				if(m_newPart.m_alpha==1.0f){
					m_oldPart.p_Discard();
				}
			}
		}
		if(m_newPart!=null){
			m_newPart.p_update();
		}
		return 0;
	}
	public final int p_goSkip(){
		// Skipping only starts the fade-out; m_wynik keeps whatever screen was set.
		m_dFade=1.0f;
		return 0;
	}
	public final int p_DiscardMe(){
		// A loaded first confetti image is taken as the sign that p_setup ran, and only then is
		// the story discarded.
		if(bb_.g_res.m_story_Konfetti[0]!=null){
			p_DiscardStory();
		}
		return 0;
	}
	@Override
	public final int p_update(){
		p__updateAlpha();
		p__updateTexts();
		p__updateGui();
		p__updateParts();
		if((bb_.g_cheatsMode)!=0){
			// Key code 27 is Escape; in cheats mode it sets the next screen to 1 and fades out.
			if((bb_input.g_KeyHit(27))!=0){
				m_wynik=1;
				m_dFade=1.0f;
			}
		}
		if(m_gui.clickedItemId("SKIP")!=0){
			p_goSkip();
		}
		// Until p_canExit reports nonzero, 0 is returned so the screen stays active.
		if((p_canExit())!=0){
			p_DiscardMe();
			return m_wynik;
		}
		return 0;
	}
	@Override
	public final int p_prepare(){
		m_dFade=0.0f;
		m_fade=1.0f;
		m_alpha=1.0f;
		m_dAlpha=1.0f;
		m_oldPart=null;
		m_newPart=null;
		p_nextPart();
		// Text start times are stored relative and become absolute here
		StoryTextEnumerator t_enum=m_storyTexts.p_ObjectEnumerator();
		while(t_enum.p_HasNext()){
			m_st=t_enum.p_NextObject();
			// Example: a stored 2000 with a clock of 50000 becomes 52000. This adds to the value
			// in place, so each load should be prepared only once; a second call would add the
			// clock again.
			m_st.startTime=bb_app.g_Millisecs()+m_st.startTime;
		}
		p__prepareDelta();
		return 0;
	}
}
